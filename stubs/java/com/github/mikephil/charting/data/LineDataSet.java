// Stand-in for MPAndroidChart's LineDataSet (not served here): keeps what it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet implements ILineDataSet {

    public enum Mode { LINEAR, CUBIC_BEZIER }

    private Mode mode;
    private float lineWidth, circleRadius;
    private boolean drawFilled, drawCircles, drawCircleHole;
    private int circleColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * MPAndroidChart clamps the width to 0–10 and converts it from dp to pixels, but this stub
     * stores it as given.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }
}
