// Stand-in for MPAndroidChart's LimitLine (not served here): keeps what it is given, draws nothing.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition { RIGHT_TOP }

    private final float limit;
    private final String label;
    private float lineWidth, dashLineLength, dashSpaceLength, dashPhase, textSize;
    private int lineColor;
    private LimitLabelPosition labelPosition;
    private Typeface typeface;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /**
     * MPAndroidChart clamps the width to 0.2–12 and converts it from dp to pixels, but this stub
     * stores it as given.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashLineLength = lineLength;
        dashSpaceLength = spaceLength;
        dashPhase = phase;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
