/*
 * Runs a prize-wheel screen: a first tap on the start image asks the server for a draw result and
 * spins the wheel toward an angle chosen from that result, and a second tap stops the wheel and
 * reports the outcome 3.3 seconds later. A win opens a popup form whose name, phone and address
 * are checked and then sent back with the result's id. The draw result, the chosen angle and the
 * remaining allowance are fields shared by the two taps and the popup, so the stop tap and the
 * popup depend on an earlier successful request.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnoza.mjbmallclientnew.Entity.CJBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.utils.RegexUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.talnoza.mjbmallclientnew.widget.LuckyPanView;

/**
 * 抽奖转盘页面
 */
public class MainActivitycj extends Activity {
	private LuckyPanView mLuckyPanView;
	private ImageView mStartBtn;
	private int width;
	/**
	 * Set by a successful request and read by the stop tap and the popup; it is null until the
	 * first success, which is why the stop branch checks it.
	 */
	private CJBean drawResult;
	/**
	 * Assigned only for the five known result strings; any other result leaves the previous value,
	 * which is 0 on the first draw.
	 */
	private int angle;
	/**
	 * Checked as at least 100 before a spin and reduced by 100 after each reported outcome, so
	 * starting at 100 allows one completed draw per screen: 100 becomes 0, and the next success
	 * shows the not-enough-draws dialog.
	 */
	private int money = 100;//抽奖额度，每次抽奖消耗100
	private NewCreateWeb web = new NewCreateWeb(
			MainActivitycj.this);

