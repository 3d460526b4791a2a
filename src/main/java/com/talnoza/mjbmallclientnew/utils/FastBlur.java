/*
 * Copies the bitmap's pixels into a packed ARGB array, smooths them with one averaging pass along
 * rows and a second along columns, and writes them back into the bitmap it returns.
 */
package com.talnoza.mjbmallclientnew.utils;

import android.graphics.Bitmap;

/** Blurs a bitmap with a box blur of the given radius, across then down. */
public class FastBlur {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Without reuse, a mutable copy is blurred and returned, and the input is left as it was;
        // with reuse, the input itself must be mutable for setPixels.
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        pix = blur(pix, w, h, radius, 1, w);
        pix = blur(pix, h, w, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // averages each pixel with its neighbours along one direction (step), line by line (lineStep)
    private static int[] blur(int[] pix, int len, int lines, int r, int step, int lineStep) {
        int[] out = new int[pix.length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n varies: with r = 2, pixel 0 averages
                // three pixels and an inner pixel averages five.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = pix[l * lineStep + k * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[l * lineStep + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
