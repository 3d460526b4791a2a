// Stand-in for the Alibaba OSS SDK (cloud storage): what supplies the storage credentials.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
