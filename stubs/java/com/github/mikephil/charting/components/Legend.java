// Stand-in for MPAndroidChart's Legend (not served here): keeps what it is given, draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { LINE }

    private LegendForm form;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
