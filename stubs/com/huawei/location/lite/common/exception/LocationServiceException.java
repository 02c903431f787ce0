// Stand-in for Huawei HMS Location lite (not served here): a location-kit error with its code.
package com.huawei.location.lite.common.exception;

public class LocationServiceException extends RuntimeException {
    private final int exceptionCode;

    public LocationServiceException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
