/*
 * Holds one weather station's identity, location and readings as a mutable object, next to string
 * constants that name the columns of the Station table. Each KEY_ constant's value is spelled
 * exactly like the private field it pairs with, so code that maps a row to this object can use a
 * constant together with the matching getter or setter. The no-argument constructor puts -9999 in
 * most numeric readings, 0 in the ids, position, status and the two hour counters, and an empty
 * string in every text field. The eleven-argument constructor sets only identity, location, date,
 * icon and status and leaves everything else at Java defaults. Getters and setters copy values in
 * and out with no checks or conversions.
 */
package net.dralenor.profelclima.model;

public class StationModel {

    //Definição dos campos da tabela Station
    public static final String TABLE = "Station";
    /**
     * Pairs with the id field, which neither constructor assigns, so a row key is only known here
     * after setId has been called.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_npos = "npos";
    public static final String KEY_station_id = "station_id";
    public static final String KEY_name = "name";
    public static final String KEY_address = "address";
    public static final String KEY_dept = "dept";
    public static final String KEY_lat = "lat";
    public static final String KEY_lon = "lon";
    public static final String KEY_lvl = "lvl";
    public static final String KEY_date = "date";
    /**
     * The matching field date_graph ends up null, not empty, when an object is built with the
     * eleven-argument constructor.
     */
    public static final String KEY_date_graph = "date_graph";
    public static final String KEY_icon = "icon";
    public static final String KEY_status = "status";
    public static final String KEY_temp_out = "temp_out";
    public static final String KEY_hum_out = "hum_out";
    public static final String KEY_dew_pt_out = "dew_pt_out";
    public static final String KEY_heat_index_out = "heat_index_out";
    public static final String KEY_temp_in = "temp_in";
    public static final String KEY_hum_in = "hum_in";
    public static final String KEY_dew_pt_in = "dew_pt_in";
    public static final String KEY_press = "press";
    public static final String KEY_seapress = "seapress";
    public static final String KEY_wind_speed = "wind_speed";
    public static final String KEY_wind_avg = "wind_avg";
    public static final String KEY_wind_dir = "wind_dir";
    public static final String KEY_wind_chill = "wind_chill";
    public static final String KEY_rain_rate = "rain_rate";
    public static final String KEY_rain_total = "rain_total";
    public static final String KEY_uv_index = "uv_index";
    public static final String KEY_sol_rad = "sol_rad";
    public static final String KEY_sol_evo = "sol_evo";
    public static final String KEY_soil_temp1 = "soil_temp1";
    public static final String KEY_soil_hum1 = "soil_hum1";
    public static final String KEY_leaf_temp1 = "leaf_temp1";
    public static final String KEY_leaf_hum1 = "leaf_hum1";
    public static final String KEY_temp_out_max = "temp_out_max";
    public static final String KEY_temp_out_min = "temp_out_min";
    public static final String KEY_wind_speed_hi = "wind_speed_hi";
    public static final String KEY_wind_dir_hi = "wind_dir_hi";
    public static final String KEY_sol_rad_hi = "sol_rad_hi";
    public static final String KEY_wet_bulb = "wet_bulb";
    public static final String KEY_soil_temp2 = "soil_temp2";
    public static final String KEY_soil_hum2 = "soil_hum2";
    public static final String KEY_leaf_temp2 = "leaf_temp2";
    public static final String KEY_leaf_hum2 = "leaf_hum2";
    public static final String KEY_max_temp = "max_temp";
    public static final String KEY_min_temp = "min_temp";
    public static final String KEY_max_wind_speed = "max_wind_speed";
    public static final String KEY_max_wind_dir = "max_wind_dir";
    /**
     * A text column stored beside the numeric max_wind_dir column; the two are kept as separate
     * values.
     */
    public static final String KEY_max_wind_dir_str = "max_wind_dir_str";
    public static final String KEY_max_rain = "max_rain";
    public static final String KEY_leaf_hum1_hrs = "leaf_hum1_hrs";
    public static final String KEY_leaf_hum2_hrs = "leaf_hum2_hrs";
    public static final String KEY_max_rain_yesterday = "max_rain_yesterday";
    public static final String KEY_wind_speed2 = "wind_speed2";
    public static final String KEY_wind_dir2 = "wind_dir2";
    public static final String KEY_wind_speed_hi2 = "wind_speed_hi2";
    public static final String KEY_wind_dir_hi2 = "wind_dir_hi2";

