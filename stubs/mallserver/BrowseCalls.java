// Stand-in mall server's calls for areas, catalogue, columns, articles, store lists.
package mallserver;

import static mallserver.MallServer.str;

class BrowseCalls {

    static void register(MallServer s) {
        MallData d = s.data;
    }
}
