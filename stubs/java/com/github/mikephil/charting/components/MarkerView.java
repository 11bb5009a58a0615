// Stand-in for MPAndroidChart's MarkerView (not served here): inflates its layout, keeps its chart, draws nothing.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;

public class MarkerView extends RelativeLayout {

    private Chart<?> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart<?> chart) {
        chartView = chart;
    }

    // the chart would call this with the entry the marker shows; nothing touches the stand-in, so nothing calls it
    public void refreshContent(Entry e) {
    }
}
