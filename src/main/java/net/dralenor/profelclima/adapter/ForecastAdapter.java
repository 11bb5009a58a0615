/*
 * Shows forecast entries as clickable cards and opens ForecastDetailActivity for the tapped one.
 * Each ViewHolder keeps the bound forecast and station ids, plus the icon and background drawable
 * ids found by name. The one click handler, this adapter, reads those values back through the
 * card's tag. addAll and clear change the same list instance passed to the constructor and then
 * refresh the whole view.
 */
package net.dralenor.profelclima.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.dralenor.profelclima.ForecastDetailActivity;
import net.dralenor.profelclima.R;
import net.dralenor.profelclima.Util;
import net.dralenor.profelclima.helper.SessionManager;
import net.dralenor.profelclima.model.ForecastModel;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ViewHolder> implements View.OnClickListener {

    private List<ForecastModel> list;
    private int rowLayout;
    private Context mContext;
    private SessionManager mSession;
    private Fragment mFragment;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView forecastDate;
        public TextView forecastHour;
        public ImageView forecastIcon;
        public TextView forecastTemp;
        public TextView forecastRain;
        public TextView forecastWind;
        public CardView cv;
        /**
         * These fields are set on each bind, so a click sends the values of whatever row the
         * holder shows at that moment.
         */
        public int forecast_Id;
        public int station_Id;
        public int iconResource;
        public int backgroundResource;

        public ViewHolder(View v) {
            super(v);
            forecastDate = (TextView) v.findViewById(R.id.tv_forecastDate);
            forecastHour = (TextView) v.findViewById(R.id.tv_forecastHour);
            forecastIcon = (ImageView) v.findViewById(R.id.iv_forecastIcon);
            forecastTemp = (TextView) v.findViewById(R.id.tv_forecastTemp);
            forecastRain = (TextView) v.findViewById(R.id.tv_forecastRain);
            forecastWind = (TextView) v.findViewById(R.id.tv_forecastWind);
            cv = (CardView) v.findViewById(R.id.card);
        }
    }

    public ForecastAdapter(List<ForecastModel> list, int rowLayout, Context context, SessionManager mSession, Fragment mFragment) {
        this.list = list;
        this.rowLayout = rowLayout;
        this.mContext = context;
        this.mSession = mSession;
        this.mFragment = mFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        ViewHolder vh = new ViewHolder(v);

        // One listener serves every card; the tag links each card back to its own holder.
        vh.cv.setOnClickListener(this);
        vh.cv.setTag(vh);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ForecastModel forecast = list.get(position);

        // Defaults to the current time, so an empty date or a parse failure shows the current day
        // and hour instead of failing.
        Date d = new Date();
        try {
            // Date and hour are joined with a space, so the hour must include seconds. For
            // example, an hour of 14:00 fails to parse and the row falls back to the current time.
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // getDate must not be null, since equals is called on it.
            if (!forecast.getDate().equals("")) {
                d = fm.parse(forecast.getDate() + " " + forecast.getHour());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.forecast_Id = forecast.getId();
        holder.station_Id = forecast.getStation_id();
        // getIdentifier finds the drawable by the icon's name and gives 0 when no drawable has
        // that name.
        holder.iconResource = mContext.getResources().getIdentifier(forecast.getIcon(), "drawable", mContext.getPackageName());
        // Util.getBackground turns the icon name into another drawable name, which is resolved the
        // same way and sent to the detail screen as IV_TOP.
        holder.backgroundResource = mContext.getResources().getIdentifier(Util.getBackground(forecast.getIcon()), "drawable", mContext.getPackageName());

        holder.forecastDate.setText(DateFormat.format("EEE dd/MM", d.getTime()));
        holder.forecastHour.setText(DateFormat.format("HH:mm", d.getTime()));
        holder.forecastIcon.setImageResource(holder.iconResource);
        // Temperature is rounded to whole degrees, and rain and wind to one decimal. String.format
        // uses the default locale, so the decimal mark may be a comma.
        holder.forecastTemp.setText(String.format("%.0f", forecast.getT2m()) + "°");
        holder.forecastRain.setText(String.format("%.1f", forecast.getRain()) + " mm");
        holder.forecastWind.setText(String.format("%.1f", forecast.getV10m()) + " km/h " + forecast.getV10m_dir());
    }

    //Colocar todos los elementos del recycleview
    public void addAll(List<ForecastModel> list) {
        // Appends to the list given in the constructor, so the caller's list changes too.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //Vaciar todos los elementos del recycleview
    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == list ? 0 : list.size());
    }

    @Override
    public void onClick(View v) {
        // The tag was set in onCreateViewHolder, so it always holds this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) v.getTag();

        Intent intent = new Intent(mContext, ForecastDetailActivity.class);
        intent.putExtra("ID", holder.forecast_Id);
        intent.putExtra("station_id", holder.station_Id);
        intent.putExtra("IV", holder.iconResource);
        intent.putExtra("IV_TOP", holder.backgroundResource);
        // The activity is started through the fragment, not through the stored context.
        mFragment.startActivity(intent);
    }
}
