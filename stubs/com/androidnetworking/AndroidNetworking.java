// Stand-in for the unserved library android-networking (artifact com.amitshekhar.android:android-networking):
// only the members this app calls.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/** Entry point for building requests. */
public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Starts a multipart POST to url. */
    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }
}
