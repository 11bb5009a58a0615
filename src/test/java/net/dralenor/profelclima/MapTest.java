/*
 * Drives the add-from-map flow. MainActivity opens MapActivity for a result, and the map shows one
 * marker per visible reporting station. The three mode buttons switch what each info window shows.
 * Tapping Tiquipaya's info window stores station 102 and returns it to MainActivity, which lists
 * it.
 */
package net.dralenor.profelclima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.StationModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class MapTest extends AppTest {

    @Test
    public void addsStationFromMapAndSwitchesMarkers() {
        login(30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMap).performClick();
        // MainActivity starts the map for a result, so the intent comes from the for-result queue.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        MapActivity map = Robolectric.buildActivity(MapActivity.class, started).setup().get();
        GoogleMap[] gm = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> gm[0] = g);
        waitFor(() -> gm[0].getMarkers().size() == 4);          // 105 is hidden, 106 never reported

        // Each marker's tag is the StationModel it was drawn from, which gives the expected
        // values.
        StationModel st = station(gm[0], "Tiquipaya");
        assertEquals(st.getTemp_out() + " °C", info(tapMarker(map, "Tiquipaya")));
        // Switching to wind mode redraws the markers but keeps the same four.
        map.findViewById(R.id.button2).performClick();
        assertEquals(4, gm[0].getMarkers().size());
        assertEquals(st.getWind_speed() + " km/h", info(tapMarker(map, "Tiquipaya")));
        map.findViewById(R.id.button3).performClick();
        assertEquals(st.getRain_total() + " mm | " + st.getRain_rate() + " mm/h", info(tapMarker(map, "Tiquipaya")));

        // Tapping the info window adds the station and finishes with ADD set to its id.
        tapMarker(map, "Tiquipaya").performClick();
        assertTrue(new DBHelper(context()).existStation(102));
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals(102, shadowOf(map).getResultIntent().getIntExtra("ADD", 0));

        // Hands the map's result to MainActivity, which shows a toast and lists the new station as
        // its only row.
        shadowOf(main).receiveResult(started, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("Estación agregada", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.section_list)).getAdapter().getItemCount());
    }

    private static StationModel station(GoogleMap gm, String name) {
        for (Marker m : gm.getMarkers())
            if (((StationModel) m.getTag()).getName().equals(name)) return (StationModel) m.getTag();
        throw new AssertionError("no marker " + name);
    }

    /** Taps the marker view titled name; returns the info window shown below it. */
    private static View tapMarker(MapActivity map, String name) {
        ArrayList<View> found = new ArrayList<View>();
        map.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Fails with IndexOutOfBoundsException if no view carries name as its content description.
        View marker = found.get(0);
        marker.performClick();
        ViewGroup list = (ViewGroup) marker.getParent();
        // Relies on the info window being the marker view's next sibling in the same parent.
        return list.getChildAt(list.indexOfChild(marker) + 1);
    }

    private static String info(View window) {
        return ((TextView) window.findViewById(R.id.textview_info1_iw)).getText().toString();
    }
}
