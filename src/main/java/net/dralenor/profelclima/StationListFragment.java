/*
 * Shows the user's saved weather stations in a list loaded from the local database, and keeps
 * their readings current. It posts the session credentials to the server and writes each answer
 * back into the database before reloading the list. onCreateView wires the views, reads the device
 * location, builds the adapter and then calls checkStationList. checkStationList checks the
 * session's access window before asking for all listed stations in one batch request. Stations
 * added from the search or map screens come back through onActivityResult, which reloads the list
 * and fetches the new station on its own. The database helper, adapter, search text and single
 * progress dialog are shared by all these paths, so the helper must exist before checkLocation
 * runs and the adapter before any list reload.
 */
package net.dralenor.profelclima;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dralenor.profelclima.adapter.ItemStationMoveCallback;
import net.dralenor.profelclima.adapter.StationAdapter;
import net.dralenor.profelclima.app.AppConfig;
import net.dralenor.profelclima.app.AppController;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.helper.SessionManager;
import net.dralenor.profelclima.model.AlertModel;
import net.dralenor.profelclima.model.ConfigModel;
import net.dralenor.profelclima.model.StationModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as its own query listener in onCreateOptionsMenu, so each change in the search field
 * reloads the list through onQueryTextChange.
 */
public class StationListFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Bound to the same R.id.section_list view as mRecyclerView; this reference is used only to
     * set the day or night background.
     */
    private RecyclerView section_list;
    /**
     * Pull-to-refresh container; its spinner is turned off at once and the modal progress dialog
     * shows the request instead.
     */
    private SwipeRefreshLayout refreshLayout;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * One dialog is shared by every server request, and showDialog and hideDialog guard its state.
     * When two requests overlap, the first answer closes it while the other is still pending.
     */
    private ProgressDialog pDialog;
    private RecyclerView mRecyclerView;
    private StationAdapter mAdapter;
    /**
     * Local database access, created in onCreateView before checkLocation, which reads and writes
     * config row 1 through it.
     */
    DBHelper helper;
    private SessionManager session;
    /**
     * Current search filter; it starts empty and is replaced on every text change by
     * onQueryTextChange. It is passed to each database reload, so later refreshes keep the filter.
     */
    String mTextSearch = "";
    private SearchView mSearchView;

    /**
     * Last drag position over the list, written on each ACTION_DRAG_LOCATION and read on
     * ACTION_DRAG_ENDED to place the map button.
     */
    float dX;
    float dY;

    private LocationManager locManager;

    /**
     * Position handed to the adapter for its rows; it stays null while location permission is
     * denied, because checkLocation returns before touching it.
     */
    private Location loc;

    /**
     * Map button; a tap opens MapActivity and a long press starts a drag that moves the button to
     * where the drag ends.
     */
    FloatingActionButton fab;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle paramBundle) {
        View view = inflater.inflate(R.layout.fragment_stationlist, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.section_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Must be created before checkLocation, which updates or falls back to the stored config
        // through this helper.
        helper = new DBHelper(getActivity());
        session = new SessionManager(getContext());
        // Runs while mAdapter is still null, so the first location reaches the adapter through its
        // constructor rather than through setLocation.
        checkLocation();
        mAdapter = new StationAdapter(helper.getStationList(mTextSearch),R.layout.row_station,getActivity(),session,this,loc);
        // The touch helper drives drag-to-reorder of rows through the callback, which acts on this
        // adapter.
        ItemStationMoveCallback callback = new ItemStationMoveCallback(mAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The spinner is stopped right away; progress is shown by the dialog that the
                // request in checkStationList opens.
                refreshLayout.setRefreshing(false);
                checkStationList();
            }
        });
        refreshLayout.setColorSchemeResources(
                R.color.s1,
                R.color.s2,
                R.color.s3,
                R.color.s4
        );
        pDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss it with back; only hideDialog closes it, on a
        // server answer or error.
        pDialog.setCancelable(false);

        section_list = (RecyclerView) view.findViewById(R.id.section_list);
        fab = (FloatingActionButton)view.findViewById(R.id.btnMap);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), MapActivity.class);
                // The map screen's answer comes back under MAP_STATION_REQUEST in
                // onActivityResult.
                startActivityForResult(i,Util.MAP_STATION_REQUEST);
            }
        });

        // Together with the long-click listener on the button, this lets the user drag the
        // floating map button to a new spot over the list. Returning true for every event keeps
        // this listener receiving the later location and end events of the same drag.
        mRecyclerView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                final int action = dragEvent.getAction();

                switch(action){
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        dX = dragEvent.getX();
                        dY = dragEvent.getY();
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        break;
                    case DragEvent.ACTION_DROP:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // Centers the button on the last tracked point. A drag ending at x 300
                        // with a 56 px wide button sets x to 300 - 28 = 272. The division is on
                        // ints, so a 57 px width still subtracts 28.
                        fab.setX(dX-(fab.getWidth()/2));
                        fab.setY(dY-(fab.getHeight()/2));
                        break;
                }
                return true;
            }
        });

        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                View.DragShadowBuilder  myShadow = new View.DragShadowBuilder (fab);
                // startDragAndDrop exists only from API 24 (N). On older devices a long press does
                // nothing, but it still consumes the event by returning true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // No clip data or local state is passed. The drag carries only the button's
                    // shadow, and the list's drag listener uses nothing but its coordinates.
                    view.startDragAndDrop(null, //Data to be transferred
                            myShadow,  //Drag shadow - the actual view //to be dragged.
                            null,  //Local data about the drag and drop operation
                            View.DRAG_FLAG_GLOBAL);
                }
                return true;
            }
        });

        Calendar c = Calendar.getInstance();
        int hora = c.get(Calendar.HOUR_OF_DAY);
        // Both bounds are strict, so hours 7 through 17 get the day background bg_1. Hour 6 (for
        // example 6:45) and hours 18 to 5 get bg_2.
        if((hora > 6) && (hora < 18)){
            section_list.setBackgroundResource(R.drawable.bg_1);
        }
        else{
            section_list.setBackgroundResource(R.drawable.bg_2);
        }


        // Runs on every view creation; the expiry check inside may show a dialog before any
        // request is sent.
        checkStationList();

        return view;
    }

    /**
     * Picks a position without requesting new fixes: the last GPS fix, else the last network fix,
     * else the latitude and longitude saved in config row 1. A real fix is written back to row 1,
     * so a later run with no fix reuses it.
     */
    public void checkLocation(){
        ConfigModel config = new ConfigModel();
        locManager = (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);
        // Continues when either fine or coarse permission is granted. When both are missing it
        // returns, leaving loc and the adapter as they were.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        loc = locManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (loc == null) {
            loc = locManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if(loc !=null){
            config.setId(1);
            config.setLat(loc.getLatitude());
            config.setLon(loc.getLongitude());
            helper.UpdateConfig(config);
        }
        else{
            // The Location built here carries only the saved coordinates; "Actual" is just its
            // provider label.
            config = helper.getConfig(1);
            loc = new Location("Actual");
            loc.setLatitude(config.getLat());
            loc.setLongitude(config.getLon());
        }
        // Null during the first call from onCreateView; later calls from checkStationList push the
        // new position into the existing adapter.
        if(mAdapter!=null){
            mAdapter.setLocation(loc);
        }
    }

    /**
     * Reloads the rows from the database with the current filter and asks the adapter to redraw
     * everything. The batch refresh and the single-station update both end here, so the list shows
     * what was just saved.
     */
    public void UpdateList(){
        mAdapter.clear();
        mAdapter.addAll(helper.getStationList(mTextSearch));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Casting the context to MainActivity means this fragment works only when hosted by that
        // activity. The action bar's themed context gives the SearchView the toolbar's styling.
        mSearchView = new SearchView(((MainActivity) getContext()).getSupportActionBar().getThemedContext());
        // COLLAPSE_ACTION_VIEW shows the item as an icon that expands into the search field when
        // tapped.
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchItem.setActionView(mSearchView);
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filtering is live: every text change, including clearing the field, reloads the rows
        // from the database. The stored text is also used by later refreshes and result handlers.
        mTextSearch = query;
        mAdapter.clear();
        mAdapter.addAll(helper.getStationList(mTextSearch));
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks submit as handled; the list already matches the typed text, so
        // nothing more is done.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code acts only on RESULT_OK with a positive station id in its extra. A
        // missing extra reads as 0 and is ignored.
        if (requestCode == Util.SEARCH_STATION_REQUEST) {
            if(resultCode == Activity.RESULT_OK){
                // The ADD extra is the new station's id. The list is reloaded first so the row
                // exists, then only that station's readings are fetched with the three-argument
                // checkStationData.
                if(data.getIntExtra("ADD",0)>0) {
                    Toast.makeText(getActivity(), "Estación agregada", Toast.LENGTH_LONG).show();
                    mAdapter.clear();
                    mAdapter.addAll(helper.getStationList(mTextSearch));
                    checkStationData(session.User(),session.Pass(),data.getIntExtra("ADD",0));
                }
            }
        }
        if (requestCode == Util.DETAIL_STATION_REQUEST) {
            if(resultCode == Activity.RESULT_OK){
                // After a delete from the detail screen only the local list is reloaded; no
                // request is sent.
                if(data.getIntExtra("DELETE",0)>0) {
                    mAdapter.clear();
                    mAdapter.addAll(helper.getStationList(mTextSearch));
                    Toast.makeText(getActivity(), "Estación eliminada", Toast.LENGTH_LONG).show();
                }
            }
        }
        if (requestCode == Util.MAP_STATION_REQUEST) {
            if(resultCode == Activity.RESULT_OK){
                // Same handling as the search screen: a station added from the map is reloaded
                // into the list and then fetched alone.
                if(data.getIntExtra("ADD",0)>0) {
                    Toast.makeText(getActivity(), "Estación agregada", Toast.LENGTH_LONG).show();
                    mAdapter.clear();
                    mAdapter.addAll(helper.getStationList(mTextSearch));
                    checkStationData(session.User(),session.Pass(),data.getIntExtra("ADD",0));
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_station_add) {
            Intent i = new Intent(getActivity(), SearchStationActivity.class);
            // The search screen's answer arrives under SEARCH_STATION_REQUEST in onActivityResult.
            startActivityForResult(i,Util.SEARCH_STATION_REQUEST);
            return true;
        }
        if (id == R.id.action_station_refresh) {
            // Manual refresh takes the same path as pull-to-refresh, including the expiry check.
            checkStationList();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Waits DURACION milliseconds off the main thread, then loads the station list with an empty
     * filter instead of mTextSearch. onPostExecute runs on the main thread, replaces the adapter
     * contents and stops the refresh spinner.
     */
    private class HackingBackgroundTask extends
            AsyncTask<Void, Void, List<StationModel>> {
        /**
         * Delay in milliseconds, so one second.
         */
        final static int DURACION = 1000;
        @Override
        protected List<StationModel> doInBackground(Void... params) {
            try {
                Thread.sleep(DURACION);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return helper.getStationList("");
        }
        @Override
        protected void onPostExecute(List<StationModel> result) {
            super.onPostExecute(result);
            mAdapter.clear();
            mAdapter.addAll(result);
            refreshLayout.setRefreshing(false);
        }
    }


    /**
     * Refreshes the location, enforces the session's access window, then asks the server for every
     * station currently in the adapter in one request.
     */
    private void checkStationList(){
        checkLocation();
        // The server date has no time part, so it parses to midnight of that day, while the
        // validity end keeps its hour, minute and second.
        Date dateserver = Util.StringToDate(session.Dateserver(),"yyyy-MM-dd");
        Date validto = Util.StringToDate(session.Validto(),"yyyy-MM-dd HH:mm:ss");
        Log.d("date server", dateserver.toString());
        Log.d("valido hasta", session.Validto());

        // Access counts as expired only once the server date is strictly after the end. With an
        // end of day D at 12:00, a server date of day D (midnight) passes and day D+1 is blocked.
        // The return skips both the network request and the list reload.
        if(dateserver.after(validto)){
            Util.showDialog(getActivity(),R.drawable.bg_expire,"Tu acceso expiró el "+Util.DateToString(validto,"dd/MM/yyyy"));
            return;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(validto);
        // The warning threshold is five days before the end, at the same time of day.
        cal.add(Calendar.DAY_OF_MONTH, -5);

        // With an end of day D at 12:00 the threshold is day D-5 at 12:00. Server dates D-4
        // through D show the renewal notice; D-5 (midnight) does not. The refresh still goes ahead
        // after the notice.
        if(dateserver.after(cal.getTime())){
            Util.showDialog(getActivity(),R.drawable.bg_renew,"Tu acceso expira el "+Util.DateToString(validto,"dd/MM/yyyy"));
        }

        // Joins the station ids in adapter order with commas and no trailing comma; ids 12, 7 and
        // 30 give "12,7,30". An empty adapter leaves the string empty, so no request is sent.
        String stations_id = "";
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if(i == (mAdapter.getItemCount()-1))
                stations_id = stations_id + String.valueOf(mAdapter.getList().get(i).getStation_id());
            else
                stations_id = stations_id + String.valueOf(mAdapter.getList().get(i).getStation_id()) + ",";
        }

        if(!stations_id.equals("")){
            checkStationsData(session.User(),session.Pass(),stations_id);
        }

        // Runs at once with the stored data, before the server answers; the response handler
        // reloads again after writing new readings.
        UpdateList();
    }

    /**
     * Fetches one station's latest readings by station id, writes them into its database row and
     * reloads the list; onActivityResult calls it after a station is added. The "alerts" array is
     * not read here.
     */
    private void checkStationData(final String user,
                                          final String password, final int station_id) {
        Log.d("PRUEBA", "aqui");
        pDialog.setMessage("Actualizando");
        showDialog();
        // A POST to AppConfig.URL_LOGIN with tag "station". The server reports failure through the
        // "error" boolean and the "error_msg" text.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Hidden before parsing, so a malformed answer does not leave the modal dialog up.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    // Check for error node in json
                    if (!error) {
                        JSONObject station = jObj.getJSONObject("data");
                        // The row is read from the database by station id, not from the adapter,
                        // so the update does not depend on the station being visible under the
                        // current filter.
                        StationModel toChange = helper.getStationByStationId(station_id);
                        // A date that arrives as JSON null reads as the text "null" through
                        // getString; such a station is left unchanged and the list is not
                        // reloaded.
                        if(!station.getString("date").equals("null")){
                            Log.d("NUEVO2", "no esta vacio2");
                            // Every key below must be present. A missing one throws JSONException,
                            // which leaves the fields set so far only on this in-memory object and
                            // skips UpdateStation, so the database keeps the old row.
                            toChange.setStatus(1);
                            toChange.setIcon(station.getString("icon"));
                            toChange.setDate(station.getString("date"));
                            toChange.setTemp_out(station.getDouble("temp_out"));
                            toChange.setHum_out(station.getDouble("hum_out"));
                            toChange.setDew_pt_out(station.getDouble("dew_pt_out"));
                            toChange.setHeat_index_out(station.getDouble("heat_index_out"));

                            toChange.setTemp_in(station.getDouble("temp_in"));
                            toChange.setHum_in(station.getDouble("hum_in"));
                            toChange.setDew_pt_in(station.getDouble("dew_pt_in"));

                            toChange.setPress(station.getDouble("press"));
                            toChange.setSeapress(station.getDouble("seapress"));

                            toChange.setWind_speed(station.getDouble("wind_speed"));
                            toChange.setWind_avg(station.getDouble("wind_avg"));
                            toChange.setWind_dir(station.getDouble("wind_dir"));
                            toChange.setWind_chill(station.getDouble("wind_chill"));
                            toChange.setRain_rate(station.getDouble("rain_rate"));
                            toChange.setRain_total(station.getDouble("rain_total"));
                            toChange.setUv_index(station.getDouble("uv_index"));
                            toChange.setSol_rad(station.getDouble("sol_rad"));
                            toChange.setSol_evo(station.getDouble("sol_evo"));
                            toChange.setSoil_temp1(station.getDouble("soil_temp1"));
                            toChange.setSoil_hum1(station.getDouble("soil_hum1"));
                            toChange.setLeaf_temp1(station.getDouble("leaf_temp1"));
                            toChange.setLeaf_hum1(station.getDouble("leaf_hum1"));
                            toChange.setSoil_temp2(station.getDouble("soil_temp2"));
                            toChange.setSoil_hum2(station.getDouble("soil_hum2"));
                            toChange.setLeaf_temp2(station.getDouble("leaf_temp2"));
                            toChange.setLeaf_hum2(station.getDouble("leaf_hum2"));

                            toChange.setTemp_out_max(station.getDouble("temp_out_max"));
                            toChange.setTemp_out_min(station.getDouble("temp_out_min"));
                            toChange.setWind_speed_hi(station.getDouble("wind_speed_hi"));
                            toChange.setWind_dir_hi(station.getDouble("wind_dir_hi"));
                            toChange.setSol_rad_hi(station.getDouble("sol_rad_hi"));

                            toChange.setWet_bulb(station.getDouble("wet_bulb"));
                            toChange.setMax_temp(station.getDouble("max_temp"));
                            toChange.setMin_temp(station.getDouble("min_temp"));
                            toChange.setMax_wind_speed(station.getDouble("max_wind_speed"));
                            toChange.setMax_wind_dir(station.getDouble("max_wind_dir"));
                            toChange.setMax_wind_dir_str(station.getString("max_wind_dir_str"));
                            toChange.setMax_rain(station.getDouble("max_rain"));
                            toChange.setMax_rain_yesterday(station.getDouble("max_rain_yesterday"));
                            toChange.setLeaf_hum1_hrs(station.getDouble("leaf_hum1_hrs"));
                            toChange.setLeaf_hum2_hrs(station.getDouble("leaf_hum2_hrs"));

                            // Saved before the reload, so UpdateList reads the new values.
                            helper.UpdateStation(toChange);
                            UpdateList();
                        }

                    } else {
                        String errorMsg = jObj.getString("error_msg");
                        // getActivity is null once the fragment is detached, which can happen
                        // while the request is in flight, so the toast is shown only while an
                        // activity exists.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(),
                                    errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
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
                    Toast.makeText(getActivity(),
                            error.getMessage(), Toast.LENGTH_LONG).show();
                // The dialog is also closed on network or server errors, so a failed request does
                // not leave the screen blocked.
                hideDialog();
            }
        }) {

            // Volley calls this when building the request body, so the final arguments captured
            // above are sent as form fields.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to login url
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "station");
                params.put("user", user);
                params.put("password", password);
                params.put("id", String.valueOf(station_id));
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_station");
    }

    /**
     * Position variant: the station is taken from the adapter's list at answer time and updated in
     * place, then saved and its alerts replaced; no list reload is requested here. The list must
     * not be reloaded or reordered between the call and the answer, or another station's object is
     * changed.
     */
    private void checkStationData(final String user,
                                  final String password, final int station_id, final int position) {
        pDialog.setMessage("Actualizando");
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Logs the raw answer before parsing, which helps when the JSON turns out
                // malformed.
                Log.d(TAG, "Login Response: " + response.toString());
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    // Check for error node in json
                    if (!error) {
                        JSONObject station = jObj.getJSONObject("data");
                        StationModel toChange = mAdapter.getList().get(position);
                        // As in the other handlers, a date read as the text "null" means no
                        // readings, and the station and its alerts are left as they were.
                        if(!station.getString("date").equals("null")){
                            Log.d("NUEVO", "no esta vacio");
                            toChange.setStatus(1);
                            toChange.setIcon(station.getString("icon"));

                            toChange.setDate(station.getString("date"));
                            toChange.setTemp_out(station.getDouble("temp_out"));
                            toChange.setHum_out(station.getDouble("hum_out"));
                            toChange.setDew_pt_out(station.getDouble("dew_pt_out"));
                            toChange.setHeat_index_out(station.getDouble("heat_index_out"));

                            toChange.setTemp_in(station.getDouble("temp_in"));
                            toChange.setHum_in(station.getDouble("hum_in"));
                            toChange.setDew_pt_in(station.getDouble("dew_pt_in"));

                            toChange.setPress(station.getDouble("press"));
                            toChange.setSeapress(station.getDouble("seapress"));

                            toChange.setWind_speed(station.getDouble("wind_speed"));
                            toChange.setWind_avg(station.getDouble("wind_avg"));
                            toChange.setWind_dir(station.getDouble("wind_dir"));
                            toChange.setWind_chill(station.getDouble("wind_chill"));
                            toChange.setRain_rate(station.getDouble("rain_rate"));
                            toChange.setRain_total(station.getDouble("rain_total"));
                            toChange.setUv_index(station.getDouble("uv_index"));
                            toChange.setSol_rad(station.getDouble("sol_rad"));
                            toChange.setSol_evo(station.getDouble("sol_evo"));
                            toChange.setSoil_temp1(station.getDouble("soil_temp1"));
                            toChange.setSoil_hum1(station.getDouble("soil_hum1"));
                            toChange.setLeaf_temp1(station.getDouble("leaf_temp1"));
                            toChange.setLeaf_hum1(station.getDouble("leaf_hum1"));
                            toChange.setSoil_temp2(station.getDouble("soil_temp2"));
                            toChange.setSoil_hum2(station.getDouble("soil_hum2"));
                            toChange.setLeaf_temp2(station.getDouble("leaf_temp2"));
                            toChange.setLeaf_hum2(station.getDouble("leaf_hum2"));

                            toChange.setTemp_out_max(station.getDouble("temp_out_max"));
                            toChange.setTemp_out_min(station.getDouble("temp_out_min"));
                            toChange.setWind_speed_hi(station.getDouble("wind_speed_hi"));
                            toChange.setWind_dir_hi(station.getDouble("wind_dir_hi"));
                            toChange.setSol_rad_hi(station.getDouble("sol_rad_hi"));

                            toChange.setWet_bulb(station.getDouble("wet_bulb"));
                            toChange.setMax_temp(station.getDouble("max_temp"));
                            toChange.setMin_temp(station.getDouble("min_temp"));
                            toChange.setMax_wind_speed(station.getDouble("max_wind_speed"));
                            toChange.setMax_wind_dir(station.getDouble("max_wind_dir"));
                            toChange.setMax_wind_dir_str(station.getString("max_wind_dir_str"));
                            toChange.setMax_rain(station.getDouble("max_rain"));
                            toChange.setMax_rain_yesterday(station.getDouble("max_rain_yesterday"));
                            toChange.setLeaf_hum1_hrs(station.getDouble("leaf_hum1_hrs"));
                            toChange.setLeaf_hum2_hrs(station.getDouble("leaf_hum2_hrs"));

                            helper.UpdateStation(toChange);
                            // Alerts are replaced rather than merged: the delete for this station
                            // runs before the entries of the "alerts" array are inserted. A
                            // JSONException in the loop keeps the station update but stops
                            // inserting at that entry.
                            helper.DeleteAlerts(toChange.getStation_id());
                            JSONArray array =  station.getJSONArray("alerts");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                AlertModel a = new AlertModel();
                                a.setStation_id(toChange.getStation_id());
                                a.setDate(o.getString("date"));
                                a.setAlert_text(o.getString("alert"));
                                helper.InsertAlert(a);
                            }
                        }
                        else{
                            Log.d("NUEVO", "esta vacio");
                        }

                    } else {
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getActivity(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Logs the station id between # marks together with Volley's message.
                Log.e(TAG, "Login Error: "+" #"+ Integer.toString(station_id)+"# "+ error.getMessage());
                Toast.makeText(getActivity(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to login url
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "station");
                params.put("user", user);
                params.put("password", password);
                params.put("id", String.valueOf(station_id));
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_station");
    }

    /**
     * Batch refresh for every listed station: one POST with tag "stations" and the comma list as
     * id. Each returned entry is written into the database row matching its own "id", and the list
     * is reloaded once at the end.
     */
    private void checkStationsData(final String user,
                                          final String password, final String stations_id) {
        pDialog.setMessage("Actualizando");
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Check Response: " + response.toString());
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    // Check for error node in json
                    if (!error) {
                        JSONArray stations =  jObj.getJSONArray("stations");
                        for (int i = 0; i < stations.length(); i++) {
                            JSONObject station = stations.getJSONObject(i);
                            // Entries are matched by their "id", not by their order in the array;
                            // stations missing from the answer keep their old values.
                            StationModel toChange = helper.getStationByStationId(station.getInt("id"));
                            // An entry whose date reads as the text "null" is skipped, and its old
                            // readings and alerts stay.
                            if(!station.getString("date").equals("null")){
                                toChange.setStatus(1);
                                toChange.setIcon(station.getString("icon"));
                                // Unlike the single-station fetch, this one also refreshes the
                                // name and address and the wind_speed2, wind_dir2 and
                                // wind_speed_hi2 fields.
                                toChange.setName(station.getString("name"));
                                toChange.setAddress(station.getString("address"));
                                toChange.setDate(station.getString("date"));
                                toChange.setTemp_out(station.getDouble("temp_out"));
                                toChange.setHum_out(station.getDouble("hum_out"));
                                toChange.setDew_pt_out(station.getDouble("dew_pt_out"));
                                toChange.setHeat_index_out(station.getDouble("heat_index_out"));

                                toChange.setTemp_in(station.getDouble("temp_in"));
                                toChange.setHum_in(station.getDouble("hum_in"));
                                toChange.setDew_pt_in(station.getDouble("dew_pt_in"));

                                toChange.setPress(station.getDouble("press"));
                                toChange.setSeapress(station.getDouble("seapress"));

                                toChange.setWind_speed(station.getDouble("wind_speed"));
                                toChange.setWind_avg(station.getDouble("wind_avg"));
                                toChange.setWind_dir(station.getDouble("wind_dir"));
                                toChange.setWind_chill(station.getDouble("wind_chill"));
                                toChange.setRain_rate(station.getDouble("rain_rate"));
                                toChange.setRain_total(station.getDouble("rain_total"));
                                toChange.setUv_index(station.getDouble("uv_index"));
                                toChange.setSol_rad(station.getDouble("sol_rad"));
                                toChange.setSol_evo(station.getDouble("sol_evo"));
                                toChange.setSoil_temp1(station.getDouble("soil_temp1"));
                                toChange.setSoil_hum1(station.getDouble("soil_hum1"));
                                toChange.setLeaf_temp1(station.getDouble("leaf_temp1"));
                                toChange.setLeaf_hum1(station.getDouble("leaf_hum1"));
                                toChange.setSoil_temp2(station.getDouble("soil_temp2"));
                                toChange.setSoil_hum2(station.getDouble("soil_hum2"));
                                toChange.setLeaf_temp2(station.getDouble("leaf_temp2"));
                                toChange.setLeaf_hum2(station.getDouble("leaf_hum2"));

                                toChange.setTemp_out_max(station.getDouble("temp_out_max"));
                                toChange.setTemp_out_min(station.getDouble("temp_out_min"));
                                toChange.setWind_speed_hi(station.getDouble("wind_speed_hi"));
                                toChange.setWind_dir_hi(station.getDouble("wind_dir_hi"));
                                toChange.setSol_rad_hi(station.getDouble("sol_rad_hi"));

                                toChange.setWet_bulb(station.getDouble("wet_bulb"));
                                toChange.setMax_temp(station.getDouble("max_temp"));
                                toChange.setMin_temp(station.getDouble("min_temp"));
                                toChange.setMax_wind_speed(station.getDouble("max_wind_speed"));
                                toChange.setMax_wind_dir(station.getDouble("max_wind_dir"));
                                toChange.setMax_wind_dir_str(station.getString("max_wind_dir_str"));
                                toChange.setMax_rain(station.getDouble("max_rain"));
                                toChange.setMax_rain_yesterday(station.getDouble("max_rain_yesterday"));
                                toChange.setLeaf_hum1_hrs(station.getDouble("leaf_hum1_hrs"));
                                toChange.setLeaf_hum2_hrs(station.getDouble("leaf_hum2_hrs"));

                                toChange.setWind_speed2(station.getDouble("wind_speed2"));
                                toChange.setWind_dir2(station.getDouble("wind_dir2"));
                                toChange.setWind_speed_hi2(station.getDouble("wind_speed_hi2"));


                                // The station is saved before its alerts are replaced. The delete
                                // runs first, so the inserts below leave only the server's current
                                // entries for this station.
                                helper.UpdateStation(toChange);
                                helper.DeleteAlerts(toChange.getStation_id());
                                JSONArray array =  station.getJSONArray("alerts");
                                for (int j = 0; j < array.length(); j++) {
                                    JSONObject o = array.getJSONObject(j);
                                    AlertModel a = new AlertModel();
                                    a.setStation_id(toChange.getStation_id());
                                    a.setDate(o.getString("date"));
                                    a.setAlert_text(o.getString("alert"));
                                    helper.InsertAlert(a);
                                }

                            }

                        }
                        // A JSONException on any entry jumps to the catch. Earlier entries stay
                        // saved, later ones are skipped, and this reload does not run.
                        UpdateList();
                    } else {
                        String errorMsg = jObj.getString("error_msg");
                        if (getActivity() != null)
                            Toast.makeText(getActivity(),
                                    errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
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
                    Toast.makeText(getActivity(),
                            error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to login url
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "stations");
                params.put("user", user);
                params.put("password", password);
                params.put("id", String.valueOf(stations_id));
                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, "req_station");
    }

    private void showDialog() {
        // The check keeps a second request from calling show on an already visible dialog.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        // Guarded so that an answer arriving after another request already closed the dialog does
        // nothing.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


}
