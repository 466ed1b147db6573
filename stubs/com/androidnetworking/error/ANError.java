// Stand-in for the unserved library android-networking (artifact com.amitshekhar.android:android-networking):
// only the members this app calls.
package com.androidnetworking.error;

/** A failed request: no connection, an HTTP error status, or a body that is not the expected JSON. */
public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }

    /** For a response with an error status; the message holds the status and the body. */
    public ANError(int httpStatus, String body) {
        super("HTTP " + httpStatus + (body == null || body.isEmpty() ? "" : ": " + body));
    }
}
