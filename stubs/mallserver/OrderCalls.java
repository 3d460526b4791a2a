// Stand-in mall server's calls for orders, payment charges and goods comments.
package mallserver;

import static mallserver.MallServer.str;

class OrderCalls {

    static void register(MallServer s) {
        MallData d = s.data;
    }
}
