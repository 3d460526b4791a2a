// Stand-in mall server's calls for malls and office buildings, merchant recruitment and the lucky draw.
package mallserver;

import static mallserver.MallServer.str;

class DirectoryCalls {

    static void register(MallServer s) {
        MallData d = s.data;
    }
}
