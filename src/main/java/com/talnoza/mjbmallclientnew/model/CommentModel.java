/*
 * Submits a goods comment for the stored user through UserWeb. It also loads a goods comment list
 * through CommonWeb into MyCommentListAdapter, which is created once and shared through its
 * getter.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;

import com.talnoza.mjbmallclientnew.Entity.CommentItem;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.adapter.my.MyCommentListAdapter;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

public class CommentModel extends BaseModel {

    private UserWeb mUserWeb;

    private CommonWeb mCommonWeb;


    private MyCommentListAdapter myCommentListAdapter;

    private int start;


    public CommentModel(Context mContext) {
        super(mContext);
        mUserWeb = new UserWeb(mContext);
        mCommonWeb = new CommonWeb(mContext);
        myCommentListAdapter = new MyCommentListAdapter(mContext);
        start = 0;
    }


    /**
     * The caller's listener receives the server reply for a submitted comment.
     */
    public void comment(String goodsId, String comment_msg, String score, String orderId, String order_detail_id,  final DataListener<String> dataListener) {
        // TODO 登录状态
        comment_msg = comment_msg.trim();
        // The message is trimmed first, so input made only of whitespace counts as empty. Such
        // input gets a toast instead of a request, and dataListener is never called.
        if ("".equals(comment_msg)) {
            ToastUtil.showToast("请输入您的评价！");
        } else {
            User user = appApplication.readUser();
            // The stored user's id and name are sent along with the goods, order and order-detail
            // ids.
            mUserWeb.addGoodsComment(goodsId, comment_msg, score,orderId, order_detail_id, user.getId(), user.getName(), dataListener);
        }
    }


    public void loadGoodsCommentList(String goodsId) {
        mCommonWeb.loadCommentsList(goodsId, new DataListener<CommentItem>() {
            @Override
            public void onSuccess(CommentItem dataList) {
                // The list inside the returned CommentItem goes to appendToListAndClear. A failure
                // is ignored, so previously shown comments stay.
                myCommentListAdapter.appendToListAndClear(dataList.getList());
            }

            @Override
            public void onFailed() {

            }
        });
    }

    public MyCommentListAdapter getMyCommentListAdapter() {
        return myCommentListAdapter;
    }

}
