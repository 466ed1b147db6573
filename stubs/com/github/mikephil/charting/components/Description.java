// Stand-in for the unserved library MPAndroidChart (artifact com.github.PhilJay:MPAndroidChart):
// only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description line; the stand-in chart has no description text to show. */
public class Description {

    /** Ignored: there is no description text to show or hide. */
    public void setEnabled(boolean enabled) {
    }
}
