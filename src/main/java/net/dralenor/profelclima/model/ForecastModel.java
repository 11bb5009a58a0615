/*
 * Holds one forecast row for a station at a given date and hour. The string constants name the
 * table "Forecast" and its columns, and each column constant pairs with the field of the same
 * name. Numeric fields start at -9999 and string fields at "", so a value that no setter has
 * touched keeps that starting value. icon and id are the exceptions: icon starts as null and id
 * starts at 0. Getters and setters copy values in and out without any checks or conversion.
 */
package net.dralenor.profelclima.model;

public class ForecastModel {

    /**
     * Table name meant to be used together with the KEY_ column constants below.
     */
    public static final String TABLE = "Forecast";

    // Labels Table Columns names
    public static final String KEY_ID = "id";                      //0..
    /**
     * The trailing range notes read 0.. or -9999.. and line up with each field's kind of starting
     * value below. hr2m, clouds and snow are marked 0.. but their fields still start at -9999.
     */
    public static final String KEY_station_id = "station_id";      //0..
    public static final String KEY_date = "date";                  //0..
    public static final String KEY_hour = "hour";                  //0..
    public static final String KEY_v10m = "v10m";                  //-9999..
    public static final String KEY_v10m_dir = "v10m_dir";          //0..
    public static final String KEY_v850 = "v850";                  //-9999..
    public static final String KEY_v850_dir = "v850_dir";          //0..
    public static final String KEY_rain = "rain";                  //-9999..
    public static final String KEY_cape = "cape";                  //-9999..
    public static final String KEY_li = "li";                      //-9999..
    public static final String KEY_dam = "dam";                    //-9999..
    public static final String KEY_a850 = "a850";                  //-9999..
    public static final String KEY_a500 = "a500";                  //-9999..
    public static final String KEY_t2m = "t2m";                    //-9999..
    public static final String KEY_hr2m = "hr2m";                  //0..
    public static final String KEY_t850 = "t850";                  //-9999..
    public static final String KEY_t500 = "t500";                  //-9999..
    public static final String KEY_baro = "baro";                  //-9999..
    public static final String KEY_clouds = "clouds";              //0..
    public static final String KEY_snow = "snow";                  //0..
    public static final String KEY_dp = "dp";                      //-9999..
    public static final String KEY_rain_txt = "rain_txt";          //0..
    public static final String KEY_rafaga = "rafaga";              //-9999..
    public static final String KEY_icon = "icon";                  //0..
    public static final String KEY_rain_perc = "rain_perc";        //0..

    /**
     * id has no initializer, so it is 0 until setId runs, which is the same as the starting value
     * of station_id.
     */
    private int id;
    private int station_id = 0;
    private String date = "";
    private String hour = "";
    /**
     * The Double fields are boxed, so a setter can store null. Assigning such a getter's result to
     * a primitive double would then throw NullPointerException.
     */
    private Double v10m = -9999.0;
    private String v10m_dir = "";
    private Double v850 = -9999.0;
    private String v850_dir = "";
    private Double rain = -9999.0;
    private Double cape = -9999.0;
    private Double li = -9999.0;
    private Double dam = -9999.0;
    private Double a850 = -9999.0;
    private Double a500 = -9999.0;
    private Double t2m = -9999.0;
    /**
     * hr2m, clouds and snow are primitive ints. They can never be null, and they start at -9999
     * rather than 0.
     */
    private int hr2m = -9999;
    private Double t850 = -9999.0;
    private Double t500 = -9999.0;
    private Double baro = -9999.0;
    private int clouds = -9999;
    private int snow = -9999;
    private Double dp = -9999.0;
    /**
     * rain_perc is text even though it names a percentage, and it starts as "". Any numeric
     * handling happens outside this class.
     */
    private String rain_perc = "";
    private String rain_txt = "";
    private Double rafaga = -9999.0;
    /**
     * icon is the only String without an initializer, so getIcon() returns null rather than "" for
     * a row where setIcon was never called.
     */
    private String icon;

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

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    /**
     * Returns -9999.0 if setV10m was never called, or null if null was passed in. The same holds
     * for the other Double getters.
     */
    public Double getV10m() {
        return v10m;
    }

    public void setV10m(Double v10m) {
        this.v10m = v10m;
    }

    public String getV10m_dir() {
        return v10m_dir;
    }

    public void setV10m_dir(String v10m_dir) {
        this.v10m_dir = v10m_dir;
    }

    public Double getV850() {
        return v850;
    }

    public void setV850(Double v850) {
        this.v850 = v850;
    }

    public String getV850_dir() {
        return v850_dir;
    }

    public void setV850_dir(String v850_dir) {
        this.v850_dir = v850_dir;
    }

    public Double getRain() {
        return rain;
    }

    public void setRain(Double rain) {
        this.rain = rain;
    }

    public Double getCape() {
        return cape;
    }

    public void setCape(Double cape) {
        this.cape = cape;
    }

    public Double getLi() {
        return li;
    }

    public void setLi(Double li) {
        this.li = li;
    }

    public Double getDam() {
        return dam;
    }

    public void setDam(Double dam) {
        this.dam = dam;
    }

    public Double getA850() {
        return a850;
    }

    public void setA850(Double a850) {
        this.a850 = a850;
    }

    public Double getA500() {
        return a500;
    }

    public void setA500(Double a500) {
        this.a500 = a500;
    }

    public Double getT2m() {
        return t2m;
    }

    public void setT2m(Double t2m) {
        this.t2m = t2m;
    }

    /**
     * Returns the int as stored. -9999 here means setHr2m was never called.
     */
    public int getHr2m() {
        return hr2m;
    }

    public void setHr2m(int hr2m) {
        this.hr2m = hr2m;
    }

    public Double getT850() {
        return t850;
    }

    public void setT850(Double t850) {
        this.t850 = t850;
    }

    public Double getT500() {
        return t500;
    }

    public void setT500(Double t500) {
        this.t500 = t500;
    }

    public Double getBaro() {
        return baro;
    }

    public void setBaro(Double baro) {
        this.baro = baro;
    }

    public int getClouds() {
        return clouds;
    }

    public void setClouds(int clouds) {
        this.clouds = clouds;
    }

    /**
     * snow starts at -9999 like clouds, so a row that was never filled reports -9999 rather than
     * 0.
     */
    public int getSnow() {
        return snow;
    }

    public void setSnow(int snow) {
        this.snow = snow;
    }

    public Double getDp() {
        return dp;
    }

    public void setDp(Double dp) {
        this.dp = dp;
    }

    public String getRain_txt() {
        return rain_txt;
    }

    public void setRain_txt(String rain_txt) {
        this.rain_txt = rain_txt;
    }

    public Double getRafaga() {
        return rafaga;
    }

    public void setRafaga(Double rafaga) {
        this.rafaga = rafaga;
    }

    /**
     * Can return null, as explained at the icon field.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRain_perc() {
        return rain_perc;
    }

    /**
     * Stores the text as given. Nothing here checks that it holds a number or lies in 0..100.
     */
    public void setRain_perc(String rain_perc) {
        this.rain_perc = rain_perc;
    }
}
