/*
 * Checks the agro screens reached from station 101's detail. Real-time values and charts are
 * compared with the backend's own answers, and each nozzle row's APTO verdict with the four
 * station limits. A second test moves one reading at a time just past a limit of the first nozzle
 * and expects both the list row and NozzleActivity to flip to NO APTO.
 */
package net.dralenor.profelclima;

import static net.dralenor.profelclima.StationDetailTest.page;
import static net.dralenor.profelclima.StationDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import net.dralenor.profelclima.adapter.NozzleAdapter;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.NozzleModel;
import net.dralenor.profelclima.model.StationModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AgroTest extends AppTest {

    @Test
    public void agroPageShowsRealTimeValuesChartsAndNozzles() throws Exception {
        // Leaves station 101 stored by the list refresh, with served holding the same data.
        StationDetailActivity detail = StationDetailTest.openDetail();
        JSONObject st = StationDetailTest.served;
        shadowOf(detail).clickMenuItem(R.id.action_station_agro);
        // Builds AgroActivity from the intent the menu click started, so it gets the detail's
        // extras.
        AgroActivity agro = Robolectric.buildActivity(AgroActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        View rt = page(agro, AgroRealTimeFragment.class).getView();
        // "%.0f" rounds, so a soil temperature of 23.6 must read "24°".
        assertEquals(String.format("%.0f°", st.getDouble("soil_temp1")), text(rt, R.id.tv_tempsoil1));
        assertEquals(String.format("%.0f Cb", st.getDouble("soil_hum2")), text(rt, R.id.tv_humsoil2));
        assertEquals(String.format("%.0f W/m2", st.getDouble("sol_rad")), text(rt, R.id.tv_radsol1));
        // The test asks for the same 12-hour data itself, so the chart's points can be compared
        // one by one.
        JSONObject answer = StationDetailTest.post("tag=getdata1&id=101&lapse=12H");
        JSONArray data = answer.getJSONArray("data");
        LineChart soilTemp = (LineChart) rt.findViewById(R.id.chart1), deltaT = (LineChart) rt.findViewById(R.id.chart6);
        // The chart is filled from an async reply, so the main looper runs until the point count
        // matches.
        waitFor(() -> soilTemp.getData() != null && soilTemp.getData().getDataSetByIndex(0).getEntryCount() == data.length());
        for (int i = 0; i < data.length(); i++)
            assertEquals(data.getJSONObject(i).getDouble("soil_temp1"),
                    soilTemp.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.001);
        // The second data set of the delta T chart holds one entry per forecast item.
        assertEquals(answer.getJSONArray("forecast").length(), deltaT.getData().getDataSetByIndex(1).getEntryCount());

        Tab3 tab3 = page(agro, Tab3.class);
        RecyclerView rv = (RecyclerView) tab3.getView().findViewById(R.id.section_nozzle_list);
        tab3.updateControls();
        int[] labels = {R.id.tv_app1, R.id.tv_app2, R.id.tv_app3, R.id.tv_app4, R.id.tv_app5, R.id.tv_app6, R.id.tv_app7};
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        StationModel m = new DBHelper(context()).getStationByStationId(101);
        assertEquals(NozzleData.LISTAS.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < NozzleData.LISTAS.length; i++) {
            NozzleModel n = NozzleData.LISTAS[i];
            // Every limit is inclusive: a temperature equal to the nozzle's maximum still counts
            // as APTO.
            boolean apt = m.getTemp_out() <= n.getTemp() && m.getHum_out() >= n.getHum()
                    && m.getWind_speed() <= n.getWind() && m.getRain_rate() <= n.getRain();
            assertEquals(apt ? "APTO" : "NO APTO", text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.tv_nozzleApt));
            // labels holds seven ids, so this loop assumes LISTAS has at most seven nozzles.
            assertEquals(apt ? "APTO" : "NO APTO", text(tab3.getView(), labels[i]));
        }

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        NozzleActivity nozzle = Robolectric.buildActivity(NozzleActivity.class,
                shadowOf(agro).getNextStartedActivity()).setup().get();
        View v = nozzle.getWindow().getDecorView();
        assertEquals("XR TeeJet", text(v, R.id.nozzleName));
        assertEquals("(XR)", text(v, R.id.nozzleDesc));
        assertEquals("EXCELENTE", text(v, R.id.tv_C22));
        // The status text starts with "Condiciones aptas" exactly when the clicked row says APTO.
        assertEquals(text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_nozzleApt).equals("APTO"),
                text(v, R.id.tv_st).startsWith("Condiciones aptas"));
    }

    @Test
    public void nozzleRuleOnEachSideOfEachLimit() {
        login(30);
        DBHelper helper = new DBHelper(context());
        StationModel st = new StationModel();
        st.setStation_id(101);
        st.setName("Okinawa Uno");
        // Only the id and name are set here; the readings are written for each case below.
        helper.InsertStation(st);
        NozzleModel n = NozzleData.LISTAS[0];   // Genérica: temp <= 30, hum >= 55, wind <= 10, rain <= 0
        // Case 0 sits exactly on all four limits; each later case passes one limit by 0.1, so case
        // 1 has a temperature of 30.1 against a maximum of 30.
        double[][] cases = {{30, 55, 10, 0}, {30.1, 55, 10, 0}, {30, 54.9, 10, 0}, {30, 55, 10.1, 0}, {30, 55, 10, 0.1}};
        for (int i = 0; i < cases.length; i++) {
            boolean apt = i == 0;
            StationModel m = helper.getStationByStationId(101);
            m.setTemp_out(cases[i][0]);
            m.setHum_out(cases[i][1]);
            m.setWind_speed(cases[i][2]);
            m.setRain_rate(cases[i][3]);
            // Stored back so that both the adapter and NozzleActivity read the case's values from
            // the database.
            helper.UpdateStation(m);

            NozzleAdapter adapter = new NozzleAdapter(NozzleData.List(), R.layout.row_nozzle, context(),
                    helper.getStationByStationId(101), null);
            NozzleAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context()), 0);
            adapter.onBindViewHolder(row, 0);
            assertEquals("case " + i, apt ? "APTO" : "NO APTO", row.nozzleApt.getText().toString());

            // The extras carry the station id and the first nozzle's limits; the status text must
            // follow the same rule as the row.
            Intent intent = new Intent(context(), NozzleActivity.class).putExtra("station_id", 101)
                    .putExtra("temp", n.getTemp()).putExtra("hum", n.getHum())
                    .putExtra("wind", n.getWind()).putExtra("rain", n.getRain());
            NozzleActivity nozzle = Robolectric.buildActivity(NozzleActivity.class, intent).setup().get();
            assertEquals("case " + i, apt, text(nozzle.getWindow().getDecorView(), R.id.tv_st).startsWith("Condiciones aptas"));
        }
    }
}
