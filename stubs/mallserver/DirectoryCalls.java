// Stand-in mall server's calls for malls and office buildings, merchant recruitment and the lucky draw.
package mallserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static mallserver.MallServer.str;

public class DirectoryCalls {

    /** The draw's chance; a test may put its own in place. */
    public static Random luck = new Random();
    /** Draws by result id: {id, userId, prizeId, result, product} plus the delivery details once given. */
    public static final Map<String, JsonObject> draws = new LinkedHashMap<>();

    static void register(MallServer s) {
        MallData d = s.data;
        s.on("mjb/MjbStoreyService/listMjbStorey", (data, h, f) -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : d.list("storeys")) {
                if (str(o, "areaId").equals(str(data, "areaId")) && str(o, "storeysign").equals(str(data, "storeysign"))) {
                    MallCalls.image(o, "imgUrl");
                    all.add(o);
                }
            }
            return list(MallData.page(all, str(data, "pageNo"), str(data, "pageSize")));
        });
        s.on("mjb/MjbFloorService/selectMjbFloor", (data, h, f) -> {
            known(d, "storeys", str(data, "storeyId"), "没有该楼宇");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : d.list("floors")) {
                if (str(o, "storeyId").equals(str(data, "storeyId"))) {
                    o.addProperty("isNewRecord", false);
                    o.addProperty("floorthumbnailUrl", MallCalls.IMG + str(o, "floorthumbnail"));
                    o.addProperty("floorimageUrl", MallCalls.IMG + str(o, "floorimage"));
                    out.add(o);
                }
            }
            return out;
        });
        s.on("mjb/MjbFloorstoreService/selectByfloorByStore", (data, h, f) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : onFloor(d, "floorstores", str(data, "floorid"))) {
                JsonObject store = d.byId("stores", str(o, "storeId"));
                o.addProperty("storeid", str(store, "id"));
                o.addProperty("name", str(store, "name"));
                o.addProperty("logoUrl", str(store, "logoUrl"));
                MallCalls.image(o, "logoUrl");
                out.add(o);
            }
            return out;
        });
        s.on("mjb/MjbFloorstoreService/selectByfloorByEnterprise", (data, h, f) -> {
            List<JsonObject> all = onFloor(d, "enterprises", str(data, "floorid"));
            for (JsonObject o : all) {
                MallCalls.image(o, "logoUrl");
            }
            return list(MallData.page(all, str(data, "pageNo"), str(data, "pageSize")));
        });
        s.on("mjb/MjbLottyUtilService/Lotty", (data, h, f) -> {
            d.user(str(data, "userid"));
            List<JsonObject> prizes = d.list("prizes");
            int total = 0;
            for (JsonObject p : prizes) {
                total += p.get("weight").getAsInt();
            }
            int n = luck.nextInt(total);
            JsonObject prize = prizes.get(0);
            for (JsonObject p : prizes) {
                prize = p;
                n -= p.get("weight").getAsInt();
                if (n < 0) {
                    break;
                }
            }
            JsonObject draw = new JsonObject();
            draw.addProperty("id", "r" + (draws.size() + 1));
            draw.addProperty("userId", str(data, "userid"));
            draw.addProperty("prizeId", str(prize, "id"));
            draw.addProperty("result", str(prize, "result"));
            draw.addProperty("product", str(prize, "product"));
            draws.put(str(draw, "id"), draw);
            JsonObject out = new JsonObject();
            out.addProperty("result", str(draw, "result"));
            out.addProperty("product", str(draw, "product"));
            out.addProperty("resultId", str(draw, "id"));
            return out;
        });
        s.on("mjb/MjbLottyResultService/LottyResult", (data, h, f) -> {
            JsonObject draw = draws.get(str(data, "resultId"));
            if (draw == null || !str(draw, "userId").equals(str(data, "userid")) || "未中奖".equals(str(draw, "result"))) {
                throw new MallServer.Fail("1101", "没有该中奖记录");
            }
            for (String key : new String[]{"userName", "address", "userPhone"}) {
                draw.addProperty(key, str(data, key));
            }
            return "ok";
        });
    }

    private static Map<String, Object> list(List<JsonObject> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", items);
        return out;
    }

    private static void known(MallData d, String list, String id, String msg) {
        if (d.byId(list, id) == null) {
            throw new MallServer.Fail("1101", msg);
        }
    }

    /** The records of a known floor (an unknown one is refused). */
    private static List<JsonObject> onFloor(MallData d, String list, String floorId) {
        known(d, "floors", floorId, "没有该楼层");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : d.list(list)) {
            if (str(o, "floorId").equals(floorId)) {
                out.add(o);
            }
        }
        return out;
    }
}
