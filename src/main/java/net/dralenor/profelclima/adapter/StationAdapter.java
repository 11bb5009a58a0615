/*
 * Shows each stored weather station as a card in a RecyclerView and keeps the card order in sync
 * with the database. onBindViewHolder measures how long ago the station last reported, compared
 * with the current time. Past 6 hours the card gets the noicon drawable and a red date. Past 7
 * days the holder is marked offline, and tapping it offers deletion instead of opening
 * StationDetailActivity. Drag reordering swaps entries in the shared list through onRowMoved, and
 * onRowClear then writes every row's index back as its npos.
 */
package net.dralenor.profelclima.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.dralenor.profelclima.R;
import net.dralenor.profelclima.StationDetailActivity;
import net.dralenor.profelclima.Util;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.helper.SessionManager;
import net.dralenor.profelclima.model.StationModel;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.ViewHolder> implements View.OnClickListener,
        ItemStationMoveCallback.ItemTouchHelperContract {

    /**
     * The adapter keeps the caller's list object itself, so addAll, clear and drag swaps change
     * that same list.
     */
    private List<StationModel> list;
    private int rowLayout;
    private Context mContext;
    private SessionManager mSession;
    private Fragment mFragment;
    /**
     * May be null, and setLocation replaces it without a refresh, so distances change only when
     * rows are next bound.
     */
    private Location mLoc;
    private DBHelper helper;
    private static final String TAG = "StationAdapter";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stationName;
        public TextView stationLocation;
        public TextView stationDistance;
        public TextView stationDate;
        public TextView stationTemp;
        public TextView stationHum;
        public TextView stationWind;
        public TextView stationWindDir;
        public TextView stationRain;
        public TextView stationRainTotal;
        public ImageView stationIcon;
        public TextView stationSelector;
        public TextView stationMinMax;
        /**
         * Copied from the model on each bind so onClick and the delete dialog know which station
         * the card shows.
         */
        public int station_Id;
        public LinearLayout ll_background;
        public CardView cv;
        /**
         * Reset to true on every bind because holders are recycled; otherwise a reused holder
         * could keep an earlier station's offline state.
         */
        public boolean online = true;

        public ViewHolder(View v) {
            super(v);
            stationIcon = (ImageView) v.findViewById(R.id.iv_stationIcon);
            stationName = (TextView) v.findViewById(R.id.stationName);
            stationLocation = (TextView) v.findViewById(R.id.stationLocation);
            stationDistance = (TextView) v.findViewById(R.id.stationDistance);
            stationDate = (TextView) v.findViewById(R.id.stationDate);
            stationTemp = (TextView) v.findViewById(R.id.tv_StationTemp);
            stationHum = (TextView) v.findViewById(R.id.tv_StationHum);
            stationWind = (TextView) v.findViewById(R.id.tv_StationWind);
            stationWindDir = (TextView) v.findViewById(R.id.tv_StationWindDir);
            stationRain = (TextView) v.findViewById(R.id.tv_StationRain);
            stationMinMax = (TextView) v.findViewById(R.id.tv_StationMinMax);
            cv = (CardView) v.findViewById(R.id.card);
            ll_background = (LinearLayout) v.findViewById(R.id.ll_background);
        }
    }

    public StationAdapter(List<StationModel> list, int rowLayout, Context context, SessionManager mSession, Fragment mFragment, Location mLoc) {
        this.list = list;
        this.rowLayout = rowLayout;
        this.mContext = context;
        this.mSession = mSession;
        this.mFragment = mFragment;
        this.mLoc = mLoc;
        helper = new DBHelper(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        ViewHolder vh = new ViewHolder(v);

        // One listener serves every card; the holder is stored as the card's tag so onClick can
        // get back to its row data.
        vh.cv.setOnClickListener(this);
        vh.cv.setTag(vh);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.stationDate.setBackgroundColor(Color.TRANSPARENT);
        StationModel station = list.get(position);
        String uri;

        int imageResource;
        uri = station.getIcon();
        // getIdentifier returns 0 when no drawable matches the icon name.
        imageResource = mContext.getResources().getIdentifier(uri, "drawable", mContext.getPackageName());

        Calendar m_cal = Calendar.getInstance();
        Date d;
        // Defaults to now, so an empty date or a parse failure gives a difference near 0 and the
        // station counts as fresh.
        d = new Date();

        try {
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if(!station.getDate().equals("")){
                d = fm.parse(station.getDate());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // abs means a timestamp in the future is also judged by its distance from now, e.g. 7
        // hours ahead counts as stale.
        long dif = Math.abs(m_cal.getTimeInMillis()-d.getTime());

        //Restar la conexion de la estacion de más de 6 horas
        if(dif > 21600000){
            imageResource = mContext.getResources().getIdentifier("noicon", "drawable", mContext.getPackageName());
        }

        Location lStation = new Location("Estacion");
        lStation.setLatitude(Double.valueOf(station.getLat()));
        lStation.setLongitude(Double.valueOf(station.getLon()));

        if(mLoc != null) {
            // A latitude or longitude of exactly 0 is treated as an unknown position.
            if (mLoc.getLatitude() != 0 && mLoc.getLongitude() != 0) {
                // distanceTo gives metres, so 2345 m shows as "2.3Km"; String.format uses the
                // default locale, so the decimal separator may be a comma.
                float distance = (lStation.distanceTo(mLoc) / 1000);
                holder.stationDistance.setText(String.format("%.1f", distance) + "Km");
            } else {
                holder.stationDistance.setText("?");
            }
        }
        else {
            holder.stationDistance.setText("?");
        }

        int hour = m_cal.get(Calendar.HOUR_OF_DAY);
        // Hours 7 to 17 get the day background; 6 and 18 already count as night.
        if (hour > 6 && hour < 18) {
            holder.ll_background.setBackgroundResource(R.drawable.bg_2_d);
        } else {
            holder.ll_background.setBackgroundResource(R.drawable.bg_2_n);
        }

        holder.station_Id = station.getStation_id();
        holder.stationIcon.setImageResource(imageResource);
        holder.stationMinMax.setText(String.format("%.0f",station.getMin_temp())+"° / "+String.format("%.0f",station.getMax_temp()) +"°");
        holder.stationName.setText(station.getName());
        holder.stationLocation.setText(station.getAddress());
        holder.stationDate.setText(DateFormat.format("dd/MM/yy HH:mm",d.getTime()));

        // -9999.0 marks a missing temperature reading and is shown as "NA".
        holder.stationTemp.setText((station.getTemp_out() != -9999.0?String.format("%.0f",station.getTemp_out()):"NA"));
        holder.stationHum.setText(String.format("%.0f",station.getHum_out())+" %");
        holder.stationWind.setText(String.format("%.1f",station.getWind_speed())+" km/h");
        holder.stationWindDir.setText(Util.convertwindDegreesToDirection(station.getWind_dir()));
        holder.stationRain.setText(String.format("%.1f",station.getRain_total())+" mm");

        holder.stationDate.setTextColor(Color.parseColor("#ffffff"));
        holder.online = true;
        //Resaltar en rojo la fecha si el tiempo es mayor a 6 horas
        if(dif > 21600000){
            holder.stationDate.setTextColor(Color.parseColor("#e5332a"));
        }

        //DEshabilitar evento onclick si la estacion lleva mas de 7 dias sin enviar informacion
        if(dif > 604800000) {
            holder.online = false;
        }
    }

    public void setLocation(Location loc){
        this.mLoc = loc;
    }

    //Colocar todos los elementos del recycleview
    public void addAll(List<StationModel> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //Obtener la lista
    public List<StationModel> getList(){
        return this.list;
    }

    //Vaciar todos los elementos del recycleview
    public void clear(){
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == list ? 0 : list.size());
    }

    @Override
    public void onClick(View v) {

        // Relies on the tag set in onCreateViewHolder.
        ViewHolder holder = (ViewHolder) v.getTag();

        if(!holder.online) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            alert.setTitle("Eliminar");
            alert.setMessage("Estación fuera de línea, deseas eliminarla?");

            alert.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Deletes the row, then reloads the whole list from the database so positions
                    // match what is stored.
                    helper.DeleteStationById(holder.station_Id);
                    clear();
                    addAll(helper.getStationList(""));
                }
            });

            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });

            alert.create().show();

            // Keeps offline cards from also opening the detail screen.
            return;
        }

        if (v.getId() == holder.cv.getId()) {
            Intent intent = new Intent(mContext, StationDetailActivity.class);
            intent.putExtra("ID", holder.station_Id);
            // Started from the fragment so the result goes to its onActivityResult under
            // DETAIL_STATION_REQUEST.
            mFragment.startActivityForResult(intent, Util.DETAIL_STATION_REQUEST);
        }
    }

    /**
     * Asks to confirm, then deletes the station, reloads the list from the database and redraws
     * all rows once.
     */
    public void alertMessageDelete(final int station_id){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        helper.DeleteStationById(station_id);
                        list.clear();
                        list.addAll(helper.getStationList(""));
                        notifyDataSetChanged();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("Desea eliminar la estación?").setPositiveButton("SI", dialogClickListener)
                .setNegativeButton("NO", dialogClickListener).show();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Shifts the item one slot at a time with adjacent swaps: moving from 1 to 3 runs
        // swap(1,2) then swap(2,3), so the old items 2 and 3 end up at 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // Only the moved row is animated; the new order is saved later in onRowClear.
        notifyItemMoved(fromPosition, toPosition);

    }

    @Override
    public void onRowSelected(ViewHolder myViewHolder) {
        // Grey shows which card is being dragged; onRowClear sets it back to white.
        myViewHolder.cv.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onRowClear(ViewHolder myViewHolder) {
        myViewHolder.cv.setBackgroundColor(Color.WHITE);

        StationModel row;

        Integer position;
        int records = getItemCount();

        // Reads each station fresh from the database and stores its current list index as npos,
        // one read and one write per row.
        for (int x=0; x < records; x++) {
            row = helper.getStationByStationId(list.get(x).getStation_id());
            position = x;
            Log.d("LOSIDSAREV", position.toString());
            row.setNpos(position);
            helper.UpdateStation(row);
        }
        notifyDataSetChanged();
    }
}
