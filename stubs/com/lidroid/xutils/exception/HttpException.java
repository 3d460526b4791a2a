// Stand-in for xUtils 2 HttpException: a failed request (transport error or HTTP status >= 300).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
