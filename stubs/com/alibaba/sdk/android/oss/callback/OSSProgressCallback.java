// Stand-in for the Alibaba OSS SDK (cloud storage): upload progress reports.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
