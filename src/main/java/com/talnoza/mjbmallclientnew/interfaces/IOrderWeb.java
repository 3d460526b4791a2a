package com.talnoza.mjbmallclientnew.interfaces;

import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.Entity.OrderItem;
import com.talnoza.mjbmallclientnew.web.DataListener;

/**
 * 网络订单类的相关操作
 *
 */
public interface IOrderWeb {

    /**
     * 查询用户的订单列表
     *
     * @param userId       用户Id
     * @param dataListener 结果回调
     */
    public void queryOrderList(String userId, final DataListener<OrderItem> dataListener);


    /**
     * 根据订单Id查询订单
     *
     * @param orderId      订单id
     * @param dataListener 结果回调
     */
    public void orderDetail(String orderId, final DataListener<OrderDemo> dataListener);


    /**
     * 创建订单
     *
     * @param userId       用户id
     * @param addID        地址id
     * @param goodsIds     创建订单的商品id集合，以逗号分隔
     * @param couponId     优惠劵id，没有则传""
     * @param remark       订单备注
     * @param payType      支付方式
     * @param dataListener 结果回调
     */
    public void createOrder(String userId, String addID, String goodsIds, String
            couponId, String remark, String payType, final DataListener dataListener);


    /**
     * 根据订单ID删除订单
     *
     * @param orderId      订单id
     * @param dataListener 结果回调
     */
    public void deleteOrder(String orderId, final DataListener dataListener);
}
