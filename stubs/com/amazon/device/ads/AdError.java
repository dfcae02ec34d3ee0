// Stand-in for the Amazon Mobile Ads SDK's AdError: the message of a failed load.
package com.amazon.device.ads;

public class AdError {
    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