    //Variáveis com dados da Estação (+campo ID)
    private int id;
    private int station_id;
    private int npos;
    private String name;
    private String address;
    private String dept;
    /**
     * Latitude, longitude and level are kept as text with no parsing, so any format is accepted
     * and any arithmetic on them needs a conversion in the caller.
     */
    private String lat;
    private String lon;
    private String lvl;
    private String date;
    private String date_graph;
    private String icon;
    /**
     * Plain int with no defined range here; both constructors accept any value, and the
     * no-argument one starts it at 0.
     */
    private int status;
    /**
     * Readings are doubles; they hold -9999.0 after the no-argument constructor and 0.0 after the
     * eleven-argument one until a setter changes them.
     */
    private double temp_out;
    private double hum_out;
    private double dew_pt_out;
    private double heat_index_out;
    private double temp_in;
    private double hum_in;
    private double dew_pt_in;
    private double press;
    private double seapress;
    private double wind_speed;
    private double wind_avg;
    private double wind_dir;
    private double wind_chill;
    private double rain_rate;
    private double rain_total;
    private double uv_index;
    private double sol_rad;
    private double sol_evo;
    private double soil_temp1;
    private double soil_hum1;
    private double leaf_temp1;
    private double leaf_hum1;

    private double temp_out_max;
    private double temp_out_min;
    private double wind_speed_hi;
    private double wind_dir_hi;
    private double sol_rad_hi;
    private double wet_bulb;
    private double soil_temp2;
    private double soil_hum2;
    private double leaf_temp2;
    private double leaf_hum2;
    private double max_temp;
    private double min_temp;
    private double max_wind_speed;
    private double max_wind_dir;
    /**
     * Independent of max_wind_dir: setting one never updates the other, so a caller that changes
     * one must set both to keep them in step.
     */
    private String max_wind_dir_str;
    private double max_rain;
    /**
     * Unlike the other readings these two start at 0 rather than -9999 in the no-argument
     * constructor.
     */
    private double leaf_hum1_hrs;
    private double leaf_hum2_hrs;
    private double max_rain_yesterday;
    private double wind_speed2;
    private double wind_dir2;
    private double wind_speed_hi2;
    private double wind_dir_hi2;

    /**
     * Gives every field except id an explicit start value. For example, new
     * StationModel().getTemp_out() returns -9999.0, getLeaf_hum1_hrs() returns 0.0, getName()
     * returns an empty string and getId() returns 0 because id is never assigned.
     */
    public StationModel()
    {
        this.station_id = 0;
        this.npos = 0;
        this.name = "";
        this.address = "";
        this.dept = "";
        this.lat = "";
        this.lon = "";
        this.lvl = "";
        this.date = "";
        this.date_graph = "";
        this.icon = "";
        this.status = 0;
        // The int literal -9999 widens to the double -9999.0; a reading that is really set to
        // -9999.0 cannot be told apart from one that was never set.
        this.temp_out = -9999;
        this.hum_out = -9999;
        this.dew_pt_out = -9999;
        this.heat_index_out = -9999;
        this.temp_in = -9999;
        this.hum_in = -9999;
        this.dew_pt_in = -9999;
        this.press = -9999;
        this.seapress = -9999;
        this.wind_speed = -9999;
        this.wind_avg = -9999;
        this.wind_dir = -9999;
        this.wind_chill = -9999;
        this.rain_rate = -9999;
        this.rain_total = -9999;
        this.uv_index = -9999;
        this.sol_rad = -9999;
        this.sol_evo = -9999;
        this.soil_temp1 = -9999;
        this.soil_hum1 = -9999;
        this.leaf_temp1 = -9999;
        this.leaf_hum1 = -9999;
        this.temp_out_max = -9999;
        this.temp_out_min = -9999;
        this.wind_speed_hi = -9999;
        this.wind_dir_hi = -9999;
        this.sol_rad_hi = -9999;
        this.wet_bulb = -9999;
        this.soil_temp2 = -9999;
        this.soil_hum2 = -9999;
        this.leaf_temp2 = -9999;
        this.leaf_hum2 = -9999;
        this.max_temp = -9999;
        this.min_temp = -9999;
        this.max_wind_speed = -9999;
        this.max_wind_dir = -9999;
        this.max_wind_dir_str = "";
        this.max_rain = -9999;
        // The two hour counters are the only readings given 0 here instead of -9999.
        this.leaf_hum1_hrs = 0;
        this.leaf_hum2_hrs = 0;
        this.max_rain_yesterday = -9999;
        this.wind_speed2 = -9999;
        this.wind_dir2 = -9999;
        this.wind_speed_hi2 = -9999;
        this.wind_dir_hi2 = -9999;
    }

