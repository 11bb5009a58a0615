/*
 * Checks StationDetailActivity's pages for station 101 against the backend's own answers: Tab1's
 * current values and UV screen, Tab2's coming hours and their detail, Tab4's chart for the chosen
 * period, and the alert list. openDetail prepares each test by logging in, storing the station,
 * letting MainActivity's refresh update it and opening its detail from the list. page, text and
 * post are shared with AgroTest.
 */
package net.dralenor.profelclima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;

import net.dralenor.profelclima.adapter.ForecastAdapter;
import net.dralenor.profelclima.app.AppConfig;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.AlertModel;
import net.dralenor.profelclima.model.StationModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StationDetailTest extends AppTest {

    /** The backend's "station" data for 101 at the same 5-minute mark as the list refresh's (set by openDetail). */
    static JSONObject served;

    @Test
    public void tab1ShowsCurrentValuesAndOpensUvScreen() throws Exception {
        StationDetailActivity detail = openDetail();
        View tab1 = page(detail, Tab1.class).getView();
        // Tab1 rounds the temperature to whole degrees but shows pressure, wind and soil
        // temperature with one decimal.
        assertEquals(String.format("%.0f", served.getDouble("temp_out")), text(tab1, R.id.tv_temp));
        assertEquals(String.format("%.0f %%", served.getDouble("hum_out")), text(tab1, R.id.tv_hum2));
        assertEquals(String.format("%.1f mb", served.getDouble("press")), text(tab1, R.id.tv_p2));
        assertEquals(String.format("%.1f", served.getDouble("wind_speed2")), text(tab1, R.id.tv_ws2));
        assertEquals(String.format("%.1f °C", served.getDouble("soil_temp1")), text(tab1, R.id.tv_ts2));

        double uv = served.getDouble("uv_index");
        // A uv of 6.5 is not below 3 or 6 but is below 8, so level 3 and Uv3Activity are expected.
        int level = uv < 3 ? 1 : uv < 6 ? 2 : uv < 8 ? 3 : uv <= 11 ? 4 : 5;   // Tab1's UV bands
        tab1.findViewById(R.id.ll_uv).performClick();
        assertEquals("net.dralenor.profelclima.Uv" + level + "Activity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tab2ListsComingHoursAndOpensForecastDetail() throws Exception {
        StationDetailActivity detail = openDetail();
        // Read by the test itself so that rows can be matched against the same forecast.
        JSONArray fc = post("tag=forecast&id=101").getJSONArray("forecast");
        RecyclerView rv = (RecyclerView) page(detail, Tab2.class).getView().findViewById(R.id.section_forecast_list);
        waitFor(() -> rv.getAdapter().getItemCount() == fc.length());
        // Exact specs make the list tall enough that every forecast row is laid out and has a view
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        // Uses the same pattern as the forecast's date and hour, so plain string comparison orders
        // them; every listed hour must be later than now.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 0; i < fc.length(); i++) {
            JSONObject f = fc.getJSONObject(i);
            assertTrue((f.getString("date") + " " + f.getString("hour")).compareTo(now) > 0);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Only the first five characters, the hours and minutes, are shown.
            assertEquals(f.getString("hour").substring(0, 5), text(row, R.id.tv_forecastHour));
            assertEquals(String.format("%.0f°", f.getDouble("t2m")), text(row, R.id.tv_forecastTemp));
        }

        // Needs at least four forecast rows; the cast reaches the holder's card view.
        ForecastAdapter.ViewHolder vh = (ForecastAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(3);
        vh.cv.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        ForecastDetailActivity fd = Robolectric.buildActivity(ForecastDetailActivity.class, next).setup().get();
        JSONObject f = fc.getJSONObject(3);
        View v = fd.getWindow().getDecorView();
        assertEquals(String.format("%.1f", f.getDouble("t2m")), text(v, R.id.tv_temp));
        // Humidity is shown as a whole number, unlike the one-decimal temperature and wind.
        assertEquals(f.getInt("hr2m") + " %", text(v, R.id.tv_hum2));
        assertEquals(String.format("%.1f", f.getDouble("v10m")), text(v, R.id.tv_ws2));
        assertEquals(f.getString("v10m_dir"), text(v, R.id.tv_wd2));
        assertEquals(f.getString("rain_txt"), text(v, R.id.tv_rtext));
    }

    @Test
    public void tab4ChartsThePeriodChosen() throws Exception {
        StationDetailActivity detail = openDetail();
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(2);
        // Tab4 is looked up only once the pager has moved to it and its view exists.
        waitFor(() -> page(detail, Tab4.class) != null);
        View tab4 = page(detail, Tab4.class).getView();
        LineChart temp = (LineChart) tab4.findViewById(R.id.temp_chart);
        waitFor(() -> temp.getData() != null && temp.getData().getDataSetByIndex(0).getEntryCount() == 12);   // 1 hora

        ((Spinner) tab4.findViewById(R.id.range_spinner)).setSelection(2);                                    // 24 horas
        JSONArray data = post("tag=getdata1&id=101&lapse=24H").getJSONArray("data");
        // After the spinner change the chart reloads asynchronously; the test waits until it has
        // as many points as the 24-hour answer.
        waitFor(() -> temp.getData().getDataSetByIndex(0).getEntryCount() == data.length());
        for (int i = 0; i < data.length(); i++)
            assertEquals(data.getJSONObject(i).getDouble("temp_out"),
                    temp.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.001);
    }

    @Test
    public void alertScreenListsTheAlertsOfTheLastRefresh() throws Exception {
        // An alert stored before the refresh must not show: the list is expected to match the
        // served alerts exactly.
        AlertModel old = new AlertModel();
        old.setStation_id(101);
        old.setDate("2020-01-01 00:00:00");
        old.setAlert_text("Alerta anterior");
        new DBHelper(context()).InsertAlert(old);
        StationDetailActivity detail = openDetail();

        shadowOf(detail).clickMenuItem(R.id.action_station_alert);
        AlertActivity alerts = Robolectric.buildActivity(AlertActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rv = (RecyclerView) alerts.findViewById(R.id.section_alert_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        JSONArray expected = served.getJSONArray("alerts");
        // Keeps the loop from passing with nothing to check when the served data has no alerts.
        assertTrue(expected.length() > 0);
        assertEquals(expected.length(), rv.getAdapter().getItemCount());
        // Rows show the served date reformatted from year-first with seconds to day, month,
        // two-digit year, hours and minutes.
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), out = new SimpleDateFormat("dd/MM/yy HH:mm");
        for (int i = 0; i < expected.length(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            JSONObject a = expected.getJSONObject(i);
            assertEquals(a.getString("alert"), text(row, R.id.tv_alertText));
            assertEquals(out.format(in.parse(a.getString("date"))), text(row, R.id.tv_alertDate));
        }
    }

    /** Station 101 stored as the add flows store it; MainActivity's list refresh fetches it, a row tap opens its detail. */
    static StationDetailActivity openDetail() throws Exception {
        login(30);
        // Read before the refresh; the backend's data can change at the next 5-minute mark.
        JSONObject before = post("tag=station&id=101").getJSONObject("data");
        StationModel st = new StationModel();
        st.setStation_id(101);
        st.setName("Okinawa Uno");
        st.setAddress("Okinawa Uno, Warnes, Santa Cruz");
        st.setLat("-17.2226");
        st.setLon("-62.8936");
        st.setStatus(1);
        DBHelper helper = new DBHelper(context());
        // Only the fields the add flows store are set; the readings come from the refresh.
        helper.InsertStation(st);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty icon shows that the refresh has written the station back.
        waitFor(() -> !helper.getStationByStationId(101).getIcon().isEmpty());
        String stored = helper.getStationByStationId(101).getDate();
        // If a 5-minute mark passed between the first read and the refresh, the stored date
        // differs and the data is fetched again; the assertion then checks that served matches
        // what was stored.
        served = before.getString("date").equals(stored) ? before : post("tag=station&id=101").getJSONObject("data");
        assertEquals(stored, served.getString("date"));

        RecyclerView list = (RecyclerView) main.findViewById(R.id.section_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // 101 is the only stored station, so row 0 is its card.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
        // The detail is started for a result, so its intent comes from the for-result queue.
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, next).setup().get();
        // Runs pending work so the detail's pages and their fragments exist before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return (T) f;
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The backend's answer to a form POST, read by the test itself. */
    static JSONObject post(String form) throws Exception {
        // setDoOutput makes the connection send a POST; the form string is written as it is, so
        // its values must need no URL encoding.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.URL_LOGIN).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request and blocks until the full reply is read.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
