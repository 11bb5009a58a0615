/*
 * Shows the latest stored readings of one weather station and can refresh that station's stored
 * row from a server. onCreate loads the StationModel for the "station_id" argument through
 * DBHelper, and onCreateView binds every view before calling updateControls. updateControls writes
 * the model into those views, showing "NA" wherever a reading holds -9999, and marks the icon and
 * date as stale when the reading is over six hours old. checkStationData posts credentials and the
 * station id with Volley, copies the returned fields into a freshly loaded StationModel and saves
 * it with helper.UpdateStation.
 */
package net.dralenor.profelclima;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.dralenor.profelclima.app.AppConfig;
import net.dralenor.profelclima.app.AppController;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.StationModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab1 extends Fragment{

    /**
     * Station row shown by the views; set once in onCreate and read by updateControls, which
     * therefore needs it loaded before onCreateView runs.
     */
    StationModel model;
    DBHelper helper;

    LinearLayout ll_uv;
    LinearLayout ll_kit;

    TextView tv_date;
    TextView tv_txtTempR;
    TextView tv_txtYesterday;
    TextView tv_temp;
    TextView tv_hum;
    TextView tv_uv;
    TextView tv_uv_lit;
    TextView tv_dp;

    TextView tv_ws1;
    TextView tv_ws2;
    TextView tv_wd11;
    TextView tv_wd12;
    TextView tv_wd21;
    TextView tv_wd22;
    TextView tv_wsh1;
    TextView tv_wsh2;

    TextView tv_rr;
    TextView tv_rt;
    TextView tv_p;

    TextView tv_th;
    TextView tv_hh;
    TextView tv_ts;
    TextView tv_hs;

    TextView tv_th2;
    TextView tv_hh2;
    TextView tv_ts2;
    TextView tv_hs2;

    TextView tv_status;


    ImageView iv_temp;
    ImageView iv_top;
    ImageView iv_uv;
    ImageView iv_status;


    /**
     * Created in onCreate as non-cancelable, so while it shows the user cannot dismiss it and it
     * stays until hideDialog runs.
     */
    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a fragment created without this
        // argument looks up station id 0.
        int station_id = bundle.getInt("station_id");
        helper=new DBHelper(getActivity());
        model = helper.getStationByStationId(station_id);

        // Progress dialog
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Every view below must be found before updateControls runs, since it writes to all of
        // them without null checks.
        View v =inflater.inflate(R.layout.tab_1,container,false);

        ll_kit=(LinearLayout)v.findViewById(R.id.ll_kit);
        ll_uv=(LinearLayout)v.findViewById(R.id.ll_uv);

        iv_temp=(ImageView)v.findViewById(R.id.iv_temp);
        iv_top=(ImageView)v.findViewById(R.id.iv_top);
        iv_uv=(ImageView)v.findViewById(R.id.iv_uv);

        tv_date=(TextView)v.findViewById(R.id.tv_date);
        tv_txtTempR=(TextView)v.findViewById(R.id.txtTempR);
        tv_txtYesterday=(TextView)v.findViewById(R.id.tv_rainyesterday);
        tv_temp=(TextView)v.findViewById(R.id.tv_temp);
        tv_hum=(TextView)v.findViewById(R.id.tv_hum2);
        tv_uv=(TextView)v.findViewById(R.id.tv_uv);
        tv_uv_lit=(TextView)v.findViewById(R.id.tv_uv_lit);
        tv_dp=(TextView)v.findViewById(R.id.tv_dp2);

        tv_ws1=(TextView)v.findViewById(R.id.tv_ws1);
        tv_ws2=(TextView)v.findViewById(R.id.tv_ws2);
        tv_wd11=(TextView)v.findViewById(R.id.tv_wd11);
        tv_wd12=(TextView)v.findViewById(R.id.tv_wd12);
        tv_wd21=(TextView)v.findViewById(R.id.tv_wd21);
        tv_wd22=(TextView)v.findViewById(R.id.tv_wd22);
        tv_wsh1=(TextView)v.findViewById(R.id.tv_wsh1);
        tv_wsh2=(TextView)v.findViewById(R.id.tv_wsh2);

        tv_rr=(TextView)v.findViewById(R.id.tv_rr2);
        tv_rt=(TextView)v.findViewById(R.id.tv_rt2);
        tv_p=(TextView)v.findViewById(R.id.tv_p2);

        tv_th=(TextView)v.findViewById(R.id.tv_th2);
        tv_hh=(TextView)v.findViewById(R.id.tv_hh2);
        tv_ts=(TextView)v.findViewById(R.id.tv_ts2);
        tv_hs=(TextView)v.findViewById(R.id.tv_hs2);

        tv_th2=(TextView)v.findViewById(R.id.tv_th22);
        tv_hh2=(TextView)v.findViewById(R.id.tv_hh22);
        tv_ts2=(TextView)v.findViewById(R.id.tv_ts22);
        tv_hs2=(TextView)v.findViewById(R.id.tv_hs22);

        iv_status=(ImageView)v.findViewById(R.id.iv_status);
        tv_status=(TextView)v.findViewById(R.id.tv_status);

        updateControls();

        return v;
    }

    public void updateControls() {

        // getIdentifier turns the icon name stored in the model into a drawable id, returning 0
        // when no drawable has that name.
        int resourceId = getContext().getResources().getIdentifier(model.getIcon(), "drawable", getContext().getPackageName());
        int bckgrdresourceId = getContext().getResources().getIdentifier(Util.getBackground(model.getIcon()), "drawable", getContext().getPackageName());
        Date currentDate = new Date(System.currentTimeMillis());
        // Starts as the current time, so an empty date or one that fails to parse gives a
        // difference of about zero and the reading counts as fresh.
        Date stationDate = new Date();

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Only the "yyyy-MM-dd HH:mm:ss" pattern parses; any other text throws ParseException,
            // which is printed and leaves stationDate at the current time.
            if (!model.getDate().equals("")) {
                stationDate = sdf.parse(model.getDate());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = currentDate.getTime() - stationDate.getTime();
        // 21600000 ms is 6 h × 3600 s × 1000 ms, so a reading taken more than six hours ago swaps
        // the weather icon for the "noicon" drawable.
        if (diff > 21600000) {
            resourceId = getContext().getResources().getIdentifier("noicon", "drawable", getContext().getPackageName());
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yy HH:mm");

        // -9999 marks a missing reading; the UV image, value and label are hidden here, and none
        // of the ranges below match it.
        if (model.getUv_index() == -9999) {
            iv_uv.setVisibility(View.GONE);
            tv_uv.setVisibility(View.GONE);
            tv_uv_lit.setVisibility(View.GONE);
        }
        // Cleared first so the label stays empty for any value that matches no range, such as a
        // negative value other than -9999.
        tv_uv_lit.setText("");
        // The five ranges are checked on the unrounded value and do not overlap: [0,3) BAJO, [3,6)
        // MODERADO, [6,8) ALTO, [8,11] MUY ALTO, above 11 EXTREMO; e.g. 5.9 gives MODERADO and
        // Uv2Activity.
        if (model.getUv_index() >= 0 && model.getUv_index() < 3) {
            iv_uv.setImageResource(R.drawable.uv1);
            tv_uv_lit.setText("BAJO");

            ll_uv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Uv1Activity.class);
                    startActivity(intent);
                }
            });
        }
        if (model.getUv_index() >= 3 && model.getUv_index() < 6) {
            iv_uv.setImageResource(R.drawable.uv2);
            tv_uv_lit.setText("MODERADO");

            ll_uv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Uv2Activity.class);
                    startActivity(intent);
                }
            });
        }
        if (model.getUv_index() >= 6 && model.getUv_index() < 8) {
            iv_uv.setImageResource(R.drawable.uv3);
            tv_uv_lit.setText("ALTO");

            ll_uv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Uv3Activity.class);
                    startActivity(intent);
                }
            });
        }
        // Upper bound is inclusive here, unlike the ranges above, so exactly 11.0 is MUY ALTO and
        // only values above 11 reach EXTREMO.
        if (model.getUv_index() >= 8 && model.getUv_index() <= 11) {
            iv_uv.setImageResource(R.drawable.uv4);
            tv_uv_lit.setText("MUY ALTO");

            ll_uv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Uv4Activity.class);
                    startActivity(intent);
                }
            });
        }
        if (model.getUv_index() > 11) {
            iv_uv.setImageResource(R.drawable.uv5);
            tv_uv_lit.setText("EXTREMO");

            ll_uv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Uv5Activity.class);
                    startActivity(intent);
                }
            });
        }

        // Defaults to active and visible, and is switched to inactive only when all eight leaf and
        // soil readings are -9999; a single real reading keeps the kit shown.
        tv_status.setText("Activo");
        iv_status.setImageResource(R.drawable.circle_green);
        ll_kit.setVisibility(View.VISIBLE);

        if(model.getLeaf_hum1()==-9999
                && model.getLeaf_hum2()==-9999
                && model.getLeaf_temp1()==-9999
                && model.getLeaf_temp2()==-9999
                && model.getSoil_hum1()==-9999
                && model.getSoil_hum2()==-9999
                && model.getSoil_temp1()==-9999
                && model.getSoil_temp2()==-9999){
            tv_status.setText("Inactivo");
            iv_status.setImageResource(R.drawable.circle_red);
            // INVISIBLE keeps the kit's space in the layout, whereas GONE would let the views
            // below move up.
            ll_kit.setVisibility(View.INVISIBLE);
        }

        // The cast truncates toward zero, so 7.8 shows as "7" while the label above was chosen
        // from 7.8 and reads ALTO.
        int uvIndex = (int) model.getUv_index();

        iv_temp.setImageResource(resourceId);
        iv_top.setImageResource(bckgrdresourceId);

        tv_date.setText(sdf1.format(stationDate));

        // No -9999 check here, so a missing minimum or maximum is printed as the number itself.
        tv_txtTempR.setText(String.format("%.0f", model.getMin_temp()) + "° / " + String.format("%.0f", model.getMax_temp()) + "°");
        // String.format uses the default locale, so the decimal separator can be a comma; "%.0f"
        // rounds half up, e.g. 21.5 shows as "22".
        tv_temp.setText(model.getTemp_out() == -9999 ? "NA" : "" + String.format("%.0f", model.getTemp_out()));
        tv_hum.setText(model.getHum_out() == -9999 ? "NA" : String.format("%.0f", model.getHum_out()) + " %");
        tv_uv.setText(model.getUv_index() == -9999 ? "NA" : "" + String.valueOf(uvIndex));
        tv_dp.setText(model.getDew_pt_out() == -9999 ? "NA" : String.format("%.1f", model.getDew_pt_out()) + " °C");

        tv_ws1.setText(model.getWind_speed() == -9999 ? "NA" : "" + String.format("%.1f", model.getWind_speed()));
        tv_wd11.setText(model.getWind_dir() == -9999 ? "NA" : String.format("%.0f", model.getWind_dir()) + "° ");
        // Receives the raw direction, including -9999, while the degree text beside it shows "NA"
        // for that value.
        tv_wd12.setText(Util.convertwindDegreesToDirection(model.getWind_dir()));
        tv_wsh1.setText(model.getWind_speed_hi() == -9999 ? "NA" : "" + String.format("%.1f", model.getWind_speed_hi()));

        tv_ws2.setText(model.getWind_speed2() == -9999 ? "NA" : "" + String.format("%.1f", model.getWind_speed2()));
        tv_wd21.setText(model.getWind_dir2() == -9999 ? "NA" : String.format("%.0f", model.getWind_dir2()) + "° ");
        tv_wd22.setText(Util.convertwindDegreesToDirection(model.getWind_dir2()));
        tv_wsh2.setText(model.getWind_speed_hi2() == -9999 ? "NA" : "" + String.format("%.1f", model.getWind_speed_hi2()));


        tv_rr.setText(model.getRain_rate() == -9999 ? "NA" : "" + String.format("%.1f", model.getRain_rate()));
        tv_rt.setText(model.getRain_total() == -9999 ? "NA" : "" + String.format("%.1f", model.getRain_total()));
        tv_txtYesterday.setText(model.getMax_rain_yesterday() == -9999 ? "NA" : "" + String.format("%.1f", model.getMax_rain_yesterday()));
        tv_p.setText(model.getPress() == -9999 ? "NA" : String.format("%.1f", model.getPress()) + " mb");


        tv_th.setText(model.getLeaf_temp1() == -9999 ? "NA" : String.format("%.1f", model.getLeaf_temp1()) + " °C");
        tv_hh.setText(model.getLeaf_hum1() == -9999 ? "NA" : "" + String.format("%.0f", model.getLeaf_hum1()));
        tv_ts.setText(model.getSoil_temp1() == -9999 ? "NA" : String.format("%.1f", model.getSoil_temp1()) + " °C");
        tv_hs.setText(model.getSoil_hum1() == -9999 ? "NA" : "" + String.format("%.0f", model.getSoil_hum1()));

        tv_th2.setText(model.getLeaf_temp2() == -9999 ? "NA" : String.format("%.1f", model.getLeaf_temp2()) + " °C");
        tv_hh2.setText(model.getLeaf_hum2() == -9999 ? "NA" : "" + String.format("%.0f", model.getLeaf_hum2()));
        tv_ts2.setText(model.getSoil_temp2() == -9999 ? "NA" : String.format("%.1f", model.getSoil_temp2()) + " °C");
        tv_hs2.setText(model.getSoil_hum2() == -9999 ? "NA" : "" + String.format("%.0f", model.getSoil_hum2()));

        // Fresh readings get a dark blue band with white text; the block below overrides both when
        // the reading is older than six hours, using the same diff as the icon check.
        tv_date.setBackgroundColor(Color.parseColor("#14407d"));

        tv_date.setTextColor(Color.parseColor("#ffffff"));

        if (diff > 21600000){// mas de 6 horas fecha roja
            tv_date.setBackgroundColor(Color.TRANSPARENT);
            tv_date.setTextColor(Color.parseColor("#e5332a"));
        }
    }

    /**
     * Runs a POST on Volley's queue; the listeners run later, so the dialog stays up until either
     * listener calls hideDialog.
     */
    private void checkStationData(final String user, final String password, final int station_id) {
        String tag_login_req = "req_station";

        pDialog.setMessage("Actualizando");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes even when the JSON below throws.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    // getBoolean throws JSONException when "error" is absent, and the catch below
                    // then only prints the trace.
                    boolean error = jObj.getBoolean("error");

                    if (!error) {

                        JSONObject station = jObj.getJSONObject("data");
                        // Loads a separate copy of the row; the model field that updateControls
                        // reads is not changed by this response.
                        StationModel m = helper.getStationByStationId(station_id);

                        // The row is updated only when "date" does not hold the text "null";
                        // otherwise the stored row is left unchanged without any message.
                        if (!station.getString("date").equals("null")) {

                            Log.d("NUEVO2", "no esta vacio2");
                            // Any missing key in the setters below throws JSONException before
                            // UpdateStation, so the stored row is written only when every field
                            // parses.
                            m.setStatus(1);
                            m.setIcon(station.getString("icon"));
                            m.setDate(station.getString("date"));
                            m.setTemp_out(station.getDouble("temp_out"));
                            m.setHum_out(station.getDouble("hum_out"));
                            m.setDew_pt_out(station.getDouble("dew_pt_out"));
                            m.setHeat_index_out(station.getDouble("heat_index_out"));
                            m.setTemp_in(station.getDouble("temp_in"));
                            m.setHum_in(station.getDouble("hum_in"));
                            m.setDew_pt_in(station.getDouble("dew_pt_in"));
                            m.setPress(station.getDouble("press"));
                            m.setSeapress(station.getDouble("seapress"));
                            m.setWind_speed(station.getDouble("wind_speed"));
                            m.setWind_avg(station.getDouble("wind_avg"));
                            m.setWind_dir(station.getDouble("wind_dir"));
                            m.setWind_chill(station.getDouble("wind_chill"));
                            m.setRain_rate(station.getDouble("rain_rate"));
                            m.setRain_total(station.getDouble("rain_total"));
                            m.setUv_index(station.getDouble("uv_index"));
                            m.setSol_rad(station.getDouble("sol_rad"));
                            m.setSol_evo(station.getDouble("sol_evo"));
                            m.setSoil_temp1(station.getDouble("soil_temp1"));
                            m.setSoil_hum1(station.getDouble("soil_hum1"));
                            m.setLeaf_temp1(station.getDouble("leaf_temp1"));
                            m.setLeaf_hum1(station.getDouble("leaf_hum1"));
                            m.setSoil_temp2(station.getDouble("soil_temp2"));
                            m.setSoil_hum2(station.getDouble("soil_hum2"));
                            m.setLeaf_temp2(station.getDouble("leaf_temp2"));
                            m.setLeaf_hum2(station.getDouble("leaf_hum2"));
                            m.setTemp_out_max(station.getDouble("temp_out_max"));
                            m.setTemp_out_min(station.getDouble("temp_out_min"));
                            m.setWind_speed_hi(station.getDouble("wind_speed_hi"));
                            m.setWind_dir_hi(station.getDouble("wind_dir_hi"));
                            m.setSol_rad_hi(station.getDouble("sol_rad_hi"));
                            m.setWet_bulb(station.getDouble("wet_bulb"));
                            m.setMax_temp(station.getDouble("max_temp"));
                            m.setMin_temp(station.getDouble("min_temp"));
                            m.setMax_wind_speed(station.getDouble("max_wind_speed"));
                            m.setMax_wind_dir(station.getDouble("max_wind_dir"));
                            m.setMax_wind_dir_str(station.getString("max_wind_dir_str"));
                            m.setMax_rain(station.getDouble("max_rain"));
                            m.setMax_rain_yesterday(station.getDouble("max_rain_yesterday"));

                            // Writes the whole copied model back; the views refresh only when
                            // updateControls runs again with a model holding these values.
                            helper.UpdateStation(m);
                        }

                    } else {
                        // On error the server's "error_msg" text is shown as a long toast, and a
                        // missing key falls into the JSONException catch.
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows Volley's error message and closes the dialog, so a network failure does
                // not leave the screen blocked.
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            // Sent as form fields of the POST: tag "station", the credentials and the station id
            // as decimal text.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "station");
                params.put("user", user);
                params.put("password", password);
                params.put("id", String.valueOf(station_id));
                return params;
            }

        };

        // Queued under the tag "req_station" through the app-wide AppController instance.
        AppController.getInstance().addToRequestQueue(strReq, tag_login_req);
    }

    /**
     * The isShowing check makes repeated calls harmless, so a second request does not try to show
     * an already visible dialog.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so that both listeners may call it without dismissing a dialog that is not showing.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
