// Stand-in for Firebase FirebaseException (com.google.firebase): base of Firebase errors.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) { super(message); }

    public FirebaseException(String message, Throwable cause) { super(message, cause); }
}
