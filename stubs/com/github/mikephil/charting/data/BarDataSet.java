// Stand-in for the unserved library MPAndroidChart (artifact com.github.PhilJay:MPAndroidChart):
// only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** A series of bars drawn in one colour and named in the legend by its label. */
public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
    }

    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Whether each bar's value is written next to it. */
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** Ignored: entries carry no icons in this stand-in. */
    public void setDrawIcons(boolean drawIcons) {
    }

    /** Ignored: this stand-in draws single-value bars only, so there are no stacks to label. */
    public void setStackLabels(String[] labels) {
    }
}
