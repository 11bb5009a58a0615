/*
 * Shows one forecast entry in detail for a station. onCreate reads the forecast row id, station id
 * and two drawable resource ids from the launching intent, then loads the forecast and station
 * through DBHelper. It titles the screen with the station name, formats the forecast's date and
 * hour for the header, and sets up the toolbar and status bar colour. updateControls then fills
 * the remaining views, so it depends on onCreate having loaded the model and found every view
 * first.
 */
package net.dralenor.profelclima;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.ForecastModel;
import net.dralenor.profelclima.model.StationModel;

public class ForecastDetailActivity extends AppCompatActivity {

    TextView tv_date, tv_temp, tv_hum, tv_dp, tv_p, tv_ws, tv_wd, tv_wsh, tv_rr, tv_rt, tv_rtext;
    ImageView iv_top, iv_temp;

    private DBHelper helper;
    private ForecastModel model;

    private int value, station_id;
    private int value_iv, value_iv_top;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forecastdetail);

        Intent intent = getIntent();
        // Each missing extra falls back to 0, and that 0 is passed on unchanged to the database
        // lookups and to setImageResource.
        value = intent.getIntExtra("ID", 0);
        station_id = intent.getIntExtra("station_id", 0);
        value_iv = intent.getIntExtra("IV", 0);
        value_iv_top = intent.getIntExtra("IV_TOP",0);

        helper = new DBHelper(this);
        model = helper.getForecast(value);
        StationModel stationModel = helper.getStationByStationId(station_id);
        // The station is used directly, so the lookup must find a station for station_id or this
        // line fails.
        setTitle(stationModel.getName());

        // d keeps the current time when the forecast date is empty or when parsing fails.
        Date d = new Date();   // current date

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (!model.getDate().equals("")){
                // Date and hour are joined with a space and must match the pattern; an hour
                // without seconds makes parse throw, leaving d at the current time.
                d = dateFormat.parse(model.getDate()+ " "+model.getHour());
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_date = (TextView) findViewById(R.id.tv_date);

        // Shows the abbreviated weekday, the day of the month and a 24-hour time.
        tv_date.setText(DateFormat.format("EEE dd, HH:mm", d.getTime()));

        iv_temp = (ImageView) findViewById(R.id.iv_temp);
        iv_top = (ImageView) findViewById(R.id.iv_top);

        tv_temp = (TextView) findViewById(R.id.tv_temp);
        tv_hum = (TextView) findViewById(R.id.tv_hum2);
        tv_dp = (TextView) findViewById(R.id.tv_dp2);
        tv_p = (TextView) findViewById(R.id.tv_p2);
        tv_ws = (TextView) findViewById(R.id.tv_ws2);
        tv_wd = (TextView) findViewById(R.id.tv_wd2);
        tv_wsh = (TextView) findViewById(R.id.tv_wsh2);
        tv_rr = (TextView) findViewById(R.id.tv_rr2);
        tv_rt = (TextView) findViewById(R.id.tv_rt2);
        tv_rtext = (TextView) findViewById(R.id.tv_rtext);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TypedValue typedValue = new TypedValue();
        // Passing true resolves attribute references, so typedValue.data holds the colour value
        // itself.
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        final int statusBarColor = typedValue.data;

        getWindow().setStatusBarColor(statusBarColor);

        // Runs last because it needs the loaded model and every view found above.
        updateControls();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp(){
        // The up arrow just finishes this activity, returning to whatever screen launched it.
        this.finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void updateControls(){
        iv_temp.setImageResource(value_iv);
        iv_top.setImageResource(value_iv_top);
        // String.format without a locale uses the device locale, so 21.46 shows as "21.5" or
        // "21,5" depending on that locale.
        tv_temp.setText("" + String.format("%.1f",model.getT2m()));
        tv_hum.setText(model.getHr2m() + " %");
        tv_dp.setText(String.format("%.1f",model.getDp()) + " °C");
        tv_p.setText(String.format("%.1f",model.getBaro()) + " mb");
        tv_ws.setText("" + String.format("%.1f",model.getV10m()));
        // Wind direction, rain percentage and rain text are shown as the stored strings, without
        // formatting.
        tv_wd.setText(model.getV10m_dir());
        tv_wsh.setText("" + model.getRafaga());
        tv_rr.setText("" + String.format("%.1f",model.getRain()));
        tv_rt.setText(model.getRain_perc());
        tv_rtext.setText(model.getRain_txt());

    }
}
