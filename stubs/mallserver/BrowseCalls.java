// Stand-in mall server's calls for areas, catalogue, columns, articles, store lists.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.str;

class BrowseCalls {

    static void register(MallServer s) {
        MallData d = s.data;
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
        s.on("sys/AreaService/getProvince", (data, h, f) -> children(d, "areas", "0"));
        s.on("sys/AreaService/getCity", (data, h, f) -> children(d, "areas", str(data, "parentId")));
        s.on("sys/AreaService/getcounty", (data, h, f) -> children(d, "areas", str(data, "parentId")));
        s.on("mjb/MjbCatalogService/queryByParent", (data, h, f) -> children(d, "catalogs", str(data, "parentId")));
        s.on("mjb/MjbCatalogService/findCatalogTree", (data, h, f) -> children(d, "catalogs", str(data, "parentId")));
        s.on("mjb/ColumDetailService/findColumDetailListPage", (data, h, f) -> column(d, data));
        s.on("cms/ArticleService/findActicleListPage", (data, h, f) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : d.list("articles")) {
                if (a.get("catalogId").getAsString().equals(str(data, "catalogId"))) {
                    MallCalls.image(a, "imageSrc");
                    out.add(a);
                }
            }
            out.sort(Comparator.comparing((JsonObject a) -> str(a, "createDate")).reversed());
            return MallData.page(out, str(data, "pageNo"), str(data, "pageSize"));
        });
        s.on("cms/ArticleService/getArticleById", (data, h, f) -> {
            JsonObject a = d.byId("articles", str(data, "id"));
            if (a == null) {
                throw new MallServer.Fail("1401", "资讯不存在");
            }
            a.addProperty("categoryName", str(d.byId("catalogs", str(a, "catalogId")), "name"));
            JsonObject content = new JsonObject();
            content.add("content", a.remove("content"));
            a.add("articleData", content);
            return a;
        });
        s.on("mjb/StoreService/findStoreListPage", (data, h, f) -> stores(d, data));
        s.on("mjb/ColumDetailService/findColumDetailbyCatagrayId", (data, h, f) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String area = String.valueOf(str(data, "currAreaId")), trade = String.valueOf(str(data, "catagrayid"));
            for (JsonObject c : d.list("companies")) {
                if (area.equals(str(c, "areaId")) && trade.equals(str(c, "catalogId"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("photourl", MallCalls.IMG + str(c, "logo"));
                    item.put("companyVo", c);
                    out.add(item);
                }
            }
            out = MallData.page(out, str(data, "pageNo"), str(data, "pageSize"));
            return out.isEmpty() ? null : out;
        });
        s.on("mjb/MjbCompanyService/selectDetails", (data, h, f) -> {
            // a project by its id, or the projects of a catalogue (the classify page's grid sends a catalogue id)
            JsonArray items = new JsonArray();
            String id = String.valueOf(str(data, "id"));
            for (JsonObject c : d.list("companies")) {
                if (id.equals(str(c, "id")) || id.equals(str(c, "catalogId"))) {
                    for (JsonElement e : c.getAsJsonArray("images")) {
                        items.add(MallCalls.IMG + e.getAsString());
                    }
                }
            }
            if (items.size() == 0) {
                throw new MallServer.Fail("1201", "项目不存在");
            }
            JsonObject out = new JsonObject();
            out.add("itmes", items);
            return out;
        });
    }

    /** The ad boards of an area (the home page), or of a trade category in that area; null when none. */
    static List<JsonObject> boards(MallData d, String areaId, String catalogId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : d.list("boards")) {
            if (b.get("areaId").getAsString().equals(areaId) && String.valueOf(catalogId).equals(String.valueOf(str(b, "catalogId")))) {
                for (JsonElement e : b.getAsJsonArray("details")) {
                    MallCalls.image(e.getAsJsonObject(), "photourl");
                }
                out.add(b);
            }
        }
        return out.isEmpty() ? null : out;
    }

    /** Children of a parent in the areas or catalogue; null when none. */
    static List<JsonObject> children(MallData d, String list, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : d.list(list)) {
            if (o.get("parentId").getAsString().equals(parentId)) {
                out.add(o);
            }
        }
        return out.isEmpty() ? null : out;
    }

    /** A board's column: the area's shops and goods (within the board's trade, if it has one), by flag
     * 10 popularity, 20 credit (star), 30 only those in an activity; null past the last page. */
    static List<JsonObject> column(MallData d, JsonObject data) {
        JsonObject board = d.byId("boards", str(data, "areaPosId"));
        if (board == null) {
            throw new MallServer.Fail("1501", "栏目不存在");
        }
        String flag = str(data, "flag");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : d.list("goods")) {
            JsonObject st = d.byId("stores", str(g, "storeId"));
            if (!"1".equals(str(g, "delisted")) && inColumn(d, board, st, str(g, "catalogId"), data)) {
                JsonObject vo = new JsonObject();
                for (String k : new String[]{"id", "name", "newPrice", "price", "pictureUrl"}) {
                    vo.add(k, g.get(k));
                }
                MallCalls.image(vo, "pictureUrl");
                vo.add("star", st.get("star"));
                out.add(entry("20", "productVo", vo, str(g, "sellCount"), str(st, "star")));
            }
        }
        for (JsonObject st : d.list("stores")) {
            if (inColumn(d, board, st, str(st, "catalogId"), data)) {
                JsonObject vo = new JsonObject();
                for (String k : new String[]{"id", "name", "star", "avatarUrl"}) {
                    vo.add(k, st.get(k));
                }
                MallCalls.image(vo, "avatarUrl");
                vo.addProperty("areaName", str(d.byId("areas", str(st, "areaId")), "name"));
                out.add(entry("10", "storeVo", vo, str(st, "hot"), str(st, "star")));
            }
        }
        Comparator<JsonObject> hot = Comparator.comparingDouble(o -> o.get("hot").getAsDouble());
        out.sort("20".equals(flag) ? Comparator.comparingDouble((JsonObject o) -> o.get("star").getAsDouble())
                .thenComparing(hot).reversed() : hot.reversed());
        out = MallData.page(out, str(data, "pageNo"), str(data, "pageSize"));
        for (JsonObject o : out) {
            o.remove("hot");
            o.remove("star");
        }
        return out.isEmpty() ? null : out;
    }

    static boolean inColumn(MallData d, JsonObject board, JsonObject store, String catalogId, JsonObject data) {
        String trade = str(board, "catalogId");
        return str(store, "areaId").equals(str(data, "currAreaId")) && (!"30".equals(str(data, "flag")) || "30".equals(str(store, "status")))
                && (trade == null || trade.equals(catalogId) || trade.equals(str(d.byId("catalogs", catalogId), "parentId")));
    }

    static JsonObject entry(String type, String key, JsonObject vo, String hot, String star) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add(key, vo);
        o.addProperty("hot", Double.parseDouble(hot));
        o.addProperty("star", Double.parseDouble(star));
        return o;
    }

    /** Store lists: a user's favourite shops (favoriteUserId), or an area's shops by keywords and trade, sorted by
     * flag hot / honor, only those in an activity when no flag, else nearest first; distance (m) is a radius. */
    static List<JsonObject> stores(MallData d, JsonObject data) {
        String flag = str(data, "flag"), fan = str(data, "favoriteUserId"), words = str(data, "keywords");
        String type = str(data, "typeId"), radius = str(data, "distance");
        String lat = str(data, "latitude"), lng = str(data, "longitude");
        boolean located = lat != null && lng != null && !"0.0".equals(lat) && !"0.0".equals(lng);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : d.list("stores")) {
            double km = located ? MallData.km(Double.parseDouble(lat), Double.parseDouble(lng),
                    Double.parseDouble(str(st, "latitude")), Double.parseDouble(str(st, "longitude"))) : 0;
            if (fan != null ? favourite(d, fan, str(st, "id")) < 0
                    : !str(st, "areaId").equals(str(data, "areaId"))
                    || words != null && !str(st, "name").contains(words)
                    || type != null && !type.equals(str(st, "catalogId")) && !type.equals(str(st, "typeId"))
                    || flag == null && !"30".equals(str(st, "status"))
                    || located && radius != null && !radius.isEmpty() && !"0".equals(radius) && km * 1000 > Double.parseDouble(radius)) {
                continue;
            }
            MallCalls.image(st, "avatarUrl");
            MallCalls.image(st, "logoUrl");
            if (located) {
                st.addProperty("km", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
            }
            st.addProperty("sort", fan != null ? -favourite(d, fan, str(st, "id"))
                    : "hot".equals(flag) || flag == null ? -Double.parseDouble(str(st, "hot"))
                    : "honor".equals(flag) ? -Double.parseDouble(str(st, "honor")) : km);
            out.add(st);
        }
        out.sort(Comparator.comparingDouble(o -> o.get("sort").getAsDouble()));
        for (JsonObject o : out) {
            o.remove("sort");
        }
        return MallData.page(out, str(data, "pageNo"), str(data, "pageSize"));
    }

    /** Where the shop is in the user's favourites (later is newer), -1 if not there. */
    static int favourite(MallData d, String userId, String storeId) {
        for (int i = 0; i < d.favorites.size(); i++) {
            JsonObject fav = d.favorites.get(i);
            if (str(fav, "userId").equals(userId) && str(fav, "bussId").equals(storeId) && "10".equals(str(fav, "bussType"))) {
                return i;
            }
        }
        return -1;
    }
}
