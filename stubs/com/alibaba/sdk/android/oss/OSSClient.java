// Stand-in for the Alibaba OSS SDK (cloud storage): no cloud storage here, so every upload fails with a ClientException.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OSSClient implements OSS {

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
    }

    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Calls back synchronously, unlike the real SDK.
        callback.onFailure(request, new ClientException("no cloud storage here"), null);
    }
}
