// Stand-in for Facebook Audience Network AdError (com.facebook.ads): why a load failed.
package com.facebook.ads;

public class AdError {
    public static final int INTERNAL_ERROR_CODE = 2001;

    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() { return errorMessage; }

    /** The error an ad with an empty placement id fails with (stand-in helper). */
    static AdError emptyPlacement() { return new AdError(INTERNAL_ERROR_CODE, "Empty placement id"); }
}
