// Stand-in for the unserved library android-networking (artifact com.amitshekhar.android:android-networking):
// only the members this app calls.
package com.androidnetworking.interfaces;

/** Told on the main thread how much of the request body has been sent. */
public interface UploadProgressListener {

    void onProgress(long bytesUploaded, long totalBytes);
}
