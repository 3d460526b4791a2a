// Stand-in mall server's calls for orders, payment charges and goods comments.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.str;

public class OrderCalls {

    // numbers ids; an order's status is 10 unpaid, 15 paid, 20 confirmed, 30 shipped, 40 received, 50 cancelled, 60 reviewed
    private static int seq;

    /** What the payment service and the seller do to the orders of one payment (no app call does it); only tests call this. */
    public static void setStatus(String orderNo, String status) {
        MallData d = MallServer.get().data;
        synchronized (d) {
            for (JsonObject o : d.orders) {
                if (o.get("orderNo").getAsString().equals(orderNo)) {
                    o.addProperty("status", status);
                }
            }
        }
    }

    static void register(MallServer s) {
        MallData d = s.data;
        s.on("mjb/MjbOrderService/makeOrdersNew", (data, h, f) -> place(d, data));
        s.on("mjb/MjbOrderService/carOrders", (data, h, f) -> place(d, data));
        s.on("mjb/MjbOrderService/weixincarOrders", (data, h, f) -> place(d, data));
        s.on("mjb/MjbOrderService/listOrders", (data, h, f) -> {
            d.user(str(data, "userId"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : d.orders) {
                if (o.get("userId").getAsString().equals(str(data, "userId"))) {
                    mine.add(0, o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", MallServer.GSON.toJsonTree(MallData.page(mine, str(data, "pageNo"), str(data, "pageSize"))));
            return out;
        });
        s.on("mjb/MjbOrderService/cancelOrders", (data, h, f) -> {
            JsonObject o = order(d, str(data, "id"));
            if (str(o, "status").compareTo("30") >= 0) {
                throw new MallServer.Fail("1202", "订单已发货，不能取消");
            }
            o.addProperty("status", "50");
            o.addProperty("cancelReason", str(data, "reason"));
            return null;
        });
        s.on("mjb/MjbOrderService/goodsReceipt", (data, h, f) -> {
            JsonObject o = order(d, str(data, "id"));
            if (!o.get("userId").getAsString().equals(str(data, "userId")) || !"30".equals(str(o, "status"))) {
                throw new MallServer.Fail("1203", "订单不能确认收货");
            }
            o.addProperty("status", "40");
            return null;
        });
        s.on("mjb/MjbOrderService/delOrders", (data, h, f) -> {
            JsonObject o = order(d, str(data, "id"));
            if (!"50".equals(str(o, "status")) && !"60".equals(str(o, "status"))) {
                throw new MallServer.Fail("1204", "订单未完成，不能删除");
            }
            d.orders.remove(o);
            return null;
        });
        s.on("ping/PingService/createCharge", (data, h, f) -> {
            double total = 0;
            for (JsonObject o : d.orders) {
                if (o.get("orderNo").getAsString().equals(str(data, "order_no")) && "10".equals(str(o, "status"))) {
                    total += Double.parseDouble(str(o, "ptotal"));
                }
            }
            if (total == 0) {
                throw new MallServer.Fail("1205", "没有待支付的订单");
            }
            if (!String.valueOf(Math.round(total * 100)).equals(str(data, "amount"))) {
                throw new MallServer.Fail("1206", "支付金额有误");
            }
            JsonObject charge = new JsonObject();
            charge.addProperty("id", "ch_" + (++seq));
            charge.addProperty("object", "charge");
            charge.addProperty("livemode", false);
            charge.addProperty("paid", false);
            charge.addProperty("channel", "wx");
            charge.addProperty("order_no", str(data, "order_no"));
            charge.addProperty("amount", Math.round(total * 100));
            charge.addProperty("currency", "cny");
            charge.addProperty("client_ip", str(data, "ip"));
            charge.addProperty("subject", str(data, "subject"));
            charge.addProperty("body", str(data, "body"));
            return charge;
        });
        s.on("mjb/MjbCommentService/doComments", (data, h, f) -> {
            JsonObject user = d.user(str(data.getAsJsonObject("user"), "id"));
            JsonObject o = order(d, str(data, "orderid"));
            JsonObject detail = null;
            for (JsonElement e : o.getAsJsonArray("mjbOrderDetailList")) {
                if (str(e.getAsJsonObject(), "id").equals(str(data, "orderdetailid"))) {
                    detail = e.getAsJsonObject();
                }
            }
            int star = Integer.parseInt(str(data, "star"));
            if (!o.get("userId").equals(user.get("id")) || !"40".equals(str(o, "status")) || detail == null
                    || detail.has("commented") || star < 1 || star > 5) {
                throw new MallServer.Fail("1301", "不能评价该商品");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", "c" + (d.comments.size() + 1));
            c.addProperty("productId", str(detail, "productId"));
            c.addProperty("content", str(data, "content"));
            c.addProperty("star", "" + star);
            c.addProperty("userId", str(user, "id"));
            c.addProperty("userName", str(user, "name"));
            c.addProperty("createDate", now());
            c.addProperty("orderId", str(o, "id"));
            d.comments.add(c);
            detail.addProperty("commented", "1");
            for (JsonElement e : o.getAsJsonArray("mjbOrderDetailList")) {
                if (!e.getAsJsonObject().has("commented")) {
                    return null;
                }
            }
            o.addProperty("status", "60");
            return null;
        });
    }

    /** Places the items sent as one unpaid order per store, priced from the seed; all share one orderNo to pay. */
    private static JsonObject place(MallData d, JsonObject data) {
        JsonObject user = d.user(str(data, "userId"));
        JsonArray items = data.getAsJsonArray("mjbOrderDetailList");
        if (items == null || items.size() == 0) {
            throw new MallServer.Fail("1201", "请选择商品");
        }
        String addressId = str(data, "addressId");
        JsonObject address = addressId == null || addressId.isEmpty() ? null : AddressCalls.address(addressId);
        if (address != null && !address.get("userId").equals(user.get("id"))) {
            throw new MallServer.Fail("1301", "地址不存在");
        }
        String orderNo = "NO" + System.currentTimeMillis() + (++seq);
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = d.byId("goods", str(item, "ProductId"));
            if (g == null || "0".equals(str(g, "stock"))) {
                throw new MallServer.Fail("4008", "商品已下架");
            }
            int n = Integer.parseInt(str(item, "Number"));
            if (n < 1 || n > Integer.parseInt(str(g, "stock"))) {
                throw new MallServer.Fail("1201", g.get("name").getAsString() + "库存不足");
            }
            JsonObject store = d.byId("stores", str(g, "storeId"));
            JsonObject o = byStore.get(str(store, "id"));
            if (o == null) {
                o = new JsonObject();
                o.addProperty("id", "o" + (++seq));
                o.addProperty("orderNo", orderNo);
                o.addProperty("userId", str(user, "id"));
                o.addProperty("status", "10");
                o.addProperty("fee", "0.00");
                o.addProperty("rebate", "0.00");
                o.addProperty("ptotal", "0.00");
                o.addProperty("storePhone", str(store, "phone"));
                o.addProperty("addressId", addressId);
                o.addProperty("recipientAddress", address == null ? null : str(address, "address"));
                o.addProperty("createDate", now());
                JsonObject st = new JsonObject();
                st.addProperty("id", str(store, "id"));
                st.addProperty("name", str(store, "name"));
                o.add("store", st);
                o.add("mjbOrderDetailList", new JsonArray());
                byStore.put(str(store, "id"), o);
            }
            double amount = Double.parseDouble(str(g, "newPrice")) * n;
            double fee = Double.parseDouble(str(g, "postfee"));
            MallCalls.image(g, "pictureUrl");
            JsonObject product = new JsonObject();
            for (String k : new String[]{"name", "pictureUrl", "newPrice", "price"}) {
                product.add(k, g.get(k));
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("id", "od" + (++seq));
            detail.addProperty("orderId", str(o, "id"));
            detail.addProperty("productId", str(g, "id"));
            detail.addProperty("number", "" + n);
            detail.addProperty("style", str(item, "Style"));
            detail.addProperty("standard", str(item, "Standard"));
            detail.addProperty("total", money(amount));
            detail.addProperty("fee", money(fee));
            detail.add("product", product);
            o.getAsJsonArray("mjbOrderDetailList").add(detail);
            o.addProperty("fee", money(Double.parseDouble(str(o, "fee")) + fee));
            o.addProperty("ptotal", money(Double.parseDouble(str(o, "ptotal")) + amount + fee));
        }
        d.orders.addAll(byStore.values());
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", orderNo);
        return out;
    }

    private static JsonObject order(MallData d, String id) {
        for (JsonObject o : d.orders) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        throw new MallServer.Fail("1200", "订单不存在");
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
