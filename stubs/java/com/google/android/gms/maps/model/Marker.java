// Stand-in for Google Maps' Marker (Google Play services can't run here).
package com.google.android.gms.maps.model;

public class Marker {
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
