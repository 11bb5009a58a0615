/*
 * Checks DBHelper's queries and its schema upgrade on the app database under Robolectric. Two
 * tests insert models and read back station and forecast lists to fix their filtering and order.
 * The upgrade test writes, with plain SQLiteDatabase, the file an older app version would have
 * left and sets its user version, then opens it through DBHelper so the upgrade runs before any
 * query. It repeats this from an empty start for each old version and checks that stations, graph
 * points and alerts survive and that config rows can be stored.
 */
package net.dralenor.profelclima.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import net.dralenor.profelclima.model.AlertModel;
import net.dralenor.profelclima.model.ConfigModel;
import net.dralenor.profelclima.model.DatagraphModel;
import net.dralenor.profelclima.model.ForecastModel;
import net.dralenor.profelclima.model.StationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> names(List<StationModel> list) {
        List<String> names = new ArrayList<>();
        for (StationModel s : list) names.add(s.getName());
        return names;
    }

    @Test
    public void stationListFiltersByPartOfTheNameInNposOrder() {
        DBHelper helper = new DBHelper(context);
        String[] name = {"Uyuni", "Tiquipaya", "El Tejar", "Patacamaya"};
        // npos, not insert order, sets the list order: El Tejar 0, Tiquipaya 1, Patacamaya 2,
        // Uyuni 3.
        int[] npos = {3, 1, 0, 2};
        for (int i = 0; i < name.length; i++) {
            StationModel s = new StationModel();
            s.setName(name[i]);
            s.setNpos(npos[i]);
            helper.InsertStation(s);
        }
        assertEquals(List.of("El Tejar", "Tiquipaya", "Patacamaya", "Uyuni"), names(helper.getStationList("")));
        // "a" inside the name, not only at its start or end; Uyuni has none
        assertEquals(List.of("El Tejar", "Tiquipaya", "Patacamaya"), names(helper.getStationList("a")));
    }

    @Test
    public void forecastListHasOnlyTheLaterHoursOfTheStationByDateAndHour() {
        DBHelper helper = new DBHelper(context);
        // Hours of 2024-05-01 before, at and after 15:00, one hour on the next day, and one row of
        // another station.
        String[][] rows = {{"101", "2024-05-02", "00:00:00"}, {"101", "2024-05-01", "21:00:00"},
                {"101", "2024-05-01", "15:00:00"}, {"101", "2024-05-01", "12:00:00"}, {"102", "2024-05-01", "18:00:00"}};
        for (String[] r : rows) {
            ForecastModel f = new ForecastModel();
            f.setStation_id(Integer.parseInt(r[0]));
            f.setDate(r[1]);
            f.setHour(r[2]);
            helper.InsertForecast(f);
        }
        List<String> got = new ArrayList<>();
        for (ForecastModel f : helper.getForecastList(101, "2024-05-01 15:00:00")) got.add(f.getDate() + " " + f.getHour());
        // 12:00, 15:00 itself and station 102 are left out; the rest come by date then hour, so
        // 21:00 precedes the next day's 00:00.
        assertEquals(List.of("2024-05-01 21:00:00", "2024-05-02 00:00:00"), got);
    }

    // Old schemas: today's CREATE TABLE minus the columns that each later version's ALTERs add
    // (types kept where the app's queries compare with a bound string)
    private static final String STATION_101 = "id INTEGER PRIMARY KEY,station_id INTEGER,name,address,dept,lat,lon,lvl,date,icon,"
            + "temp_out,hum_out,dew_pt_out,heat_index_out,temp_in,hum_in,dew_pt_in,press,seapress,wind_speed,wind_avg,"
            + "wind_dir,wind_chill,rain_rate,rain_total,uv_index,sol_rad,sol_evo,soil_temp1,soil_hum1,leaf_temp1,leaf_hum1,"
            + "temp_out_max,temp_out_min,wind_speed_hi,wind_dir_hi,sol_rad_hi,wet_bulb,status";
    /**
     * The 101 columns plus npos and the others a 106 database had; oldDatabase appends
     * leaf_hum1_hrs for 110.
     */
    private static final String STATION_106 = STATION_101 + ",npos,soil_temp2,soil_hum2,leaf_temp2,leaf_hum2,date_graph,"
            + "max_temp,min_temp,max_wind_speed,max_wind_dir,max_wind_dir_str,max_rain,max_rain_yesterday";
    private static final String FORECAST = "id INTEGER PRIMARY KEY,station_id INTEGER,icon,date,hour,v10m,v10m_dir,v850,v850_dir,"
            + "rain,cape,li,dam,a850,a500,t2m,hr2m,t850,t500,baro,clouds,snow,rain_perc,rain_txt,rafaga,dp";
    private static final String DATAGRAPH_106 = "id INTEGER PRIMARY KEY,station_id INTEGER,typedata INTEGER,date INTEGER,temp,windspeed,winddir,"
            + "hum,rain,solrad,sol_eva,soil_temp1,soil_hum1,leaf_hum1,press";

    /** The database file as the app at version oldVersion left it, with stations 7 and 3 (and a graph point and an alert). */
    private void oldDatabase(int oldVersion) {
        // The file DBHelper is expected to open; under another name the helper would make a new
        // database and no upgrade would run.
        File file = context.getDatabasePath("profelclima.db");
        // The databases folder may not exist yet, since nothing has opened a database in this
        // round.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE Forecast(" + FORECAST + ")");
        // Below 106 only Forecast and Station exist, so the upgrade must create Datagraph and
        // Alert.
        if (oldVersion < 106) {
            db.execSQL("CREATE TABLE Station(" + STATION_101 + ")");
            // Row ids 7 and 3 run opposite to the insert order, so an npos copied from id puts
            // Tiquipaya first, which insert order would not.
            db.execSQL("INSERT INTO Station(id,station_id,name) VALUES (7,101,'Okinawa Uno'),(3,102,'Tiquipaya')");
        } else {
            db.execSQL("CREATE TABLE Station(" + STATION_106 + (oldVersion >= 110 ? ",leaf_hum1_hrs" : "") + ")");
            // npos 0 and 1 run opposite to the ids, so a kept user order shows Okinawa Uno first
            // and an order reset to id would not.
            db.execSQL("INSERT INTO Station(id,station_id,name,npos) VALUES (7,101,'Okinawa Uno',0),(3,102,'Tiquipaya',1)");
            db.execSQL("CREATE TABLE Datagraph(" + DATAGRAPH_106 + ")");
            db.execSQL("INSERT INTO Datagraph(station_id,typedata,date,temp) VALUES (101,0,1000,21.5)");
            db.execSQL("CREATE TABLE Alert(id INTEGER PRIMARY KEY,station_id INTEGER,date,alert_txt)");
            db.execSQL("INSERT INTO Alert(station_id,date,alert_txt) VALUES (101,'2024-05-01 10:00:00','Helada')");
        }
        // SQLiteOpenHelper compares this user_version with its own version to choose onUpgrade;
        // left at 0 the file would look new and get onCreate instead.
        db.setVersion(oldVersion);
        db.close();
    }

    @Test
    public void upgradeFromOldVersionsKeepsStationsAndTheQueriesWork() {
        for (int oldVersion : new int[]{101, 106, 110}) {
            // Each round starts with no file, so no table from the previous round is left.
            context.deleteDatabase("profelclima.db");
            oldDatabase(oldVersion);
            DBHelper helper = new DBHelper(context);
            String v = "from " + oldVersion;

            ArrayList<StationModel> stations = helper.getStationList("");
            if (oldVersion < 102) {  // npos added and set to id
                assertEquals(v, List.of("Tiquipaya", "Okinawa Uno"), names(stations));
                // Ids are 7 and 3, so Tiquipaya (npos 3) comes before Okinawa Uno (npos 7).
                for (StationModel s : stations) assertEquals(v, s.getId(), s.getNpos());
            } else {                 // the user's order stays
                assertEquals(v, List.of("Okinawa Uno", "Tiquipaya"), names(stations));
            }

            ArrayList<DatagraphModel> graph = helper.getDataGraphList(101, 0);
            ArrayList<AlertModel> alerts = helper.getAlertList(101);
            // From 101 the upgrade creates the graph and alert tables empty; from 106 on the old
            // rows stay.
            assertEquals(v, oldVersion < 106 ? 0 : 1, graph.size());
            assertEquals(v, oldVersion < 106 ? 0 : 1, alerts.size());
            if (oldVersion >= 106) {
                assertEquals(v, 21.5, graph.get(0).getTemp(), 0.001);
                assertEquals(v, "Helada", alerts.get(0).getAlert_text());
            }

            // None of the old files has a Config table, so these calls work only if the upgrade
            // adds one.
            assertFalse(v, helper.isConfigExist(1));
            ConfigModel config = new ConfigModel();
            config.setId(1);
            helper.InsertConfig(config);
            assertTrue(v, helper.isConfigExist(1));
            // Closed so the file can be deleted in the next round.
            helper.close();
        }
    }
}
