/*
 * A drawn on/off switch whose state lives only in the open field. openSwitch and closeSwitch set
 * the field and redraw, and onDraw paints a rounded track with a white knob at the matching end.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talnoza.mjbmallclientnew.R;

/**
 * On/off switch of the settings screens; its owner flips it with openSwitch/closeSwitch.
 */
public class MJBSwitchButton extends View {

    private boolean open;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public MJBSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openSwitch() {
        open = true;
        invalidate();
    }

    public void closeSwitch() {
        open = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 50 by 28 dp, so at density 2 it wants 100 by 56 pixels unless the parent's
        // measure spec says otherwise.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(open ? getResources().getColor(R.color.mjb) : 0xffcccccc);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xffffffff);
        // The knob's radius is 3 pixels less than half the height; its centre sits h/2 from the
        // right end when open and h/2 from the left when closed.
        canvas.drawCircle(open ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
