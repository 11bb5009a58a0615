/*
 * Holds one row of the Datagraph table. Static constants supply the table name and one column-name
 * string per stored value. Each instance keeps one row's values in private fields behind plain
 * get/set pairs, with no validation and no state shared between instances. Callers fill an
 * instance through the setters and read it back through the getters. Several column strings differ
 * from the field names, so any code that maps rows to objects has to pair them through the KEY
 * constants.
 */
package net.dralenor.profelclima.model;

public class DatagraphModel {

    /**
     * Static, so query code can name the table without creating an instance.
     */
    public static final String TABLE = "Datagraph";

    // Labels Table Columns names
    public static final String KEY_ID = "id";                          //0..
    public static final String KEY_station_id = "station_id";          //0..
    public static final String KEY_type_data = "typedata";             //0..
    public static final String KEY_date = "date";                      //0..
    public static final String KEY_temp = "temp";                      //-9999..
    public static final String KEY_windspeed = "windspeed";            //-9999..
    public static final String KEY_winddir = "winddir";                //-9999..
    public static final String KEY_windspeed2 = "windspeed2";          //-9999..
    public static final String KEY_winddir2 = "winddir2";              //-9999..
    public static final String KEY_hum = "hum";                        //-9999..
    public static final String KEY_rain = "rain";                      //-9999..
    public static final String KEY_solrad = "solrad";                  //-9999..
    public static final String KEY_press = "press";                    //-9999..
    public static final String KEY_soiltemp1 = "soil_temp1";           //-9999..
    public static final String KEY_soilhum1 = "soil_hum1";             //-9999..
    public static final String KEY_leaftemp1 = "leaf_temp1";           //-9999..
    public static final String KEY_leafhum1 = "leaf_hum1";             //-9999..
    public static final String KEY_soiltemp2 = "soil_temp2";           //-9999..
    public static final String KEY_soilhum2 = "soil_hum2";             //-9999..
    public static final String KEY_leaftemp2 = "leaf_temp2";           //-9999..
    public static final String KEY_leafhum2 = "leaf_hum2";             //-9999..
    public static final String KEY_wetbulb = "wetbulb";                //-9999..
    public static final String KEY_soleva = "sol_eva";               //-9999..

    /**
     * id has no initializer, so Java sets it to 0. A new instance therefore starts at 0 for id,
     * station_id and typedata alike.
     */
    private int id;
    private int station_id = 0;
    private int typedata = 0;
    /**
     * date is a long that the class stores as given. No unit or conversion is applied here.
     */
    private long date = 0;
    /**
     * Every measurement field from here down starts at -9999. For example, new
     * DatagraphModel().getRain() returns -9999.0 until setRain is called. A caller cannot tell an
     * untouched field from one explicitly set to -9999 using this class alone.
     */
    private double temp = -9999;
    private double windspeed = -9999;
    private double winddir = -9999;
    private double windspeed2 = -9999;
    private double winddir2 = -9999;
    private double hum = -9999;
    private double rain = -9999;
    private double solrad = -9999;
    private double press = -9999;
    private double soil_temp1 = -9999;
    private double soil_hum1 = -9999;
    private double leaf_temp1 = -9999;
    private double leaf_hum1 = -9999;
    private double soil_temp2 = -9999;
    private double soil_hum2 = -9999;
    private double leaf_temp2 = -9999;
    private double leaf_hum2 = -9999;
    private double wet_bulb = -9999;
    private double soleva = -9999;

    /**
     * Getters return the primitive as stored, so callers receive a copy of the value, not a
     * reference to it.
     */
    public int getId() {
        return id;
    }

    /**
     * setId overwrites without checks, so zero, negative or duplicate ids are all accepted.
     * Uniqueness would have to come from the table.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getStation_id() {
        return station_id;
    }

    /**
     * No check ties station_id to an existing station. Any int is stored.
     */
    public void setStation_id(int station_id) {
        this.station_id = station_id;
    }

