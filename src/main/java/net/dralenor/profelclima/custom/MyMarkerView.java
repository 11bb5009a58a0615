/*
 * Passes the context and layout resource to MPAndroidChart's MarkerView and adds nothing of its
 * own.
 */
package net.dralenor.profelclima.custom;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

public class MyMarkerView extends MarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
