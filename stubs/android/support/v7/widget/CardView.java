// Stand-in for support-v7 CardView: a FrameLayout on a rounded white card background.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            // The support CardView reads cardBackgroundColor, cardCornerRadius and cardElevation
            // and draws a shadow. This stub ignores those attributes and always uses white with a
            // 2dp radius and no shadow.
            GradientDrawable card = new GradientDrawable();
            card.setColor(0xFFFFFFFF);
            card.setCornerRadius(2 * getResources().getDisplayMetrics().density);
            setBackground(card);
        }
    }
}
