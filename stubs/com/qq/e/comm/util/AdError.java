/* Stand-in for the ad SDK's error: a code and a message. */
package com.qq.e.comm.util;

public class AdError {
    /**
     * Public fields, unlike the SDK, which exposes getErrorCode and getErrorMsg.
     */
    public final int errorCode;
    public final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
