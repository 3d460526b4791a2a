/*
 * A screen of fourteen buttons, each firing one request from NewCreateWeb or ShopWeb with fixed
 * arguments. The activity is the click listener for every button, and onClick dispatches on the
 * view id. Most success callbacks only log the parsed result through LogUtil.e. The callbacks of
 * test2 and test13 only call the superclass, test1 and test14 only construct NewCreateWeb, and
 * test5 does nothing. Nothing is shown on screen, so results can be seen only in the log.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talnoza.mjbmallclientnew.Entity.CJBean;
import com.talnoza.mjbmallclientnew.Entity.ChuangyeBeanmore;
import com.talnoza.mjbmallclientnew.Entity.DMCFloor;
import com.talnoza.mjbmallclientnew.Entity.DMClist;
import com.talnoza.mjbmallclientnew.Entity.NPCITEM;
import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.Entity.ShopForDetails;
import com.talnoza.mjbmallclientnew.Entity.ZXRWXQ;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.web.DMCFloorStore;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.talnoza.mjbmallclientnew.web.ShopWeb;

/**
 * Implementing the listener here lets one onClick serve every button registered in onCreate.
 */
public class TestclientActivity extends Activity implements View.OnClickListener {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testclientmain);
		Button btn1 = (Button) findViewById(R.id.test1);
		Button btn2 = (Button) findViewById(R.id.test2);
		Button btn3 = (Button) findViewById(R.id.test3);
		Button btn4 = (Button) findViewById(R.id.test4);
		Button btn5 = (Button) findViewById(R.id.test5);
		Button btn6 = (Button) findViewById(R.id.test6);
		Button btn7 = (Button) findViewById(R.id.test7);
		Button btn8 = (Button) findViewById(R.id.test8);
		Button btn9 = (Button) findViewById(R.id.test9);
		Button btn10 = (Button) findViewById(R.id.test10);
		Button btn11 = (Button) findViewById(R.id.test11);
		Button btn12 = (Button) findViewById(R.id.test12);
		Button btn13 = (Button) findViewById(R.id.test13);
		Button btn14 = (Button) findViewById(R.id.test14);
		// A button that is never registered here never reaches onClick, even if onClick has a case
		// for its id.
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);
		btn10.setOnClickListener(this);
		btn11.setOnClickListener(this);
		btn12.setOnClickListener(this);
		btn13.setOnClickListener(this);
		btn14.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View view) {
		// The case labels are R.id constants, and each one selects exactly one request; ids
		// without a case fall through silently.
		switch (view.getId()){
			case R.id.test1://推送创业  create
				// The helper is only constructed and no method is called on it, so no request is
				// sent from this button.
				new NewCreateWeb(TestclientActivity.this);
				break;
			case R.id.test2://推送项目收藏 app create
				NewCreateWeb util1 = new NewCreateWeb(TestclientActivity.this);
				// Sends "0" and an empty string; both callbacks only defer to DataListener, so the
				// outcome is not observed here.
				util1.createXMshoucang("0",""  ,new DataListener<News>() {
					@Override
					public void onSuccess(News data) {
						super.onSuccess(data);
					}
					@Override
					public void onFailed() {
						super.onFailed();
					}
				});
				break;
			case R.id.test3://推送周星任务         create
				NewCreateWeb utilone = new NewCreateWeb(TestclientActivity.this);
				// The parsed ZXRWXQ is logged through its toString under the tag "DASDASD".
				utilone.createZXRWXQ(new DataListener<ZXRWXQ>() {
					@Override
					public void onSuccess(ZXRWXQ data) {
						super.onSuccess(data);
						LogUtil.e("DASDASD",data.toString());
					}
				});
				break;
			case R.id.test4://推送周星任务结束
				NewCreateWeb utiltwo = new NewCreateWeb(TestclientActivity.this);
				utiltwo.createZXRWSJ(new DataListener<String>() {
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						// Calling toString on a String returns the string itself, so this logs the
						// raw result.
						LogUtil.e("DASDASD",data.toString());
					}
				});
				break;
			case R.id.test5:
				break;
			case R.id.test6:
				NewCreateWeb utilfour = new NewCreateWeb(TestclientActivity.this);
				// Both arguments are empty strings.
				utilfour.createMyChuangyemore("","",new DataListener<ChuangyeBeanmore>() {
					@Override
					public void onSuccess(ChuangyeBeanmore data) {
						super.onSuccess(data);
						LogUtil.e("sadasdas",data.toString());
					}
				});
				break;
			case R.id.test7://大卖场咨询
				NewCreateWeb utilfive = new NewCreateWeb(TestclientActivity.this);
				// Sends "2" and an empty string; this is the same value RefundActivity's title
				// treats as the office-building case.
				utilfive.createDMClist("2","",new DataListener<DMClist>() {
					@Override
					public void onSuccess(DMClist data) {
						super.onSuccess(data);
						LogUtil.e("sadasdaslist",data.toString());
					}
				});
				break;
			case R.id.test8://导视图
				NewCreateWeb utilsix = new NewCreateWeb(TestclientActivity.this);
				// Sends an empty store id, whereas RefundActivity passes the storeid from its
				// Intent to the same call.
				utilsix.createDMCFloor( "",new DataListener<DMCFloor>() {
					@Override
					public void onSuccess(DMCFloor data) {
						super.onSuccess(data);
						LogUtil.e("sadasdaslist",data.toString());
					}
				});
				break;
				
			case R.id.test9://楼新
				NewCreateWeb utilseven = new NewCreateWeb(TestclientActivity.this);
				// The single argument is the literal "1".
				utilseven.createDMCFloorStore("1", new DataListener<DMCFloorStore>() {
					@Override
					public void onSuccess(DMCFloorStore data) {
						super.onSuccess(data);
						LogUtil.e("sadasdaslist",data.toString());
					}
				});
				break;
				
			case R.id.test10://npc奖励
				NewCreateWeb utileate = new NewCreateWeb(TestclientActivity.this);
				// Takes no arguments; NPCITEM is the type whose JiangliBean list RunningwaterPay
				// accepts as its "flag" extra.
				utileate.createNPC(new DataListener<NPCITEM>() {
					@Override
					public void onSuccess(NPCITEM data) {
						super.onSuccess(data);
						LogUtil.e("sadasdaslist",data.toString());
					}
				});
				break;
			case R.id.test11://查询奖励 app
				NewCreateWeb utiltween = new NewCreateWeb(TestclientActivity.this);
				utiltween.createCJSelect(new DataListener<CJBean>() {
					@Override
					public void onSuccess(CJBean data) {
						super.onSuccess(data);
						LogUtil.e("sadasdaslist",data.toString());
					}
				});
				break;
			case R.id.test12://执行抽奖 app
				NewCreateWeb utilnine = new NewCreateWeb(TestclientActivity.this);
				// All four arguments are empty strings.
				utilnine.createCJuser("","","","",new DataListener<String>() {
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						LogUtil.e("sadasdaslist",data.toString());
					}
				});
				break;
			case R.id.test13:// 查询邀商铺信息
				ShopWeb utilnice = new ShopWeb(TestclientActivity.this);
				// Uses the current user's id and a fixed literal as the second argument; the
				// result is not logged.
				utilnice.findShopInfo( AppApplication.getApp().readUser().getId(), "cdff489612e447ce8f901c9e67ec4991", new DataListener<ShopForDetails>() {
					@Override
					public void onSuccess(ShopForDetails datas) {
						super.onSuccess(datas);
					}
				});
				break;
			case R.id.test14: //app 推送消息 create
				// As with test1, the helper is only constructed and no request method is called.
				new NewCreateWeb(TestclientActivity.this);
				break;
		}
	}
}
