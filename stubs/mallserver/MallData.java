// Stand-in mall server's data: the seed (seed.json beside this file) and the state the calls create.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MallData {

    final JsonObject seed;
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** Shared by several calls: {userId, bussId, bussType} */
    final List<JsonObject> favorites = new ArrayList<>();
    /** Orders as OrderCalls keeps them; messages and the wallet read them. */
    final List<JsonObject> orders = new ArrayList<>();
    /** Goods comments as doComments stores them; listComments reads them. */
    final List<JsonObject> comments = new ArrayList<>();

    MallData() {
        seed = JsonParser.parseReader(new InputStreamReader(
                MallData.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The seed list of that name (its objects are copies, so callers may change them freely). */
    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.getAsJsonArray(name);
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    JsonObject byId(String name, String id) {
        for (JsonObject o : list(name)) {
            if (String.valueOf(id).equals(MallServer.str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** A new user signed up with that mobile (also the login and display name). */
    public synchronized JsonObject addUser(String mobile, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("id", "u" + (users.size() + 1));
        u.addProperty("loginName", mobile);
        u.addProperty("name", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("sex", "10");
        u.addProperty("examine", "");
        u.addProperty("password", password);
        users.put(u.get("id").getAsString(), u);
        return u;
    }

    /** The SMS code last sent to that mobile (tests read it, as a user reads the SMS). */
    public synchronized String code(String mobile) {
        return codes.get(mobile);
    }

    public JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user of that id; an unknown id is refused. */
    JsonObject user(String id) {
        JsonObject u = users.get(id);
        if (u == null) {
            throw new MallServer.Fail("1104", "用户不存在");
        }
        return u;
    }

    /** Page pageNo (from 1) of pageSize items; a missing size means all. */
    static <T> List<T> page(List<T> all, String pageNo, String pageSize) {
        int size = pageSize == null || pageSize.isEmpty() ? Math.max(all.size(), 1) : Integer.parseInt(pageSize);
        int from = (pageNo == null || pageNo.isEmpty() ? 0 : Integer.parseInt(pageNo) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
