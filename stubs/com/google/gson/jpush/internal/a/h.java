// Stand-in for the Gson copy bundled in the JPush SDK: the reader subclass com/google/gson/jpush/b/b.java tests for; nothing in the app loads it.
package com.google.gson.jpush.internal.a;

public class h extends com.google.gson.jpush.b.a {
    public void o() {
    }
}
