// Stand-in for Huawei WiseSecurity UCS (not served here): a credential-kit error with its code.
package com.huawei.wisesecurity.ucs.common.exception;

public class UcsException extends Exception {
    private final long errorCode;

    public UcsException(long errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }
}
