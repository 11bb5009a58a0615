/*
 * Builds the complete info window for Google Maps markers tagged with a StationModel. Each time
 * the map asks, it inflates a fresh layout and fills in a name and one reading, chosen by the
 * station's status and npos. It hides the add button when the local database already holds the
 * station. The constructor's context must be an Activity.
 */
package net.dralenor.profelclima.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import net.dralenor.profelclima.R;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.StationModel;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {

    private Context context;
    DBHelper helper;

    public CustomInfoWindowGoogleMap(Context ctx){
        context = ctx;
        helper = new DBHelper(context);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The cast throws ClassCastException if the constructor received a non-Activity context.
        View view = ((Activity)context).getLayoutInflater().inflate(R.layout.map_custom_infowindow, null);

        TextView desc1 = ((TextView)view.findViewById(R.id.textview_name_iw));
        TextView desc2 = ((TextView)view.findViewById(R.id.textview_info1_iw));
        Button bt_add = (Button)view.findViewById(R.id.button_add_station_iw);

        // A marker without a tag yields null here, and the next call throws.
        StationModel model = (StationModel) marker.getTag();

        if(helper.existStation(model.getStation_id()))
            bt_add.setVisibility(View.GONE);

        // Status 2 shows only the name, whatever npos is.
        if(model.getStatus() == 2) {
            desc1.setText(model.getName());
            desc2.setText("");
        } else {
            // npos 1 shows temperature, 2 wind speed and 3 rain total and rate; other values leave
            // both texts as the layout defines them.
            switch (model.getNpos()) {
                case 1:
                    desc1.setText(model.getName());
                    desc2.setText(String.format("%s °C", model.getTemp_out()));
                    break;
                case 2:
                    desc1.setText(model.getName());
                    desc2.setText(String.format("%s km/h", model.getWind_speed()));
                    break;
                case 3:
                    desc1.setText(model.getName());
                    desc2.setText(String.format("%s mm | %s mm/h", model.getRain_total(), model.getRain_rate()));
                    break;
        }
    }

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The map falls back to this only when getInfoWindow returns null, which it never does
        // here.
        return null;
    }
}
