// Stand-in mall server's calls for delivery addresses and favourites.
package mallserver;

import static mallserver.MallServer.str;

class AddressCalls {

    static void register(MallServer s) {
        MallData d = s.data;
    }
}
