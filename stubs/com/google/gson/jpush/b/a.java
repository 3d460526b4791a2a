// Stand-in for the Gson copy bundled in the JPush SDK: the reader members com/google/gson/jpush/b/b.java uses; nothing in the app loads it.
package com.google.gson.jpush.b;

public class a {
    int i;

    static int access$4500(a reader) {
        return reader.i;
    }

    static int access$4600(a reader) {
        return 0;
    }

    public Object f() {
        return null;
    }

    public int u() {
        return 0;
    }

    public String q() {
        return "";
    }
}
