/*
 * Shows weather stations on a Google map, colored by temperature, wind or rain, and lets the user
 * add one to the local station list. Once the map is ready, checkStations posts the session
 * credentials, fills station_array from the JSON reply and draws the temperature view. The three
 * buttons redraw the same array under another mode through showMarkers, which rebuilds every
 * marker with addMarker. Each marker carries its StationModel as tag; tapping its info window
 * stores that station in DBHelper and finishes with the new id in the result intent. mMap is only
 * set in onMapReady, so showMarkers does nothing until then.
 */
package net.dralenor.profelclima;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.dralenor.profelclima.app.AppConfig;
import net.dralenor.profelclima.app.AppController;
import net.dralenor.profelclima.custom.CustomInfoWindowGoogleMap;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.helper.SessionManager;
import net.dralenor.profelclima.model.StationModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapActivity extends AppCompatActivity implements
        GoogleMap.OnInfoWindowClickListener,
        OnMapReadyCallback {

    Toolbar toolbar;
    DBHelper helper;
    private ProgressDialog pDialog;
    private GoogleMap mMap;
    private SessionManager session;
    private Intent returnIntent;
    /**
     * Stations from the last successful reply, minus those with a null date or status 3. It is
     * cleared and refilled on each reply and read by showMarkers on every mode switch.
     */
    private final ArrayList<StationModel> station_array = new ArrayList<StationModel>();
    ImageView iv_range;
    FloatingActionButton btnTemp;
    FloatingActionButton btnWind;
    FloatingActionButton btnRain;

    /**
     * Initial camera target, used with zoom 5.5 in onMapReady.
     */
    LatLng Bolivia = new LatLng(-16.815433, -63.284941);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Echemos un vistazo al clima");

        helper = new DBHelper(this);
        session = new SessionManager(this);

        // The launching intent is reused as the result. ADD is "0" by default, so leaving by back
        // or up reports no addition, and onInfoWindowClick overwrites it with the station id
        // before finishing.
        returnIntent = getIntent();
        returnIntent.putExtra("ADD", "0");
        setResult(RESULT_OK, returnIntent);

        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);

        iv_range = (ImageView) findViewById(R.id.bar_range);

        btnTemp = (FloatingActionButton) findViewById(R.id.button1);
        btnWind = (FloatingActionButton) findViewById(R.id.button2);
        btnRain = (FloatingActionButton) findViewById(R.id.button3);

        // Each button tints itself white with its "on" icon, resets the other two to their own
        // colors and plain icons, swaps the legend bar and redraws with its mode (1 temperature, 2
        // wind, 3 rain).
        btnTemp.setOnClickListener(view -> {
            btnTemp.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            btnWind.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#683c11")));
            btnRain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1d71b8")));
            btnTemp.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_temp_on));
            btnWind.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_wind));
            btnRain.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_rain));
            iv_range.setImageResource(R.drawable.bar_temp);
            showMarkers(1);
        });

        btnWind.setOnClickListener(view -> {
            btnTemp.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e94e1b")));
            btnWind.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            btnRain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1d71b8")));
            btnTemp.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_temp));
            btnWind.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_wind_on));
            btnRain.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_rain));
            iv_range.setImageResource(R.drawable.bar_wind);
            showMarkers(2);
        });

        btnRain.setOnClickListener(view -> {
            btnTemp.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e94e1b")));
            btnWind.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#683c11")));
            btnRain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            btnTemp.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_temp));
            btnWind.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_wind));
            btnRain.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_rain_on));
            iv_range.setImageResource(R.drawable.bar_rain);
            showMarkers(3);
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs asynchronously after this, and it is the only place the station request
        // starts.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The request is only queued here. Volley delivers its reply later on the main thread,
        // after mMap below has been set, so showMarkers(1) in the reply can draw.
        checkStations(session.User(), session.Pass());

        mMap = googleMap;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Bolivia, 5.5f));
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The tag is the StationModel set by addMarker. A station already in the local database is
        // ignored and the map stays open.
        StationModel temp = (StationModel) marker.getTag();
        if (!this.helper.existStation(temp.getStation_id())) {
            // The new station takes the current list size as its position, so it goes after the
            // stored ones; this overwrites the mode number addMarker had put in npos.
            int nPos = this.helper.getStationList("").size();
            temp.setNpos(nPos);
            this.helper.InsertStation(temp);
            // Replaces the "0" set in onCreate, so the caller receives the added station id;
            // finish follows, so only one station can be added per visit.
            returnIntent.putExtra("ADD", temp.getStation_id());
            finish();
        }
    }

    /**
     * Posts the stored credentials with tag alllist to AppConfig.URL_LOGIN and, on a reply with
     * error false, rebuilds station_array and draws the temperature view. The progress dialog is
     * shown before sending and hidden on both success and network error. A server error or
     * malformed JSON only shows a toast and leaves the current markers.
     */
    private void checkStations(final String cUser, final String cPassword) {

        // Tag de la petición en la cola
        String tag_string_req = "req_station";

        pDialog.setMessage("Actualizando");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_LOGIN, response -> {
            hideDialog();

            try {
                JSONObject jObj = new JSONObject(response);
                boolean error = jObj.getBoolean("error");
                if (!error) {

                    JSONArray stArray = jObj.getJSONArray("stations");
                    // Cleared before parsing. If a later entry lacks a key, the JSONException
                    // stops the loop with the array only partly refilled and no redraw.
                    station_array.clear();
                    for (int i = 0; i < stArray.length(); i++) {

                        JSONObject unObj = stArray.getJSONObject(i);

                        StationModel st_temp = new StationModel();
                        // Verificamos si los datos no son nulos.
                        if (unObj.getString("date").equals("null")) {
                            // With org.json, a JSON null date is read as the string "null", so
                            // stations without a reading are skipped before any other field is
                            // read.
                            continue;
                        }
                        st_temp.setStatus(unObj.getInt("state"));
                        st_temp.setStation_id(unObj.getInt("id"));
                        st_temp.setName(unObj.getString("name"));
                        st_temp.setAddress(unObj.getString("address"));
                        st_temp.setLat(unObj.getString("lat"));
                        st_temp.setLon(unObj.getString("lon"));
                        st_temp.setDate(unObj.getString("date"));
                        st_temp.setTemp_out(unObj.getDouble("temp_out"));
                        st_temp.setWind_speed(unObj.getDouble("wind_speed"));
                        st_temp.setWind_dir(unObj.getDouble("wind_dir"));
                        st_temp.setRain_rate(unObj.getDouble("rain_rate"));
                        st_temp.setRain_total(unObj.getDouble("rain_total"));

                        // Status 3 stations are parsed but not kept; other statuses besides 1 are
                        // kept and later drawn as down.
                        if (st_temp.getStatus() != 3) {
                            station_array.add(st_temp);
                        }
                    }
                    // Redraws in temperature mode (1) after every successful reply.
                    showMarkers(1);
                } else {
                    // Error. Obtenemos el mensaje de error
                    String errorMsg = jObj.getString("error_msg");
                    Toast.makeText(getBaseContext(),
                            errorMsg, Toast.LENGTH_LONG).show();

                }
            } catch (JSONException e) {
                // JSON error
                e.printStackTrace();
                Toast.makeText(getBaseContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }, error -> {
            // On network failure the Volley error message is shown, then the dialog is hidden;
            // station_array keeps its previous content.
            Toast.makeText(getBaseContext(),
                    error.getMessage(), Toast.LENGTH_LONG).show();
            hideDialog();

        }) {

            @Override
            protected Map<String, String> getParams() {
                // Parámetros del POST
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "alllist");
                params.put("user", cUser);
                params.put("password", cPassword);

                return params;
            }

        };

        // Añadiendo solicitud a la cola de peticiones
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Draws one marker for sModel at its lat/lon with icon CntReso scaled to 80x80 pixels; the
     * resource must be a bitmap drawable or the cast fails. Npos is written into the model before
     * it becomes the marker tag, so npos holds the mode it was last drawn under (0 down, 1 to 3
     * the mode). The info window adapter and click listener are set again on each call.
     */
    private void addMarker(StationModel sModel, int CntReso, int Npos) {
        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(CntReso);
        Bitmap b = bitmapdraw.getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, 80, 80, false);
        // Coordinates arrive as strings and are parsed as float, so a non-numeric value throws
        // NumberFormatException here.
        LatLng latLng = new LatLng(Float.parseFloat(sModel.getLat()), Float.parseFloat(sModel.getLon()));

        // Adaptador personalizado de la ventana de información
        CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(this);
        mMap.setInfoWindowAdapter(customInfoWindow);

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(sModel.getName())
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker));

        Marker mMarker = mMap.addMarker(markerOptions);
        sModel.setNpos(Npos);
        mMarker.setTag(sModel);
        mMap.setOnInfoWindowClickListener(this);
    }

    /**
     * Clears the map and redraws every station in station_array for mode iOpt (1 temperature, 2
     * wind, 3 rain); any other value draws only the down stations. Returns early before the map is
     * ready.
     */
    private void showMarkers(int iOpt) {
        if (mMap == null) return;
        mMap.clear();
        for (int i = 0; i < station_array.size(); i++) {
            StationModel st = station_array.get(i);
            // Stations whose status is not 1 always get the down icon with npos 0, whatever the
            // mode.
            if (st.getStatus() != 1) {
                addMarker(station_array.get(i), R.drawable.station_down, 0);
                continue;
            }
            switch (iOpt) {
                // Mostrar Temperatura
                case 1:
                    // -9999 marks a missing temperature and gets the down icon.
                    if (st.getTemp_out() == -9999)
                        addMarker(station_array.get(i), R.drawable.station_down, 1);
                    else {
                        // The ranges are contiguous and do not overlap, so an ordinary reading
                        // picks one icon: 20.0 satisfies 15.4f <= t < 25.4f and gets temp07. The
                        // float literals widen to double, so a reading of exactly 5.4 is below
                        // 5.4f and gets temp05.
                        if (st.getTemp_out() < -15)
                            addMarker(station_array.get(i), R.drawable.temp01, 1);
                        if (st.getTemp_out() >= -15 && st.getTemp_out() < -9.5f)
                            addMarker(station_array.get(i), R.drawable.temp02, 1);
                        if (st.getTemp_out() >= -9.5f && st.getTemp_out() < -4.6f)
                            addMarker(station_array.get(i), R.drawable.temp03, 1);
                        if (st.getTemp_out() >= -4.6f && st.getTemp_out() < 0.5f)
                            addMarker(station_array.get(i), R.drawable.temp04, 1);
                        if (st.getTemp_out() >= 0.5f && st.getTemp_out() < 5.4f)
                            addMarker(station_array.get(i), R.drawable.temp05, 1);
                        if (st.getTemp_out() >= 5.4f && st.getTemp_out() < 15.4f)
                            addMarker(station_array.get(i), R.drawable.temp06, 1);
                        if (st.getTemp_out() >= 15.4f && st.getTemp_out() < 25.4f)
                            addMarker(station_array.get(i), R.drawable.temp07, 1);
                        if (st.getTemp_out() >= 25.4f && st.getTemp_out() < 39.4f)
                            addMarker(station_array.get(i), R.drawable.temp08, 1);
                        if (st.getTemp_out() >= 39.4f)
                            addMarker(station_array.get(i), R.drawable.temp09, 1);
                    }
                    break;
                // Mostrar Viento
                case 2:
                    // Zero speed gets the calm icon; otherwise Util picks an icon resource from
                    // speed and direction.
                    if (st.getWind_speed() == 0)
                        addMarker(station_array.get(i), R.drawable.wind00, 2);
                    else {
                        addMarker(station_array.get(i), Util.convertwindDegreesToImg(st.getWind_speed(), st.getWind_dir()), 2);
                    }
                    break;
                // Mostrar Lluvia
                case 3:
                    // Total rainfall picks the band and a positive rate picks the _l variant:
                    // total 20.0 with rate 1.2 falls in 14.5f to 35.5f and gets rain02_l. A
                    // negative total matches no band and the station gets no marker.
                    if (st.getRain_total() == 0)
                        addMarker(station_array.get(i), R.drawable.rain00, 3);
                    if (st.getRain_total() > 0 && st.getRain_total() < 14.5f) {
                        if (st.getRain_rate() > 0)
                            addMarker(station_array.get(i), R.drawable.rain01_l, 3);
                        else
                            addMarker(station_array.get(i), R.drawable.rain01, 3);
                    }
                    if (st.getRain_total() >= 14.5f && st.getRain_total() < 35.5f) {
                        if (st.getRain_rate() > 0)
                            addMarker(station_array.get(i), R.drawable.rain02_l, 3);
                        else
                            addMarker(station_array.get(i), R.drawable.rain02, 3);
                    }
                    if (st.getRain_total() >= 35.5f && st.getRain_total() < 99.5f) {
                        if (st.getRain_rate() > 0)
                            addMarker(station_array.get(i), R.drawable.rain03_l, 3);
                        else
                            addMarker(station_array.get(i), R.drawable.rain03, 3);
                    }
                    if (st.getRain_total() >= 99.5f) {
                        if (st.getRain_rate() > 0)
                            addMarker(station_array.get(i), R.drawable.rain04_l, 3);
                        else
                            addMarker(station_array.get(i), R.drawable.rain04, 3);
                    }
                    break;
            }
        }
    }

    private void showDialog() {
        // Checked so a second call does not show the dialog again while it is up.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        // Dismisses only if showing, so the success and error paths can both call it.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through back handling so the result set in onCreate is returned to the caller.
        onBackPressed();
        return true;
    }
}
