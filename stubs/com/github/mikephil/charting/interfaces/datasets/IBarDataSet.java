// Stand-in for the unserved library MPAndroidChart (artifact com.github.PhilJay:MPAndroidChart):
// only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** A labelled, coloured series of bars as read by BarChart. */
public interface IBarDataSet {

    List<BarEntry> getEntries();

    String getLabel();

    int getColor();

    boolean isDrawValuesEnabled();
}
