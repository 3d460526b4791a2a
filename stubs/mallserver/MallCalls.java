// Stand-in mall server's calls: each module/action/method of the app's protocol, working on MallData.
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.str;

class MallCalls {

    static final String IMG = "http://127.0.0.1:" + MallServer.PORT + "/mjbmall/";

    static void register(MallServer s) {
        MallData d = s.data;
        AccountCalls.register(s);
        BrowseCalls.register(s);
        ProductCalls.register(s);
        AddressCalls.register(s);
        OrderCalls.register(s);
        WalletCalls.register(s);
        MessageCalls.register(s);
        DirectoryCalls.register(s);
        s.on("mjb/IndexService/index", (data, h, f) -> boards(d, str(data, "currAreaId"), null));
        s.on("mjb/IndexService/findActicleListPage", (data, h, f) -> boards(d, str(data, "currAreaId"), str(data, "catalogId")));
        s.on("sys/AreaService/getCompareCity", (data, h, f) -> {
            for (JsonObject a : d.list("areas")) {
                if (a.get("name").getAsString().equals(str(data, "name")) && "4".equals(str(a, "type"))) {
                    return a;
                }
            }
            throw new MallServer.Fail("1101", "没有找到该地区");
        });
        s.on("mjb/MjbCatalogService/queryByParent", (data, h, f) -> children(d, "catalogs", str(data, "parentId")));
        s.on("mjb/MjbMessageService/selectMessage", (data, h, f) -> {
            Map<String, List<JsonObject>> out = new LinkedHashMap<>();
            for (String kind : new String[]{"dingdan", "fenxiang", "qita", "jiangli"}) {
                out.put(kind, new ArrayList<JsonObject>());
            }
            for (JsonObject m : d.messages) {
                if (m.get("userId").getAsString().equals(str(data, "userid"))) {
                    out.get(str(m, "kind")).add(m);
                }
            }
            return out;
        });
    }

    /** The ad boards of an area (the home page), or of a trade category in that area; null when none. */
    static List<JsonObject> boards(MallData d, String areaId, String catalogId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : d.list("boards")) {
            if (b.get("areaId").getAsString().equals(areaId) && String.valueOf(catalogId).equals(String.valueOf(str(b, "catalogId")))) {
                for (JsonElement e : b.getAsJsonArray("details")) {
                    image(e.getAsJsonObject(), "photourl");
                }
                out.add(b);
            }
        }
        return out.isEmpty() ? null : out;
    }

    static List<JsonObject> children(MallData d, String list, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : d.list(list)) {
            if (o.get("parentId").getAsString().equals(parentId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Seed images are paths on this server. */
    static void image(JsonObject o, String field) {
        if (o.has(field) && !str(o, field).startsWith("http")) {
            o.addProperty(field, IMG + str(o, field));
        }
    }
}
