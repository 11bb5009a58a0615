// Stand-in for MPAndroidChart's LineData (not served here): keeps what it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Collections;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(ILineDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
