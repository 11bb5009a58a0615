/*
 * Keeps the app's local SQLite store: a SQLiteOpenHelper that creates five tables (Station,
 * Forecast, Datagraph, Alert and Config), migrates older files column by column, and maps rows to
 * and from the model classes. Writes build ContentValues from model getters. Reads run a query,
 * walk the Cursor, and fill one new model per row through its setters, looking up each column by
 * name. The row operations get a database from the helper at the start of each call, and most of
 * them close it before returning. Station rows carry two keys, the local id and station_id; the
 * Forecast, Datagraph and Alert tables are filtered by that station_id.
 */
package net.dralenor.profelclima.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import net.dralenor.profelclima.model.AlertModel;
import net.dralenor.profelclima.model.ConfigModel;
import net.dralenor.profelclima.model.DatagraphModel;
import net.dralenor.profelclima.model.ForecastModel;
import net.dralenor.profelclima.model.StationModel;

/**
 * SQLiteOpenHelper opens the file lazily, on the first getReadableDatabase or getWritableDatabase
 * call. At that point it runs onCreate for a file with no schema, or onUpgrade when the version
 * stored in the file is lower than DATABASE_VERSION.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * The file lives in the app's database directory, so changing this name makes the helper start
     * a new empty database instead of opening the existing one.
     */
    private static final String DATABASE_NAME = "profelclima.db";
    /**
     * The helper stores this number in the file's user_version. Raising it makes SQLiteOpenHelper
     * call onUpgrade with the stored value as oldVersion, so a schema change needs two edits: the
     * CREATE strings below and a new oldVersion < N block in onUpgrade. Lowering it sends existing
     * files to the helper's default onDowngrade, which throws.
     */
    private static final int DATABASE_VERSION = 124;

    /**
     * Migration statements are grouped by the version that introduced them. Each ALTER adds one
     * column, and SQLite rejects adding a column that already exists, so each statement must run
     * at most once on a given file.
     */
    private static final String DATABASE_102_ALTER_STATION_NPOS = "ALTER TABLE Station add npos INTEGER;";
    /**
     * Copies each row's local id into the new npos column. Stations that existed before the column
     * was added then sort by npos in the same order as their insertion.
     */
    private static final String DATABASE_102_UPDATE_STATION_NPOS = "UPDATE Station set npos = id";

    /**
     * Second soil and leaf sensor columns for Station. Tables created fresh get them from
     * CREATE_TABLE_STATION instead.
     */
    private static final String DATABASE_104_ALTER_STATION_SOIL_TEMP2_ = "ALTER TABLE Station add soil_temp2 REAL;";
    private static final String DATABASE_104_ALTER_STATION_SOIL_HUM2_ = "ALTER TABLE Station add soil_hum2 REAL;";
    private static final String DATABASE_104_ALTER_STATION_LEAF_TEMP2_ = "ALTER TABLE Station add leaf_temp2 REAL;";
    private static final String DATABASE_104_ALTER_STATION_LEAF_HUM2_ = "ALTER TABLE Station add leaf_hum2 REAL;";

    /**
     * Graph date marker and daily max/min summary columns. Rows that existed when these are added
     * hold NULL in them until UpdateStation or UpdateStationLastDateGraph writes them.
     */
    private static final String DATABASE_106_ALTER_STATION_ADD_DATE_GRAPH = "ALTER TABLE Station add date_graph TEXT;";
    private static final String DATABASE_106_ALTER_STATION_ADD_MAX_TEMP = "ALTER TABLE Station add max_temp REAL;";
    private static final String DATABASE_106_ALTER_STATION_ADD_MIN_TEMP = "ALTER TABLE Station add min_temp REAL;";
    private static final String DATABASE_106_ALTER_STATION_ADD_MAX_WIND_SPEED = "ALTER TABLE Station add max_wind_speed REAL;";
    private static final String DATABASE_106_ALTER_STATION_ADD_MAX_WIND_DIR = "ALTER TABLE Station add max_wind_dir REAL;";
    private static final String DATABASE_106_ALTER_STATION_ADD_MAX_WIND_DIR_STR = "ALTER TABLE Station add max_wind_dir_str TEXT;";
    private static final String DATABASE_106_ALTER_STATION_ADD_MAX_RAIN = "ALTER TABLE Station add max_rain REAL;";
    private static final String DATABASE_106_ALTER_STATION_ADD_MAX_RAIN_YESTERDAY = "ALTER TABLE Station add max_rain_yesterday REAL;";

    /**
     * Only the first leaf-hours column comes in this step; the second is added one step later, so
     * the two exist on different version ranges.
     */
    private static final String DATABASE_110_ALTER_STATION_ADD_LEAF_HUM1_HRS = "ALTER TABLE Station add leaf_hum1_hrs REAL;";

    /**
     * The Datagraph statements in this group only apply to a Datagraph table that already existed
     * when the upgrade began; onUpgrade guards them on oldVersion.
     */
    private static final String DATABASE_111_ALTER_STATION_ADD_LEAF_HUM2_HRS = "ALTER TABLE Station add leaf_hum2_hrs REAL;";
    private static final String DATABASE_111_ALTER_DATAGRAPH_ADD_LEAF_TEMP1 = "ALTER TABLE Datagraph add leaf_temp1 REAL;";
    private static final String DATABASE_111_ALTER_DATAGRAPH_ADD_SOIL_TEMP2 = "ALTER TABLE Datagraph add soil_temp2 REAL;";
    private static final String DATABASE_111_ALTER_DATAGRAPH_ADD_SOIL_HUM2 = "ALTER TABLE Datagraph add soil_hum2 REAL;";
    private static final String DATABASE_111_ALTER_DATAGRAPH_ADD_LEAF_TEMP2 = "ALTER TABLE Datagraph add leaf_temp2 REAL;";
    private static final String DATABASE_111_ALTER_DATAGRAPH_ADD_LEAF_HUM2 = "ALTER TABLE Datagraph add leaf_hum2 REAL;";
    private static final String DATABASE_111_ALTER_DATAGRAPH_ADD_WETBULB = "ALTER TABLE Datagraph add wetbulb REAL;";

    /**
     * The second wind set for Station uses underscored names (wind_speed2, wind_dir2,
     * wind_speed_hi2, wind_dir_hi2).
     */
    private static final String DATABASE_124_ALTER_STATION_ADD_WIND_SPEED2 = "ALTER TABLE Station add wind_speed2 REAL;";
    private static final String DATABASE_124_ALTER_STATION_ADD_WIND_DIR2 = "ALTER TABLE Station add wind_dir2 REAL;";
    private static final String DATABASE_124_ALTER_STATION_ADD_WIND_SPEED_HI2 = "ALTER TABLE Station add wind_speed_hi2 REAL;";
    private static final String DATABASE_124_ALTER_STATION_ADD_WIND_DIR_HI2 = "ALTER TABLE Station add wind_dir_hi2 REAL;";

    /**
     * The Datagraph counterparts are named windspeed2 and winddir2 without underscores, so
     * Datagraph code must use these names, not the Station ones.
     */
    private static final String DATABASE_124_ALTER_DATAGRAPH_ADD_WIND_SPEED2 = "ALTER TABLE Datagraph add windspeed2 REAL;";
    private static final String DATABASE_124_ALTER_DATAGRAPH_ADD_WIND_DIR2 = "ALTER TABLE Datagraph add winddir2 REAL;";


    /**
     * Full current Station schema used by onCreate. It must list every column that the onUpgrade
     * steps add, or the reads that name those columns fail on either a fresh or an upgraded file.
     * id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert that omits id gets the next
     * rowid.
     */
    String CREATE_TABLE_STATION = "CREATE TABLE Station(" +
            "id INTEGER PRIMARY KEY," +
            "npos INTEGER," +
            "station_id INTEGER," +
            "name TEXT," +
            "address TEXT," +
            "dept TEXT," +
            "lat TEXT," +
            "lon TEXT," +
            "lvl TEXT," +
            "date TEXT," +
            "date_graph TEXT," +
            "icon INTEGER," +
            "temp_out REAL," +
            "hum_out REAL," +
            "dew_pt_out REAL," +
            "heat_index_out REAL," +
            "temp_in REAL," +
            "hum_in REAL," +
            "dew_pt_in REAL," +
            "press REAL," +
            "seapress REAL," +
            "wind_speed REAL," +
            "wind_avg REAL," +
            "wind_dir REAL," +
            "wind_chill REAL," +
            "rain_rate REAL," +
            "rain_total REAL," +
            "uv_index REAL," +
            "sol_rad REAL," +
            "sol_evo REAL," +
            "soil_temp1 REAL," +
            "soil_hum1 REAL," +
            "leaf_temp1 REAL," +
            "leaf_hum1 REAL," +
            "soil_temp2 REAL," +
            "soil_hum2 REAL," +
            "leaf_temp2 REAL," +
            "leaf_hum2 REAL," +
            "temp_out_max REAL," +
            "temp_out_min REAL," +
            "wind_speed_hi REAL," +
            "wind_dir_hi REAL," +
            "sol_rad_hi REAL," +
            "wet_bulb REAL," +
            "max_temp REAL," +
            "min_temp REAL," +
            "max_wind_speed REAL," +
            "max_wind_dir REAL," +
            "max_wind_dir_str REAL," +
            "max_rain REAL," +
            "max_rain_yesterday REAL," +
            "leaf_hum1_hrs REAL," +
            "leaf_hum2_hrs REAL," +
            "wind_speed2 REAL," +
            "wind_dir2 REAL," +
            "wind_speed_hi2 REAL," +
            "wind_dir_hi2 REAL," +
            "status INTEGER" +
            ")";

    /**
     * Forecast slots keyed by rowid and filtered by station_id, date and hour. Because date and
     * hour are TEXT, every range or ORDER BY on them in the queries below compares strings, not
     * times.
     */
    String CREATE_TABLE_FORECAST = "CREATE TABLE Forecast(" +
            "id INTEGER PRIMARY KEY," +
            "station_id INTEGER," +
            "icon INTEGER," +
            "date TEXT," +
            "hour TEXT," +
            "v10m REAL, " +
            "v10m_dir TEXT, " +
            "v850 REAL," +
            "v850_dir TEXT," +
            "rain REAL," +
            "cape REAL," +
            "li REAL," +
            "dam REAL," +
            "a850 REAL," +
            "a500 REAL," +
            "t2m REAL," +
            "hr2m INTEGER," +
            "t850 REAL," +
            "t500 REAL," +
            "baro REAL," +
            "clouds INTEGER," +
            "snow INTEGER," +
            "rain_perc TEXT," +
            "rain_txt TEXT," +
            "rafaga REAL, " +
            "dp DOUBLE" +
            ")";

    /**
     * Time-series samples for graphs, filtered by station and typedata. date is INTEGER, so
     * ordering by it is numeric. onUpgrade also executes this string for files older than 106, so
     * any column added here also reaches those upgrades.
     */
    String CREATE_TABLE_DATAGRAPH = "CREATE TABLE Datagraph(" +
            "id INTEGER PRIMARY KEY," +
            "station_id INTEGER," +
            "typedata INTEGER," +
            "date INTEGER," +
            "temp REAL," +
            "windspeed REAL," +
            "winddir REAL," +
            "windspeed2 REAL," +
            "winddir2 REAL," +
            "hum REAL," +
            "rain REAL," +
            "solrad REAL," +
            "sol_eva REAL," +
            "soil_temp1 REAL," +
            "soil_hum1 REAL," +
            "leaf_temp1 REAL," +
            "leaf_hum1 REAL," +
            "soil_temp2 REAL," +
            "soil_hum2 REAL," +
            "leaf_temp2 REAL," +
            "leaf_hum2 REAL," +
            "wetbulb REAL," +
            "press REAL" +
            ")";

    /**
     * Also executed by onUpgrade for files older than 106, so its columns apply to both fresh and
     * upgraded files.
     */
    String CREATE_TABLE_ALERT = "CREATE TABLE Alert(" +
            "id INTEGER PRIMARY KEY," +
            "station_id INTEGER," +
            "date TEXT," +
            "alert_txt TEXT" +
            ")";

    /**
     * Also executed by onUpgrade for files older than 111. Its id is supplied by InsertConfig
     * rather than left for SQLite to assign.
     */
    String CREATE_TABLE_CONFIG = "CREATE TABLE Config(" +
            "id INTEGER PRIMARY KEY," +
            "lat REAL, " +
            "lon REAL" +
            ")";

    /**
     * Passing a null CursorFactory selects the default cursor type. Nothing is opened here; the
     * file is touched only when a method below asks for a database.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only on a file with no schema yet, inside the helper's transaction, and leaves the file
     * marked with DATABASE_VERSION, so onUpgrade never runs for a fresh install. The tables have
     * no foreign keys between them, so their creation order doesn't matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_STATION);
        db.execSQL(CREATE_TABLE_FORECAST);
        db.execSQL(CREATE_TABLE_DATAGRAPH);
        db.execSQL(CREATE_TABLE_ALERT);
        db.execSQL(CREATE_TABLE_CONFIG);
    }

    /**
     * Applies each version's changes in ascending order through independent oldVersion < N checks,
     * so an old file falls through every later block. From 105, for example, the 106, 110, 111 and
     * 124 blocks all run. The helper runs this inside one transaction, so a statement that throws
     * rolls back every step and leaves the stored version unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // newVersion is always the DATABASE_VERSION passed to the constructor. Only oldVersion
        // selects which steps run below.
        Log.d("PRUEBA", "OLDVERSION: " + String.valueOf(oldVersion) + " NEWVERSION: " + String.valueOf(newVersion));
        Log.d("VERSIONDB", String.valueOf(oldVersion));

        //DB 102
        if (oldVersion < 102) {
            // These two statements must stay in this order, because the UPDATE names the column
            // that the ALTER creates.
            db.execSQL(DATABASE_102_ALTER_STATION_NPOS);
            db.execSQL(DATABASE_102_UPDATE_STATION_NPOS);
        }

        //DB 104
        if (oldVersion < 104) {
            // Only Station is widened here. Datagraph gets its own copies of these sensors at 111,
            // or directly from its CREATE string when it is first created during this upgrade.
            db.execSQL(DATABASE_104_ALTER_STATION_SOIL_TEMP2_);
            db.execSQL(DATABASE_104_ALTER_STATION_SOIL_HUM2_);
            db.execSQL(DATABASE_104_ALTER_STATION_LEAF_TEMP2_);
            db.execSQL(DATABASE_104_ALTER_STATION_LEAF_HUM2_);
        }

        //DB 106
        if (oldVersion < 106) {
            // All eight Station columns of 106 are added one statement at a time, because SQLite's
            // ALTER TABLE adds a single column per statement.
            db.execSQL(DATABASE_106_ALTER_STATION_ADD_DATE_GRAPH);
            db.execSQL(DATABASE_106_ALTER_STATION_ADD_MAX_TEMP);
            db.execSQL(DATABASE_106_ALTER_STATION_ADD_MIN_TEMP);
            db.execSQL(DATABASE_106_ALTER_STATION_ADD_MAX_WIND_SPEED);
            db.execSQL(DATABASE_106_ALTER_STATION_ADD_MAX_WIND_DIR);
            db.execSQL(DATABASE_106_ALTER_STATION_ADD_MAX_WIND_DIR_STR);
            db.execSQL(DATABASE_106_ALTER_STATION_ADD_MAX_RAIN);
            db.execSQL(DATABASE_106_ALTER_STATION_ADD_MAX_RAIN_YESTERDAY);
            // Datagraph and Alert don't exist before 106, so they are created from the current
            // CREATE strings rather than an older layout. An upgraded file therefore gets the same
            // columns in these two tables as a fresh install.
            db.execSQL(CREATE_TABLE_DATAGRAPH);
            db.execSQL(CREATE_TABLE_ALERT);
        }

        //DB 110
        if (oldVersion < 110) {
            // A file stored at exactly 110 skips this block (110 < 110 is false) but still enters
            // the 111 block, so it gains leaf_hum2_hrs without re-adding leaf_hum1_hrs.
            db.execSQL(DATABASE_110_ALTER_STATION_ADD_LEAF_HUM1_HRS);
        }

        //DB 111
        if (oldVersion < 111) {
            // A file from 106 to 110 has a Datagraph table built by an older schema that lacks
            // these six columns. For a file older than 106, the CREATE earlier in this upgrade has
            // already produced them, and repeating the ALTERs would fail with a duplicate column
            // error and roll back the whole upgrade.
            if (oldVersion >= 106) {
                db.execSQL(DATABASE_111_ALTER_DATAGRAPH_ADD_LEAF_TEMP1);
                db.execSQL(DATABASE_111_ALTER_DATAGRAPH_ADD_SOIL_TEMP2);
                db.execSQL(DATABASE_111_ALTER_DATAGRAPH_ADD_SOIL_HUM2);
                db.execSQL(DATABASE_111_ALTER_DATAGRAPH_ADD_LEAF_TEMP2);
                db.execSQL(DATABASE_111_ALTER_DATAGRAPH_ADD_LEAF_HUM2);
                db.execSQL(DATABASE_111_ALTER_DATAGRAPH_ADD_WETBULB);
            }
            // These two run for every file below 111, whenever its Datagraph table was made.
            // Config is new in this step, so it is created rather than altered.
            db.execSQL(DATABASE_111_ALTER_STATION_ADD_LEAF_HUM2_HRS);
            db.execSQL(CREATE_TABLE_CONFIG);
        }

        //DB 124
        if (oldVersion < 124) {
            // Station is never recreated by any earlier block, so every file below 124 needs these
            // four ALTERs, including one that started before 106.
            db.execSQL(DATABASE_124_ALTER_STATION_ADD_WIND_SPEED2);
            db.execSQL(DATABASE_124_ALTER_STATION_ADD_WIND_DIR2);
            db.execSQL(DATABASE_124_ALTER_STATION_ADD_WIND_SPEED_HI2);
            db.execSQL(DATABASE_124_ALTER_STATION_ADD_WIND_DIR_HI2);

            // Datagraph created above for versions before 106 already has these columns
            if (oldVersion >= 106) {
                db.execSQL(DATABASE_124_ALTER_DATAGRAPH_ADD_WIND_SPEED2);
                db.execSQL(DATABASE_124_ALTER_DATAGRAPH_ADD_WIND_DIR2);
            }
        }
    }


    //Operaciones estaciones
    public long InsertStation(StationModel item) {
        // Builds one row from the model and returns the rowid that SQLiteDatabase.insert reports,
        // or -1 when the insert fails. id is left out so SQLite assigns it. station_id has no
        // unique constraint, so inserting the same model twice stores two rows with equal
        // station_id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("station_id", item.getStation_id());
        // npos is copied from the model as it is; nothing here derives it from the new id. The
        // order getStationList returns therefore depends on what the caller puts in it.
        values.put("npos", item.getNpos());
        values.put("name", item.getName());
        values.put("address", item.getAddress());
        values.put("dept", item.getDept());
        values.put("lat", item.getLat());
        values.put("lon", item.getLon());
        values.put("lvl", item.getLvl());
        values.put("date", item.getDate());
        values.put("date_graph", item.getDate_graph());
        // The model's icon goes into an INTEGER column; the read methods bring it back as text
        // through getString.
        values.put("icon", item.getIcon());
        values.put("temp_out", item.getTemp_out());
        values.put("hum_out", item.getHum_out());
        values.put("dew_pt_out", item.getDew_pt_out());
        values.put("heat_index_out", item.getHeat_index_out());
        values.put("temp_in", item.getTemp_in());
        values.put("hum_in", item.getHum_in());
        values.put("dew_pt_in", item.getDew_pt_in());
        values.put("press", item.getPress());
        values.put("seapress", item.getSeapress());
        values.put("wind_speed", item.getWind_speed());
        values.put("wind_avg", item.getWind_avg());
        values.put("wind_dir", item.getWind_dir());
        values.put("wind_chill", item.getWind_chill());
        values.put("rain_rate", item.getRain_rate());
        values.put("rain_total", item.getRain_total());
        values.put("uv_index", item.getUv_index());
        values.put("sol_rad", item.getSol_rad());
        values.put("sol_evo", item.getSol_evo());
        values.put("soil_temp1", item.getSoil_temp1());
        values.put("soil_hum1", item.getSoil_hum1());
        values.put("leaf_temp1", item.getLeaf_temp1());
        values.put("leaf_hum1", item.getLeaf_hum1());
        values.put("temp_out_max", item.getTemp_out_max());
        values.put("temp_out_min", item.getTemp_out_min());
        values.put("wind_speed_hi", item.getWind_speed_hi());
        values.put("wind_dir_hi", item.getWind_dir_hi());
        values.put("sol_rad_hi", item.getSol_rad_hi());
        values.put("wet_bulb", item.getWet_bulb());
        values.put("status", item.getStatus());
        values.put("soil_temp2", item.getSoil_temp2());
        values.put("soil_hum2", item.getSoil_hum2());
        values.put("leaf_temp2", item.getLeaf_temp2());
        values.put("leaf_hum2", item.getLeaf_hum2());
        values.put("max_temp", item.getMax_temp());
        values.put("min_temp", item.getMin_temp());
        values.put("max_wind_speed", item.getMax_wind_speed());
        values.put("max_wind_dir", item.getMax_wind_dir());
        values.put("max_wind_dir_str", item.getMax_wind_dir_str());
        values.put("max_rain", item.getMax_rain());
        values.put("max_rain_yesterday", item.getMax_rain_yesterday());
        values.put("leaf_hum1_hrs", item.getLeaf_hum1_hrs());
        values.put("leaf_hum2_hrs", item.getLeaf_hum2_hrs());
        values.put("wind_speed2", item.getWind_speed2());
        values.put("wind_dir2", item.getWind_dir2());
        values.put("wind_dir_hi2", item.getWind_dir_hi2());
        values.put("wind_speed_hi2", item.getWind_speed_hi2());
        // A null nullColumnHack is acceptable because values always holds many columns here and is
        // never empty.
        long result = db.insert("Station", null, values);
        // Closing the helper's database ends this call's use of it; the next method call on the
        // helper opens it again through getWritableDatabase or getReadableDatabase.
        db.close();
        return result;
    }

    /**
     * Deletes by the local id that InsertStation's rowid produced, so at most one row goes.
     * Forecast, Datagraph and Alert rows for the station stay, since no foreign keys link the
     * tables; those rows are removed through their own delete methods.
     */
    public void DeleteStation(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a string argument. SQLite applies the column's INTEGER affinity
        // before comparing, so the argument "7" matches a stored 7.
        db.delete("Station", "id= ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Matches station_id rather than the local id, so it removes every row that shares that value.
     * Zero matches is not an error and changes nothing.
     */
    public void DeleteStationById(int station_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Station", "station_id= ?", new String[]{String.valueOf(station_id)});
        db.close();
    }

    /**
     * A null where clause deletes every Station row. The other four tables are left untouched.
     */
    public void DeleteAllStations() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Station", null, null);
        db.close();
    }

    /**
     * Overwrites every stored column of the row whose id equals item.getId(), including id itself
     * with the same value. A model field the caller never set is written as whatever its getter
     * returns, so changing a few fields safely means starting from a model read with
     * getStationById. If no row has that id, nothing changes and no row is inserted.
     */
    public void UpdateStation(StationModel item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Writing id back with the same value it is matched on leaves the key as it is. If
        // item.getId() named a different row, that row would be the one rewritten.
        values.put("id", item.getId());
        values.put("station_id", item.getStation_id());
        values.put("npos", item.getNpos());
        values.put("name", item.getName());
        values.put("address", item.getAddress());
        values.put("dept", item.getDept());
        values.put("lat", item.getLat());
        values.put("lon", item.getLon());
        values.put("lvl", item.getLvl());
        values.put("date", item.getDate());
        values.put("date_graph", item.getDate_graph());
        values.put("icon", item.getIcon());
        values.put("temp_out", item.getTemp_out());
        values.put("hum_out", item.getHum_out());
        values.put("dew_pt_out", item.getDew_pt_out());
        values.put("heat_index_out", item.getHeat_index_out());
        values.put("temp_in", item.getTemp_in());
        values.put("hum_in", item.getHum_in());
        values.put("dew_pt_in", item.getDew_pt_in());
        values.put("press", item.getPress());
        values.put("seapress", item.getSeapress());
        values.put("wind_speed", item.getWind_speed());
        values.put("wind_avg", item.getWind_avg());
        values.put("wind_dir", item.getWind_dir());
        values.put("wind_chill", item.getWind_chill());
        values.put("rain_rate", item.getRain_rate());
        values.put("rain_total", item.getRain_total());
        values.put("uv_index", item.getUv_index());
        values.put("sol_rad", item.getSol_rad());
        values.put("sol_evo", item.getSol_evo());
        values.put("soil_temp1", item.getSoil_temp1());
        values.put("soil_hum1", item.getSoil_hum1());
        values.put("leaf_temp1", item.getLeaf_temp1());
        values.put("leaf_hum1", item.getLeaf_hum1());
        values.put("temp_out_max", item.getTemp_out_max());
        values.put("temp_out_min", item.getTemp_out_min());
        values.put("wind_speed_hi", item.getWind_speed_hi());
        values.put("wind_dir_hi", item.getWind_dir_hi());
        values.put("sol_rad_hi", item.getSol_rad_hi());
        values.put("wet_bulb", item.getWet_bulb());
        values.put("status", item.getStatus());
        values.put("soil_temp2", item.getSoil_temp2());
        values.put("soil_hum2", item.getSoil_hum2());
        values.put("leaf_temp2", item.getLeaf_temp2());
        values.put("leaf_hum2", item.getLeaf_hum2());
        values.put("max_temp", item.getMax_temp());
        values.put("min_temp", item.getMin_temp());
        values.put("max_wind_speed", item.getMax_wind_speed());
        values.put("max_wind_dir", item.getMax_wind_dir());
        values.put("max_wind_dir_str", item.getMax_wind_dir_str());
        values.put("max_rain", item.getMax_rain());
        values.put("max_rain_yesterday", item.getMax_rain_yesterday());
        values.put("leaf_hum1_hrs", item.getLeaf_hum1_hrs());
        values.put("leaf_hum2_hrs", item.getLeaf_hum2_hrs());
        values.put("wind_speed2", item.getWind_speed2());
        values.put("wind_speed_hi2", item.getWind_speed_hi2());
        values.put("wind_dir2", item.getWind_dir2());
        values.put("wind_dir_hi2", item.getWind_dir_hi2());
        db.update("Station", values, "id= ?", new String[]{String.valueOf(item.getId())});
        db.close();
    }

    /**
     * Returns the row with that local id copied into a StationModel. When nothing matches, it
     * returns a newly constructed StationModel on which no setter was called, never null, so
     * absence is not signalled by a null return.
     */
    public StationModel getStationById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The order in this array doesn't matter, because every read below looks up its column by
        // name with getColumnIndex. A column added to the schema has to be added both here and to
        // the setter block before any station read returns it.
        String[] columns = {"id", "station_id", "npos", "name", "address", "dept", "lat", "lon", "lvl", "date", "date_graph", "icon", "temp_out", "hum_out", "dew_pt_out", "heat_index_out", "temp_in", "hum_in", "dew_pt_in", "press", "seapress", "wind_speed", "wind_avg", "wind_dir", "wind_chill", "rain_rate", "rain_total", "uv_index", "sol_rad", "sol_evo", "soil_temp1", "soil_hum1", "leaf_temp1", "leaf_hum1", "soil_temp2", "soil_hum2", "leaf_temp2", "leaf_hum2", "temp_out_max", "temp_out_min", "wind_speed_hi", "wind_dir_hi", "sol_rad_hi", "wet_bulb", "max_temp", "min_temp", "max_wind_speed", "max_wind_dir", "max_wind_dir_str", "max_rain", "max_rain_yesterday", "leaf_hum1_hrs", "leaf_hum2_hrs", "wind_speed2", "wind_dir2", "wind_speed_hi2", "wind_dir_hi2", "status"};
        String[] selectionArgs = {String.valueOf(id)};
        StationModel si = new StationModel();
        // No ORDER BY is given; id is the primary key, so the query yields at most one row.
        Cursor cursor = db.query("Station", columns, "id= ?", selectionArgs, null, null, null);
        // moveToFirst returns false for an empty result, which skips every setter and leaves the
        // model as constructed.
        if (cursor.moveToFirst()) {
            si.setId(cursor.getInt(cursor.getColumnIndex("id")));
            si.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
            si.setNpos(cursor.getInt(cursor.getColumnIndex("npos")));
            si.setName(cursor.getString(cursor.getColumnIndex("name")));
            si.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            si.setDept(cursor.getString(cursor.getColumnIndex("dept")));
            si.setLat(cursor.getString(cursor.getColumnIndex("lat")));
            si.setLon(cursor.getString(cursor.getColumnIndex("lon")));
            si.setLvl(cursor.getString(cursor.getColumnIndex("lvl")));
            si.setDate(cursor.getString(cursor.getColumnIndex("date")));
            si.setDate_graph(cursor.getString(cursor.getColumnIndex("date_graph")));
            // icon is stored in an INTEGER column but read with getString, so SQLite converts it
            // to text; a stored 3 comes back as the string "3".
            si.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
            si.setTemp_out(cursor.getFloat(cursor.getColumnIndex("temp_out")));
            si.setHum_out(cursor.getFloat(cursor.getColumnIndex("hum_out")));
            si.setDew_pt_out(cursor.getFloat(cursor.getColumnIndex("dew_pt_out")));
            si.setHeat_index_out(cursor.getFloat(cursor.getColumnIndex("heat_index_out")));
            si.setTemp_in(cursor.getFloat(cursor.getColumnIndex("temp_in")));
            si.setHum_in(cursor.getFloat(cursor.getColumnIndex("hum_in")));
            si.setDew_pt_in(cursor.getFloat(cursor.getColumnIndex("dew_pt_in")));
            si.setPress(cursor.getFloat(cursor.getColumnIndex("press")));
            si.setSeapress(cursor.getFloat(cursor.getColumnIndex("seapress")));
            si.setWind_speed(cursor.getFloat(cursor.getColumnIndex("wind_speed")));
            si.setWind_avg(cursor.getFloat(cursor.getColumnIndex("wind_avg")));
            si.setWind_dir(cursor.getFloat(cursor.getColumnIndex("wind_dir")));
            si.setWind_chill(cursor.getFloat(cursor.getColumnIndex("wind_chill")));
            si.setRain_rate(cursor.getFloat(cursor.getColumnIndex("rain_rate")));
            si.setRain_total(cursor.getFloat(cursor.getColumnIndex("rain_total")));
            si.setUv_index(cursor.getFloat(cursor.getColumnIndex("uv_index")));
            si.setSol_rad(cursor.getFloat(cursor.getColumnIndex("sol_rad")));
            si.setSol_evo(cursor.getFloat(cursor.getColumnIndex("sol_evo")));
            si.setSoil_temp1(cursor.getFloat(cursor.getColumnIndex("soil_temp1")));
            si.setSoil_hum1(cursor.getFloat(cursor.getColumnIndex("soil_hum1")));
            si.setLeaf_temp1(cursor.getFloat(cursor.getColumnIndex("leaf_temp1")));
            si.setLeaf_hum1(cursor.getFloat(cursor.getColumnIndex("leaf_hum1")));
            si.setTemp_out_max(cursor.getFloat(cursor.getColumnIndex("temp_out_max")));
            si.setTemp_out_min(cursor.getFloat(cursor.getColumnIndex("temp_out_min")));
            si.setWind_speed_hi(cursor.getFloat(cursor.getColumnIndex("wind_speed_hi")));
            si.setWind_dir_hi(cursor.getFloat(cursor.getColumnIndex("wind_dir_hi")));
            si.setSol_rad_hi(cursor.getFloat(cursor.getColumnIndex("sol_rad_hi")));
            si.setWet_bulb(cursor.getFloat(cursor.getColumnIndex("wet_bulb")));
            si.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            si.setSoil_temp2(cursor.getFloat(cursor.getColumnIndex("soil_temp2")));
            si.setSoil_hum2(cursor.getFloat(cursor.getColumnIndex("soil_hum2")));
            si.setLeaf_temp2(cursor.getFloat(cursor.getColumnIndex("leaf_temp2")));
            si.setLeaf_hum2(cursor.getFloat(cursor.getColumnIndex("leaf_hum2")));
            si.setMax_temp(cursor.getFloat(cursor.getColumnIndex("max_temp")));
            si.setMin_temp(cursor.getFloat(cursor.getColumnIndex("min_temp")));
            si.setMax_wind_speed(cursor.getFloat(cursor.getColumnIndex("max_wind_speed")));
            si.setMax_wind_dir(cursor.getFloat(cursor.getColumnIndex("max_wind_dir")));
            si.setMax_wind_dir_str(cursor.getString(cursor.getColumnIndex("max_wind_dir_str")));
            si.setMax_rain(cursor.getFloat(cursor.getColumnIndex("max_rain")));
            si.setMax_rain_yesterday(cursor.getFloat(cursor.getColumnIndex("max_rain_yesterday")));
            si.setLeaf_hum1_hrs(cursor.getFloat(cursor.getColumnIndex("leaf_hum1_hrs")));
            si.setLeaf_hum2_hrs(cursor.getFloat(cursor.getColumnIndex("leaf_hum2_hrs")));
            si.setWind_speed2(cursor.getFloat(cursor.getColumnIndex("wind_speed2")));
            si.setWind_dir2(cursor.getFloat(cursor.getColumnIndex("wind_dir2")));
            si.setWind_dir_hi2(cursor.getFloat(cursor.getColumnIndex("wind_dir_hi2")));
            si.setWind_speed_hi2(cursor.getFloat(cursor.getColumnIndex("wind_speed_hi2")));
        }
        // The cursor is closed before the database, so its window is released while the connection
        // is still open. Every read method in the class keeps this order.
        cursor.close();
        db.close();
        return si;
    }

    /**
     * Same mapping as getStationById, but matched on station_id. With no ORDER BY, when several
     * rows share that station_id only the first one SQLite yields is copied, and the others are
     * ignored. A missing station also returns a bare new model rather than null.
     */
    public StationModel getStationByStationId(int station_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // This list is the same as in the other station reads; a new column has to be added to
        // each copy separately.
        String[] columns = {"id", "station_id", "npos", "name", "address", "dept", "lat", "lon", "lvl", "date", "date_graph", "icon", "temp_out", "hum_out", "dew_pt_out", "heat_index_out", "temp_in", "hum_in", "dew_pt_in", "press", "seapress", "wind_speed", "wind_avg", "wind_dir", "wind_chill", "rain_rate", "rain_total", "uv_index", "sol_rad", "sol_evo", "soil_temp1", "soil_hum1", "leaf_temp1", "leaf_hum1", "soil_temp2", "soil_hum2", "leaf_temp2", "leaf_hum2", "temp_out_max", "temp_out_min", "wind_speed_hi", "wind_dir_hi", "sol_rad_hi", "wet_bulb", "max_temp", "min_temp", "max_wind_speed", "max_wind_dir", "max_wind_dir_str", "max_rain", "max_rain_yesterday", "leaf_hum1_hrs", "leaf_hum2_hrs", "wind_speed2", "wind_dir2", "wind_speed_hi2", "wind_dir_hi2", "status"};
        String[] selectionArgs = {String.valueOf(station_id)};
        StationModel si = new StationModel();

        // station_id is bound as text and compared under the column's INTEGER affinity, the same
        // way ids are matched elsewhere.
        Cursor cursor = db.query("Station", columns, "station_id= ?", selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            si.setId(cursor.getInt(cursor.getColumnIndex("id")));
            si.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
            si.setNpos(cursor.getInt(cursor.getColumnIndex("npos")));
            si.setName(cursor.getString(cursor.getColumnIndex("name")));
            si.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            si.setDept(cursor.getString(cursor.getColumnIndex("dept")));
            si.setLat(cursor.getString(cursor.getColumnIndex("lat")));
            si.setLon(cursor.getString(cursor.getColumnIndex("lon")));
            si.setLvl(cursor.getString(cursor.getColumnIndex("lvl")));
            si.setDate(cursor.getString(cursor.getColumnIndex("date")));
            si.setDate_graph(cursor.getString(cursor.getColumnIndex("date_graph")));
            si.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
            si.setTemp_out(cursor.getFloat(cursor.getColumnIndex("temp_out")));
            si.setHum_out(cursor.getFloat(cursor.getColumnIndex("hum_out")));
            si.setDew_pt_out(cursor.getFloat(cursor.getColumnIndex("dew_pt_out")));
            si.setHeat_index_out(cursor.getFloat(cursor.getColumnIndex("heat_index_out")));
            si.setTemp_in(cursor.getFloat(cursor.getColumnIndex("temp_in")));
            si.setHum_in(cursor.getFloat(cursor.getColumnIndex("hum_in")));
            si.setDew_pt_in(cursor.getFloat(cursor.getColumnIndex("dew_pt_in")));
            si.setPress(cursor.getFloat(cursor.getColumnIndex("press")));
            si.setSeapress(cursor.getFloat(cursor.getColumnIndex("seapress")));
            si.setWind_speed(cursor.getFloat(cursor.getColumnIndex("wind_speed")));
            si.setWind_avg(cursor.getFloat(cursor.getColumnIndex("wind_avg")));
            si.setWind_dir(cursor.getFloat(cursor.getColumnIndex("wind_dir")));
            si.setWind_chill(cursor.getFloat(cursor.getColumnIndex("wind_chill")));
            si.setRain_rate(cursor.getFloat(cursor.getColumnIndex("rain_rate")));
            si.setRain_total(cursor.getFloat(cursor.getColumnIndex("rain_total")));
            si.setUv_index(cursor.getFloat(cursor.getColumnIndex("uv_index")));
            si.setSol_rad(cursor.getFloat(cursor.getColumnIndex("sol_rad")));
            si.setSol_evo(cursor.getFloat(cursor.getColumnIndex("sol_evo")));
            si.setSoil_temp1(cursor.getFloat(cursor.getColumnIndex("soil_temp1")));
            si.setSoil_hum1(cursor.getFloat(cursor.getColumnIndex("soil_hum1")));
            si.setLeaf_temp1(cursor.getFloat(cursor.getColumnIndex("leaf_temp1")));
            si.setLeaf_hum1(cursor.getFloat(cursor.getColumnIndex("leaf_hum1")));
            si.setTemp_out_max(cursor.getFloat(cursor.getColumnIndex("temp_out_max")));
            si.setTemp_out_min(cursor.getFloat(cursor.getColumnIndex("temp_out_min")));
            si.setWind_speed_hi(cursor.getFloat(cursor.getColumnIndex("wind_speed_hi")));
            si.setWind_dir_hi(cursor.getFloat(cursor.getColumnIndex("wind_dir_hi")));
            si.setSol_rad_hi(cursor.getFloat(cursor.getColumnIndex("sol_rad_hi")));
            si.setWet_bulb(cursor.getFloat(cursor.getColumnIndex("wet_bulb")));
            si.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            si.setSoil_temp2(cursor.getFloat(cursor.getColumnIndex("soil_temp2")));
            si.setSoil_hum2(cursor.getFloat(cursor.getColumnIndex("soil_hum2")));
            si.setLeaf_temp2(cursor.getFloat(cursor.getColumnIndex("leaf_temp2")));
            si.setLeaf_hum2(cursor.getFloat(cursor.getColumnIndex("leaf_hum2")));
            si.setMax_temp(cursor.getFloat(cursor.getColumnIndex("max_temp")));
            si.setMin_temp(cursor.getFloat(cursor.getColumnIndex("min_temp")));
            si.setMax_wind_speed(cursor.getFloat(cursor.getColumnIndex("max_wind_speed")));
            si.setMax_wind_dir(cursor.getFloat(cursor.getColumnIndex("max_wind_dir")));
            si.setMax_wind_dir_str(cursor.getString(cursor.getColumnIndex("max_wind_dir_str")));
            si.setMax_rain(cursor.getFloat(cursor.getColumnIndex("max_rain")));
            si.setMax_rain_yesterday(cursor.getFloat(cursor.getColumnIndex("max_rain_yesterday")));
            si.setLeaf_hum1_hrs(cursor.getFloat(cursor.getColumnIndex("leaf_hum1_hrs")));
            si.setLeaf_hum2_hrs(cursor.getFloat(cursor.getColumnIndex("leaf_hum2_hrs")));
            si.setWind_speed2(cursor.getFloat(cursor.getColumnIndex("wind_speed2")));
            si.setWind_dir2(cursor.getFloat(cursor.getColumnIndex("wind_dir2")));
            si.setWind_dir_hi2(cursor.getFloat(cursor.getColumnIndex("wind_dir_hi2")));
            si.setWind_speed_hi2(cursor.getFloat(cursor.getColumnIndex("wind_speed_hi2")));
        }
        cursor.close();
        db.close();
        return si;
    }

    /**
     * Reports whether at least one Station row has this station_id. Only whether the query yields
     * a first row is used, not the row's contents.
     */
    public boolean existStation(int station_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"id", "station_id", "status"};
        String[] selectionArgs = {String.valueOf(station_id)};
        Cursor cursor = db.query("Station", columns, "station_id= ?", selectionArgs, null, null, null);
        // Both return paths close the cursor and the database before leaving, so the early true
        // return opens and closes exactly as the false path does.
        if (cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return true;
        }

        cursor.close();
        db.close();
        return false;
    }

    /**
     * Substring search on name, sorted by npos. Each matching row becomes its own StationModel in
     * the returned list, which is empty, not null, when nothing matches.
     */
    public ArrayList<StationModel> getStationList(String localName) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] columns = {"id", "station_id", "npos", "name", "address", "dept", "lat", "lon", "lvl", "date", "date_graph", "icon", "temp_out", "hum_out", "dew_pt_out", "heat_index_out", "temp_in", "hum_in", "dew_pt_in", "press", "seapress", "wind_speed", "wind_avg", "wind_dir", "wind_chill", "rain_rate", "rain_total", "uv_index", "sol_rad", "sol_evo", "soil_temp1", "soil_hum1", "leaf_temp1", "leaf_hum1", "soil_temp2", "soil_hum2", "leaf_temp2", "leaf_hum2", "temp_out_max", "temp_out_min", "wind_speed_hi", "wind_dir_hi", "sol_rad_hi", "wet_bulb", "max_temp", "min_temp", "max_wind_speed", "max_wind_dir", "max_wind_dir_str", "max_rain", "max_rain_yesterday", "leaf_hum1_hrs", "leaf_hum2_hrs", "wind_speed2", "wind_dir2", "wind_speed_hi2", "wind_dir_hi2", "status"};
        // The pattern is built as %localName% and bound as a parameter, so "val" matches
        // "Valencia", since SQLite's LIKE ignores ASCII case by default. An empty localName gives
        // "%%" and matches every row whose name is not NULL. Any % or _ inside localName also act
        // as wildcards.
        String[] selectionArgs = {"%" + localName + "%"};
        ArrayList<StationModel> stationList = new ArrayList<StationModel>();

        // Sorting on npos follows the position stored with each station. Rows whose npos is NULL
        // come first, because SQLite orders NULL before any number in ascending order.
        Cursor cursor = db.query("Station", columns, "name like ?",
                selectionArgs, null, null, "npos");

        // The do/while reads the row that moveToFirst landed on before the first moveToNext, so no
        // row is skipped. The loop ends when moveToNext returns false after the last row.
        if (cursor.moveToFirst()) {
            do {
                // A new model is created for each row, because the list keeps a reference to every
                // object it holds.
                StationModel si = new StationModel();
                si.setId(cursor.getInt(cursor.getColumnIndex("id")));
                si.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
                si.setNpos(cursor.getInt(cursor.getColumnIndex("npos")));
                si.setName(cursor.getString(cursor.getColumnIndex("name")));
                si.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                si.setDept(cursor.getString(cursor.getColumnIndex("dept")));
                si.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                si.setLon(cursor.getString(cursor.getColumnIndex("lon")));
                si.setLvl(cursor.getString(cursor.getColumnIndex("lvl")));
                si.setDate(cursor.getString(cursor.getColumnIndex("date")));
                si.setDate_graph(cursor.getString(cursor.getColumnIndex("date_graph")));
                si.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                si.setTemp_out(cursor.getFloat(cursor.getColumnIndex("temp_out")));
                si.setHum_out(cursor.getFloat(cursor.getColumnIndex("hum_out")));
                si.setDew_pt_out(cursor.getFloat(cursor.getColumnIndex("dew_pt_out")));
                si.setHeat_index_out(cursor.getFloat(cursor.getColumnIndex("heat_index_out")));
                si.setTemp_in(cursor.getFloat(cursor.getColumnIndex("temp_in")));
                si.setHum_in(cursor.getFloat(cursor.getColumnIndex("hum_in")));
                si.setDew_pt_in(cursor.getFloat(cursor.getColumnIndex("dew_pt_in")));
                si.setPress(cursor.getFloat(cursor.getColumnIndex("press")));
                si.setSeapress(cursor.getFloat(cursor.getColumnIndex("seapress")));
                si.setWind_speed(cursor.getFloat(cursor.getColumnIndex("wind_speed")));
                si.setWind_avg(cursor.getFloat(cursor.getColumnIndex("wind_avg")));
                si.setWind_dir(cursor.getFloat(cursor.getColumnIndex("wind_dir")));
                si.setWind_chill(cursor.getFloat(cursor.getColumnIndex("wind_chill")));
                si.setRain_rate(cursor.getFloat(cursor.getColumnIndex("rain_rate")));
                si.setRain_total(cursor.getFloat(cursor.getColumnIndex("rain_total")));
                si.setUv_index(cursor.getFloat(cursor.getColumnIndex("uv_index")));
                si.setSol_rad(cursor.getFloat(cursor.getColumnIndex("sol_rad")));
                si.setSol_evo(cursor.getFloat(cursor.getColumnIndex("sol_evo")));
                si.setSoil_temp1(cursor.getFloat(cursor.getColumnIndex("soil_temp1")));
                si.setSoil_hum1(cursor.getFloat(cursor.getColumnIndex("soil_hum1")));
                si.setLeaf_temp1(cursor.getFloat(cursor.getColumnIndex("leaf_temp1")));
                si.setLeaf_hum1(cursor.getFloat(cursor.getColumnIndex("leaf_hum1")));
                si.setTemp_out_max(cursor.getFloat(cursor.getColumnIndex("temp_out_max")));
                si.setTemp_out_min(cursor.getFloat(cursor.getColumnIndex("temp_out_min")));
                si.setWind_speed_hi(cursor.getFloat(cursor.getColumnIndex("wind_speed_hi")));
                si.setWind_dir_hi(cursor.getFloat(cursor.getColumnIndex("wind_dir_hi")));
                si.setSol_rad_hi(cursor.getFloat(cursor.getColumnIndex("sol_rad_hi")));
                si.setWet_bulb(cursor.getFloat(cursor.getColumnIndex("wet_bulb")));
                si.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                si.setSoil_temp2(cursor.getFloat(cursor.getColumnIndex("soil_temp2")));
                si.setSoil_hum2(cursor.getFloat(cursor.getColumnIndex("soil_hum2")));
                si.setLeaf_temp2(cursor.getFloat(cursor.getColumnIndex("leaf_temp2")));
                si.setLeaf_hum2(cursor.getFloat(cursor.getColumnIndex("leaf_hum2")));
                si.setMax_temp(cursor.getFloat(cursor.getColumnIndex("max_temp")));
                si.setMin_temp(cursor.getFloat(cursor.getColumnIndex("min_temp")));
                si.setMax_wind_speed(cursor.getFloat(cursor.getColumnIndex("max_wind_speed")));
                si.setMax_wind_dir(cursor.getFloat(cursor.getColumnIndex("max_wind_dir")));
                si.setMax_wind_dir_str(cursor.getString(cursor.getColumnIndex("max_wind_dir_str")));
                si.setMax_rain(cursor.getFloat(cursor.getColumnIndex("max_rain")));
                si.setMax_rain_yesterday(cursor.getFloat(cursor.getColumnIndex("max_rain_yesterday")));
                si.setLeaf_hum1_hrs(cursor.getFloat(cursor.getColumnIndex("leaf_hum1_hrs")));
                si.setLeaf_hum2_hrs(cursor.getFloat(cursor.getColumnIndex("leaf_hum2_hrs")));
                si.setWind_speed2(cursor.getFloat(cursor.getColumnIndex("wind_speed2")));
                si.setWind_dir2(cursor.getFloat(cursor.getColumnIndex("wind_dir2")));
                si.setWind_speed_hi2(cursor.getFloat(cursor.getColumnIndex("wind_speed_hi2")));
                si.setWind_dir_hi2(cursor.getFloat(cursor.getColumnIndex("wind_dir_hi2")));
                stationList.add(si);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return stationList;
    }

    /**
     * Lists stations whose status is exactly 0, sorted by name as text. Rows with NULL status
     * don't satisfy status=0 and are left out. The filter is a literal, so no selection arguments
     * are bound.
     */
    public ArrayList<StationModel> getStationPendList() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Same column list as the other station reads. The status column is still read back into
        // each model even though every returned row has 0 there.
        String[] columns = {"id", "station_id", "npos", "name", "address", "dept", "lat", "lon", "lvl", "date", "date_graph", "icon", "temp_out", "hum_out", "dew_pt_out", "heat_index_out", "temp_in", "hum_in", "dew_pt_in", "press", "seapress", "wind_speed", "wind_avg", "wind_dir", "wind_chill", "rain_rate", "rain_total", "uv_index", "sol_rad", "sol_evo", "soil_temp1", "soil_hum1", "leaf_temp1", "leaf_hum1", "soil_temp2", "soil_hum2", "leaf_temp2", "leaf_hum2", "temp_out_max", "temp_out_min", "wind_speed_hi", "wind_dir_hi", "sol_rad_hi", "wet_bulb", "max_temp", "min_temp", "max_wind_speed", "max_wind_dir", "max_wind_dir_str", "max_rain", "max_rain_yesterday", "leaf_hum1_hrs", "leaf_hum2_hrs", "wind_speed2", "wind_dir2", "wind_speed_hi2", "wind_dir_hi2", "status"};
        ArrayList<StationModel> stationList = new ArrayList<StationModel>();

        // Ordering by name puts rows with NULL names first, and compares the rest with SQLite's
        // default binary collation, so upper-case letters sort before lower-case ones.
        Cursor cursor = db.query("Station", columns, "status=0 ", null, null, null, "name");
        if (cursor.moveToFirst()) {
            do {
                StationModel si = new StationModel();
                si.setId(cursor.getInt(cursor.getColumnIndex("id")));
                si.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
                si.setNpos(cursor.getInt(cursor.getColumnIndex("npos")));
                si.setName(cursor.getString(cursor.getColumnIndex("name")));
                si.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                si.setDept(cursor.getString(cursor.getColumnIndex("dept")));
                si.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                si.setLon(cursor.getString(cursor.getColumnIndex("lon")));
                si.setLvl(cursor.getString(cursor.getColumnIndex("lvl")));
                si.setDate(cursor.getString(cursor.getColumnIndex("date")));
                si.setDate_graph(cursor.getString(cursor.getColumnIndex("date_graph")));
                si.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                si.setTemp_out(cursor.getFloat(cursor.getColumnIndex("temp_out")));
                si.setHum_out(cursor.getFloat(cursor.getColumnIndex("hum_out")));
                si.setDew_pt_out(cursor.getFloat(cursor.getColumnIndex("dew_pt_out")));
                si.setHeat_index_out(cursor.getFloat(cursor.getColumnIndex("heat_index_out")));
                si.setTemp_in(cursor.getFloat(cursor.getColumnIndex("temp_in")));
                si.setHum_in(cursor.getFloat(cursor.getColumnIndex("hum_in")));
                si.setDew_pt_in(cursor.getFloat(cursor.getColumnIndex("dew_pt_in")));
                si.setPress(cursor.getFloat(cursor.getColumnIndex("press")));
                si.setSeapress(cursor.getFloat(cursor.getColumnIndex("seapress")));
                si.setWind_speed(cursor.getFloat(cursor.getColumnIndex("wind_speed")));
                si.setWind_avg(cursor.getFloat(cursor.getColumnIndex("wind_avg")));
                si.setWind_dir(cursor.getFloat(cursor.getColumnIndex("wind_dir")));
                si.setWind_chill(cursor.getFloat(cursor.getColumnIndex("wind_chill")));
                si.setRain_rate(cursor.getFloat(cursor.getColumnIndex("rain_rate")));
                si.setRain_total(cursor.getFloat(cursor.getColumnIndex("rain_total")));
                si.setUv_index(cursor.getFloat(cursor.getColumnIndex("uv_index")));
                si.setSol_rad(cursor.getFloat(cursor.getColumnIndex("sol_rad")));
                si.setSol_evo(cursor.getFloat(cursor.getColumnIndex("sol_evo")));
                si.setSoil_temp1(cursor.getFloat(cursor.getColumnIndex("soil_temp1")));
                si.setSoil_hum1(cursor.getFloat(cursor.getColumnIndex("soil_hum1")));
                si.setLeaf_temp1(cursor.getFloat(cursor.getColumnIndex("leaf_temp1")));
                si.setLeaf_hum1(cursor.getFloat(cursor.getColumnIndex("leaf_hum1")));
                si.setTemp_out_max(cursor.getFloat(cursor.getColumnIndex("temp_out_max")));
                si.setTemp_out_min(cursor.getFloat(cursor.getColumnIndex("temp_out_min")));
                si.setWind_speed_hi(cursor.getFloat(cursor.getColumnIndex("wind_speed_hi")));
                si.setWind_dir_hi(cursor.getFloat(cursor.getColumnIndex("wind_dir_hi")));
                si.setSol_rad_hi(cursor.getFloat(cursor.getColumnIndex("sol_rad_hi")));
                si.setWet_bulb(cursor.getFloat(cursor.getColumnIndex("wet_bulb")));
                si.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                si.setSoil_temp2(cursor.getFloat(cursor.getColumnIndex("soil_temp2")));
                si.setSoil_hum2(cursor.getFloat(cursor.getColumnIndex("soil_hum2")));
                si.setLeaf_temp2(cursor.getFloat(cursor.getColumnIndex("leaf_temp2")));
                si.setLeaf_hum2(cursor.getFloat(cursor.getColumnIndex("leaf_hum2")));
                si.setMax_temp(cursor.getFloat(cursor.getColumnIndex("max_temp")));
                si.setMin_temp(cursor.getFloat(cursor.getColumnIndex("min_temp")));
                si.setMax_wind_speed(cursor.getFloat(cursor.getColumnIndex("max_wind_speed")));
                si.setMax_wind_dir(cursor.getFloat(cursor.getColumnIndex("max_wind_dir")));
                si.setMax_wind_dir_str(cursor.getString(cursor.getColumnIndex("max_wind_dir_str")));
                si.setMax_rain(cursor.getFloat(cursor.getColumnIndex("max_rain")));
                si.setMax_rain_yesterday(cursor.getFloat(cursor.getColumnIndex("max_rain_yesterday")));
                si.setLeaf_hum1_hrs(cursor.getFloat(cursor.getColumnIndex("leaf_hum1_hrs")));
                si.setLeaf_hum2_hrs(cursor.getFloat(cursor.getColumnIndex("leaf_hum2_hrs")));
                si.setWind_speed2(cursor.getFloat(cursor.getColumnIndex("wind_speed2")));
                si.setWind_dir2(cursor.getFloat(cursor.getColumnIndex("wind_dir2")));
                si.setWind_speed_hi2(cursor.getFloat(cursor.getColumnIndex("wind_speed_hi2")));
                si.setWind_dir_hi2(cursor.getFloat(cursor.getColumnIndex("wind_dir_hi2")));
                stationList.add(si);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return stationList;
    }

    //Operaciones de previsiones
    public long InsertForecast(ForecastModel item) {
        // Adds one forecast slot and returns its new rowid, or -1 on failure. Nothing prevents two
        // rows with the same station_id, date and hour. Storing a fresh forecast over an old one
        // therefore needs DeleteForecastByStationId first, or getForecastByDay returns both
        // copies.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("station_id", item.getStation_id());
        values.put("icon", item.getIcon());
        values.put("date", item.getDate());
        values.put("hour", item.getHour());
        values.put("v10m", item.getV10m());
        values.put("v10m_dir", item.getV10m_dir());
        values.put("v850", item.getV850());
        values.put("v850_dir", item.getV850_dir());
        values.put("rain", item.getRain());
        values.put("cape", item.getCape());
        values.put("li", item.getLi());
        values.put("dam", item.getDam());
        values.put("a850", item.getA850());
        values.put("a500", item.getA500());
        values.put("t2m", item.getT2m());
        values.put("hr2m", item.getHr2m());
        values.put("t850", item.getT850());
        values.put("t500", item.getT500());
        values.put("baro", item.getBaro());
        values.put("clouds", item.getClouds());
        values.put("snow", item.getSnow());
        values.put("dp", item.getDp());
        values.put("rain_perc", item.getRain_perc());
        values.put("rain_txt", item.getRain_txt());
        values.put("rafaga", item.getRafaga());
        // As with stations, values always has content, so the null nullColumnHack never takes
        // effect.
        long result = db.insert("Forecast", null, values);
        db.close();
        return result;
    }

    /**
     * Deletes a single slot by its rowid. A missing id changes nothing.
     */
    public void DeleteForecast(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Forecast", "id= ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Clears every forecast slot of one station for all dates. A new set can then be inserted
     * without older slots for the same dates being returned alongside it.
     */
    public void DeleteForecastByStationId(int station_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Forecast", "station_id= ?", new String[]{String.valueOf(station_id)});
        db.close();
    }

    /**
     * A null where clause removes every forecast row for every station.
     */
    public void DeleteAllForecast() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Forecast", null, null);
        db.close();
    }

    /**
     * Rewrites every column of the slot whose id equals item.getId(), including id with the same
     * value. With no matching row it changes nothing and inserts nothing.
     */
    public void UpdateForecast(ForecastModel item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // id is written back with the value it is matched on, so the row keeps its key.
        values.put("id", item.getId());
        values.put("station_id", item.getStation_id());
        values.put("icon", item.getIcon());
        values.put("date", item.getDate());
        values.put("hour", item.getHour());
        values.put("v10m", item.getV10m());
        values.put("v10m_dir", item.getV10m_dir());
        values.put("v850", item.getV850());
        values.put("v850_dir", item.getV850_dir());
        values.put("rain", item.getRain());
        values.put("cape", item.getCape());
        values.put("li", item.getLi());
        values.put("dam", item.getDam());
        values.put("a850", item.getA850());
        values.put("a500", item.getA500());
        values.put("t2m", item.getT2m());
        values.put("hr2m", item.getHr2m());
        values.put("t850", item.getT850());
        values.put("t500", item.getT500());
        values.put("baro", item.getBaro());
        values.put("clouds", item.getClouds());
        values.put("snow", item.getSnow());
        values.put("dp", item.getDp());
        values.put("rain_perc", item.getRain_perc());
        values.put("rain_txt", item.getRain_txt());
        values.put("rafaga", item.getRafaga());
        db.update("Forecast", values, "id= ?", new String[]{String.valueOf(item.getId())});
        db.close();
    }

    /**
     * Returns the slot with that rowid, or a new ForecastModel with nothing set when no row
     * matches. icon is read as text, as in the station reads.
     */
    public ForecastModel getForecast(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"id", "station_id", "icon", "date", "hour", "v10m", "v10m_dir", "v850", "v850_dir", "rain", "cape", "li", "dam", "a850", "a500", "t2m", "hr2m", "t850", "t500", "baro", "clouds", "snow", "dp", "rain_perc", "rain_txt", "rafaga"};
        String[] selectionArgs = {String.valueOf(id)};
        ForecastModel fi = new ForecastModel();
        Cursor cursor = db.query("Forecast", columns, "id= ?", selectionArgs, null, null, null);
        // At most one row matches the primary key, so only the first-row branch is needed.
        if (cursor.moveToFirst()) {
            fi.setId(cursor.getInt(cursor.getColumnIndex("id")));
            fi.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
            fi.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
            fi.setDate(cursor.getString(cursor.getColumnIndex("date")));
            fi.setHour(cursor.getString(cursor.getColumnIndex("hour")));
            fi.setV10m(cursor.getDouble(cursor.getColumnIndex("v10m")));
            fi.setV10m_dir(cursor.getString(cursor.getColumnIndex("v10m_dir")));
            fi.setV850(cursor.getDouble(cursor.getColumnIndex("v850")));
            fi.setV850_dir(cursor.getString(cursor.getColumnIndex("v850_dir")));
            fi.setRain(cursor.getDouble(cursor.getColumnIndex("rain")));
            fi.setCape(cursor.getDouble(cursor.getColumnIndex("cape")));
            fi.setLi(cursor.getDouble(cursor.getColumnIndex("li")));
            fi.setDam(cursor.getDouble(cursor.getColumnIndex("dam")));
            fi.setA850(cursor.getDouble(cursor.getColumnIndex("a850")));
            fi.setA500(cursor.getDouble(cursor.getColumnIndex("a500")));
            fi.setT2m(cursor.getDouble(cursor.getColumnIndex("t2m")));
            fi.setHr2m(cursor.getInt(cursor.getColumnIndex("hr2m")));
            fi.setT850(cursor.getDouble(cursor.getColumnIndex("t850")));
            fi.setT500(cursor.getDouble(cursor.getColumnIndex("t500")));
            fi.setBaro(cursor.getDouble(cursor.getColumnIndex("baro")));
            fi.setClouds(cursor.getInt(cursor.getColumnIndex("clouds")));
            fi.setSnow(cursor.getInt(cursor.getColumnIndex("snow")));
            fi.setDp(cursor.getDouble(cursor.getColumnIndex("dp")));
            fi.setRain_txt(cursor.getString(cursor.getColumnIndex("rain_txt")));
            fi.setRain_perc(cursor.getString(cursor.getColumnIndex("rain_perc")));
            fi.setRafaga(cursor.getDouble(cursor.getColumnIndex("rafaga")));
        }
        cursor.close();
        db.close();
        return fi;
    }

    /**
     * Returns one station's slots for a single date, compared as exact text, so the date argument
     * must use exactly the format stored by InsertForecast. Slots are sorted by hour as text:
     * "09:00" sorts before "10:00", but an unpadded "9:00" would sort after "10:00".
     */
    public ArrayList<ForecastModel> getForecastByDay(int station_id, String date) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<ForecastModel> stationList = new ArrayList<ForecastModel>();
        // The column list is passed inline here instead of through a local variable; it names the
        // same columns as getForecast.
        Cursor cursor = db.query("Forecast", new String[]{"id", "station_id", "icon", "date", "hour", "v10m", "v10m_dir", "v850", "v850_dir", "rain", "cape", "li", "dam", "a850", "a500", "t2m", "hr2m", "t850", "t500", "baro", "clouds", "snow", "dp", "rain_perc", "rain_txt", "rafaga"}
                , "station_id = ? and date = ? ", new String[]{String.valueOf(station_id), date}, null, null,
                "hour");

        if (cursor.moveToFirst()) {
            do {
                ForecastModel si = new ForecastModel();
                si.setId(cursor.getInt(cursor.getColumnIndex("id")));
                si.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
                si.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                si.setDate(cursor.getString(cursor.getColumnIndex("date")));
                si.setHour(cursor.getString(cursor.getColumnIndex("hour")));
                si.setV10m(cursor.getDouble(cursor.getColumnIndex("v10m")));
                si.setV10m_dir(cursor.getString(cursor.getColumnIndex("v10m_dir")));
                si.setV850(cursor.getDouble(cursor.getColumnIndex("v850")));
                si.setV850_dir(cursor.getString(cursor.getColumnIndex("v850_dir")));
                si.setRain(cursor.getDouble(cursor.getColumnIndex("rain")));
                si.setCape(cursor.getDouble(cursor.getColumnIndex("cape")));
                si.setLi(cursor.getDouble(cursor.getColumnIndex("li")));
                si.setDam(cursor.getDouble(cursor.getColumnIndex("dam")));
                si.setA850(cursor.getDouble(cursor.getColumnIndex("a850")));
                si.setA500(cursor.getDouble(cursor.getColumnIndex("a500")));
                si.setT2m(cursor.getDouble(cursor.getColumnIndex("t2m")));
                si.setHr2m(cursor.getInt(cursor.getColumnIndex("hr2m")));
                si.setT850(cursor.getDouble(cursor.getColumnIndex("t850")));
                si.setT500(cursor.getDouble(cursor.getColumnIndex("t500")));
                si.setBaro(cursor.getDouble(cursor.getColumnIndex("baro")));
                si.setClouds(cursor.getInt(cursor.getColumnIndex("clouds")));
                si.setSnow(cursor.getInt(cursor.getColumnIndex("snow")));
                si.setDp(cursor.getDouble(cursor.getColumnIndex("dp")));
                si.setRain_txt(cursor.getString(cursor.getColumnIndex("rain_txt")));
                si.setRain_perc(cursor.getString(cursor.getColumnIndex("rain_perc")));
                si.setRafaga(cursor.getDouble(cursor.getColumnIndex("rafaga")));
                stationList.add(si);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return stationList;
    }

    /**
     * Returns the station's slots strictly later than dateTime. It joins date and hour with a
     * single space and compares the result as text with dateTime. This follows time order only
     * when both sides use the same zero-padded layout with the largest unit first: comparing hour
     * "09:00" with "10:00" compares '0' < '1' correctly, while "9:00" against "10:00" compares '9'
     * > '1'. A slot exactly equal to dateTime is excluded.
     */
    public ArrayList<ForecastModel> getForecastList(int station_id, String dateTime) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<ForecastModel> stationList = new ArrayList<ForecastModel>();
        String[] columns = {"id", "station_id", "icon", "date", "hour", "v10m", "v10m_dir", "v850", "v850_dir", "rain", "cape", "li", "dam",
                "a850", "a500", "t2m", "hr2m", "t850", "t500", "baro", "clouds", "snow", "dp", "rain_perc", "rain_txt", "rafaga"};
        // A null dateTime throws NullPointerException at this call, before any query runs.
        Log.d("HORA", dateTime.toString());
        // date||' '||hour yields NULL when either column is NULL, and NULL > ? is never true, so
        // such slots are never returned. The result is ordered by date, then hour, both as text.
        Cursor cursor = db.query("Forecast", columns, "station_id = ? and (date||' '||hour) > ? ",
                new String[]{String.valueOf(station_id), dateTime}, null, null, "date, hour");
        if (cursor.moveToFirst()) {
            do {
                ForecastModel si = new ForecastModel();
                si.setId(cursor.getInt(cursor.getColumnIndex("id")));
                si.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
                si.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                si.setDate(cursor.getString(cursor.getColumnIndex("date")));
                si.setHour(cursor.getString(cursor.getColumnIndex("hour")));
                si.setV10m(cursor.getDouble(cursor.getColumnIndex("v10m")));
                si.setV10m_dir(cursor.getString(cursor.getColumnIndex("v10m_dir")));
                si.setV850(cursor.getDouble(cursor.getColumnIndex("v850")));
                si.setV850_dir(cursor.getString(cursor.getColumnIndex("v850_dir")));
                si.setRain(cursor.getDouble(cursor.getColumnIndex("rain")));
                si.setCape(cursor.getDouble(cursor.getColumnIndex("cape")));
                si.setLi(cursor.getDouble(cursor.getColumnIndex("li")));
                si.setDam(cursor.getDouble(cursor.getColumnIndex("dam")));
                si.setA850(cursor.getDouble(cursor.getColumnIndex("a850")));
                si.setA500(cursor.getDouble(cursor.getColumnIndex("a500")));
                si.setT2m(cursor.getDouble(cursor.getColumnIndex("t2m")));
                si.setHr2m(cursor.getInt(cursor.getColumnIndex("hr2m")));
                si.setT850(cursor.getDouble(cursor.getColumnIndex("t850")));
                si.setT500(cursor.getDouble(cursor.getColumnIndex("t500")));
                si.setBaro(cursor.getDouble(cursor.getColumnIndex("baro")));
                si.setClouds(cursor.getInt(cursor.getColumnIndex("clouds")));
                si.setSnow(cursor.getInt(cursor.getColumnIndex("snow")));
                si.setDp(cursor.getDouble(cursor.getColumnIndex("dp")));
                si.setRain_perc(cursor.getString(cursor.getColumnIndex("rain_perc")));
                si.setRain_txt(cursor.getString(cursor.getColumnIndex("rain_txt")));
                si.setRafaga(cursor.getDouble(cursor.getColumnIndex("rafaga")));
                stationList.add(si);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return stationList;
    }

    /**
     * Lists the dates on or after actualDate that have forecast slots for the station, one model
     * per date with only station_id and date set. The dates are compared as text, so actualDate
     * needs the stored layout, with the same padding rule as getForecastList.
     */
    public ArrayList<ForecastModel> getForecastListDay(int station_id, String actualDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<ForecastModel> stationList = new ArrayList<ForecastModel>();

        // The leading true makes this SELECT DISTINCT over station_id and date, so ten slots on
        // one date yield a single entry. The trailing null means no LIMIT.
        Cursor cursor = db.query(true, "Forecast", new String[]{"station_id", "date"}, "station_id = ? and date >= ? ",
                new String[]{String.valueOf(station_id), actualDate}, null, null, "date", null);
        // Each model here gets only two setters, so every other field stays as the constructor
        // left it.
        if (cursor.moveToFirst()) {
            do {
                ForecastModel si = new ForecastModel();
                si.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
                si.setDate(cursor.getString(cursor.getColumnIndex("date")));
                stationList.add(si);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return stationList;
    }

    //Datos gráfica 24H
    public void DeleteData24HByStationId(int station_id) {
        // Removes only this station's rows with typedata 0 and keeps rows of any other typedata.
        // It clears the same set that getDataGraphList(station_id, 0) returns.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Datagraph", "station_id = ? and typedata = 0", new String[]{String.valueOf(station_id)});
        db.close();
    }

    /**
     * Stores one sample and returns its rowid, or -1 on failure. typedata comes from the model
     * rather than being fixed to 0, so DeleteData24HByStationId removes these rows only when the
     * caller set typedata to 0.
     */
    public long InsertData24H(DatagraphModel item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("station_id", item.getStation_id());
        values.put("typedata", item.getTypedata());
        // date goes into an INTEGER column, which lets getDataGraphList sort samples numerically.
        values.put("date", item.getDate());
        values.put("temp", item.getTemp());
        values.put("windspeed", item.getWindspeed());
        values.put("winddir", item.getWinddir());
        values.put("windspeed2", item.getWindspeed2());
        values.put("winddir2", item.getWinddir2());
        values.put("hum", item.getHum());
        values.put("rain", item.getRain());
        values.put("solrad", item.getSolrad());
        values.put("press", item.getPress());
        values.put("soil_temp1", item.getSoil_temp1());
        values.put("soil_hum1", item.getSoil_hum1());
        values.put("leaf_temp1", item.getLeaf_temp1());
        values.put("leaf_hum1", item.getLeaf_hum1());
        values.put("soil_temp2", item.getSoil_temp2());
        values.put("soil_hum2", item.getSoil_hum2());
        values.put("leaf_temp2", item.getLeaf_temp2());
        values.put("leaf_hum2", item.getLeaf_hum2());
        // The model's getWet_bulb and getSoleva values go to the columns wetbulb and sol_eva,
        // whose names differ from the accessors; the read in getDataGraphList uses the same pairs.
        values.put("wetbulb", item.getWet_bulb());
        values.put("sol_eva", item.getSoleva());

        long result = db.insert("Datagraph", null, values);
        db.close();
        return result;
    }

    /**
     * Changes only date_graph, on every Station row with this station_id, and leaves all other
     * columns as they are. With no matching row it does nothing.
     */
    public void UpdateStationLastDateGraph(int station_id, String last_date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date_graph", last_date);
        db.update("Station", values, "station_id= ?", new String[]{String.valueOf(station_id)});
        db.close();
    }

    /**
     * Returns one station's samples of one typedata, sorted by date ascending. Because date is
     * INTEGER, the sort is numeric: 900 comes before 1000, where text order would put "1000"
     * first.
     */
    public ArrayList<DatagraphModel> getDataGraphList(int station_id, int typedata) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"id", "date", "typedata", "station_id", "temp", "windspeed", "winddir", "windspeed2", "winddir2", "hum", "rain", "solrad", "soil_temp1",
                "soil_hum1", "leaf_temp1", "leaf_hum1", "soil_temp2", "soil_hum2", "leaf_temp2", "leaf_hum2", "wetbulb", "sol_eva", "press"};
        String[] selectionArgs = {String.valueOf(station_id), String.valueOf(typedata)};
        ArrayList<DatagraphModel> datagraService = new ArrayList<DatagraphModel>();
        // Both arguments are bound as strings and compared under the columns' INTEGER affinity, so
        // typedata "0" matches a stored 0.
        Cursor cursor = db.query("Datagraph", columns, "station_id = ? and typedata = ? ",
                selectionArgs, null, null, "date");
        if (cursor.moveToFirst()) {
            do {
                DatagraphModel si = new DatagraphModel();
                si.setId(cursor.getInt(cursor.getColumnIndex("id")));
                si.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
                si.setTypedata(cursor.getInt(cursor.getColumnIndex("typedata")));
                // getLong reads the whole 64-bit integer SQLite keeps for the INTEGER date column.
                si.setDate(cursor.getLong(cursor.getColumnIndex("date")));
                si.setTemp(cursor.getFloat(cursor.getColumnIndex("temp")));
                si.setWindspeed(cursor.getFloat(cursor.getColumnIndex("windspeed")));
                si.setWinddir(cursor.getFloat(cursor.getColumnIndex("winddir")));
                si.setWindspeed2(cursor.getFloat(cursor.getColumnIndex("windspeed2")));
                si.setWinddir2(cursor.getFloat(cursor.getColumnIndex("winddir2")));
                si.setHum(cursor.getFloat(cursor.getColumnIndex("hum")));
                si.setRain(cursor.getFloat(cursor.getColumnIndex("rain")));
                si.setSolrad(cursor.getFloat(cursor.getColumnIndex("solrad")));
                si.setPress(cursor.getFloat(cursor.getColumnIndex("press")));
                si.setSoil_temp1(cursor.getFloat(cursor.getColumnIndex("soil_temp1")));
                si.setSoil_hum1(cursor.getFloat(cursor.getColumnIndex("soil_hum1")));
                si.setLeaf_temp1(cursor.getFloat(cursor.getColumnIndex("leaf_temp1")));
                si.setLeaf_hum1(cursor.getFloat(cursor.getColumnIndex("leaf_hum1")));
                si.setSoil_temp2(cursor.getFloat(cursor.getColumnIndex("soil_temp2")));
                si.setSoil_hum2(cursor.getFloat(cursor.getColumnIndex("soil_hum2")));
                si.setLeaf_temp2(cursor.getFloat(cursor.getColumnIndex("leaf_temp2")));
                si.setLeaf_hum2(cursor.getFloat(cursor.getColumnIndex("leaf_hum2")));
                si.setWet_bulb(cursor.getFloat(cursor.getColumnIndex("wetbulb")));
                si.setSoleva(cursor.getFloat(cursor.getColumnIndex("sol_eva")));
                datagraService.add(si);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return datagraService;
    }

    //Alertas
    public void DeleteAlerts(int station_id) {
        // Removes every alert of one station; alerts belonging to other stations stay.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Alert", "station_id = ?", new String[]{String.valueOf(station_id)});
        db.close();
    }

    /**
     * Inserts one alert and returns its rowid, or -1 on failure; the model's getAlert_text value
     * goes to alert_txt. Nothing makes station_id and date unique, so the same alert inserted
     * twice appears twice in getAlertList.
     */
    public long InsertAlert(AlertModel item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("station_id", item.getStation_id());
        values.put("date", item.getDate());
        values.put("alert_txt", item.getAlert_text());
        long result = db.insert("Alert", null, values);
        db.close();
        return result;
    }

    /**
     * Returns one station's alerts sorted by date. date is TEXT, so the sort is by string, with
     * the same padding caveat as the forecast dates.
     */
    public ArrayList<AlertModel> getAlertList(int station_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"id", "station_id", "date", "alert_txt"};
        String[] selectionArgs = {String.valueOf(station_id)};
        ArrayList<AlertModel> alertService = new ArrayList<AlertModel>();
        // The trailing space in the selection is harmless; SQLite ignores it when parsing the
        // clause.
        Cursor cursor = db.query("Alert", columns, "station_id = ? ",
                selectionArgs, null, null, "date");
        if (cursor.moveToFirst()) {
            do {
                AlertModel si = new AlertModel();
                si.setId(cursor.getInt(cursor.getColumnIndex("id")));
                si.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
                si.setDate(cursor.getString(cursor.getColumnIndex("date")));
                si.setAlert_text(cursor.getString(cursor.getColumnIndex("alert_txt")));
                alertService.add(si);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return alertService;
    }

    //Operaciones configuración
    public long InsertConfig(ConfigModel item) {
        // Unlike the other inserts, this one writes id explicitly, so the caller chooses the row
        // key. Inserting an id that already exists violates the primary key, and
        // SQLiteDatabase.insert then returns -1 rather than replacing the row. isConfigExist tells
        // which of this method and UpdateConfig applies.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Because id is given, the Config row keeps the same key as the model instead of receiving
        // the next rowid.
        values.put("id", item.getId());
        values.put("lat", item.getLat());
        values.put("lon", item.getLon());
        long result = db.insert("Config", null, values);
        db.close();
        return result;
    }

    /**
     * Changes lat and lon of the row with item.getId(). With no such row it changes nothing, so
     * the first save must go through InsertConfig.
     */
    public void UpdateConfig(ConfigModel item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("lat", item.getLat());
        values.put("lon", item.getLon());

        // The WHERE clause matches on the same id that values also writes, so the key stays as it
        // is.
        db.update("Config", values, "id= ?", new String[]{String.valueOf(item.getId())});
        db.close();
    }

    /**
     * Returns the row with that id, or a new ConfigModel with nothing set when no row matches,
     * never null.
     */
    public ConfigModel getConfig(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"id", "lat", "lon"};
        String[] selectionArgs = {String.valueOf(id)};
        ConfigModel ci = new ConfigModel();
        Cursor cursor = db.query("Config", columns, "id= ?", selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            ci.setId(cursor.getInt(cursor.getColumnIndex("id")));
            // lat and lon are REAL columns read through getFloat, which keeps about seven
            // significant digits; a stored 12.3456789 comes back as roughly 12.345679.
            ci.setLat(cursor.getFloat(cursor.getColumnIndex("lat")));
            ci.setLon(cursor.getFloat(cursor.getColumnIndex("lon")));
        }
        cursor.close();
        db.close();
        return ci;
    }

    /**
     * Counts the rows with this id and reports whether the count is above zero.
     * DatabaseUtils.longForQuery returns the first column of the first row, here the COUNT, which
     * is 0 rather than an empty result when nothing matches.
     */
    public boolean isConfigExist(int id) {
        return DatabaseUtils.longForQuery(this.getReadableDatabase(), "SELECT COUNT(*) FROM Config WHERE id=?", new
                String[]{Integer.toString(id)}) > 0;
    }
}
