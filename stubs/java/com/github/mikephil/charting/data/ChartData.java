// Stand-in for MPAndroidChart's ChartData (not served here): keeps what it is given.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T> {

    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
