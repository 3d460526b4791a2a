// Stand-in for the daimajia image slider's TextSliderView: a slide showing its image over the whole slider.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class TextSliderView extends BaseSliderView {

    private ImageView view;

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (view == null) {
            view = new ImageView(mContext);
            bindImage(view);
        }
        return view;
    }
}