	private EditText etname;
	private EditText etphone;
	private EditText etaddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maincj);
		mLuckyPanView = (LuckyPanView) findViewById(R.id.id_luckypan);

		mStartBtn = (ImageView) findViewById(R.id.id_start_btn);
		LinearLayout ivback = (LinearLayout) findViewById(R.id.llback);
		ivback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		// Makes the wheel a centred square 70% of the screen width; for example, a 1080 px wide
		// screen gives 756 × 756.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 7 / 10, width * 7 / 10);
		params.gravity = Gravity.CENTER;
		mLuckyPanView.setLayoutParams(params);

		mStartBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The same image both starts and stops: when the wheel is idle it fetches a
				// result, and otherwise it ends the spin unless the wheel already reports that it
				// should end.
				if (!mLuckyPanView.isStart()) {
					//向服务器请求抽奖结果
					web.createCJSelect(new DataListener<CJBean>() {
						@Override
						public void onSuccess(CJBean data) {
							super.onSuccess(data);
							drawResult = data;
							// The allowance is checked only after the server has answered, so a
							// request is made even when no draw is left.
							if (money >= 100) {
								mStartBtn.setImageResource(R.drawable.stop);
								// Each result string picks the angle passed to luckyStart together
								// with the value 1.
								switch (data.getResult()) {
								case "二等奖":
									angle = 50;
									break;
								case "一等奖":
									angle = 300 + 30;
									break;
								case "三等奖":
									angle = 240 + 32;
									break;
								case "四等奖":
									angle = 88 + 30;
									break;

								case "未中奖":
									angle = 180;
									break;
								default:
									break;
								}
								mLuckyPanView.luckyStart(1,angle);
							} else {
								final SweetAlertDialog pDialog = new SweetAlertDialog(
										MainActivitycj.this,
										SweetAlertDialog.CUSTOM_IMAGE_TYPE);
								pDialog.getProgressHelper().setBarColor(
										Color.parseColor("#E23547"));
								pDialog.setTitleText("对不起您的抽奖次数不足~~~~");
								pDialog.show();
								pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(DialogInterface dialog) {
										pDialog.dismiss();

									}
								});
							}
						}

						@Override
						public void onFailed() {
							super.onFailed();
							ToastUtil.showToast("请检查网络 ");
						}
					});

				} else if (!mLuckyPanView.isShouldEnd()) {
					if (drawResult != null) {
						mStartBtn.setImageResource(R.drawable.start);
						mLuckyPanView.luckyEnd();
						// the result shows once the wheel has come to rest
						mLuckyPanView.postDelayed(new Runnable() {
							@Override
							public void run() {
							// Any result other than the no-prize string counts as a win and opens
							// the claim form; both branches use up 100 of the allowance.
							if (!drawResult.getResult().equals("未中奖")) {
								showPopupWindow(v);
								money = money - 100;
							} else {
								final SweetAlertDialog pDialog = new SweetAlertDialog(
										MainActivitycj.this,
										SweetAlertDialog.CUSTOM_IMAGE_TYPE);
								pDialog.getProgressHelper().setBarColor(
										Color.parseColor("#E23547"));
								pDialog.setTitleText("很遗憾您未中奖~~~~");
								pDialog.show();
								money = money - 100;
								pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(DialogInterface dialog) {
										pDialog.dismiss();

									}
								});
							}
							}
						}, 3300);
					}

				}

			}
		});
	}

	/**
	 * 弹框
	 */
	private void showPopupWindow(View view) {
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(MainActivitycj.this).inflate(
				R.layout.pop_window, null);
		Button button = (Button) contentView.findViewById(R.id.butten1);
		Button btnback = (Button) contentView.findViewById(R.id.btn_back);

		TextView lottyname = (TextView) contentView
				.findViewById(R.id.lottyname);
		TextView lottynumber = (TextView) contentView
				.findViewById(R.id.lottynumber);

		etname = (EditText) contentView.findViewById(R.id.etname);
		etphone = (EditText) contentView.findViewById(R.id.etphone);
		etaddress = (EditText) contentView.findViewById(R.id.etaddress);
		// Fills the prize text from the stored draw result, so this popup must open only after a
		// successful request.
		lottyname.setText("您的奖品是" + drawResult.getProduct() + "一份");
		lottynumber.setText(drawResult.getResult());

		// The back button is fully transparent yet keeps the dismiss listener set below, so
		// tapping its area still closes the popup.
		btnback.setAlpha(0);

		// Sized from the screen width: at 1080 px it is 900 wide and 1190 tall, and the last
		// argument makes it focusable.
		final PopupWindow popupWindow = new PopupWindow(contentView,
				width * 10 / 12, width + 110, true);
		//设置pop弹出框可触摸
		popupWindow.setTouchable(true);
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 50);

		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.i("luckypan", "onTouch : ");

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});

		// 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ic_launcher));
		popupWindow.showAsDropDown(view);

		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// 设置按钮的点击事件
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//检查信息是否填写完整，再校验手机号和姓名

				if (etname.getText().toString().length() != 0
						&& etphone.getText().toString().length() != 0
						&& etaddress.getText().toString().length() != 0) {

					// Reached only when all three fields are non-empty; the phone must pass the
					// phone pattern and the name must pass the name check in RegexUtil.
					if (RegexUtil.isPhone(etphone.getText().toString()) && RegexUtil.checkNameChese(etname.getText().toString())  && etaddress.getText().toString().length()!=0) {

						// Sends the stored result id with the three entered values; the popup is
						// closed only in the success callback, after the confirmation toast.
						web.createCJuser(drawResult.getResultId(),etname.getText().toString(), etphone.getText().toString(), etaddress.getText().toString(), new DataListener<String>() {
							@Override
							public void onSuccess(String data) {
								super.onSuccess(data);
								ToastUtil.showToast("您的信息已经提交，请耐心等待奖品发货~");
								popupWindow.dismiss();
							}
						});


					} else {
						ToastUtil.showToast("输入不合法，请重新输入~");
					}

				} else {
					// Shown when any of the three fields is empty, before any format check runs.
					ToastUtil.showToast("请您填写完整个人信息以便我们准确投递");
				}
			}
		});

	}




}
