/*
 * Sends order requests to the backend through the inherited post: creating orders (direct, from
 * the cart, and from the cart for WeChat pay), listing, deleting, cancelling, confirming receipt,
 * applying a deduction coupon, and starting a WeChat payment. Each request is one JSON envelope
 * with a header (module, service, method, token, device id, device type) and a body "data" part,
 * sent as the form field "jsonData". The three create methods build the envelope by string
 * concatenation around Gson output, and the others use MJBJsonUtils.createRequestJson. Responses
 * go to the inherited parse or parsenull, sometimes with a Gson Type. startWxPay chains
 * CommonWeb.createWx into launching PaymentActivity through OkOrderActivity's static instance.
 */
package com.talnoza.mjbmallclientnew.web;

import android.content.Context;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.talnoza.mjbmallclientnew.Entity.CreateOrderRequest;
import com.talnoza.mjbmallclientnew.Entity.MjbOrderDetailListnewlist;
import com.talnoza.mjbmallclientnew.Entity.OrderItem;
import com.talnoza.mjbmallclientnew.Entity.OrderWX;
import com.talnoza.mjbmallclientnew.Entity.TradeToItem;
import com.talnoza.mjbmallclientnew.activity.OkOrderActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.MJBJsonUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OrderWeb extends BaseWeb {

	public OrderWeb(Context context) {
		super(context);
	}

	/**
	 * 创建订单
	 *
	 * @param request
	 *            创建订单请求实体
	 * @param dataListener
	 */
	public void createOrder(CreateOrderRequest request,
							final DataListener dataListener) {
		// The request object is serialised by Gson and placed unchanged as the value of "data", so
		// whatever Gson emits for it, normally a JSON object, becomes the body data.
		Gson gson = new Gson();
		String jsonStr = gson.toJson(request);

		// Every header field is a literal except deviceId, which is read from the application
		// context on each call rather than from the Context passed to the constructor.
		String jsonData = "{" + "    \"header\": {"
				+ "        \"module\": \"mjb\","
				+ "        \"action\":\"MjbOrderService\","
				+ "        \"method\": \"makeOrdersNew\","
				+ "        \"apiToken\": \"API_TOKEN_PLACEHOLDER\",\n"
				+ "        \"deviceId\": \""
				+ CommonUtil.getDeviceId(AppApplication.getApp()
				.getApplicationContext())
				+ "\","
				+ "        \"deviceType\": \"1\"" + "    }," + "    \"body\": {"
				+ "        \"data\":" + jsonStr + "    }" + "}";
		System.out.println("创建订单入参报文：" + jsonData);
		RequestParams entity = new RequestParams();
		// Like every method here, the whole envelope travels as a single form field named
		// "jsonData".
		entity.addBodyParameter("jsonData", jsonData);
		post(entity, new IRequestListener() {
			public void onSuccess(String json) {
				System.out.println("返回参数报文：" + json);
				Type type = new TypeToken<TradeToItem>() {
				}.getType();
				// The untyped parse overload is used here, unlike createcarOrder, which passes the
				// TradeToItem type.
				parse(json, dataListener);
			}

			// On a network failure only a toast is shown; dataListener gets no callback, so
			// callers must not wait on onFailed for this request.
			public void onFailed() {
				ToastUtil.showToast("请检查网络连接");
			}
		});

	}

	/**
	 * 创建购物车订单
	 *
	 * @param request
	 *            创建订单请求实体
	 * @param dataListener
	 */
	public void createcarOrder(CreateOrderRequest request,
							   final DataListener dataListener) {
		Gson gson = new Gson();
		String jsonStr = gson.toJson(request);

		// Same envelope as createOrder, but the server method is carOrders and the response is
		// parsed into TradeToItem.
		String jsonData = "{" + "    \"header\": {"
				+ "        \"module\": \"mjb\","
				+ "        \"action\":\"MjbOrderService\","
				+ "        \"method\": \"carOrders\","
				+ "        \"apiToken\": \"API_TOKEN_PLACEHOLDER\",\n"
				+ "        \"deviceId\": \""
				+ CommonUtil.getDeviceId(AppApplication.getApp()
				.getApplicationContext())
				+ "\","
				+ "        \"deviceType\": \"1\"" + "    }," + "    \"body\": {"
				+ "        \"data\":" + jsonStr + "    }" + "}";
		System.out.println("创建订单入参报文购物车：" + jsonData);
		RequestParams entity = new RequestParams();
		entity.addBodyParameter("jsonData", jsonData);
		post(entity, new IRequestListener() {
			public void onSuccess(String json) {
				System.out.println("返回参数报文：" + json);
				Type type = new TypeToken<TradeToItem>() {
				}.getType();
				parse(json, type, dataListener);
			}

			public void onFailed() {
				ToastUtil.showToast("请检查网络连接");
			}
		});


	}


	/**
	 * 创建购物车订单（微信支付）
	 */
	public void createcarOrder1(MjbOrderDetailListnewlist request,
							   final DataListener dataListener) {
		Gson gson = new Gson();
		String jsonStr = gson.toJson(request);

		// Takes an MjbOrderDetailListnewlist instead of a CreateOrderRequest, calls
		// weixincarOrders, and parses the reply as OrderWX.
		String jsonData = "{" + "    \"header\": {"
				+ "        \"module\": \"mjb\","
				+ "        \"action\":\"MjbOrderService\","
				+ "        \"method\": \"weixincarOrders\","
				+ "        \"apiToken\": \"API_TOKEN_PLACEHOLDER\",\n"
				+ "        \"deviceId\": \""
				+ CommonUtil.getDeviceId(AppApplication.getApp()
				.getApplicationContext())
				+ "\","
				+ "        \"deviceType\": \"1\"" + "    }," + "    \"body\": {"
				+ "        \"data\":" + jsonStr + "    }" + "}";
		System.out.println("创建订单入参报文购物车：" + jsonData);
		RequestParams entity = new RequestParams();
		entity.addBodyParameter("jsonData", jsonData);
		post(entity, new IRequestListener() {
			public void onSuccess(String json) {
				System.out.println("返回参数报文：" + json);
				Type type = new TypeToken<OrderWX>() {
				}.getType();
				parse(json, type, dataListener);
			}
			public void onFailed() {
				ToastUtil.showToast("请检查网络连接");
			}
		});


	}

	/**
	 * 查询订单列表
	 *
	 * @param userId
	 *            userid
	 * @param pageNo
	 *            页码
	 * @param dataListener
	 *            监听接口
	 */
	public void queryOrderList(String userId, String pageNo,
							   final DataListener<OrderItem> dataListener) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("userId", userId);
		data.put("pageNo", pageNo);
		// Page size is fixed at 30, so pageNo counts pages of 30 orders. Page "2" asks for orders
		// 31 to 60.
		data.put("pageSize", "30");
		String jsonData = MJBJsonUtils.createRequestJson("mjb",
				"MjbOrderService", "listOrders", data);
		RequestParams entity = new RequestParams();
		entity.addBodyParameter("jsonData", jsonData);
		post(entity, new IRequestListener() {
			public void onSuccess(String json) {
				Type type = new TypeToken<OrderItem>() {
				}.getType();
				// The TypeToken matches the listener's OrderItem parameter, so the listener
				// receives a single OrderItem.
				parse(json, type, dataListener);
			}

			public void onFailed() {
				ToastUtil.showToast("请检查网络连接");
			}
		});
	}

	/**
	 * 删除订单
	 *
	 * @param id
	 * @param dataListener
	 *            监听接口
	 */
	public void deleteOrder(String id, final DataListener dataListener) {
		RequestParams entity = new RequestParams();
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("id", id);
		String jsonData = MJBJsonUtils.createRequestJson("mjb",
				"MjbOrderService", "delOrders", data);
		entity.addBodyParameter("jsonData", jsonData);
		post(entity, new IRequestListener() {
			public void onSuccess(String json) {
				parse(json, dataListener);
			}

			public void onFailed() {
				// Delete, cancel, coupon and receipt requests forward network failures to the
				// listener, and none of them shows a toast itself.
				dataListener.onFailed();
			}
		});
	}

	/**
	 * 取消订单
	 *
	 * @param id
	 * @param dataListener
	 *            监听接口
	 */
	public void cannelOrder(String id, final DataListener dataListener) {
		RequestParams entity = new RequestParams();
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("id", id);
		// Every cancellation sends this same fixed reason text.
		data.put("reason", "东西不好要退货");
		String jsonData = MJBJsonUtils.createRequestJson("mjb",
				"MjbOrderService", "cancelOrders", data);
		entity.addBodyParameter("jsonData", jsonData);
		post(entity, new IRequestListener() {
			public void onSuccess(String json) {
				parse(json, dataListener);
			}

			public void onFailed() {
				dataListener.onFailed();
			}
		});
	}

	/**
	 * 使用抵扣券
	 *
	 * @param id
	 * @param dataListener
	 *            监听接口
	 */
	public void userdkq(String id, String blance, final DataListener dataListener) {
		RequestParams entity = new RequestParams();
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("id", id);
		// The blance parameter is sent under the key "balance", and this call goes to
		// MjbRebateService rather than the order service.
		data.put("balance", blance);
		String jsonData = MJBJsonUtils.createRequestJson("mjb",
				"MjbRebateService", "payDebateCash", data);
		entity.addBodyParameter("jsonData", jsonData);
		post(entity, new IRequestListener() {
			public void onSuccess(String json) {
				System.out.println("消费抵扣券请求成功："+json);
				parsenull(json, dataListener);
			}

			public void onFailed() {
				dataListener.onFailed();
			}
		});
	}

	/** 确认收货
	 *
	 * @param id
	 * @param dataListener
	 *            监听接口
	 */
	public void okOrder(String id, final DataListener dataListener) {
		RequestParams entity = new RequestParams();
		HashMap<String, String> data = new HashMap<String, String>();
		// The user id comes from the stored user, not from a parameter. readUser() must return a
		// user here, or the call throws before any request is sent.
		String userid = AppApplication.getApp().readUser().getId();
		data.put("id", id);
		data.put("userId", userid);
		String jsonData = MJBJsonUtils.createRequestJson("mjb",
				"MjbOrderService", "goodsReceipt", data);
		entity.addBodyParameter("jsonData", jsonData);
		post(entity, new IRequestListener() {
			public void onSuccess(String json) {
				parse(json, dataListener);
			}

			public void onFailed() {
				dataListener.onFailed();
			}
		});
	}

	/**
	 * 获取微信支付信息
	 */
	public void startWxPay(final SweetAlertDialog pDialog,
						   final Context context,
						   String orderno,
						   String total) {
		CommonWeb comweb = new CommonWeb(context);
		// The order number and total come from the caller, and the other arguments are fixed. The
		// string that createWx delivers is used below as the Ping++ charge.
		comweb.createWx(pDialog, context, orderno, "示例商城", total, "20", "商品付款",
				"1", new DataListener<String>() {
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);

						try {
							// The dialog stays open with a new title while the payment screen is
							// launched.
							pDialog.setTitleText("连接微信客户端~~");
							LogUtil.e("TAGSSA2", data.toString());
							// 开始pingpp支付
							Intent intent =new Intent(context, PaymentActivity.class);
							// The charge string from the server is passed as EXTRA_CHARGE for
							// PaymentActivity to use.
							intent.putExtra(PaymentActivity.EXTRA_CHARGE, data.toString());
							// 设置requestCode
							OkOrderActivity.okOrderActivity.startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
							// The dialog is dismissed once the launch succeeds. If an earlier step
							// throws, onFailed closes it and says so.
							pDialog.dismiss();

						} catch (Exception e) {
							onFailed();
						}

					}

					@Override
					public void onFailed() {
						// Used both for createWx failures and for exceptions caught above, so the
						// dialog is always closed on either path.
						pDialog.dismiss();
						ToastUtil.showToast("支付请求失败，请重试");
					}
				});
	}

}
