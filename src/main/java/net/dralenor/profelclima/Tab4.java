/*
 * Loads recent weather readings for one station over a period the user picks, and plots them in
 * nine MPAndroidChart charts: temperature, two wind speeds, two wind directions, humidity, rain,
 * solar radiation and pressure. onCreate reads the station id and builds the database helper,
 * session and progress dialog. onCreateView inflates the layout, wires the period spinner and
 * applies fixed styling to every chart through the set...Chart methods. Choosing a period calls
 * checkDataOnline, which posts the request, replaces the station's stored rows with the reply and
 * then calls each setData... method. Those methods read the rows back from the local database, not
 * from the reply. The shared flag sw_legend_day decides between clock-time and day labels whenever
 * a chart draws.
 */
package net.dralenor.profelclima;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.dralenor.profelclima.app.AppConfig;
import net.dralenor.profelclima.app.AppController;
import net.dralenor.profelclima.custom.MyMarkerView;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.helper.SessionManager;
import net.dralenor.profelclima.model.DatagraphModel;
import net.dralenor.profelclima.model.StationModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs an arguments bundle holding "station_id" before onCreate runs. The charts can only receive
 * data after onCreateView has bound and styled them.
 */
public class Tab4 extends Fragment{

    private static final String TAG = "MainActivity";
    /**
     * Blocking dialog shown while a request is pending. It is made non-cancelable in onCreate, so
     * only hideDialog closes it.
     */
    private ProgressDialog pDialog;
    /**
     * Bound in onCreateView and styled once there. The setData methods write into these same
     * objects on every refresh, so they must not run before the view exists.
     */
    private LineChart temp_chart, windspeed_chart, hum_chart, rain_chart, solrad_chart, press_chart;
    private ScatterChart winddir_chart;
    DBHelper helper;
    StationModel model;
    private SessionManager session;
    /**
     * Read once from the arguments. Used for the database delete, insert and read calls, and
     * passed by the spinner as the station to request.
     */
    private int station_id;

    /**
     * Picks the x-axis label format for every chart: false gives "HH:mm" for the hour ranges, true
     * gives "dd/MM/yy" for the week-and-longer ranges. The spinner sets it before sending the
     * request, and the formatters read it on each draw, so the new format applies from the next
     * redraw.
     */
    boolean sw_legend_day = false;

    ArrayList<String> XAxisLabels= new ArrayList<String>();
    ArrayList<String> XAxisDates = new ArrayList<String>();

    /**
     * Device time at the last successful load, formatted with dateFormat and written to the
     * station record.
     */
    Date lastDate;

    /**
     * Shared pattern for parsing each row's "date" text and for formatting lastDate. Locale.US
     * keeps the digits and parsing independent of the device language. Text that does not match
     * makes parse throw ParseException, which checkDataOnline catches.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Containers around the second wind speed chart and the second wind direction chart.
     * setDataWindSpeed2 and setDataWindDir2 show or hide each group of three views together.
     */
    private LinearLayout ll_windspeed2;
    private LinearLayout ll1_windspeed2;
    private View v_windspeed2;
    private LinearLayout ll_winddir2;
    private LinearLayout ll1_winddir2;
    private View v_winddir2;

    /**
     * Charts for the second wind sensor columns (wind_speed2, wind_dir2). Their sections are
     * hidden when the stored rows hold nothing but -9999 for that column.
     */
    private LineChart windspeed_chart2;
    private ScatterChart winddir_chart2;