    public int getTypedata() {
        return typedata;
    }

    public void setTypedata(int typedata) {
        this.typedata = typedata;
    }

    public long getDate() {
        return date;
    }

    /**
     * Any long is kept, including 0, which is also the default.
     */
    public void setDate(long date) {
        this.date = date;
    }

    public double getTemp() {
        return temp;
    }

    /**
     * Measurement setters do no range checks. A value below -9999, NaN or an infinity is stored
     * unchanged, despite the -9999.. marks on the columns.
     */
    public void setTemp(double temp) {
        this.temp = temp;
    }

    public double getWindspeed() {
        return windspeed;
    }

    public void setWindspeed(double windspeed) {
        this.windspeed = windspeed;
    }

    public double getWinddir() {
        return winddir;
    }

    public void setWinddir(double winddir) {
        this.winddir = winddir;
    }

    public double getWindspeed2() {
        return windspeed2;
    }

    /**
     * The windspeed2 and winddir2 pair is independent of windspeed and winddir. Setting one pair
     * leaves the other at its current value.
     */
    public void setWindspeed2(double windspeed2) {
        this.windspeed2 = windspeed2;
    }

    public double getWinddir2() {
        return winddir2;
    }

    public void setWinddir2(double winddir2) {
        this.winddir2 = winddir2;
    }

    public double getHum() {
        return hum;
    }

    public void setHum(double hum) {
        this.hum = hum;
    }

    public double getRain() {
        return rain;
    }

    public void setRain(double rain) {
        this.rain = rain;
    }

    public double getSolrad() {
        return solrad;
    }

    public void setSolrad(double solrad) {
        this.solrad = solrad;
    }

    public double getPress() {
        return press;
    }

    public void setPress(double press) {
        this.press = press;
    }

    public double getSoil_temp1() {
        return soil_temp1;
    }

    public void setSoil_temp1(double soil_temp1) {
        this.soil_temp1 = soil_temp1;
    }

    public double getSoil_hum1() {
        return soil_hum1;
    }

    public void setSoil_hum1(double soil_hum1) {
        this.soil_hum1 = soil_hum1;
    }

    public double getLeaf_hum1() {
        return leaf_hum1;
    }

    public void setLeaf_hum1(double leaf_hum1) {
        this.leaf_hum1 = leaf_hum1;
    }

    public double getSoleva() {
        return soleva;
    }

    /**
     * The value set here is the one stored under the column name "sol_eva" (KEY_soleva), not
     * "soleva".
     */
    public void setSoleva(double soleva) {
        this.soleva = soleva;
    }

    public double getLeaf_temp1() {
        return leaf_temp1;
    }

    public void setLeaf_temp1(double leaf_temp1) {
        this.leaf_temp1 = leaf_temp1;
    }

    public double getSoil_temp2() {
        return soil_temp2;
    }

    public void setSoil_temp2(double soil_temp2) {
        this.soil_temp2 = soil_temp2;
    }

    public double getSoil_hum2() {
        return soil_hum2;
    }

    public void setSoil_hum2(double soil_hum2) {
        this.soil_hum2 = soil_hum2;
    }

    public double getLeaf_temp2() {
        return leaf_temp2;
    }

    public void setLeaf_temp2(double leaf_temp2) {
        this.leaf_temp2 = leaf_temp2;
    }

    public double getLeaf_hum2() {
        return leaf_hum2;
    }

    public void setLeaf_hum2(double leaf_hum2) {
        this.leaf_hum2 = leaf_hum2;
    }

    public double getWet_bulb() {
        return wet_bulb;
    }

    /**
     * Matches the column KEY_wetbulb ("wetbulb"), even though the accessor and field are spelled
     * wet_bulb.
     */
    public void setWet_bulb(double wet_bulb) {
        this.wet_bulb = wet_bulb;
    }
}
