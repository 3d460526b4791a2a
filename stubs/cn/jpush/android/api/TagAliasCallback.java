// Stand-in for the JPush SDK (push service): the answer to a tag/alias registration.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
