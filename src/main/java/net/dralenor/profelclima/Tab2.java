/*
 * Shows the stored weather forecast for one station in a list and refreshes it from the server
 * when the fragment is created. onCreate posts a request with the session's credentials and the
 * station id. onCreateView builds the list from the local database. When the response arrives, the
 * handler replaces that station's stored rows with the downloaded ones and reloads the adapter
 * from the database. The adapter is only ever filled from DBHelper queries, never straight from
 * the JSON.
 */
package net.dralenor.profelclima;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.dralenor.profelclima.adapter.ForecastAdapter;
import net.dralenor.profelclima.app.AppConfig;
import net.dralenor.profelclima.app.AppController;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.helper.SessionManager;
import net.dralenor.profelclima.model.ForecastModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab2 extends Fragment {

    private static final String TAG = Tab2.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ForecastAdapter mAdapter;

    DBHelper helper;
    private SessionManager session;

    /**
     * Non-cancelable progress dialog shown while the forecast request is in flight; both the
     * success and error listeners dismiss it.
     */
    private ProgressDialog pDialog;
    private int station_id;

    public Tab2() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Station id comes from the fragment arguments; Bundle.getInt yields 0 if the key is
        // absent.
        station_id = getArguments().getInt("station_id");
        helper = new DBHelper(getActivity());
        // Prefs Manager
        session = new SessionManager(getContext());
        // Progress dialog
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // The request is queued before onCreateView creates mAdapter, and the success handler
        // calls mAdapter, so the view must already exist when a successful response with forecast
        // rows arrives.
        checkStationForecast(session.User(), session.Pass(), station_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_2, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.section_forecast_list);
        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        String actual_date;
        Calendar calendario = Calendar.getInstance();
        calendario.add(Calendar.HOUR, 0);
        // The current moment, formatted as a timestamp string, is passed with the station id to
        // getForecastList to pick which stored forecast rows to show initially.
        actual_date = DateFormat.format("yyy-MM-dd HH:mm:ss", calendario.getTime()).toString();

        // specify an adapter
        mAdapter = new ForecastAdapter(helper.getForecastList(station_id,actual_date), R.layout.row_forecast, getActivity(), session, this);
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    /**
     * Posts tag, user, password and station id as form fields to AppConfig.URL_LOGIN. On an
     * "error": false reply it rewrites the station's forecast in the database; otherwise it shows
     * the server's error_msg or the parse error as a toast.
     */
    private void checkStationForecast(final String user, final String pass, final int station_id) {

        // Tag used to cancel the request
        String tag_string_req = "req_station";

        pDialog.setMessage("Actualizando");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Login Response: " + response.toString());
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    // A missing "error" key throws JSONException, which lands in the catch below
                    // and shows a toast.
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        JSONArray forecast = jObj.getJSONArray("forecast");

                        // Old rows are deleted before inserting, so the station's forecast is
                        // replaced, not appended. If the array is empty the station ends with no
                        // stored rows, and the adapter is not reloaded because the loop body never
                        // runs.
                        helper.DeleteForecastByStationId(station_id);

                        Log.d(TAG, "Login Response: " + station_id);

                        // Each element is copied key by key into a ForecastModel; a missing or
                        // mistyped key throws JSONException and stops the loop, leaving only the
                        // rows inserted so far, since the old ones were already deleted.
                        for (int i = 0; i < forecast.length(); i++) {
                            JSONObject o = forecast.getJSONObject(i);

                            ForecastModel model = new ForecastModel();
                            model.setStation_id(station_id);

                            model.setIcon(o.getString("icon"));
                            model.setDate(o.getString("date"));
                            model.setHour(o.getString("hour"));
                            model.setV10m(o.getDouble("v10m"));
                            model.setV10m_dir(o.getString("v10m_dir"));
                            model.setV850(o.getDouble("v850"));
                            model.setV850_dir(o.getString("v850_dir"));
                            model.setRain(o.getDouble("rain"));
                            model.setCape(o.getDouble("cape"));
                            model.setLi(o.getDouble("li"));
                            model.setDam(o.getDouble("dam"));
                            model.setA850(o.getDouble("a850"));
                            model.setA500(o.getDouble("a500"));
                            model.setT2m(o.getDouble("t2m"));
                            model.setHr2m(o.getInt("hr2m"));
                            model.setT850(o.getDouble("t850"));
                            model.setT500(o.getDouble("t500"));
                            model.setBaro(o.getDouble("baro"));
                            model.setClouds(o.getInt("clouds"));
                            model.setSnow(o.getInt("snow"));
                            model.setDp(o.getDouble("dp"));
                            model.setRain_perc(o.getString("rain_perc"));
                            model.setRain_txt(o.getString("rain_txt"));
                            model.setRafaga(o.getDouble("rafaga"));

                            helper.InsertForecast(model);
                            // The adapter is cleared and refilled from the database after every
                            // insert; with 3 elements it is reloaded 3 times, and the final reload
                            // reflects all inserted rows that match the current-time query.
                            mAdapter.clear();
                            Calendar calendario = Calendar.getInstance();
                            calendario.add(Calendar.HOUR, 0);
                            mAdapter.addAll(helper.getForecastList(station_id,DateFormat.format("yyy-MM-dd HH:mm:ss", calendario.getTime()).toString()));
                        }
                    } else {
                        // Error occurred
                        String errorMsg = jObj.getString("error_msg");
                        // The response is asynchronous, so the fragment may no longer be attached;
                        // the toast is skipped when there is no activity.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Login Error: " + error.getMessage());
                if (getActivity() != null)
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            // Form fields sent in the POST body; the id is the station id converted to a string.
            @Override
            protected Map<String, String> getParams() {
                // Posting params to login url
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "forecast");
                params.put("user", user);
                params.put("password", pass);
                params.put("id", String.valueOf(station_id));
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Guards keep show and dismiss from being called twice on the same dialog.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
