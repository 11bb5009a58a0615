/*
 * Binds a list of alerts to RecyclerView rows inflated from a layout the caller gives, showing
 * each alert's reformatted date and its text.
 */
package net.dralenor.profelclima.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dralenor.profelclima.R;
import net.dralenor.profelclima.Util;
import net.dralenor.profelclima.model.AlertModel;
import net.dralenor.profelclima.model.StationModel;

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.ViewHolder> {

    private List<AlertModel> list;
    private int rowLayout;
    private Context mContext;
    private StationModel mStation;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView alertDate;
        public TextView alertText;

        public ViewHolder(View v) {
            super(v);
            alertDate = (TextView) v.findViewById(R.id.tv_alertDate);
            alertText = (TextView) v.findViewById(R.id.tv_alertText);
        }
    }

    public AlertAdapter(List<AlertModel> list, int rowLayout, Context context, StationModel mStation) {
        this.list = list;
        this.rowLayout = rowLayout;
        this.mContext = context;
        this.mStation = mStation;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AlertModel alert = list.get(position);

        // The stored date is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as dd/MM/yy
        // HH:mm, so the seconds are dropped and the year is cut to two digits.
        holder.alertDate.setText(DateFormat.format("dd/MM/yy HH:mm", Util.StringToDate(alert.getDate(), "yyyy-MM-dd HH:mm:ss")));
        holder.alertText.setText(alert.getAlert_text());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown until a list is given.
        return (null == list ? 0 : list.size());
    }
}
