/*
 * Builds a card-style advertising board: a header row with the title on the left and a "更多" label
 * on the right, followed by one sub-template view for each entry in the template ID sequence,
 * stacked vertically inside the CardView from layout_adboard. The seven-argument constructor
 * stores its arguments in fields before calling initView, because initView reads title, type,
 * titleclickId, adumlist and columnList from those fields. Tapping the header opens a page chosen
 * by the area type and passes titleclickId as an intent extra. Every sub-template receives the
 * same ADBoardBeanNew instance.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.ADBoardBeanNew;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.HomeColumnActivity;
import com.talnoza.mjbmallclientnew.activity.user.ChuangyebanActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

/*
 * 广告板：标题栏（左边标题，右边“更多”），下面按模板ID序列依次添加对应的子模板
 */
public class ADBoard extends LinearLayout
{
	public final static int LINEARLAYOUT_ID=10;
	private LinearLayout view;

	private TextView tv_more;

	public final static int B1=1;
	public final static int B2=2;
	public final static int B3=3;
	public final static int B4=4;
	public final static int B5=5;
	public final static int B6=6;
	public final static int B7=7;
	public final static int B8=8;
	public final static int B9=9;
	/**
	 * 标题栏点击跳转用的id
	 */
	private String titleclickId;
	/**
	 * 标题名称
	 */
	private String title;
	private String adum;
	private boolean flag;
	private boolean isRun=true;
	private long mHour=1;
	private long mMin=0;
	private long mSecond=0;
	private int[] boardsNum=new int[]{1,2,4,3,4,2,4,5,3};
	/**
	 * 模板对应的ID序列
	 */
	private String[] adumlist;
	/**
	 * 区域类型，决定标题栏点击跳转的页面
	 */
	private String type;

	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private ADBoardBeanNew columnList;
	private int currentNum=0;

	/**
	 * The constructors used by XML inflation only call super, so they leave every field null and
	 * build no header or templates; only the seven-argument constructor fills the board.
	 */
	public ADBoard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ADBoard(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	/**
	 *
	 * @param context
	 * @param titleclickId      标题栏点击跳转用的id
	 * @param title             标题名称
	 * @param type		区域类型，决定跳转页面
	 * @param adumlist            模板ID序列
	 */
	public ADBoard(Context context, String  titleclickId, String title, String type, String[] adumlist, ADBoardBeanNew columnList, boolean flag)
	{
		super(context);
		this.type=type;//区域类型，决定跳转页面
		this.titleclickId=titleclickId;
		this.flag=flag;
		this.title=title;
		this.adumlist=adumlist;
		this.columnList=columnList;
		// This point is reached only after all fields are assigned, because initView depends on
		// them. The inflated root is added to this LinearLayout only after its card has been
		// filled.
		View view= View.inflate(context, R.layout.layout_adboard, null);
		CardView cardView = (CardView) view.findViewById(R.id.cardView);
		initView(context,cardView);
		addView(view);
	}

	private void initView(final Context context, CardView cardView) {

		RelativeLayout header = new RelativeLayout(context);
		// The params start as 0x0 and are then set to match the parent's width and wrap the
		// content's height, so the header spans the whole card.
		ViewGroup.LayoutParams  layoutParams = new ViewGroup.LayoutParams(0,0);
		layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
		header.setLayoutParams(layoutParams);

		//标题
		TextView tv_title = new TextView(context);
		tv_title.setTextColor(CommonUtil.getColor(R.color.text_setting));
		// With a single argument, setTextSize treats 14 as scaled pixels (sp).
		tv_title.setTextSize(14);
		tv_title.setText(title);
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// setMargins takes pixels in the order left, top, right, bottom, so the title sits 10px in
		// from the left and top with no bottom margin.
		param1.setMargins(10, 10, 10, 0);
		param1.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		header.addView(tv_title,param1);

		// The listener is on the whole header RelativeLayout. The "更多" TextView has no listener of
		// its own, so tapping it or any empty header space triggers this same navigation.
		header.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent;
				// type must not be null, because a switch on a null String throws
				// NullPointerException. "50" requires a logged-in user, while "10" and every other
				// value open HomeColumnActivity.
				switch (type){
					case "50"://创业版，需登录后查看
						// A null result from readUser counts as not logged in: a toast is shown
						// and the method returns without starting any activity.
						if(AppApplication.getApp().readUser()==null)
						{
							ToastUtil.showToast("请登陆后查看");
							return;
						}
						intent=new Intent(context, ChuangyebanActivity.class);
						LogUtil.e("areaposid",titleclickId);
						// ChuangyebanActivity is given the ID under the key "id", while both
						// HomeColumnActivity branches below put it under "areaPosId".
						intent.putExtra("id",titleclickId);
						context.startActivity(intent);
						break;
					case "10":
						intent=new Intent(context, HomeColumnActivity.class);
						LogUtil.e("areaposid",titleclickId);
						intent.putExtra("areaPosId",titleclickId);
						context.startActivity(intent);
						break;
					default:
						intent=new Intent(context, HomeColumnActivity.class);
						LogUtil.e("areaposid",titleclickId);
						intent.putExtra("areaPosId",titleclickId);
						context.startActivity(intent);
						break;
				}
			}
		});

		tv_more = new TextView(context);
		tv_more.setText("更多");
		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The "更多" label is pinned to the right edge with a 10px right margin and is vertically
		// centred in the header.
		param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param2.setMargins(0, 0, 10, 0);
		param2.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		header.addView(tv_more,param2);

		// ll is the vertical column that holds the header first and then each template in adumlist
		// order; this column is what goes into the CardView at the end.
		LinearLayout ll=new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
		params.width= ViewGroup.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		ll.setLayoutParams(params);
		ll.addView(header);																			//添加标题栏

		// A null adumlist throws here, and an empty array yields a card with only the header. IDs
		// are matched as exact strings, so "10", "01" or " 1" fall to default and add nothing. A
		// duplicate ID adds one more view for each occurrence.
		for (String adum : adumlist) {
			switch (adum){
				case "1":
					ADBoard_B1 b1=new ADBoard_B1(context,columnList);//针对每一个ID设置数据源和跳转路径
					ll.addView(b1);
					break;
				case "2":
					ADBoard_B2 b2=new ADBoard_B2(context,columnList);
					ll.addView(b2);
					break;
				case "3":
					ADBoard_B3 b3=new ADBoard_B3(context,columnList);
					ll.addView(b3);
					break;
				case "4":
					ADBoard_B4 b4=new ADBoard_B4(context,columnList);
					ll.addView(b4);
					break;
				case "5":
					ADBoard_B5 b5=new ADBoard_B5(context,columnList);
					ll.addView(b5);
					break;
				case "6":
					ADBoard_B6 b6=new ADBoard_B6(context,columnList);
					ll.addView(b6);
					break;
				case "7":
					ADBoard_B7 b7=new ADBoard_B7(context,columnList);
					ll.addView(b7);
					break;
				case "8":
					ADBoard_B8 b8=new ADBoard_B8(context,columnList);
					ll.addView(b8);
					break;
				case "9":
					ADBoard_B9 b9=new ADBoard_B9(context,columnList);
					ll.addView(b9);
					break;
				case "11":
					ADBoard_B11 b11=new ADBoard_B11(context,columnList);
					ll.addView(b11);
					break;
				case "12":
					ADBoard_B12 b12=new ADBoard_B12(context,columnList);
					ll.addView(b12);
					break;
				default:
					break;
			}
		}
		// The column is attached to the CardView only after every template has been added to it.
		cardView.addView(ll);
	}

}
