// Stand-in mall server's calls for the message centre, the promoter programme and its tasks.
package mallserver;

import static mallserver.MallServer.str;

class MessageCalls {

    static void register(MallServer s) {
        MallData d = s.data;
    }
}
