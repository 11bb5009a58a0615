// Stand-in for MPAndroidChart's DataSet (not served here): keeps what it is given.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet {

    private final List<Entry> entries;
    private final String label;
    private int color;
    private boolean drawValues = true;

    /**
     * A null list stays null here, whereas MPAndroidChart uses an empty one.
     */
    public DataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
