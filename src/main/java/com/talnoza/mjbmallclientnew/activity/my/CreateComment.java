/*
 * Lets the user rate and review every item of an order passed in the launching Intent, then posts
 * one comment per item. onCreate inflates one row per detail bean and keeps that row's RatingBar
 * and EditText in two parallel lists. Pressing tv_save requires a non-zero rating on every bar,
 * asks for confirmation, then walks the items in list order and calls sendComment for each.
 * sendComment hands the values to CommentModel and reads the nested reply code. Each confirmed
 * item makes its own request.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.CreateOrderItem;
import com.talnoza.mjbmallclientnew.Entity.OrderItem;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.CommentModel;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.widget.EaseAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建评价
 */
public class CreateComment extends BaseActivity {
    /**
     * Read from the "object" extra in onCreate; its detail list drives both the rows built there
     * and the loop that submits them.
     */
    private CreateOrderItem order;
    /**
     * Holds one EditText per order detail, in the same index order as order.getList(), so index x
     * in the submit loop pairs text, rating and bean.
     */
    private List<EditText> textViews;
    /**
     * Stays null when order.getList() is null or empty, and onClick then sends nothing.
     */
    private List<RatingBar> ratingBars;
    private CommentModel commentModel;
    /**
     * content and star are overwritten on every loop pass and passed straight to sendComment, so
     * they only hold the values of the item being sent.
     */
    private String content;
    private int star;
    /**
     * Becomes true when the submit loop reaches the last item, before that item's request is
     * issued.
     */
    private boolean lastSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);


        Intent intent = getIntent();
        // The extra must be a CreateOrderItem, or this cast throws.
        order = (CreateOrderItem) intent.getSerializableExtra("object");


        // 启动动态加载商品信息
        LinearLayout ll_item = (LinearLayout) findViewById(R.id.ll_item);
        // With a null list no rows are built, so ratingBars and textViews stay null.
        if (order.getList() != null) {
            for (int x = 0; x < order.getList().size(); x++) {
                final OrderItem.ListBean.MjbOrderDetailListBean bean = order.getList().get(x);
                View view = View.inflate(CreateComment.this, R.layout.item_create_comment, null);
                ImageView iv_goodsicon = (ImageView) view.findViewById(R.id.iv_goodsicon);
                ImageLoader.getInstance().displayImage(bean.getProduct().getPictureUrl(), iv_goodsicon);
                TextView tv_shopname = (TextView) view.findViewById(R.id.tv_shopname);
                if (order.getShopname() != null) {
                    tv_shopname.setText(order.getShopname());
                }

                TextView tv_goodsname = (TextView) view.findViewById(R.id.tv_goodsname);
                if (bean.getProduct().getName() != null) {
                    tv_goodsname.setText(bean.getProduct().getName());
                }

                TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                // The type line is always cleared; no product attribute is shown.
                tv_type.setText("");

                TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
                if (bean.getNumber() != null) {
                    tv_count.setText("x" + bean.getNumber());
                }

                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                if (bean.getTotal() != null) {
                    // A null fee is shown as "0.00", e.g. total "12.50" with no fee gives
                    // "￥12.50，运费：￥0.00".
                    tv_price.setText("￥" + bean.getTotal() + "，运费：￥" + (bean.getFee() == null ?
                            "0.00" : bean.getFee()));
                }
                RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
                EditText edittext = (EditText) view.findViewById(R.id.edittext);

                // Created on the first row only, so the list stays null when there are no rows.
                if (ratingBars == null)
                    ratingBars = new ArrayList<>();
                ratingBars.add(ratingBar);

                if (textViews == null)
                    textViews = new ArrayList<>();
                textViews.add(edittext);
                // Rows are appended in list order, which keeps index x of both lists aligned with
                // order.getList().get(x).
                ll_item.addView(view);
            }
        }

        commentModel = new CommentModel(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows a cancel toast and closes without setting a result code.
            case R.id.iv_back:
                ToastUtil.showToast("评价已取消");
                finish();
                break;
            case R.id.tv_save:
                if (ratingBars == null) break;
                for (RatingBar ratingBar : ratingBars) {
                    // A single unrated bar stops the whole submission before the dialog is shown.
                    if (ratingBar.getRating() == 0) {
                        ToastUtil.showToast("请全部评星");
                        return;
                    }
                }
                new EaseAlertDialog(CreateComment.this, null, "发表评价？", null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        // Nothing is sent unless the dialog returns confirmed.
                        if (confirmed) {
                            for (int x = 0; x < order.getList().size(); x++) {
                                if (x == order.getList().size() - 1)
                                    lastSent = true;
                                content = textViews.get(x).getText().toString().trim();
                                // The float rating is cast to int, so a fractional value such as
                                // 3.5 is sent as 3.
                                star = (int) ratingBars.get(x).getRating();
                                // A blank review gets a default phrase chosen by star: 1 gives the
                                // first, 2 or 3 the second, 4 and up the third.
                                if (textViews.get(x).getText().toString().trim().equals("")) {
                                    if (star == 1) {
                                        content = "还凑乎吧";
                                    } else if (star <= 3) {
                                        content = "挺好的";
                                    } else {
                                        content = "太棒了！";
                                    }
                                }

                                OrderItem.ListBean.MjbOrderDetailListBean bean = order.getList().get(x);
                                // The star count goes out as a decimal string, e.g. "4", together
                                // with the bean's product, order and detail ids.
                                sendComment(bean.getProductId(), content, String.valueOf(star)
                                        , bean.getOrderId(), bean.getId());
                            }
                        }
                    }
                }, true).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_comment;
    }

    /**
     * Sends one comment through CommentModel; every reply is shown as a toast, and only a success
     * reply can close the screen.
     */
    private void sendComment(String goodsid, String content, String credit, String orderid, String orderdetailid) {
        commentModel.comment(goodsid, content, credit, orderid, orderdetailid, new DataListener<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The reply is parsed in three steps, body then result then bussinessCode,
                    // each level turned back into JSON text and read again; e.g.
                    // {"body":{"result":{"bussinessCode":"200"}}} counts as success.
                    String body = new JSONObject(data).get("body").toString();
                    String result = new JSONObject(body).get("result").toString();
                    String bussinessCode = new JSONObject(result).get("bussinessCode").toString();
                    if (bussinessCode.equals("200")) {
                        ToastUtil.showToast("评价成功");
                        // The screen returns result code 1 and closes only on a success reply seen
                        // after lastSent is set; a failure reply never closes it.
                        if (lastSent) {
                            setResult(1);
                            finish();
                        }
                    } else {
                        ToastUtil.showToast("评价失败,请重试");
                    }
                } catch (JSONException e) {
                    // A reply that is not in this shape is only logged, with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                // On a network failure the screen stays open, so the user can save again.
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }
}
