/*
 * Lists nozzle types as cards and marks each one APTO or NO APTO by comparing the station's
 * current readings with the nozzle's limits. Tapping a card opens NozzleActivity with the station
 * id, the nozzle's limits, its C1 to C5 values, its icon resource and its texts. The bound nozzle
 * is kept on the holder, so the shared click handler can read it back through the card's tag.
 */
package net.dralenor.profelclima.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.dralenor.profelclima.NozzleActivity;
import net.dralenor.profelclima.R;
import net.dralenor.profelclima.model.NozzleModel;
import net.dralenor.profelclima.model.StationModel;

public class NozzleAdapter extends RecyclerView.Adapter<NozzleAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<NozzleModel> list;
    private int rowLayout;
    private Context mContext;
    private StationModel mStation;
    private Fragment mFragment;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView nozzleIcon;
        public TextView nozzleName;
        public TextView nozzleDesc;
        public TextView nozzleApt;
        public CardView cv;
        /**
         * Set on each bind and read by onClick.
         */
        public NozzleModel nozzle;

        public ViewHolder(View v) {
            super(v);
            nozzleIcon = (ImageView) v.findViewById(R.id.iv_nozzleIcon);
            nozzleName = (TextView) v.findViewById(R.id.tv_nozzleName);
            nozzleDesc = (TextView) v.findViewById(R.id.tv_nozzleDesc);
            nozzleApt = (TextView) v.findViewById(R.id.tv_nozzleApt);
            cv = (CardView) v.findViewById(R.id.card);
        }
    }

    public NozzleAdapter(ArrayList<NozzleModel> list, int rowLayout, Context context, StationModel mStation, Fragment mFragment) {
        this.list = list;
        this.rowLayout = rowLayout;
        this.mContext = context;
        this.mStation = mStation;
        this.mFragment = mFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        ViewHolder vh = new ViewHolder(v);

        vh.cv.setOnClickListener(this);
        vh.cv.setTag(vh);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NozzleModel nozzle = list.get(position);

        holder.nozzle = nozzle;
        holder.nozzleIcon.setImageResource(nozzle.getRes());
        holder.nozzleName.setText(nozzle.getName());
        holder.nozzleDesc.setText(nozzle.getDesc());

        //Misma regla que NozzleActivity.UpdateControls
        boolean bTemp = mStation.getTemp_out() <= nozzle.getTemp();
        // Humidity is the only lower bound: the reading must be at least the nozzle's value.
        // Temperature, wind and rain must not go above theirs.
        boolean bHum = mStation.getHum_out() >= nozzle.getHum();
        boolean bWind = mStation.getWind_speed() <= nozzle.getWind();
        boolean bRain = mStation.getRain_rate() <= nozzle.getRain();

        // All four must hold. For example, a temperature of 28 against a limit of 30 passes, but a
        // humidity of 40 against a minimum of 50 fails, so the row shows NO APTO.
        if (bTemp && bHum && bWind && bRain) {
            holder.nozzleApt.setText("APTO");
            holder.nozzleApt.setTextColor(Color.parseColor("#3aaa35"));
        } else {
            holder.nozzleApt.setText("NO APTO");
            holder.nozzleApt.setTextColor(Color.parseColor("#e5332a"));
        }
    }

    @Override
    public int getItemCount() {
        return (null == list ? 0 : list.size());
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder set in onCreateViewHolder, so holder.nozzle is the nozzle this
        // card shows now.
        ViewHolder holder = (ViewHolder) v.getTag();
        NozzleModel nozzle = holder.nozzle;

        Intent intent = new Intent(mContext, NozzleActivity.class);
        // Each limit goes as its own extra under the keys below, and the receiving activity must
        // read them with matching types.
        intent.putExtra("station_id", mStation.getStation_id());
        intent.putExtra("temp", nozzle.getTemp());
        intent.putExtra("hum", nozzle.getHum());
        intent.putExtra("wind", nozzle.getWind());
        intent.putExtra("rain", nozzle.getRain());
        intent.putExtra("nozzle", nozzle.getRes());
        intent.putExtra("C1", nozzle.getC1());
        intent.putExtra("C2", nozzle.getC2());
        intent.putExtra("C3", nozzle.getC3());
        intent.putExtra("C4", nozzle.getC4());
        intent.putExtra("C5", nozzle.getC5());
        intent.putExtra("nozzletxt1", nozzle.getName());
        intent.putExtra("nozzletxt2", nozzle.getDesc());
        mFragment.startActivity(intent);
    }
}
