/*
 * Holds one alert: its id, its station, its date text and its message. The station id starts at 0
 * and both strings start empty, so the getters return null only if a setter stored null.
 */
package net.dralenor.profelclima.model;

public class AlertModel {

    private int id;
    private int station_id = 0;
    private String date = "";
    private String alert_text = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStation_id() {
        return station_id;
    }

    public void setStation_id(int station_id) {
        this.station_id = station_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAlert_text() {
        return alert_text;
    }

    public void setAlert_text(String alert_text) {
        this.alert_text = alert_text;
    }
}
