// Stand-in for Google Maps' BitmapDescriptorFactory (Google Play services can't run here).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    /**
     * This works before any map exists; Google Maps' factory throws until Maps is initialized.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
