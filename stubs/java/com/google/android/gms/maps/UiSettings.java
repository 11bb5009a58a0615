// Stand-in for Google Maps' UiSettings (Google Play services can't run here).
package com.google.android.gms.maps;

public class UiSettings {
    /**
     * All start false; in Google Maps the toolbar and location button start enabled.
     */
    private boolean mapToolbarEnabled;
    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
