// Stand-in for the unserved library MPAndroidChart (artifact com.github.PhilJay:MPAndroidChart):
// only the members this app calls.
package com.github.mikephil.charting.components;

/** Where the chart draws its x axis line; bars are not labelled on the axis in this stand-in. */
public class XAxis {

    public enum XAxisPosition {
        TOP,
        BOTTOM,
        TOP_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Ignored: the stand-in draws no axis labels. */
    public void setCenterAxisLabels(boolean center) {
    }
}