    /**
     * Runs before onCreateView, so the helper, session and dialog already exist when the spinner
     * first triggers a request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must not be null here. getInt returns 0 when the key is absent, and 0
        // would then be used as the station id.
        station_id = getArguments().getInt("station_id");

        // Progress dialog
        pDialog = new ProgressDialog(getActivity());
        // The back key cannot dismiss the dialog. Every reply path in checkDataOnline therefore
        // ends in hideDialog.
        pDialog.setCancelable(false);

        // Local database used both as the store for the downloaded rows and as the source the
        // charts are drawn from.
        helper = new DBHelper(getActivity());
        model = helper.getStationByStationId(station_id);

        // Session manager
        session = new SessionManager(getContext());

    }

    /**
     * Builds the view, attaches the period spinner and styles all charts. No data is loaded here
     * directly; the first load comes from the spinner's selection callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.tab_4, container, false);

        // The index of each label is the position that the switch below maps to a lapse code.
        // Reordering this array changes which period is requested for a given label.
        String[] grupo = new String[]{"1 Hora","12 Horas","24 Horas","Semana","Mes","Trimestre"};

        Spinner spinner_range = (Spinner)v.findViewById(R.id.range_spinner);

        // Separate layouts for the closed spinner and for its dropdown rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.range_spinner_layout, grupo );
        adapter.setDropDownViewResource(R.layout.range_spinner_dropdown_agro_layout);
        spinner_range.setAdapter(adapter);

        // The prompt is only shown when the spinner opens in dialog mode.
        spinner_range.setPrompt("Seleccione un periodo de tiempo");

        // event spinner
        spinner_range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Called on the main thread each time the user picks a period. Android also reports
            // the spinner's initial selection, so position 0 ("1 Hora") is requested once the view
            // is laid out.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {


                // Maps each position to a lapse code and a label style. Positions 0 to 2 send
                // "1H", "12H" or "24H" with clock labels; positions 3 to 5 send "1S", "1M" or "3M"
                // with day labels. For example, picking "Semana" (position 3) sets sw_legend_day
                // to true and requests "1S". The session credentials are read fresh on every
                // selection.
                switch (position){
                    case 0:
                        sw_legend_day=false;
                        checkDataOnline(session.User(), session.Pass(), station_id,"1H");
                        break;
                    case 1:
                        sw_legend_day=false;
                        checkDataOnline(session.User(), session.Pass(), station_id,"12H");
                        break;
                    case 2:
                        sw_legend_day=false;
                        checkDataOnline(session.User(), session.Pass(), station_id,"24H");
                        break;
                    case 3:
                        sw_legend_day=true;
                        checkDataOnline(session.User(), session.Pass(), station_id,"1S");
                        break;
                    case 4:
                        sw_legend_day=true;
                        checkDataOnline(session.User(), session.Pass(), station_id,"1M");
                        break;
                    case 5:
                        sw_legend_day=true;
                        checkDataOnline(session.User(), session.Pass(), station_id,"3M");
                        break;
                }

            }

            // Nothing to do here: the charts keep whatever data they last drew.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // charts
        temp_chart = (LineChart)v.findViewById(R.id.temp_chart);
        // The listener above was registered before these lookups. That works because selections
        // are delivered later on the main thread, after onCreateView has returned and these fields
        // are set.
        windspeed_chart = (LineChart)v.findViewById(R.id.windspeed_chart);
        winddir_chart = (ScatterChart)v.findViewById(R.id.winddir_chart);
        windspeed_chart2 = (LineChart)v.findViewById(R.id.windspeed_chart2);
        winddir_chart2 = (ScatterChart)v.findViewById(R.id.winddir_chart2);
        hum_chart = (LineChart)v.findViewById(R.id.hum_chart);
        rain_chart = (LineChart)v.findViewById(R.id.rain_chart);
        solrad_chart = (LineChart)v.findViewById(R.id.solrad_chart);
        press_chart = (LineChart)v.findViewById(R.id.press_chart);

        // Looked up once so the second-sensor data methods can toggle visibility without searching
        // the view tree on each refresh.
        ll_windspeed2 = (LinearLayout) v.findViewById(R.id.ll_windspeed2);
        ll1_windspeed2 = (LinearLayout) v.findViewById(R.id.ll1_windspeed2);
        v_windspeed2 = v.findViewById(R.id.v_windspeed2);
        ll_winddir2 = (LinearLayout) v.findViewById(R.id.ll_winddir2);
        ll1_winddir2 = (LinearLayout) v.findViewById(R.id.ll1_winddir2);
        v_winddir2 = v.findViewById(R.id.v_winddir2);


        // setting charts
        setTempChart();
        // Styling only: axes, formatters, zoom and markers are set once here. Later setData calls
        // replace only each chart's data, so this styling carries over every refresh.
        setWindSpeedChart();
        setWindDirChart();

        // The second wind charts are styled even if their sections end up hidden, so showing them
        // later needs no further setup.
        setWindSpeedChart2();
        setWindDirChart2();

        setHumChart();
        setRainChart();
        setSolRadChart();
        setPressChart();

        return v;
    }

    /**
     * Posts a data request for one station and period. On success it replaces the station's stored
     * rows and redraws every chart. ausername and apassword are sent as form fields, and lapse is
     * one of the spinner's codes. The dialog opens here, and each reply path closes it: success,
     * the server's error flag, a JSON or date parse failure, and a Volley error.
     */
    private void checkDataOnline(final String ausername, final String apassword, final int stations_id, final String lapse){

        // The message is set before showing, so a dialog that is already open just keeps
        // displaying the same text.
        pDialog.setMessage("Actualizando");
        showDialog();

        // The POST goes to AppConfig.URL_LOGIN, and the "tag" field in getParams selects the data
        // operation. Volley delivers both listeners on the main thread, so they can update views
        // and the dialog directly. Each attempt may wait up to 30000 ms under the retry policy set
        // below.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_LOGIN, new Response.Listener<String>() {

            // Handles any reply with a success HTTP status. The JSON "error" flag then decides
            // between storing the data and showing the server's message.
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Check Response: " + response.toString());

                try {

                    // A body that is not a JSON object throws JSONException and falls through to
                    // the catch, which shows a "Json error" toast.
                    JSONObject jObj = new JSONObject(response);
                    // A missing "error" key also throws JSONException and lands in the catch.
                    boolean error = jObj.getBoolean("error");
                    Log.d("verificar1",String.valueOf(error));

                    // Check for error node in json
                    if (!error) {

                        // The rows sit under "data". A missing array aborts before anything is
                        // deleted, so the previously stored rows stay.
                        JSONArray jsonarray = jObj.getJSONArray("data");

                        // Existing rows for the station are deleted before the new ones are
                        // parsed. If a JSONException or ParseException is thrown partway through
                        // the loop, the rows inserted so far remain, the redraw below is skipped,
                        // and the charts keep their old drawing. An empty array leaves the station
                        // with no rows, and the charts redraw empty.
                        helper.DeleteData24HByStationId(station_id);

                        for(int i=0; i<jsonarray.length();i++){

                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            // This local model shadows the StationModel field of the same name
                            // inside the loop.
                            DatagraphModel model = new DatagraphModel();

                            model.setStation_id(station_id);
                            // Type 0 matches the second argument that every setData method passes
                            // to getDataGraphList, which is what makes these rows the ones
                            // plotted.
                            model.setTypedata(0);

                            // Text in yyyy-MM-dd HH:mm:ss form becomes epoch milliseconds through
                            // the shared dateFormat, read in the device's default time zone. The
                            // chart formatters later turn those milliseconds back into labels.
                            model.setDate(dateFormat.parse(jsonobject.getString("date")).getTime());

                            // Every listed key must be present and numeric. getDouble throws
                            // JSONException on a missing key, which stops the loop at that row.
                            model.setTemp(jsonobject.getDouble("temp_out"));
                            model.setWindspeed(jsonobject.getDouble("wind_speed"));
                            model.setWinddir(jsonobject.getDouble("wind_dir"));

                            // The second-sensor columns are required too. A station without that
                            // sensor is expected to send -9999 rather than omit the key.
                            model.setWindspeed2(jsonobject.getDouble("wind_speed2"));
                            model.setWinddir2(jsonobject.getDouble("wind_dir2"));

                            model.setHum(jsonobject.getDouble("hum_out"));
                            model.setRain(jsonobject.getDouble("rain_total"));
                            model.setSolrad(jsonobject.getDouble("sol_rad"));
                            model.setPress(jsonobject.getDouble("press"));

                            model.setSoil_temp1(jsonobject.getDouble("soil_temp1"));
                            model.setSoil_hum1(jsonobject.getDouble("soil_hum1"));
                            model.setLeaf_temp1(jsonobject.getDouble("leaf_temp1"));
                            model.setLeaf_hum1(jsonobject.getDouble("leaf_hum1"));

                            model.setSoil_temp2(jsonobject.getDouble("soil_temp2"));
                            model.setSoil_hum2(jsonobject.getDouble("soil_hum2"));
                            model.setLeaf_temp2(jsonobject.getDouble("leaf_temp2"));
                            model.setLeaf_hum2(jsonobject.getDouble("leaf_hum2"));

                            model.setWet_bulb(jsonobject.getDouble("wet_bulb"));
                            model.setSoleva(jsonobject.getDouble("sol_eva"));

                            // Rows are inserted one at a time in server order. Chart order then
                            // depends on how getDataGraphList sorts them.
                            helper.InsertData24H(model);
                        }
                        // The stamp is the device clock when the reply arrived, not the newest
                        // row's date.
                        lastDate = Calendar.getInstance().getTime();
                        // The delete and inserts above use the field station_id, while this update
                        // uses the parameter. The spinner always passes the field, so both refer
                        // to the same station.
                        helper.UpdateStationLastDateGraph(stations_id, dateFormat.format(lastDate));

                        // Each setData call queries the database again. Running them after the
                        // inserts is what makes the new rows appear. Each touches only its own
                        // chart and views, so their order among themselves does not matter.
                        setDataTemp();
                        setDataWindSpeed();
                        setDataWindDir();

                        // These also decide whether the second wind sections are visible, so a
                        // period without second-sensor data hides them.
                        setDataWindSpeed2();
                        setDataWindDir2();

                        setDataHum();
                        setDataRain();
                        setDataSolRad();
                        setDataPress();

                    } else {

                        // Get the error message
                        String errorMsg = jObj.getString("error_msg");

                        // getActivity() returns null once the fragment is detached, for example
                        // when the user leaves before the reply arrives. In that case the toast is
                        // skipped.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(),errorMsg, Toast.LENGTH_LONG).show();

                    }

                } catch (JSONException | ParseException e) {
                    // The stack trace goes to the log, and the toast shows only the exception
                    // message.
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Runs after both the success path and the caught exceptions. That way the
                // non-cancelable dialog cannot stay open after any reply.
                hideDialog();

            }
        }, new Response.ErrorListener() {
            // Reached on timeouts after the retries run out, on connection failures and on HTTP
            // error statuses. The stored rows and the charts are left unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
                // error.getMessage() may be null for some Volley errors, so the log line and toast
                // can carry no detail.
                Log.e(TAG, "Login Error: " + error.getMessage());

                if (getActivity() != null)
                    Toast.makeText(getActivity(),error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            // Volley calls this when building the POST body. It reads the captured final
            // arguments, so a request always carries the credentials, id and lapse from the moment
            // it was created.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to login url
                Map<String, String> params = new HashMap<String, String>();
                // The server uses this tag to pick the operation. The same URL constant serves
                // other tags elsewhere.
                params.put("tag", "getdata1");
                params.put("user", ausername);
                params.put("password", apassword);
                params.put("id", String.valueOf(stations_id));
                params.put("lapse", lapse);

                return params;
            }

        };