    /**
     * Does not call this(), so none of the defaults from the no-argument constructor apply:
     * readings are 0.0, id is 0, and date_graph and max_wind_dir_str are null. The first two
     * parameters are both int with npos first, so swapping npos and station_id in a call still
     * compiles. For example, new StationModel(1, 42, ...) gives getNpos() 1, getStation_id() 42
     * and getTemp_out() 0.0.
     */
    public StationModel (int npos, int station_id, String name, String address, String dept, String lat, String lon, String lvl,String date, String icon, int status){
        this.npos = npos;
        this.station_id = station_id;
        this.name = name;
        this.address = address;
        this.dept = dept;
        this.lat = lat;
        this.lon = lon;
        this.lvl = lvl;
        this.date = date;
        this.icon = icon;
        this.status = status;
    }

    /**
     * Returns 0 for any object whose setId has not been called, whichever constructor built it.
     */
    public int getId() {
        return id;
    }

    /**
     * Stores any int, including 0 or a negative value, with no check that it matches a row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getStation_id() {
        return station_id;
    }

    /**
     * No uniqueness check; two objects can carry the same station_id.
     */
    public void setStation_id(int station_id) {
        this.station_id = station_id;
    }

    public int getNpos() {
        return npos;
    }

    /**
     * Stores the value unchanged; nothing here keeps npos unique or in any range.
     */
    public void setNpos(int npos) {
        this.npos = npos;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the reference as given, including null, so getName can return null even after the
     * no-argument constructor set it to an empty string.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    /**
     * Returns the stored text as is, with no conversion to a number; after the no-argument
     * constructor this is an empty string.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLvl() {
        return lvl;
    }

    public void setLvl(String lvl) {
        this.lvl = lvl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns null for an object built with the eleven-argument constructor and never passed to
     * setDate_graph.
     */
    public String getDate_graph() {
        return date_graph;
    }

    public void setDate_graph(String date_graph) {
        this.date_graph = date_graph;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns -9999.0 or 0.0 when never set, depending on the constructor used, so callers cannot
     * rely on one unset value across all objects.
     */
    public double getTemp_out() {
        return temp_out;
    }

    public void setTemp_out(double temp_out) {
        this.temp_out = temp_out;
    }

    public double getHum_out() {
        return hum_out;
    }

    public void setHum_out(double hum_out) {
        this.hum_out = hum_out;
    }

    public double getDew_pt_out() {
        return dew_pt_out;
    }

    public void setDew_pt_out(double dew_pt_out) {
        this.dew_pt_out = dew_pt_out;
    }

    public double getHeat_index_out() {
        return heat_index_out;
    }

    public void setHeat_index_out(double heat_index_out) {
        this.heat_index_out = heat_index_out;
    }

    public double getTemp_in() {
        return temp_in;
    }

    public void setTemp_in(double temp_in) {
        this.temp_in = temp_in;
    }

    public double getHum_in() {
        return hum_in;
    }

    public void setHum_in(double hum_in) {
        this.hum_in = hum_in;
    }

    public double getDew_pt_in() {
        return dew_pt_in;
    }

    public void setDew_pt_in(double dew_pt_in) {
        this.dew_pt_in = dew_pt_in;
    }

    public double getPress() {
        return press;
    }

    public void setPress(double press) {
        this.press = press;
    }

    public double getSeapress() {
        return seapress;
    }

    public void setSeapress(double seapress) {
        this.seapress = seapress;
    }

    public double getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(double wind_speed) {
        this.wind_speed = wind_speed;
    }

    public double getWind_avg() {
        return wind_avg;
    }

    public void setWind_avg(double wind_avg) {
        this.wind_avg = wind_avg;
    }

    public double getWind_dir() {
        return wind_dir;
    }

    /**
     * Stores any double with no wrap or range limit on the direction.
     */
    public void setWind_dir(double wind_dir) {
        this.wind_dir = wind_dir;
    }

    public double getWind_chill() {
        return wind_chill;
    }

    public void setWind_chill(double wind_chill) {
        this.wind_chill = wind_chill;
    }

    public double getRain_rate() {
        return rain_rate;
    }

    public void setRain_rate(double rain_rate) {
        this.rain_rate = rain_rate;
    }

    public double getRain_total() {
        return rain_total;
    }

    public void setRain_total(double rain_total) {
        this.rain_total = rain_total;
    }

    public double getUv_index() {
        return uv_index;
    }

    public void setUv_index(double uv_index) {
        this.uv_index = uv_index;
    }

    public double getSol_rad() {
        return sol_rad;
    }

    public void setSol_rad(double sol_rad) {
        this.sol_rad = sol_rad;
    }

    public double getSol_evo() {
        return sol_evo;
    }

    public void setSol_evo(double sol_evo) {
        this.sol_evo = sol_evo;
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

    public double getLeaf_temp1() {
        return leaf_temp1;
    }

    public void setLeaf_temp1(double leaf_temp1) {
        this.leaf_temp1 = leaf_temp1;
    }

    public double getLeaf_hum1() {
        return leaf_hum1;
    }

    public void setLeaf_hum1(double leaf_hum1) {
        this.leaf_hum1 = leaf_hum1;
    }

    public double getTemp_out_max() {
        return temp_out_max;
    }

    public void setTemp_out_max(double temp_out_max) {
        this.temp_out_max = temp_out_max;
    }

    public double getTemp_out_min() {
        return temp_out_min;
    }

    public void setTemp_out_min(double temp_out_min) {
        this.temp_out_min = temp_out_min;
    }

    public double getWind_speed_hi() {
        return wind_speed_hi;
    }

    public void setWind_speed_hi(double wind_speed_hi) {
        this.wind_speed_hi = wind_speed_hi;
    }

    public double getWind_dir_hi() {
        return wind_dir_hi;
    }

    public void setWind_dir_hi(double wind_dir_hi) {
        this.wind_dir_hi = wind_dir_hi;
    }

    public double getSol_rad_hi() {
        return sol_rad_hi;
    }

    public void setSol_rad_hi(double sol_rad_hi) {
        this.sol_rad_hi = sol_rad_hi;
    }

    public double getWet_bulb() {
        return wet_bulb;
    }

    public void setWet_bulb(double wet_bulb) {
        this.wet_bulb = wet_bulb;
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

    public double getMax_temp() {
        return max_temp;
    }

    public void setMax_temp(double max_temp) {
        this.max_temp = max_temp;
    }

    public double getMin_temp() {
        return min_temp;
    }

    public void setMin_temp(double min_temp) {
        this.min_temp = min_temp;
    }

    public double getMax_wind_speed() {
        return max_wind_speed;
    }

    public void setMax_wind_speed(double max_wind_speed) {
        this.max_wind_speed = max_wind_speed;
    }

    public double getMax_wind_dir() {
        return max_wind_dir;
    }

    /**
     * Updates only the number; getMax_wind_dir_str keeps its old text.
     */
    public void setMax_wind_dir(double max_wind_dir) {
        this.max_wind_dir = max_wind_dir;
    }

    /**
     * Returns an empty string after the no-argument constructor and null after the eleven-argument
     * one, unless set since.
     */
    public String getMax_wind_dir_str() {
        return max_wind_dir_str;
    }

    public void setMax_wind_dir_str(String max_wind_dir_str) {
        this.max_wind_dir_str = max_wind_dir_str;
    }

    public double getMax_rain() {
        return max_rain;
    }

    public void setMax_rain(double max_rain) {
        this.max_rain = max_rain;
    }

    public double getMax_rain_yesterday() {
        return max_rain_yesterday;
    }

    public void setMax_rain_yesterday(double max_rain_yesterday) {
        this.max_rain_yesterday = max_rain_yesterday;
    }

    /**
     * Returns 0.0 when never set, whichever constructor was used.
     */
    public double getLeaf_hum1_hrs() {
        return leaf_hum1_hrs;
    }

    public void setLeaf_hum1_hrs(double leaf_hum1_hrs) {
        this.leaf_hum1_hrs = leaf_hum1_hrs;
    }

    public double getLeaf_hum2_hrs() {
        return leaf_hum2_hrs;
    }

    public void setLeaf_hum2_hrs(double leaf_hum2_hrs) {
        this.leaf_hum2_hrs = leaf_hum2_hrs;
    }

    /**
     * A second wind speed kept apart from wind_speed; neither setter changes the other field.
     */
    public double getWind_speed2() {
        return wind_speed2;
    }

    public void setWind_speed2(double wind_speed2) {
        this.wind_speed2 = wind_speed2;
    }

    public double getWind_dir2() {
        return wind_dir2;
    }

    public void setWind_dir2(double wind_dir2) {
        this.wind_dir2 = wind_dir2;
    }

    public double getWind_speed_hi2() {
        return wind_speed_hi2;
    }

    public void setWind_speed_hi2(double wind_speed_hi2) {
        this.wind_speed_hi2 = wind_speed_hi2;
    }

    public double getWind_dir_hi2() {
        return wind_dir_hi2;
    }

    /**
     * Like every setter here, stores the value as given with no validation or derived updates.
     */
    public void setWind_dir_hi2(double wind_dir_hi2) {
        this.wind_dir_hi2 = wind_dir_hi2;
    }
}
