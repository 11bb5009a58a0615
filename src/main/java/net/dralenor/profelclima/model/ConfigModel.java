/*
 * Holds a config row's id with a latitude and longitude that both start at 0; MainActivity stores
 * row 1 this way.
 */
package net.dralenor.profelclima.model;

public class ConfigModel {

    private int id;
    private double lat = 0;
    private double lon = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
