// Stand-in for Google Maps' GoogleMap (Google Play services can't run here).
package com.google.android.gms.maps;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

// Shows each marker as a view (icon and title) in a vertical list instead of map tiles.
public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final LinearLayout list;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraUpdate camera;
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private View infoWindow;

    GoogleMap(LinearLayout list) {
        this.list = list;
    }

    /**
     * This stub only stores the update and nothing moves, unlike Google Maps, which repositions
     * the camera.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * This stub stores the flag without the location-permission check by which Google Maps throws
     * SecurityException.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker();
        markers.add(marker);

        LinearLayout view = new LinearLayout(list.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setContentDescription(options.getTitle());
        ImageView icon = new ImageView(list.getContext());
        if (options.getIcon() != null)
            icon.setImageBitmap(options.getIcon().getBitmap());
        TextView title = new TextView(list.getContext());
        title.setText(options.getTitle());
        view.addView(icon);
        view.addView(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoWindow(marker, v);
            }
        });
        list.addView(view);
        return marker;
    }

    // A tap on a marker's view shows its info window right below it.
    private void showInfoWindow(final Marker marker, View markerView) {
        list.removeView(infoWindow);
        infoWindow = null;
        // With no adapter nothing appears in this stub, whereas Google Maps shows its default
        // window with the marker's title.
        if (infoWindowAdapter == null)
            return;
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null)
            view = infoWindowAdapter.getInfoContents(marker);
        if (view == null)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null)
                    onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindow = view;
        list.addView(view, list.indexOfChild(markerView) + 1);
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
        list.removeAllViews();
    }
}
