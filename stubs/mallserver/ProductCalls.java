// Stand-in mall server's calls for goods, their details and lists, store details, comments.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static mallserver.MallServer.str;

class ProductCalls {

    static void register(MallServer s) {
        MallData d = s.data;
        s.on("mjb/MjbProductService/getDetailById", (data, h, f) -> {
            JsonObject g = d.byId("goods", str(data, "id"));
            if (g == null || "1".equals(str(g, "delisted"))) {
                throw new MallServer.Fail("4008", "商品已下架");
            }
            JsonObject out = item(d, g);
            for (String k : new String[]{"introduce", "sellCount", "stock", "style", "standard", "version", "postfee",
                    "debateCash", "searchKey", "shareMoney"}) {
                out.add(k, g.get(k));
            }
            JsonArray imgs = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("imgs")) {
                imgs.add(MallCalls.IMG + e.getAsString());
            }
            out.add("imgs", imgs);
            out.addProperty("mjbStoreId", str(g, "storeId"));
            out.addProperty("productHtml", "<p>" + str(g, "introduce") + "</p>");
            out.addProperty("isFavorite", favorite(d, str(data, "userId"), str(g, "id"), "20") ? "1" : "0");
            out.addProperty("collect", String.valueOf(fans(d, str(g, "id"), "20")));
            JsonObject brand = g.getAsJsonObject("brand");
            MallCalls.image(brand, "iconUrl1");
            out.add("mjbBrand", brand);
            return out;
        });
        s.on("mjb/MjbProductService/listgoods", (data, h, f) -> {
            JsonObject want = data.has("store") ? data.getAsJsonObject("store") : new JsonObject();
            String name = str(data, "name"), km = str(want, "km"), by = str(data, "orderBy");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : d.list("goods")) {
                JsonObject store = d.byId("stores", str(g, "storeId"));
                double far = km == null ? 0 : MallData.km(Double.parseDouble(str(want, "latitude")),
                        Double.parseDouble(str(want, "longitude")), Double.parseDouble(str(store, "latitude")),
                        Double.parseDouble(str(store, "longitude")));
                if ("1".equals(str(g, "delisted")) || want.has("id") && !str(want, "id").equals(str(store, "id"))
                        || want.has("areaId") && !str(want, "areaId").equals(str(store, "areaId"))
                        || "1".equals(str(data, "isNew")) && !"1".equals(str(g, "isNew"))
                        || name != null && !str(g, "name").contains(name) && !str(g, "searchKey").contains(name)
                        || km != null && far * 1000 > Double.parseDouble(km)) {
                    continue;
                }
                JsonObject it = item(d, g);
                it.addProperty("sort", km != null ? far : "favorite".equals(by) ? fans(d, str(g, "id"), "20")
                        : "credit".equals(by) ? Double.parseDouble(str(store, "honor")) : 0);
                found.add(it);
            }
            // "down" lists the smallest first (the nearest), any other order the largest first
            Comparator<JsonObject> order = Comparator.comparingDouble(o -> o.get("sort").getAsDouble());
            found.sort("down".equals(str(data, "order")) ? order : order.reversed());
            for (JsonObject it : found) {
                it.remove("sort");
            }
            return listOrNull(MallData.page(found, str(data, "pageNo"), str(data, "pageSize")));
        });
        s.on("mjb/StoreService/findStore", (data, h, f) -> {
            JsonObject st = d.byId("stores", str(data, "id"));
            if (st == null) {
                throw new MallServer.Fail("4009", "店铺不存在");
            }
            MallCalls.image(st, "logoUrl");
            MallCalls.image(st, "avatarUrl");
            st.addProperty("isFavorite", favorite(d, str(data, "userId"), str(st, "id"), "10") ? "1" : "0");
            st.addProperty("collect", String.valueOf(fans(d, str(st, "id"), "10")));
            return st;
        });
        s.on("mjb/MjbCommentService/listComments", (data, h, f) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : d.comments) {
                if (String.valueOf(str(c, "productId")).equals(str(data, "productId"))) {
                    JsonObject user = new JsonObject();
                    user.addProperty("name", str(c, "userName"));
                    if (d.users.containsKey(str(c, "userId"))) {
                        user.add("photoUrl", d.users.get(str(c, "userId")).get("photoUrl"));
                    }
                    JsonObject out = new JsonObject();
                    out.add("user", user);
                    out.addProperty("content", str(c, "content"));
                    out.addProperty("star", str(c, "star"));
                    out.addProperty("updateDate", str(c, "createDate"));
                    list.add(out);
                }
            }
            Collections.reverse(list);
            return listOrNull(MallData.page(list, str(data, "pageNo"), str(data, "pageSize")));
        });
    }

    /** A goods record as the lists and the details show it, with its store. */
    static JsonObject item(MallData d, JsonObject g) {
        JsonObject store = d.byId("stores", str(g, "storeId"));
        JsonObject st = new JsonObject();
        for (String k : new String[]{"id", "name", "address", "phone", "star", "latitude", "longitude", "isElectronic"}) {
            st.add(k, store == null ? null : store.get(k));
        }
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "name", "newPrice", "price"}) {
            out.add(k, g.get(k));
        }
        out.addProperty("picture", str(g, "pictureUrl"));
        out.addProperty("pictureUrl", MallCalls.IMG + str(g, "pictureUrl"));
        out.add("store", store == null ? null : st);
        return out;
    }

    static boolean favorite(MallData d, String userId, String bussId, String type) {
        for (JsonObject fav : d.favorites) {
            if (str(fav, "userId").equals(userId) && str(fav, "bussId").equals(bussId) && str(fav, "bussType").equals(type)) {
                return true;
            }
        }
        return false;
    }

    static int fans(MallData d, String bussId, String type) {
        int n = 0;
        for (JsonObject fav : d.favorites) {
            if (str(fav, "bussId").equals(bussId) && str(fav, "bussType").equals(type)) {
                n++;
            }
        }
        return n;
    }

    /** An empty page is answered with no data, which the app reads as "nothing (more)". */
    static JsonObject listOrNull(List<JsonObject> page) {
        if (page.isEmpty()) {
            return null;
        }
        JsonObject out = new JsonObject();
        JsonArray a = new JsonArray();
        page.forEach(a::add);
        out.add("list", a);
        return out;
    }
}
