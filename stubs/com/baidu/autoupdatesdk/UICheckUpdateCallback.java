// Stand-in for Baidu's auto-update SDK (update service): told when the update check is over.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();
}
