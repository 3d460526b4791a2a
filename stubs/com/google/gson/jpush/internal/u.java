// Stand-in for the Gson copy bundled in the JPush SDK: the base class com/google/gson/jpush/b/b.java extends; nothing in the app loads it.
package com.google.gson.jpush.internal;

public abstract class u {
    public abstract void a(com.google.gson.jpush.b.a reader);
}
