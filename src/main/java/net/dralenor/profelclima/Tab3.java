/*
 * Shows a nozzle list for one station and, through updateControls, rates seven application cases
 * as "APTO" or "NO APTO". The station's readings are loaded once from the database in onCreate and
 * kept in model. The adapter is given that model and the fragment. updateControls compares outside
 * temperature, humidity, wind speed and rain rate against a fixed set of limits for each label.
 */
package net.dralenor.profelclima;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.dralenor.profelclima.adapter.NozzleAdapter;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.StationModel;

public class Tab3 extends Fragment {

    DBHelper helper;
    /**
     * Station snapshot read once in onCreate; updateControls reads every threshold input from it.
     */
    StationModel model;
    /**
     * One label per suitability case, filled only by updateControls.
     */
    TextView tv_app1, tv_app2, tv_app3, tv_app4, tv_app5, tv_app6, tv_app7 ;

    private RecyclerView mRecyclerView;
    private NozzleAdapter mAdapter;

    public Tab3() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int station_id = getArguments().getInt("station_id");
        helper = new DBHelper(getActivity());
        // The model is not refreshed anywhere in this fragment, so later database changes are not
        // reflected in it.
        model = helper.getStationByStationId(station_id);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_3, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.section_nozzle_list);
        tv_app1 = (TextView) rootView.findViewById(R.id.tv_app1);
        tv_app2 = (TextView) rootView.findViewById(R.id.tv_app2);
        tv_app3 = (TextView) rootView.findViewById(R.id.tv_app3);
        tv_app4 = (TextView) rootView.findViewById(R.id.tv_app4);
        tv_app5 = (TextView) rootView.findViewById(R.id.tv_app5);
        tv_app6 = (TextView) rootView.findViewById(R.id.tv_app6);
        tv_app7 = (TextView) rootView.findViewById(R.id.tv_app7);
        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // specify an adapter
        mAdapter = new NozzleAdapter(NozzleData.List(), R.layout.row_nozzle, getActivity(), model, this);
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    /**
     * Requires onCreateView to have bound the labels and model to be loaded. Every case needs rain
     * rate at or below 0 plus its own limits. For example, with temp 33, humidity 50, wind 12 and
     * rain 0: case 1 fails (33 > 30), case 5 passes (33 ≤ 36, 50 ≥ 40, 12 ≤ 30), and case 7 fails
     * (33 > 32).
     */
    public void updateControls() {

        if(
                model.getTemp_out() <= 30 &&
                model.getHum_out() >= 55 &&
                model.getWind_speed() <= 10 &&
                model.getRain_rate() <= 0
        ) {
            tv_app1.setText("APTO");
        } else{
            tv_app1.setText("NO APTO");
        }

        if(
                model.getTemp_out() <= 30 &&
                        model.getHum_out() >= 45 &&
                        model.getWind_speed() <= 15 &&
                        model.getRain_rate() <= 0
        ) {
            tv_app2.setText("APTO");
        } else{
            tv_app2.setText("NO APTO");
        }

        // Same limits as case 2, so labels 2 and 3 always show the same result.
        if(
                model.getTemp_out() <= 30 &&
                        model.getHum_out() >= 45 &&
                        model.getWind_speed() <= 15 &&
                        model.getRain_rate() <= 0
        ) {
            tv_app3.setText("APTO");
        } else{
            tv_app3.setText("NO APTO");
        }

        // Same as cases 2 and 3 except wind is capped at 10 instead of 15.
        if(
                model.getTemp_out() <= 30 &&
                        model.getHum_out() >= 45 &&
                        model.getWind_speed() <= 10 &&
                        model.getRain_rate() <= 0
        ) {
            tv_app4.setText("APTO");
        } else{
            tv_app4.setText("NO APTO");
        }

        // Looser limits: up to 36 degrees, humidity down to 40 and wind up to 30; case 6 repeats
        // them exactly.
        if(
                model.getTemp_out() <= 36 &&
                        model.getHum_out() >= 40 &&
                        model.getWind_speed() <= 30 &&
                        model.getRain_rate() <= 0
        ) {
            tv_app5.setText("APTO");
        } else{
            tv_app5.setText("NO APTO");
        }

        if(
                model.getTemp_out() <= 36 &&
                        model.getHum_out() >= 40 &&
                        model.getWind_speed() <= 30 &&
                        model.getRain_rate() <= 0
        ) {
            tv_app6.setText("APTO");
        } else{
            tv_app6.setText("NO APTO");
        }

        // Limits fall between the strictest and the loosest cases: 32 degrees, humidity 40, wind
        // 20.
        if(
                model.getTemp_out() <= 32 &&
                        model.getHum_out() >= 40 &&
                        model.getWind_speed() <= 20 &&
                        model.getRain_rate() <= 0
        ) {
            tv_app7.setText("APTO");
        } else{
            tv_app7.setText("NO APTO");
        }

    }
}
