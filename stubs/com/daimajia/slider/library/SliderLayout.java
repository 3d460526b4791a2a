// Stand-in for the daimajia image slider: shows one slide at a time and, while auto-cycling, moves to the next every duration ms.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    /**
     * Only Accordion exists here, while the library offers many page transformers.
     */
    public enum Transformer {
        Accordion
    }

    private final List<BaseSliderView> slides = new ArrayList<BaseSliderView>();
    private int current;
    private long duration = 4000;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (!slides.isEmpty()) {
                show((current + 1) % slides.size());
            }
            postDelayed(this, duration);
        }
    };

    /**
     * The library's SliderLayout starts auto-cycling when it is built, by default. This stub
     * changes slide only after startAutoCycle is called.
     */
    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlider(BaseSliderView slider) {
        slides.add(slider);
        if (slides.size() == 1) {
            show(0);
        }
    }

    public void removeAllSliders() {
        slides.clear();
        current = 0;
        removeAllViews();
    }

    /**
     * Replaces the previous slide's view outright. The library pages slides in a swipeable
     * ViewPager, but here the slide changes only through addSlider and the cycle.
     */
    private void show(int index) {
        current = index;
        removeAllViews();
        addView(slides.get(index).getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, duration);
    }

    public void stopAutoCycle() {
        removeCallbacks(cycle);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    // The slide's view changes at once; there is no animation to run.
    public void setCustomAnimation(DescriptionAnimation animation) {
    }
}
