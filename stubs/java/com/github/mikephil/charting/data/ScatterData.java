// Stand-in for MPAndroidChart's ScatterData (not served here): keeps what it is given.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class ScatterData extends ChartData<ScatterDataSet> {

    public ScatterData(ScatterDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
