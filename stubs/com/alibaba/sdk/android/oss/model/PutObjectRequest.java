// Stand-in for the Alibaba OSS SDK (cloud storage): an upload of a local file to bucket/objectKey.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class PutObjectRequest {

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
    }

    public void setProgressCallback(OSSProgressCallback<PutObjectRequest> progressCallback) {
    }
}
