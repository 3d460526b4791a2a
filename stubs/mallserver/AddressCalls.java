// Stand-in mall server's calls for delivery addresses and favourites (goods and shops, followed projects).
package mallserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.str;

class AddressCalls {

    static final List<JsonObject> addresses = new ArrayList<>();
    /** Followed projects: user id -> company ids, oldest first. */
    static final Map<String, List<String>> follows = new LinkedHashMap<>();
    static int lastId;

    static void register(MallServer s) {
        MallData d = s.data;
        s.on("mjb/MjbAddressService/listAddress", (data, h, f) -> addressesOf(d, str(data, "userId"), str(data, "ifdefault")));
        s.on("mjb/MjbAddressService/addAddress", (data, h, f) -> {
            d.user(str(data, "userId"));
            JsonObject a = new JsonObject();
            a.addProperty("id", "a" + (++lastId));
            for (String key : new String[]{"userId", "name", "phone", "address", "postcode"}) {
                a.addProperty(key, str(data, key));
            }
            a.addProperty("ifdefault", "0");
            addresses.add(a);
            return null;
        });
        s.on("mjb/MjbAddressService/delAddress", (data, h, f) -> {
            JsonObject a = address(str(data, "id"));
            addresses.remove(a);
            return addressesOf(d, str(a, "userId"), null);
        });
        s.on("mjb/MjbAddressService/defaultAddress", (data, h, f) -> {
            String id = address(str(data, "id")).get("id").getAsString();
            for (JsonObject a : addressesOf(d, str(data, "userId"), null)) {
                a.addProperty("ifdefault", a.get("id").getAsString().equals(id) ? "1" : "0");
            }
            return null;
        });
        s.on("mjb/FavoriteService/addFavorite", (data, h, f) -> {
            d.user(str(data, "userId"));
            if (favorite(d, data) == null) {
                JsonObject fav = new JsonObject();
                for (String key : new String[]{"userId", "bussId", "bussType"}) {
                    fav.addProperty(key, str(data, key));
                }
                d.favorites.add(fav);
            }
            return null;
        });
        s.on("mjb/FavoriteService/removeFavorite", (data, h, f) -> {
            d.favorites.remove(favorite(d, data));
            return null;
        });
        s.on("mjb/MjbFavoriteService/listFavorites", (data, h, f) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject fav : d.favorites) {
                JsonObject product = d.byId("goods", str(fav, "bussId"));
                if (fav.get("userId").getAsString().equals(str(data, "userId"))
                        && fav.get("bussType").getAsString().equals(str(data, "bussType")) && product != null) {
                    MallCalls.image(product, "pictureUrl");
                    JsonObject item = new JsonObject();
                    item.add("product", product);
                    items.add(0, item);
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("list", MallData.page(items, str(data, "pageNo"), str(data, "pageSize")));
            return reply;
        });
        s.on("mjb/MjbCompanyService/selectMyfllow", (data, h, f) -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : follows.getOrDefault(str(data, "userid"), new ArrayList<String>())) {
                JsonObject c = d.byId("companies", id);
                MallCalls.image(c, "logo");
                out.add(0, c);
            }
            return MallData.page(out, str(data, "pageNo"), str(data, "pageSize"));
        });
        s.on("mjb/MjbCompanyCollectionService/updateFollow", (data, h, f) -> {
            d.user(str(data, "userId"));
            String id = str(data, "companyId");
            if (d.byId("companies", id) == null) {
                throw new MallServer.Fail("1201", "项目不存在");
            }
            List<String> ids = follows.computeIfAbsent(str(data, "userId"), k -> new ArrayList<String>());
            ids.remove(id);
            if ("0".equals(str(data, "follow"))) {
                ids.add(id);
            }
            return null;
        });
    }

    /** A user's addresses, in the order made; only the default one when ifdefault is "1". */
    static List<JsonObject> addressesOf(MallData d, String userId, String ifdefault) {
        d.user(userId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses) {
            if (a.get("userId").getAsString().equals(userId) && (ifdefault == null || ifdefault.equals(str(a, "ifdefault")))) {
                out.add(a);
            }
        }
        return out;
    }

    static JsonObject address(String id) {
        for (JsonObject a : addresses) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        throw new MallServer.Fail("1301", "地址不存在");
    }

    static JsonObject favorite(MallData d, JsonObject data) {
        for (JsonObject fav : d.favorites) {
            if (fav.get("userId").getAsString().equals(str(data, "userId")) && fav.get("bussId").getAsString().equals(str(data, "bussId"))
                    && fav.get("bussType").getAsString().equals(str(data, "bussType"))) {
                return fav;
            }
        }
        return null;
    }
}
