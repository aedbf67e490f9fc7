// Stand-in for Google UMP FormError (com.google.android.ump).
package com.google.android.ump;

public class FormError {
    public FormError(int errorCode, String message) {}
}
