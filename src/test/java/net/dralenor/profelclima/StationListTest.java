/*
 * Drives MainActivity under Robolectric against the station server to check the list screen. It
 * covers refresh, search, adding, drag reordering, deletion, access expiry and server errors. Each
 * test seeds the app database with store, which gives every station the OLD reading date, then
 * starts the activity and polls with waitRefreshed until a refresh has replaced that date. Rows
 * are read through list, which lays the RecyclerView out on each call so view holders exist for
 * the current adapter positions. serverRow asks the server directly, through
 * StationDetailTest.post, for the text a row should show.
 */
package net.dralenor.profelclima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dralenor.profelclima.adapter.StationAdapter;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.StationModel;

public class StationListTest extends AppTest {

    /**
     * Reading date of every stored station; waitRefreshed takes any other date as proof that a
     * refresh wrote the row, so the server's answer must carry a different date for the wait to
     * end.
     */
    private static final String OLD = "2024-01-01 00:00:00";

    @Test
    public void refreshShowsServerValuesAndSearchFiltersByName() throws Exception {
        login(30);
        store(101, "Okinawa Uno", 0);
        store(102, "Tiquipaya", 1);
        // Read before the activity starts, because the server may get a newer reading while the
        // test runs; the row may show either this text or the one read again after the refresh.
        String before = serverRow(102);
        MainActivity main = start();
        waitRefreshed(102);
        // Position 1, since Tiquipaya was stored with npos 1.
        StationAdapter.ViewHolder h = row(main, 1);
        String shown = h.stationTemp.getText() + " " + h.stationDate.getText();
        assertTrue(shown, shown.equals(before) || shown.equals(serverRow(102)));

        Toolbar bar = main.findViewById(R.id.toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("tiqui", false);
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals("Tiquipaya", row(main, 0).stationName.getText().toString());
    }

    @Test
    public void stationPickedInSearchIsStoredListedAndFetched() {
        login(30);
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.action_station_add);
        // Kept so the picked station can be handed back to MainActivity later, through
        // receiveResult with this same intent.
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        SearchStationActivity search = Robolectric.buildActivity(SearchStationActivity.class, add.intent).setup().get();
        ListView found = search.findViewById(R.id.search_list);
        // The search list fills from the server, so the filter is typed only once it holds
        // stations.
        waitFor(() -> found.getCount() > 0);
        ((EditText) search.findViewById(R.id.search_text)).setText("tiqui");
        assertEquals(1, found.getCount());
        shadowOf(found).performItemClick(0);
        assertTrue(new DBHelper(context()).existStation(102));

        // Robolectric does not pass results between separately built activities, so the search
        // activity's result code and intent are delivered to MainActivity by hand.
        shadowOf(main).receiveResult(add.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("Tiquipaya", row(main, 0).stationName.getText().toString());
        // Ends once a fetch has written hum_out for station 102, seen as a value other than -9999.
        waitFor(() -> new DBHelper(context()).getStationByStationId(102).getHum_out() != -9999);
    }

    @Test
    public void draggedRowKeepsItsNewPlace() {
        login(30);
        store(101, "Okinawa Uno", 0);
        store(102, "Tiquipaya", 1);
        store(103, "El Tejar", 2);
        MainActivity main = start();
        waitRefreshed(103);
        RecyclerView rv = list(main);
        int h = rv.getChildAt(0).getHeight();
        // Presses the middle of the first row, Okinawa Uno (npos 0).
        touch(rv, MotionEvent.ACTION_DOWN, h / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // long press: drag starts
        // With rows of height h stacked from 0, y = 2.7h lies in the third row, El Tejar, so the
        // dragged row passes both others.
        touch(rv, MotionEvent.ACTION_MOVE, h * 2.7f);
        touch(rv, MotionEvent.ACTION_MOVE, h * 2.7f);
        touch(rv, MotionEvent.ACTION_UP, h * 2.7f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // drop animation, then clearView
        List<Integer> ids = new ArrayList<>();
        for (StationModel st : new DBHelper(context()).getStationList("")) ids.add(st.getStation_id());
        // Read back from the database in npos order: Okinawa Uno went from first to last, so the
        // saved order is 102, 103, 101.
        assertEquals(Arrays.asList(102, 103, 101), ids);
    }

    @Test
    public void offlineStationRowOffersDeletion() {
        login(30);
        store(104, "Trinidad Aeropuerto", 0);
        MainActivity main = start();
        waitRefreshed(104);
        // For this station the tap asks whether to delete it, in a dialog whose positive button
        // reads "Si", instead of opening the detail screen.
        row(main, 0).cv.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Si", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polled, since the row may leave the database after the click returns.
        waitFor(() -> !new DBHelper(context()).existStation(104));
        assertEquals(0, list(main).getAdapter().getItemCount());
    }

    @Test
    public void deleteFromDetailMenuReturnsToListWithoutStation() {
        login(30);
        store(101, "Okinawa Uno", 0);
        store(102, "Tiquipaya", 1);
        MainActivity main = start();
        waitRefreshed(101);
        // Row 0 is Okinawa Uno; the tap starts StationDetailActivity for a result, captured next
        // so the detail screen can be built with its intent.
        row(main, 0).cv.performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, open.intent).setup().get();
        shadowOf(detail).clickMenuItem(R.id.action_station_delete);
        // The detail's result is delivered by hand, after which only Tiquipaya is listed.
        shadowOf(main).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals("Tiquipaya", row(main, 0).stationName.getText().toString());
    }

    @Test
    public void expiredAccessStopsRefreshAndNearExpiryOnlyWarns() {
        store(102, "Tiquipaya", 0);
        // An access that already ended: the start shows the expired notice and sends no refresh
        // request.
        login(-1);
        start();
        assertTrue(notice().startsWith("Tu acceso expiró"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());   // no "Actualizando" progress: no request

        // Access ending in a few days: the notice only warns and the refresh still runs. Dialogs
        // from the first start stay in the shown list, so notice reads the newest one.
        login(3);
        start();
        assertTrue(notice().startsWith("Tu acceso expira el"));
        waitRefreshed(102);
    }

    @Test
    public void serverErrorShowsMessageAndKeepsRows() {
        login(30);
        store(101, "Okinawa Uno", 0);
        // The server answers station 999 with an error, whose text the toast shows.
        store(999, "Desconocida", 1);
        MainActivity main = start();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Estación no encontrada: 999", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(main).getAdapter().getItemCount());
        // Row 0 still shows NA, so no temperature from the failed refresh reached it.
        assertEquals("NA", row(main, 0).stationTemp.getText().toString());
    }

    /** Stores a station as the add flows leave it (only fields the alllist answer gives), with an old reading. */
    private static void store(int id, String name, int npos) {
        StationModel st = new StationModel();
        st.setStation_id(id);
        st.setName(name);
        st.setLat("-17.3");
        st.setLon("-66.2");
        st.setDate(OLD);
        st.setStatus(1);
        st.setNpos(npos);
        new DBHelper(context()).InsertStation(st);
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, at x = 100, inside the width list lays the rows
        // out to.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void waitRefreshed(int id) {
        waitFor(() -> !new DBHelper(context()).getStationByStationId(id).getDate().equals(OLD));
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.section_list);
        // Robolectric draws no frames, so the list is measured and laid out here on a 1000 by 4000
        // box; without it findViewHolderForAdapterPosition finds no holders. Done on every call so
        // the rows match the adapter after a filter or a delete.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private static StationAdapter.ViewHolder row(Activity a, int i) {
        // Null if position i was not laid out.
        return (StationAdapter.ViewHolder) list(a).findViewHolderForAdapterPosition(i);
    }

    /** The text of the latest notice shown with Util.showDialog. */
    private static String notice() {
        String text = "";
        // Walks every dialog shown so far and keeps the message of the last one that has
        // tv_message; gives the empty string if none has.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tv = d.findViewById(R.id.tv_message);
            if (tv != null) text = tv.getText().toString();
        }
        return text;
    }

    /** The server's current temperature and date for a station, formatted as a row shows them. */
    private static String serverRow(int id) throws Exception {
        JSONObject st = StationDetailTest.post("tag=stations&id=" + id).getJSONArray("stations").getJSONObject(0);
        // Temperature rounded to whole degrees and date reformatted: 21.6 at "2024-05-01 21:30:00"
        // gives "22 01/05/24 21:30".
        return String.format("%.0f", st.getDouble("temp_out")) + " " + new SimpleDateFormat("dd/MM/yy HH:mm")
                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(st.getString("date")));
    }
}
