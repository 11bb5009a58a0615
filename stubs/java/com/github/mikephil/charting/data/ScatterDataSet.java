// Stand-in for MPAndroidChart's ScatterDataSet (not served here): keeps what it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;

import java.util.List;

public class ScatterDataSet extends DataSet {

    private ScatterChart.ScatterShape scatterShape;
    private float scatterShapeSize;

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        scatterShape = shape;
    }

    public void setScatterShapeSize(float size) {
        scatterShapeSize = size;
    }
}
