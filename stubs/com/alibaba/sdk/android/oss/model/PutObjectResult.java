// Stand-in for the Alibaba OSS SDK (cloud storage): the answer to an upload (never produced here).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
