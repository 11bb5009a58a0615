// Stand-in for MPAndroidChart's Description (not served here): keeps what it is given, draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
