// Stand-in mall server's calls for accounts, rebates, recharges and their records.
package mallserver;

import static mallserver.MallServer.str;

class WalletCalls {

    static void register(MallServer s) {
        MallData d = s.data;
    }
}
