// Stand-in for the unserved library MPAndroidChart (artifact com.github.PhilJay:MPAndroidChart):
// only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the bars of a BarData from a zero baseline, each data set in its colour, with optional
 * value texts and a legend. It never zooms or scrolls.
 */
public class BarChart extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private BarData data;
    /**
     * This field starts true here, while in MPAndroidChart the grid background stays off until
     * setDrawGridBackground(true) is called.
     */
    private boolean drawGridBackground = true;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Fills the bar area with light grey behind the bars. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Writes values above the bar tops when true, just inside them when false. */
    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
        invalidate();
    }

    /** Makes the x range end at the outer bar edges instead of half a unit beyond the outer bars. */
    public void setFitBars(boolean fit) {
        fitBars = fit;
        invalidate();
    }

    /** Ignored: this chart never zooms. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Ignored: this chart never zooms. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Ignored: this chart never zooms. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * MPAndroidChart also draws the description text, axis labels, y axes and grid lines; this
     * stub draws only the bars, their value texts, the legend and one x axis line, with no labels
     * at all.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (data == null || data.getDataSets().isEmpty()) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", (left + right) / 2, (top + bottom) / 2, textPaint);
            return;
        }

        float legendHeight = drawLegend(canvas, left, top, right, bottom);
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += legendHeight;
        } else {
            bottom -= legendHeight;
        }
        drawBars(canvas, new RectF(left, top, right, bottom));
    }

    private void drawBars(Canvas canvas, RectF area) {
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = 0f;
        float maxY = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float halfBar = data.getBarWidth() / 2f;
        // With fitBars off, this stub pads the x range by half a unit on each side. MPAndroidChart
        // instead ends the range at the smallest and largest entry x, so its outer bars show only
        // half their width.
        float margin = fitBars ? halfBar : 0.5f;
        float xMin = minX - margin;
        float xRange = Math.max(maxX + margin - xMin, 1e-6f);
        float yRange = maxY - minY == 0f ? 1f : maxY - minY;

        textPaint.setTextSize(dp(data.getValueTextSize()));
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textHeight = textPaint.getFontSpacing();
        // Room for value texts above the highest and below the lowest bar.
        RectF plot = new RectF(area.left, area.top + textHeight, area.right, area.bottom - (minY < 0 ? textHeight : 0));
        if (drawGridBackground) {
            barPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, barPaint);
        }

        float zeroY = plot.bottom - (0f - minY) / yRange * plot.height();
        for (IBarDataSet set : data.getDataSets()) {
            barPaint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                float barLeft = plot.left + (entry.getX() - halfBar - xMin) / xRange * plot.width();
                float barRight = plot.left + (entry.getX() + halfBar - xMin) / xRange * plot.width();
                float valueY = plot.bottom - (entry.getY() - minY) / yRange * plot.height();
                canvas.drawRect(barLeft, Math.min(valueY, zeroY), barRight, Math.max(valueY, zeroY), barPaint);
                if (set.isDrawValuesEnabled()) {
                    boolean up = entry.getY() >= 0;
                    float gap = dp(3);
                    float outside = up ? valueY - gap : valueY + textHeight;
                    float inside = up ? valueY + textHeight : valueY - gap;
                    canvas.drawText(valueFormat.format(entry.getY()), (barLeft + barRight) / 2,
                            drawValueAboveBar ? outside : inside, textPaint);
                }
            }
        }

        XAxis.XAxisPosition position = xAxis.getPosition();
        boolean axisOnTop = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE;
        float axisY = axisOnTop ? plot.top : plot.bottom;
        canvas.drawLine(plot.left, axisY, plot.right, axisY, linePaint);
        if (minY < 0) {
            canvas.drawLine(plot.left, zeroY, plot.right, zeroY, linePaint);
        }
    }

    /**
     * Draws the legend at the top or bottom of the given area and returns the height it takes.
     * Horizontal legends wrap onto further rows when the entries do not fit in the width.
     */
    private float drawLegend(Canvas canvas, float left, float top, float right, float bottom) {
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = dp(legend.getFormSize());
        float formGap = dp(4);
        float xSpace = dp(legend.getXEntrySpace());
        float ySpace = dp(legend.getYEntrySpace());
        float rowHeight = Math.max(textPaint.getFontSpacing(), formSize);
        float available = right - left;

        List<List<IBarDataSet>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        for (IBarDataSet set : data.getDataSets()) {
            float width = entryWidth(set, formSize, formGap);
            int last = rows.size() - 1;
            boolean newRow = last < 0 || legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    || rowWidths.get(last) + xSpace + width > available;
            if (newRow) {
                rows.add(new ArrayList<>());
                rowWidths.add(width);
            } else {
                rowWidths.set(last, rowWidths.get(last) + xSpace + width);
            }
            rows.get(rows.size() - 1).add(set);
        }

        float height = rows.size() * rowHeight + (rows.size() - 1) * ySpace + dp(6);
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? top + dp(3) : bottom - height + dp(3);
        for (int i = 0; i < rows.size(); i++) {
            float x = left;
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
                x += (available - rowWidths.get(i)) / 2;
            } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                x += available - rowWidths.get(i);
            }
            for (IBarDataSet set : rows.get(i)) {
                float formTop = y + (rowHeight - formSize) / 2;
                barPaint.setColor(set.getColor());
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2, formTop + formSize / 2, formSize / 2, barPaint);
                } else {
                    canvas.drawRect(x, formTop, x + formSize, formTop + formSize, barPaint);
                }
                float baseline = y + (rowHeight - textPaint.getFontSpacing()) / 2 - textPaint.ascent();
                canvas.drawText(label(set), x + formSize + formGap, baseline, textPaint);
                x += entryWidth(set, formSize, formGap) + xSpace;
            }
            y += rowHeight + ySpace;
        }
        return height;
    }

    private float entryWidth(IBarDataSet set, float formSize, float formGap) {
        return formSize + formGap + textPaint.measureText(label(set));
    }

    private static String label(IBarDataSet set) {
        return set.getLabel() == null ? "" : set.getLabel();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
