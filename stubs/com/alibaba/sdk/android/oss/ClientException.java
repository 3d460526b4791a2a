// Stand-in for the Alibaba OSS SDK (cloud storage): a local failure of a request.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
