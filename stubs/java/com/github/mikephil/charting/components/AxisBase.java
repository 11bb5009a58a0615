// Stand-in for MPAndroidChart's AxisBase (not served here): keeps what it is given, draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private float gridLineLength, gridSpaceLength, gridPhase;
    private int gridColor;
    private ValueFormatter valueFormatter;
    private boolean drawLimitLinesBehindData;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridLineLength = lineLength;
        gridSpaceLength = spaceLength;
        gridPhase = phase;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /**
     * A null formatter stays null in this stub, whereas MPAndroidChart substitutes a default
     * formatter.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }
}
