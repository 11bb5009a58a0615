// Stand-in for MPAndroidChart's LineChart (not served here): keeps what it is given, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
