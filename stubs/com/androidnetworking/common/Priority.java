// Stand-in for the unserved library android-networking (artifact com.amitshekhar.android:android-networking):
// only the members this app calls.
package com.androidnetworking.common;

/** How urgently a request runs: HIGH at normal thread priority, MEDIUM (the default) in background. */
public enum Priority {
    MEDIUM,
    HIGH
}
