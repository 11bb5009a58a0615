/*
 * Holds a CustomInfoWindowGoogleMap and a StationModel together as one object; both references
 * start null.
 */
package net.dralenor.profelclima.model;

import net.dralenor.profelclima.custom.CustomInfoWindowGoogleMap;

public class TagModel {
    /**
     * Getters return null until the matching setter has run.
     */
    private CustomInfoWindowGoogleMap infowindow = null;
    private StationModel model = null;

    public CustomInfoWindowGoogleMap getInfowindow(){
        return infowindow;
    }

    public void setInfowindow(CustomInfoWindowGoogleMap infowindow){
        this.infowindow = infowindow;
    }

    public StationModel getModel(){
        return model;
    }

    public void setModel(StationModel model){
        this.model = model;
    }
}
