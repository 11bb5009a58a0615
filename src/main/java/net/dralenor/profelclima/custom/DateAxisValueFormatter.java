/*
 * Turns a chart axis value into a text label by using its whole-number part as an index into
 * labels. It returns an empty string when no label exists. With the no-argument constructor labels
 * stays null, so every value gives "".
 */
package net.dralenor.profelclima.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class DateAxisValueFormatter extends ValueFormatter {

    private List<String> labels;

    public DateAxisValueFormatter(){
        super();
    }

    public DateAxisValueFormatter(List<String> labels){
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, e.g. 2.9 becomes index 2.
        int hours = (int)value;
        try {
            return labels.get(hours);
        } catch (Exception e){
            //no label for this index
            return "";
        }
    }
}