        // retry policy
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_getdata1");

    }

    /**
     * Sets the styling shared by all the line charts here: a transparent background, no
     * description or legend, drag and pinch zoom, a dashed yellow grid, white text, and x labels
     * at the bottom. Only the right axis is turned off, and a marker is attached. The other
     * set...Chart methods repeat this pattern and change only the y-axis limits.
     */
    private void setTempChart() {

        // background transparent
        temp_chart.setBackgroundColor(Color.TRANSPARENT);
        temp_chart.getDescription().setEnabled(false);

        // enable touch gestures
        temp_chart.setTouchEnabled(true);
        temp_chart.setDrawGridBackground(false);

        // enable scaling and dragging
        temp_chart.setDragEnabled(true);
        temp_chart.setScaleEnabled(true);
        temp_chart.setPinchZoom(true);

        // legend
        temp_chart.getLegend().setEnabled(false);

        // Dash of 10 px on, 10 px off, starting with no phase offset.
        XAxis xl = temp_chart.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setGridColor(Color.YELLOW);
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A -45 degree tilt keeps "dd/MM/yy" labels from overlapping when many ticks fit the
        // width.
        xl.setLabelRotationAngle(-45);

        // Entries store x as milliseconds after Util.date2015, so the formatter adds that offset
        // back before formatting. For instance, with sw_legend_day false, an x of 3600000 prints
        // the clock time one hour after the Util.date2015 instant, in the device time zone.
        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dateString;
                SimpleDateFormat sdf ;

                // A new SimpleDateFormat is built for each label, so a change to sw_legend_day
                // takes effect on the next draw without restyling the chart.
                if(sw_legend_day){
                    sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
                }else{
                    sdf = new SimpleDateFormat("HH:mm",Locale.US);
                }

                // The cast drops any fraction the chart passes for ticks placed between entries.
                // Tick positions come from the axis scale, not only from entry dates.
                Date date = new Date((long)value+Util.date2015);
                dateString=sdf.format(date);

                return dateString;
            }
        });

        // The left axis keeps its automatic range, so the temperature scale fits the data on each
        // setData.
        YAxis leftAxis = temp_chart.getAxisLeft();
        YAxis rightAxis = temp_chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(Color.YELLOW);
        leftAxis.setTextColor(Color.WHITE);

        // The marker view is bound to this chart and drawn for the highlighted entry when the user
        // taps a point.
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(temp_chart);

        temp_chart.setMarker(mv);

        // This changes only the legend symbol. The legend stays disabled here and in setDataTemp.
        temp_chart.getLegend().setForm(Legend.LegendForm.LINE);

    }

    /**
     * Builds the temperature series from the rows checkDataOnline stored with typedata 0. Each
     * row's x is its date minus Util.date2015. For example, a row 90000 ms after that origin gets
     * x = 90000, and the axis formatter turns it back into a time.
     */
    private void setDataTemp() {

        ArrayList<DatagraphModel> datagraphlist_temp = helper.getDataGraphList(station_id, 0);
        ArrayList<Entry> values_temp = new ArrayList<Entry>();

        for(int i=0;i<datagraphlist_temp.size();i++){

            DatagraphModel item = datagraphlist_temp.get(i);

            float val = (float) item.getTemp();
            // x value: milliseconds after the chart's time origin
            float indice=item.getDate()-Util.date2015;
            // Rows equal to -9999 are left out, so the line joins the neighbouring readings across
            // them.
            if(item.getTemp()!=-9999){
                values_temp.add(new Entry(indice, val));
            }
        }

        // The label is never shown, because the legend is disabled.
        LineDataSet set1 = new LineDataSet(values_temp, "Temperatura");
        // The cubic Bezier mode smooths the line between readings. Circles still mark the actual
        // samples.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(3f);
        set1.setCircleColor(Color.WHITE);

        LineData lineData = new LineData(set1);

        // setData replaces the previous series entirely, and invalidate asks the chart to redraw
        // with it.
        temp_chart.setData(lineData);
        temp_chart.getLegend().setEnabled(false);

        temp_chart.invalidate();

    }

    /**
     * Same styling as setTempChart. The y axis has no fixed limits and fits the wind speed values.
     */
    private void setWindSpeedChart() {

        // background transparent
        windspeed_chart.setBackgroundColor(Color.TRANSPARENT);
        windspeed_chart.getDescription().setEnabled(false);

        // enable touch gestures
        windspeed_chart.setTouchEnabled(true);
        windspeed_chart.setDrawGridBackground(false);

        // enable scaling and dragging
        windspeed_chart.setDragEnabled(true);
        windspeed_chart.setScaleEnabled(true);
        windspeed_chart.setPinchZoom(true);

        // legend
        windspeed_chart.getLegend().setEnabled(false);

        XAxis xl = windspeed_chart.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setGridColor(Color.YELLOW);
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setLabelRotationAngle(-45);

        // Same formatter as the temperature chart, keeping every chart's time labels aligned with
        // the same origin and format.
        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dateString;
                SimpleDateFormat sdf ;

                if(sw_legend_day){
                    sdf = new SimpleDateFormat("dd/MM/yy",Locale.US);
                }else{
                    sdf = new SimpleDateFormat("HH:mm",Locale.US);
                }

                Date date = new Date((long)value+Util.date2015);
                dateString=sdf.format(date);

                return dateString;
            }
        });

        YAxis leftAxis = windspeed_chart.getAxisLeft();
        YAxis rightAxis = windspeed_chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(Color.YELLOW);
        leftAxis.setTextColor(Color.WHITE);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(windspeed_chart);

        windspeed_chart.setMarker(mv);

    }

    /**
     * Same pipeline as setDataTemp, applied to the wind_speed column: the date offset from
     * Util.date2015 gives x, and the speed gives y.
     */
    private void setDataWindSpeed() {

        ArrayList<DatagraphModel> datagraphlist_windspeed = helper.getDataGraphList(station_id, 0);
        ArrayList<Entry> values_windspeed = new ArrayList<Entry>();

        for(int i=0;i<datagraphlist_windspeed.size();i++){

            DatagraphModel item = datagraphlist_windspeed.get(i);

            float val = (float) item.getWindspeed();
            float indice=item.getDate()-Util.date2015;
            // -9999 rows are skipped, as for temperature, and the curve joins the readings on
            // either side.
            if(item.getWindspeed()!=-9999){
                values_windspeed.add(new Entry(indice, val));
            }
        }

        LineDataSet set1 = new LineDataSet(values_windspeed, "Velocidad del viento");
        set1.setColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(3f);
        set1.setCircleColor(Color.WHITE);

        LineData lineData = new LineData(set1);

        windspeed_chart.setData(lineData);
        windspeed_chart.getLegend().setEnabled(false);

        windspeed_chart.invalidate();

    }

    /**
     * Scatter chart styling. The y axis is pinned to 0–360 and labelled with compass points
     * instead of numbers.
     */
    private void setWindDirChart() {

        // background transparent
        winddir_chart.setBackgroundColor(Color.TRANSPARENT);
        winddir_chart.getDescription().setEnabled(false);

        // enable touch gestures
        winddir_chart.setTouchEnabled(true);
        winddir_chart.setDrawGridBackground(false);

        // enable scaling and dragging
        winddir_chart.setDragEnabled(true);
        winddir_chart.setScaleEnabled(true);
        winddir_chart.setPinchZoom(true);

        // legend
        winddir_chart.getLegend().setEnabled(false);

        XAxis xl = winddir_chart.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setGridColor(Color.YELLOW);
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setLabelRotationAngle(-45);

        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dateString;
                SimpleDateFormat sdf ;

                if(sw_legend_day){
                    sdf = new SimpleDateFormat("dd/MM/yy",Locale.US);
                }else{
                    sdf = new SimpleDateFormat("HH:mm",Locale.US);
                }

                Date date = new Date((long)value+Util.date2015);
                dateString=sdf.format(date);

                return dateString;
            }
        });

        // The right axis is turned off further down. Only the left axis carries the compass
        // labels.
        YAxis leftAxis = winddir_chart.getAxisLeft();

        // Each 45-unit band maps to one name. Value 135 gives 135/45 = 3, which is "SE"; value 360
        // gives 8, the second "N". That is why the array has nine entries, N through NO and N
        // again. The cast truncates, so 100 still reads as "E".
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dir_text;
                String dirs[] = {"N", "NE", "E", "SE", "S", "SO", "O", "NO", "N"};

                int posicion=(int)(value/45);
                dir_text = dirs[posicion];

                return dir_text;
            }
        });

        leftAxis.setGridColor(Color.YELLOW);
        leftAxis.setTextColor(Color.WHITE);
        // Granularity 45, limits 0 and 360 and nine labels put the ticks at 0, 45 and so on up to
        // 360. Each tick therefore falls exactly on a band start in the formatter.
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(45f);
        leftAxis.setAxisMaximum(360);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(9);

        YAxis rightAxis = winddir_chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(winddir_chart);

        winddir_chart.setMarker(mv);

    }

    /**
     * Plots each stored wind direction as a dot at its time offset. The points are not joined, so
     * the scatter shows how the direction spreads rather than a trend line.
     */
    private void setDataWindDir() {

        ArrayList<DatagraphModel> datagraphlist_winddir = helper.getDataGraphList(station_id, 0);

        ArrayList<Entry> values_winddir = new ArrayList<Entry>();

        for(int i=0;i<datagraphlist_winddir.size();i++){

            DatagraphModel item = datagraphlist_winddir.get(i);

            float val = (float) item.getWinddir();
            float indice=item.getDate()-Util.date2015;

            // Every row gets a point here; there is no -9999 check as in the line series.
            values_winddir.add(new Entry(indice, val));

        }

        // Circles 16 px wide, with no value text, keep dense periods readable.
        ScatterDataSet sds = new ScatterDataSet(values_winddir, "Dirección del viento");
        sds.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        sds.setColor(Color.WHITE);
        sds.setScatterShapeSize(16f);
        sds.setDrawValues(false);

        ScatterData scatterData = new ScatterData(sds);

        winddir_chart.setData(scatterData);
        winddir_chart.invalidate();

    }

    /**
     * Same styling as setWindSpeedChart, applied to the second wind speed chart.
     */
    private void setWindSpeedChart2() {

        // background transparent
        windspeed_chart2.setBackgroundColor(Color.TRANSPARENT);
        windspeed_chart2.getDescription().setEnabled(false);

        // enable touch gestures
        windspeed_chart2.setTouchEnabled(true);
        windspeed_chart2.setDrawGridBackground(false);

        // enable scaling and dragging
        windspeed_chart2.setDragEnabled(true);
        windspeed_chart2.setScaleEnabled(true);
        windspeed_chart2.setPinchZoom(true);

        // legend
        windspeed_chart2.getLegend().setEnabled(false);

        XAxis xl = windspeed_chart2.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setGridColor(Color.YELLOW);
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setLabelRotationAngle(-45);

        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dateString;
                SimpleDateFormat sdf ;

                if(sw_legend_day){
                    sdf = new SimpleDateFormat("dd/MM/yy",Locale.US);
                }else{
                    sdf = new SimpleDateFormat("HH:mm",Locale.US);
                }

                Date date = new Date((long)value+Util.date2015);
                dateString=sdf.format(date);

                return dateString;
            }
        });

        YAxis leftAxis = windspeed_chart2.getAxisLeft();
        YAxis rightAxis = windspeed_chart2.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(Color.YELLOW);
        leftAxis.setTextColor(Color.WHITE);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(windspeed_chart2);

        windspeed_chart2.setMarker(mv);

    }

    /**
     * Builds the second wind speed series. It also decides whether that chart's section is shown
     * at all.
     */
    private void setDataWindSpeed2() {

        ArrayList<DatagraphModel> datagraphlist_windspeed = helper.getDataGraphList(station_id, 0);
        ArrayList<Entry> values_windspeed = new ArrayList<Entry>();
        // Becomes true as soon as one row's wind_speed2 differs from -9999. With no rows, or only
        // -9999 values, it stays false. For example, the values -9999, -9999, 3.2 turn it on at
        // the third row.
        Boolean wind2 = false;

        for(int i=0;i<datagraphlist_windspeed.size();i++){

            DatagraphModel item = datagraphlist_windspeed.get(i);

            float val = (float) item.getWindspeed2();
            if(val != -9999)wind2=true;
            float indice=item.getDate()-Util.date2015;
            // The same -9999 check keeps those rows out of the plotted series.
            if(item.getWindspeed2()!=-9999){
                values_windspeed.add(new Entry(indice, val));
            }
        }

        // hide the second wind speed section when the station has no such sensor data
        if(wind2 == false){
            // All three views change together. The else branch restores them, so a later period
            // with data shows the section again after an empty one hid it.
            ll_windspeed2.setVisibility(View.GONE);
            ll1_windspeed2.setVisibility(View.GONE);
            v_windspeed2.setVisibility(View.GONE);
        } else{
            ll_windspeed2.setVisibility(View.VISIBLE);
            ll1_windspeed2.setVisibility(View.VISIBLE);
            v_windspeed2.setVisibility(View.VISIBLE);
        }

        LineDataSet set1 = new LineDataSet(values_windspeed, "Velocidad del viento");
        set1.setColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(3f);
        set1.setCircleColor(Color.WHITE);

        LineData lineData = new LineData(set1);

        windspeed_chart2.setData(lineData);
        windspeed_chart2.getLegend().setEnabled(false);

        windspeed_chart2.invalidate();

    }

    /**
     * Same styling as setWindDirChart, including the 0–360 compass axis, applied to the second
     * direction chart.
     */
    private void setWindDirChart2() {

        // background transparent
        winddir_chart2.setBackgroundColor(Color.TRANSPARENT);
        winddir_chart2.getDescription().setEnabled(false);

        // enable touch gestures
        winddir_chart2.setTouchEnabled(true);
        winddir_chart2.setDrawGridBackground(false);

        // enable scaling and dragging
        winddir_chart2.setDragEnabled(true);
        winddir_chart2.setScaleEnabled(true);
        winddir_chart2.setPinchZoom(true);

        // legend
        winddir_chart2.getLegend().setEnabled(false);

        XAxis xl = winddir_chart2.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setGridColor(Color.YELLOW);
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setLabelRotationAngle(-45);

        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dateString;
                SimpleDateFormat sdf ;

                if(sw_legend_day){
                    sdf = new SimpleDateFormat("dd/MM/yy",Locale.US);
                }else{
                    sdf = new SimpleDateFormat("HH:mm",Locale.US);
                }

                Date date = new Date((long)value+Util.date2015);
                dateString=sdf.format(date);

                return dateString;
            }
        });

        // The compass formatter is repeated here rather than shared. Changing one direction
        // chart's labels does not change the other's.
        YAxis leftAxis = winddir_chart2.getAxisLeft();

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dir_text;
                String dirs[] = {"N", "NE", "E", "SE", "S", "SO", "O", "NO", "N"};

                int posicion=(int)(value/45);
                dir_text = dirs[posicion];

                return dir_text;
            }
        });

        leftAxis.setGridColor(Color.YELLOW);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(45f);
        leftAxis.setAxisMaximum(360);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(9);

        YAxis rightAxis = winddir_chart2.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(winddir_chart2);

        winddir_chart2.setMarker(mv);

    }

    /**
     * Builds the second wind direction series and applies the same show-or-hide rule as
     * setDataWindSpeed2, here based on wind_dir2.
     */
    private void setDataWindDir2() {

        ArrayList<DatagraphModel> datagraphlist_winddir = helper.getDataGraphList(station_id, 0);

        ArrayList<Entry> values_winddir = new ArrayList<Entry>();
        // Starts false, so a period with no stored rows hides the direction section.
        Boolean winddir2 = false;

        for(int i=0;i<datagraphlist_winddir.size();i++){

            DatagraphModel item = datagraphlist_winddir.get(i);

            float val = (float) item.getWinddir2();
            // A single value other than -9999 is enough to show the section.
            if(val != -9999)winddir2=true;
            float indice=item.getDate()-Util.date2015;

            // Each row is added regardless of the flag; the flag affects only visibility.
            values_winddir.add(new Entry(indice, val));

        }

        // hide the second wind direction section when the station has no such sensor data
        if(winddir2 == false){
            // These views are hidden independently of the second wind speed group. One section can
            // show while the other is hidden.
            ll_winddir2.setVisibility(View.GONE);
            ll1_winddir2.setVisibility(View.GONE);
            v_winddir2.setVisibility(View.GONE);
        } else{
            ll_winddir2.setVisibility(View.VISIBLE);
            ll1_winddir2.setVisibility(View.VISIBLE);
            v_winddir2.setVisibility(View.VISIBLE);
        }

        ScatterDataSet sds = new ScatterDataSet(values_winddir, "Dirección del viento");
        sds.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        sds.setColor(Color.WHITE);
        sds.setScatterShapeSize(16f);
        sds.setDrawValues(false);

        ScatterData scatterData = new ScatterData(sds);

        winddir_chart2.setData(scatterData);
        winddir_chart2.invalidate();

    }

    /**
     * Same styling as the other line charts. The y axis is fixed to 0 through 100, so the humidity
     * scale stays constant between refreshes instead of fitting the data.
     */
    private void setHumChart() {

        // background transparent
        hum_chart.setBackgroundColor(Color.TRANSPARENT);
        hum_chart.getDescription().setEnabled(false);

        // enable touch gestures
        hum_chart.setTouchEnabled(true);
        hum_chart.setDrawGridBackground(false);

        // enable scaling and dragging
        hum_chart.setDragEnabled(true);
        hum_chart.setScaleEnabled(true);
        hum_chart.setPinchZoom(true);

        // legend
        hum_chart.getLegend().setEnabled(false);

        XAxis xl = hum_chart.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setGridColor(Color.YELLOW);
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setLabelRotationAngle(-45);

        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dateString;
                SimpleDateFormat sdf ;

                if(sw_legend_day){
                    sdf = new SimpleDateFormat("dd/MM/yy",Locale.US);
                }else{
                    sdf = new SimpleDateFormat("HH:mm",Locale.US);
                }

                Date date = new Date((long)value+Util.date2015);
                dateString=sdf.format(date);

                return dateString;
            }
        });

        YAxis leftAxis = hum_chart.getAxisLeft();

        // Both limits are fixed, so zooming out never shows values outside this band.
        leftAxis.setAxisMaximum(100);
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = hum_chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(Color.YELLOW);
        leftAxis.setTextColor(Color.WHITE);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(hum_chart);

        hum_chart.setMarker(mv);

    }

    /**
     * Humidity series from the hum_out column. -9999 rows are skipped, and x is the date offset
     * from Util.date2015.
     */
    private void setDataHum() {

        ArrayList<DatagraphModel> datagraphlist_hum = helper.getDataGraphList(station_id, 0);
        ArrayList<Entry> values_hum = new ArrayList<Entry>();

        for(int i=0;i<datagraphlist_hum.size();i++){

            DatagraphModel item = datagraphlist_hum.get(i);

            float val = (float) item.getHum();
            float indice=item.getDate()-Util.date2015;
            if(item.getHum()!=-9999){
                values_hum.add(new Entry(indice, val));
            }
        }

        LineDataSet set1 = new LineDataSet(values_hum, "Humedad relativa");
        set1.setColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(3f);
        set1.setCircleColor(Color.WHITE);

        LineData lineData = new LineData(set1);

        hum_chart.setData(lineData);
        hum_chart.getLegend().setEnabled(false);

        hum_chart.invalidate();

    }

    /**
     * Same styling as the other line charts. Only the y minimum is pinned to 0, while the top
     * still fits the rainfall values.
     */
    private void setRainChart() {

        // background transparent
        rain_chart.setBackgroundColor(Color.TRANSPARENT);
        rain_chart.getDescription().setEnabled(false);

        // enable touch gestures
        rain_chart.setTouchEnabled(true);
        rain_chart.setDrawGridBackground(false);

        // enable scaling and dragging
        rain_chart.setDragEnabled(true);
        rain_chart.setScaleEnabled(true);
        rain_chart.setPinchZoom(true);

        // legend
        rain_chart.getLegend().setEnabled(false);

        XAxis xl = rain_chart.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setGridColor(Color.YELLOW);
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setLabelRotationAngle(-45);

        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dateString;
                SimpleDateFormat sdf ;

                if(sw_legend_day){
                    sdf = new SimpleDateFormat("dd/MM/yy",Locale.US);
                }else{
                    sdf = new SimpleDateFormat("HH:mm",Locale.US);
                }

                Date date = new Date((long)value+Util.date2015);
                dateString=sdf.format(date);

                return dateString;
            }
        });

        YAxis leftAxis = rain_chart.getAxisLeft();
        // A zero floor keeps the filled area anchored at the axis even when all values are equal.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = rain_chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(Color.YELLOW);
        leftAxis.setTextColor(Color.WHITE);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(rain_chart);

        rain_chart.setMarker(mv);

    }

    /**
     * Rain series from the rain_total column, drawn as a smoothed line with a fill beneath it.
     */
    private void setDataRain() {

        ArrayList<DatagraphModel> datagraphlist_rain = helper.getDataGraphList(station_id, 0);
        ArrayList<Entry> values_rain = new ArrayList<Entry>();

        for(int i=0;i<datagraphlist_rain.size();i++){

            DatagraphModel item = datagraphlist_rain.get(i);

            float val = (float) item.getRain();
            float indice=item.getDate()-Util.date2015;

            // Each stored row becomes an entry, with no -9999 filter.
            values_rain.add(new Entry(indice, val));
        }

        LineDataSet set1 = new LineDataSet(values_rain, "Precipitación");
        set1.setColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // This is the only filled series among the charts here, shading the area between the line
        // and the axis.
        set1.setDrawFilled(true);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(3f);
        set1.setCircleColor(Color.WHITE);

        LineData lineData = new LineData(set1);

        rain_chart.setData(lineData);
        rain_chart.getLegend().setEnabled(false);

        rain_chart.invalidate();

    }

    /**
     * Same styling as setWindSpeedChart, applied to the solar radiation chart, with the y range
     * left automatic.
     */
    private void setSolRadChart() {

        // background transparent
        solrad_chart.setBackgroundColor(Color.TRANSPARENT);
        solrad_chart.getDescription().setEnabled(false);

        // enable touch gestures
        solrad_chart.setTouchEnabled(true);
        solrad_chart.setDrawGridBackground(false);

        // enable scaling and dragging
        solrad_chart.setDragEnabled(true);
        solrad_chart.setScaleEnabled(true);
        solrad_chart.setPinchZoom(true);

        // legend
        solrad_chart.getLegend().setEnabled(false);

        XAxis xl = solrad_chart.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setGridColor(Color.YELLOW);
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setLabelRotationAngle(-45);

        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dateString;
                SimpleDateFormat sdf ;

                if(sw_legend_day){
                    sdf = new SimpleDateFormat("dd/MM/yy",Locale.US);
                }else{
                    sdf = new SimpleDateFormat("HH:mm",Locale.US);
                }

                Date date = new Date((long)value+Util.date2015);
                dateString=sdf.format(date);

                return dateString;
            }
        });

        YAxis leftAxis = solrad_chart.getAxisLeft();
        YAxis rightAxis = solrad_chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(Color.YELLOW);
        leftAxis.setTextColor(Color.WHITE);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(solrad_chart);

        solrad_chart.setMarker(mv);

    }

    /**
     * Solar radiation series from the sol_rad column. Rows equal to -9999 are skipped, so the
     * curve bridges across them.
     */
    private void setDataSolRad() {

        ArrayList<DatagraphModel> datagraphlist_solrad = helper.getDataGraphList(station_id, 0);
        ArrayList<Entry> values_solrad = new ArrayList<Entry>();

        for(int i=0;i<datagraphlist_solrad.size();i++){

            DatagraphModel item = datagraphlist_solrad.get(i);

            float val = (float) item.getSolrad();
            float indice=item.getDate()-Util.date2015;

            // The comparison uses the stored double, before the float conversion used for y.
            if(item.getSolrad()!=-9999){
                values_solrad.add(new Entry(indice, val));
            }
        }

        LineDataSet set1 = new LineDataSet(values_solrad, "Radiación solar");
        set1.setColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(3f);
        set1.setCircleColor(Color.WHITE);

        LineData lineData = new LineData(set1);

        solrad_chart.setData(lineData);
        solrad_chart.getLegend().setEnabled(false);

        solrad_chart.invalidate();

    }

    /**
     * Same styling as setSolRadChart, applied to the pressure chart. An automatic y range lets
     * small pressure changes fill the height.
     */
    private void setPressChart() {

        // background transparent
        press_chart.setBackgroundColor(Color.TRANSPARENT);
        press_chart.getDescription().setEnabled(false);

        // enable touch gestures
        press_chart.setTouchEnabled(true);
        press_chart.setDrawGridBackground(false);

        // enable scaling and dragging
        press_chart.setDragEnabled(true);
        press_chart.setScaleEnabled(true);
        press_chart.setPinchZoom(true);

        // legend
        press_chart.getLegend().setEnabled(false);

        XAxis xl = press_chart.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setGridColor(Color.YELLOW);
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setLabelRotationAngle(-45);

        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // "value" represents the position of the label on the axis (x or y)
                String dateString;
                SimpleDateFormat sdf ;

                if(sw_legend_day){
                    sdf = new SimpleDateFormat("dd/MM/yy",Locale.US);
                }else{
                    sdf = new SimpleDateFormat("HH:mm",Locale.US);
                }

                Date date = new Date((long)value+Util.date2015);
                dateString=sdf.format(date);

                return dateString;
            }
        });

        YAxis leftAxis = press_chart.getAxisLeft();
        YAxis rightAxis = press_chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(Color.YELLOW);
        leftAxis.setTextColor(Color.WHITE);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(press_chart);

        press_chart.setMarker(mv);

    }

    /**
     * Pressure series from the press column. -9999 rows are skipped, and x is the date offset from
     * Util.date2015.
     */
    private void setDataPress() {

        ArrayList<DatagraphModel> datagraphlist_press = helper.getDataGraphList(station_id, 0);
        ArrayList<Entry> values_press = new ArrayList<Entry>();

        for(int i=0;i<datagraphlist_press.size();i++){

            DatagraphModel item = datagraphlist_press.get(i);

            float val = (float) item.getPress();
            float indice=item.getDate()-Util.date2015;

            if(item.getPress()!=-9999){
                values_press.add(new Entry(indice, val));
            }
        }

        LineDataSet set1 = new LineDataSet(values_press, "Radiación solar");
        set1.setColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(false);
        // Pressure is the only line series drawn without circles, so only the smoothed line shows.
        // The circle radius and colour below are kept as settings but not drawn.
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(3f);
        set1.setCircleColor(Color.WHITE);

        LineData lineData = new LineData(set1);

        press_chart.setData(lineData);
        press_chart.getLegend().setEnabled(false);

        press_chart.invalidate();

    }

    /**
     * The isShowing guard means a second request started while one is still pending does not open
     * the dialog again.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The isShowing guard makes calling this with no dialog open a no-op. The success and error
     * paths can each call it without checking first.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
