// Stand-in mall server's calls for the message centre, the promoter programme and its tasks.
package mallserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.str;

class MessageCalls {

    /** Promoter applications (addMaster): what was sent, plus id, lever and createDate. */
    static final List<JsonObject> masters = new ArrayList<>();
    /** Promoters' rewards (rules records): {id, userId, key, type, money, createDate}. */
    static final List<JsonObject> rewards = new ArrayList<>();
    static final Map<String, String> STATUS = new HashMap<>();

    static {
        String[] s = {"10", "待付款", "15", "待卖家确认", "20", "已审核待发货", "30", "已发货", "40", "已签收", "50", "已取消", "60", "已评价"};
        for (int i = 0; i < s.length; i += 2) {
            STATUS.put(s[i], s[i + 1]);
        }
    }

    static void register(MallServer s) {
        MallData d = s.data;
        s.on("mjb/MjbMessageService/selectMessage", (data, h, f) -> {
            Map<String, List<JsonObject>> out = new LinkedHashMap<>();
            for (String kind : new String[]{"dingdan", "fenxiang", "qita", "jiangli"}) {
                out.put(kind, new ArrayList<JsonObject>());
            }
            for (JsonObject m : news(d, str(data, "userid"))) {
                d.messages.add(m);
                out.get(str(m, "kind")).add(m);
            }
            return out;
        });
        s.on("mjb/MjbMasterService/addMaster", (data, h, f) -> {
            JsonObject u = d.user(str(data, "userid"));
            if ("0".equals(str(u, "examine")) || "1".equals(str(u, "examine"))) {
                throw new MallServer.Fail("5001", "您的申请正在审核 请不要重复提交");
            }
            if (f.get("idcardfront") == null || f.get("idcardback") == null) {
                throw new MallServer.Fail("5002", "请上传身份证正反面照片");
            }
            JsonObject m = data.deepCopy();
            m.addProperty("id", "m" + (masters.size() + 1));
            m.addProperty("lever", "1");
            m.addProperty("createDate", now());
            masters.removeIf(old -> u.get("id").getAsString().equals(str(old, "userid")));
            masters.add(m);
            u.addProperty("examine", "0");
            return "ok";
        });
        s.on("mjb/MjbTaskintroduceService/selectMyTask", (data, h, f) -> {
            String uid = str(data, "userId");
            JsonObject t = level(d, str(master(uid), "lever")).deepCopy();
            int[] c = counts(d, uid);
            t.addProperty("sroreNumber", String.valueOf(c[0]));
            t.addProperty("userNumber", String.valueOf(c[1]));
            t.addProperty("darenNumber", String.valueOf(c[2]));
            t.addProperty("vipNumber", String.valueOf(c[3]));
            t.addProperty("examine", str(d.user(uid), "examine"));
            return t;
        });
        s.on("mjb/MjbMasterService/updateLever", (data, h, f) -> {
            JsonObject m = master(str(data, "userId"));
            JsonObject t = level(d, str(m, "lever"));
            int[] c = counts(d, str(data, "userId"));
            String[] need = {"storeNum", "userNum", "darenNum", "vipNum"};
            for (int i = 0; i < need.length; i++) {
                if (c[i] < Integer.parseInt(str(t, need[i]))) {
                    throw new MallServer.Fail("5003", "任务未完成，暂不能升级");
                }
            }
            String next = String.valueOf(Integer.parseInt(str(m, "lever")) + 1);
            if (level(d, next) == null) {
                throw new MallServer.Fail("5004", "已是最高等级");
            }
            m.addProperty("lever", next);
            return next;
        });
        s.on("mjb/MjbRulesrecordService/queryOrder", (data, h, f) -> {
            Map<String, Object> out = new HashMap<>();
            out.put("list", MallData.page(rewards(d, str(data, "userId")), str(data, "pageNo"), str(data, "pageSize")));
            return out;
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The user's application; a user who never applied is refused. */
    static JsonObject master(String uid) {
        for (JsonObject m : masters) {
            if (String.valueOf(uid).equals(str(m, "userid"))) {
                return m;
            }
        }
        throw new MallServer.Fail("5005", "您还不是转型达人");
    }

    static JsonObject level(MallData d, String lever) {
        for (JsonObject l : d.list("levels")) {
            if (str(l, "lever").equals(lever)) {
                return l;
            }
        }
        return null;
    }

    /** The users this one invited (their recommendId). */
    static List<JsonObject> invited(MallData d, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : d.users.values()) {
            if (uid.equals(str(u, "recommendId"))) {
                out.add(u);
            }
        }
        return out;
    }

    /** What a promoter achieved: {stores, users, promoters, VIPs (invited users who ordered)}. */
    static int[] counts(MallData d, String uid) {
        int[] c = new int[4];
        for (JsonObject st : d.list("stores")) {
            c[0] += uid.equals(str(st, "recommendId")) ? 1 : 0;
        }
        for (JsonObject u : invited(d, uid)) {
            c[1]++;
            c[2] += "1".equals(str(u, "examine")) ? 1 : 0;
            c[3] += vip(d, u) ? 1 : 0;
        }
        return c;
    }

    static boolean vip(MallData d, JsonObject u) {
        for (JsonObject o : d.orders) {
            if (u.get("id").getAsString().equals(str(o, "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The promoter's rewards: one for each store, promoter and VIP they brought, at the cash of their level then. */
    static List<JsonObject> rewards(MallData d, String uid) {
        List<JsonObject> out = new ArrayList<>();
        if (masters.stream().noneMatch(m -> uid.equals(str(m, "userid")))) {
            return out;
        }
        JsonObject t = level(d, str(master(uid), "lever"));
        List<String[]> earned = new ArrayList<>();
        for (JsonObject st : d.list("stores")) {
            if (uid.equals(str(st, "recommendId"))) {
                earned.add(new String[]{"store:" + str(st, "id"), "发展商业奖励", str(t, "storeCash")});
            }
        }
        for (JsonObject u : invited(d, uid)) {
            if ("1".equals(str(u, "examine"))) {
                earned.add(new String[]{"daren:" + str(u, "id"), "发展转型达人奖励", str(t, "darenCash")});
            }
            if (vip(d, u)) {
                earned.add(new String[]{"vip:" + str(u, "id"), "发展VIP奖励", str(t, "vipCash")});
            }
        }
        for (String[] e : earned) {
            if (rewards.stream().noneMatch(r -> uid.equals(str(r, "userId")) && e[0].equals(str(r, "key")))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", "r" + (rewards.size() + 1));
                r.addProperty("userId", uid);
                r.addProperty("key", e[0]);
                r.addProperty("type", e[1]);
                r.addProperty("money", e[2]);
                r.addProperty("createDate", now());
                rewards.add(r);
            }
        }
        for (JsonObject r : rewards) {
            if (uid.equals(str(r, "userId"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Messages the user has not been sent yet: orders' states, share tasks, rewards and the application's state. */
    static List<JsonObject> news(MallData d, String uid) {
        d.user(uid);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : d.orders) {
            if (uid.equals(str(o, "userId"))) {
                String state = STATUS.get(str(o, "status"));
                String key = str(o, "id") + ":" + str(o, "status");
                all.add(message(uid, "dingdan", key, key,
                        "您在" + str(o.getAsJsonObject("store"), "name") + "的订单" + str(o, "orderNo") + state, str(o, "ptotal"), state));
            }
        }
        for (JsonObject g : d.list("goods")) {
            if (g.has("shareMoney") && Double.parseDouble(str(g, "shareMoney")) > 0) {
                all.add(message(uid, "fenxiang", str(g, "id"), str(g, "id"),
                        "分享「" + str(g, "name") + "」，每单得佣金" + str(g, "shareMoney") + "元", str(g, "shareMoney"), str(g, "name")));
            }
        }
        for (JsonObject r : rewards(d, uid)) {
            all.add(message(uid, "jiangli", str(r, "id"), str(r, "id"), str(r, "type") + " " + str(r, "money") + "元", str(r, "money"), str(r, "type")));
        }
        for (JsonObject m : masters) {
            if (uid.equals(str(m, "userid"))) {
                String examine = str(d.user(uid), "examine");
                String text = "0".equals(examine) ? "您的转型达人申请已提交，请等待审核" : "2".equals(examine)
                        ? "您的转型达人申请未通过，可重新申请" : "您已是转型达人，当前等级 Lv" + str(m, "lever");
                String state = str(m, "id") + ":" + examine + ":" + str(m, "lever");
                all.add(message(uid, "qita", state, state, text, "", "转型达人"));
            }
        }
        all.removeIf(m -> d.messages.stream().anyMatch(old -> uid.equals(str(old, "userId")) && str(m, "key").equals(str(old, "key"))));
        for (int i = 0; i < all.size(); i++) {
            all.get(i).addProperty("id", String.valueOf(d.messages.size() + i + 1));
        }
        return all;
    }

    static JsonObject message(String uid, String kind, String key, String inquiry, String content, String money, String quarry) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", uid);
        m.addProperty("kind", kind);
        m.addProperty("key", kind + ":" + key);
        m.addProperty("inquiry", inquiry);
        m.addProperty("content", content);
        m.addProperty("money", money);
        m.addProperty("quarry", quarry);
        m.addProperty("standby", now());
        return m;
    }
}
