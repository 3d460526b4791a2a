// Stand-in mall server's calls for goods, their details and lists, store details, comments.
package mallserver;

import static mallserver.MallServer.str;

class ProductCalls {

    static void register(MallServer s) {
        MallData d = s.data;
    }
}
