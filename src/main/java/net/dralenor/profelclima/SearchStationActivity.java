/*
 * Lets the user pick a station to add. On start it posts the session's user and password to the
 * backend and keeps every returned station that has a reported date and a status other than 3. It
 * lists those whose name or address contains the search text, and each edit of the search box
 * refilters the held list without a new request. Tapping a station not yet stored inserts it at
 * the end of the local station order and returns its id under ADD.
 */
package net.dralenor.profelclima;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.dralenor.profelclima.app.AppConfig;
import net.dralenor.profelclima.app.AppController;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.helper.SessionManager;
import net.dralenor.profelclima.model.StationModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchStationActivity extends AppCompatActivity {

    private static final String TAG = SearchStationActivity.class.getSimpleName();
    Toolbar toolbar;
    DBHelper helper;
    private ProgressDialog pDialog;
    private SessionManager session;
    private EditText searchText;
    private ListView mListView;
    private SimpleAdapter mAdapter;
    // Todas las estaciones del servidor
    private final ArrayList<StationModel> station_array = new ArrayList<StationModel>();
    // Las que coinciden con la búsqueda, en el orden de la lista
    private final ArrayList<StationModel> list_array = new ArrayList<StationModel>();
    /**
     * Row maps for the adapter, kept index-aligned with list_array so that a clicked list position
     * picks the matching StationModel.
     */
    private final ArrayList<Map<String, String>> list_data = new ArrayList<Map<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_station);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Agregar estación");

        helper = new DBHelper(this);
        session = new SessionManager(this);

        pDialog = new ProgressDialog(this);
        // Not cancelable, so the screen stays blocked until the request answers or fails.
        pDialog.setCancelable(false);

        mListView = (ListView) findViewById(R.id.search_list);
        mAdapter = new SimpleAdapter(this, list_data, android.R.layout.simple_list_item_2,
                new String[]{"name", "address"}, new int[]{android.R.id.text1, android.R.id.text2});
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationModel temp = list_array.get(position);
                // A station already stored is ignored: the tap does nothing and the screen stays
                // open.
                if (!helper.existStation(temp.getStation_id())) {
                    // The new station's order slot is the current count of stored stations, so it
                    // goes last: with 3 stored it gets npos 3.
                    int nPos = helper.getStationList("").size();
                    temp.setNpos(nPos);
                    helper.InsertStation(temp);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("ADD", temp.getStation_id());
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

        searchText = (EditText) findViewById(R.id.search_text);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every change; an empty box matches every station, since any string
                // contains the empty string.
                showStations(s.toString());
            }
        });

        // Until the response arrives station_array is empty, so the list starts blank.
        checkStations(session.User(), session.Pass());
    }

    /**
     * Rebuilds list_array and list_data from station_array in the server's order, keeping stations
     * whose lowercased name or address contains the lowercased text, then tells the adapter to
     * redraw; "TIQ" finds "Tiquipaya".
     */
    private void showStations(String text) {
        String search = text.toLowerCase();
        list_array.clear();
        list_data.clear();
        for (int i = 0; i < station_array.size(); i++) {
            StationModel st = station_array.get(i);
            if (st.getName().toLowerCase().contains(search) || st.getAddress().toLowerCase().contains(search)) {
                list_array.add(st);
                Map<String, String> row = new HashMap<String, String>();
                row.put("name", st.getName());
                row.put("address", st.getAddress());
                list_data.add(row);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Posts tag alllist with the given credentials and fills station_array from the reply; the
     * dialog stays up until one of the two listeners runs.
     */
    private void checkStations(final String cUser, final String cPassword) {

        // Tag de la petición en la cola
        String tag_string_req = "req_station";

        pDialog.setMessage("Actualizando");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Dismissed first so that a parse failure below still unblocks the screen.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {

                        JSONArray stArray = jObj.getJSONArray("stations");
                        // Cleared before refilling so a repeated answer does not duplicate
                        // stations.
                        station_array.clear();
                        for (int i = 0; i < stArray.length(); i++) {

                            JSONObject unObj = stArray.getJSONObject(i);

                            StationModel st_temp = new StationModel();
                            // Verificamos si los datos no son nulos.
                            if (unObj.getString("date").equals("null")) {
                                // A JSON null date reads as the string "null" through getString,
                                // so such a station is skipped before its other fields are parsed.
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

                            // Stations with status 3 are parsed but left out of the list.
                            if (st_temp.getStatus() != 3) {
                                station_array.add(st_temp);
                            }
                        }
                        // Reapplies whatever the user typed while the request was pending.
                        showStations(searchText.getText().toString());
                    } else {
                        // Error. Obtenemos el mensaje de error
                        String errorMsg = jObj.getString("error_msg");
                        // Refusal by the server: station_array was never filled, so the list stays
                        // empty and the server's message is shown.
                        Toast.makeText(getBaseContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // A missing key or bad JSON ends parsing; stations already added stay in
                    // station_array, but the list is not refreshed.
                    Toast.makeText(getBaseContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure: logs and shows Volley's message, then unblocks the
                // screen.
                Log.e(TAG, "Station Error: " + error.getMessage());
                Toast.makeText(getBaseContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Parámetros del POST
                Map<String, String> params = new HashMap<String, String>();
                // Sent as form fields; tag selects what the backend does, and the same URL answers
                // other tags too.
                params.put("tag", "alllist");
                params.put("user", cUser);
                params.put("password", cPassword);
                return params;
            }
        };

        // Añadiendo solicitud a la cola de peticiones
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    private void showDialog() {
        // The guards keep show and dismiss from running twice, since both the response path and
        // the error path call hideDialog.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back: no result is set, so the caller receives RESULT_CANCELED.
        onBackPressed();
        return true;
    }
}
