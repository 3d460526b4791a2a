// Stand-in mall server's calls: each module/action/method of the app's protocol, working on MallData.
package mallserver;

import com.google.gson.JsonObject;

import static mallserver.MallServer.str;

class MallCalls {

    static final String IMG = "http://127.0.0.1:" + MallServer.PORT + "/mjbmall/";

    static void register(MallServer s) {
        AccountCalls.register(s);
        BrowseCalls.register(s);
        ProductCalls.register(s);
        AddressCalls.register(s);
        OrderCalls.register(s);
        WalletCalls.register(s);
        MessageCalls.register(s);
        DirectoryCalls.register(s);
    }

    /** Seed images are paths on this server. */
    static void image(JsonObject o, String field) {
        if (o != null && o.has(field) && !str(o, field).startsWith("http")) {
            o.addProperty(field, IMG + str(o, field));
        }
    }
}
