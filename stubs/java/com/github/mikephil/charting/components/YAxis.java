// Stand-in for MPAndroidChart's YAxis (not served here): keeps what it is given, draws nothing.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    private final List<LimitLine> limitLines = new ArrayList<LimitLine>();
    private float axisMinimum, axisMaximum, granularity;
    private boolean granularityEnabled;
    private int labelCount;

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /**
     * MPAndroidChart also turns granularity on here, but this stub leaves that flag unchanged.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }
}
