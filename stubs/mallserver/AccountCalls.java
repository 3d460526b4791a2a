// Stand-in mall server's account calls: SMS codes, registration, sign-in, password reset, the user record, feedback.
package mallserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static mallserver.MallServer.str;

public class AccountCalls {

    /** Feedback as doSugguest stores it: {userId, content, createDate}. */
    public static final List<JsonObject> suggestions = new ArrayList<>();

    static void register(MallServer s) {
        MallData d = s.data;
        s.on("sys/SystemService/mobileIsexist", (data, h, f) -> d.userByMobile(str(data, "mobile")) != null ? "8001" : "8002");
        s.on("sys/SmsService/sendRegCode", (data, h, f) -> {
            String code = String.format("%06d", new Random().nextInt(1000000));
            d.codes.put(str(data, "mobile"), code);
            JsonObject sent = new JsonObject();
            sent.addProperty("id", "sms" + d.codes.size());
            sent.addProperty("mobile", str(data, "mobile"));
            sent.addProperty("expireTime", System.currentTimeMillis() + 600000);
            return sent;
        });
        s.on("sys/SystemService/regByMobile", (data, h, f) -> {
            if (d.userByMobile(str(data, "mobile")) != null) {
                throw new MallServer.Fail("8001", "该手机号已注册");
            }
            checkCode(d, data);
            return reply(d.addUser(str(data, "mobile"), str(data, "password")));
        });
        s.on("sys/SystemService/appLogin", (data, h, f) -> {
            JsonObject u = d.userByMobile(str(data, "oauthId"));
            if (u == null || !u.get("password").getAsString().equals(str(data, "password"))) {
                throw new MallServer.Fail("1102", "用户名或密码错误");
            }
            u.addProperty("token", "t" + Long.toHexString(new Random().nextLong()));
            return reply(u);
        });
        s.on("sys/SystemService/resetPassword", (data, h, f) -> {
            JsonObject u = d.userByMobile(str(data, "mobile"));
            if (u == null) {
                throw new MallServer.Fail("1104", "用户不存在");
            }
            checkCode(d, data);
            u.addProperty("password", str(data, "password"));
            return reply(u);
        });
        s.on("sys/SystemService/getUser", (data, h, f) -> reply(d.user(str(data, "id"))));
        s.on("sys/SystemService/updateUser", (data, h, f) -> {
            JsonObject u = d.user(str(data, "id"));
            for (String field : new String[]{"name", "sex", "pay"}) {
                u.addProperty(field, str(data, field));
            }
            if (f.containsKey("image") && f.get("image").length > 0) {
                u.addProperty("photoUrl", MallCalls.IMG + "img/user/" + str(data, "id") + ".jpg");
            }
            return reply(u);
        });
        s.on("mjb/MjbSuggestService/doSugguest", (data, h, f) -> {
            JsonObject advice = new JsonObject();
            advice.addProperty("userId", str(data.getAsJsonObject("user"), "id"));
            advice.addProperty("content", str(data, "content"));
            advice.addProperty("createDate", str(data, "createDate"));
            suggestions.add(advice);
            return null;
        });
    }

    /** A code must have been sent to that mobile and match; it is used up. */
    static void checkCode(MallData d, JsonObject data) {
        if (!String.valueOf(str(data, "code")).equals(d.codes.get(str(data, "mobile")))) {
            throw new MallServer.Fail("8003", "验证码错误");
        }
        d.codes.remove(str(data, "mobile"));
    }

    /** The user as the app sees it: everything but the password. */
    static JsonObject reply(JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("password");
        return out;
    }
}
