/*
 * Runs a three-page swipe guide on a ViewFlipper. onTouchEvent compares the x positions of
 * touch-down and touch-up to step back or forward, keeping the page index i and the three
 * indicator dots in step with the flipper. Swiping forward past the last page, or calling
 * huanyingbutton, starts MainActivity with a "flag" extra and finishes the guide. The four slide
 * animations are loaded once in onCreate and reused on every swipe.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.baidu.mobstat.StatService;
import com.talnoza.mjbmallclientnew.Entity.HomeBeanNew;
import com.talnoza.mjbmallclientnew.R;

public class GuideActivity extends Activity {
	private Animation out_righttoleft;
	private Animation out_lefttoright;
	private Animation in_lefttoright;
	private Animation in_righttoleft;
	private ViewFlipper viewflipper;
	/**
	 * The page index of this instance, so a recreated or reopened guide starts at page 0 like its
	 * flipper.
	 */
	public int i = 0;
	private float startx;
	private float endx;
	private ImageView iv_point1;
	private ImageView iv_point2;
	private ImageView iv_point3;
	private HomeBeanNew data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		in_lefttoright = AnimationUtils.loadAnimation(this,
				R.anim.in_lefttoright);
		out_righttoleft = AnimationUtils.loadAnimation(this,
				R.anim.out_righttoleft);
		in_righttoleft = AnimationUtils.loadAnimation(this,
				R.anim.in_righttoleft);
		out_lefttoright = AnimationUtils.loadAnimation(this,
				R.anim.out_lefttoright);
		viewflipper = (ViewFlipper) findViewById(R.id.viewflipper1);
		iv_point1 = (ImageView) findViewById(R.id.iv_point1);
		iv_point2 = (ImageView) findViewById(R.id.iv_point2);
		iv_point3 = (ImageView) findViewById(R.id.iv_point3);
		// Highlights the first dot before any swipe, matching the flipper's first page.
		changePoint(0);


	}
	/**
	 * Resets all three dots to the dim color, then highlights one. Any pos other than 0 or 1
	 * highlights the third dot.
	 */
	private void changePoint(int pos){
		iv_point1.setBackgroundColor(0xAAFFFFFF);
		iv_point2.setBackgroundColor(0xAAFFFFFF);
		iv_point3.setBackgroundColor(0xAAFFFFFF);
		if(pos == 0){
			iv_point1.setBackgroundColor(0xAA00FFFF);
		}else if(pos == 1){
			iv_point2.setBackgroundColor(0xAA00FFFF);
		}else {
			iv_point3.setBackgroundColor(0xAA00FFFF);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touch-down and touch-up are handled. Other actions, such as moves, go to the
		// superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startx = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			endx = event.getX();
			// A finger that ends to the right steps back unless already on page 0. An up event
			// with equal x does neither, but it is still consumed by the return below.
			if (endx > startx) {
				if (i > 0) {
					viewflipper.setInAnimation(in_lefttoright);
					viewflipper.setOutAnimation(out_lefttoright);
					viewflipper.showPrevious();
					i--;
					changePoint(i);
				}
				return true;
			} else if (endx < startx) {
				// The bound of 2 matches pages 0 to 2. For example, with startx 300 and endx 100
				// on page 2, this branch fails and the guide exits to MainActivity with flag
				// "notrue".
				if (i < 2) {
					// i rises before showNext here, while the back branch lowers it after
					// showPrevious. Either way, i equals the displayed page when changePoint runs.
					i++;
					viewflipper.setInAnimation(in_righttoleft);
					viewflipper.setOutAnimation(out_righttoleft);
					viewflipper.showNext();
					changePoint(i);
					return true;
				} else {
					Intent intent = new Intent();
					intent.putExtra("flag","notrue");
					intent.setClass(GuideActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Leaves the guide at once from any page, sending flag "nofalse" rather than the "notrue" the
	 * swipe exit sends.
	 */
	public void huanyingbutton(View v) {
		Intent intent = new Intent();
		intent.putExtra("flag","nofalse");
		intent.setClass(GuideActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 统计分析
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 统计分析
		StatService.onPause(this);
	}
}
