/*
 * Shows whether a stored station's current readings allow spraying with a given nozzle. onCreate
 * reads the thresholds, nozzle image and text lines from intent extras, loads the station from
 * DBHelper by id and then calls UpdateControls. UpdateControls compares the readings with the
 * thresholds and fills the views, so station and the extras must be loaded before it runs.
 */
package net.dralenor.profelclima;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.StationModel;

public class NozzleActivity extends AppCompatActivity {

    DBHelper helper;
    private StationModel station;
    ImageView iv_st;
    ImageView iv_nozzle;
    TextView tv_st;
    TextView tv_C1;
    TextView tv_C2;
    TextView tv_C3;
    TextView tv_C4;
    TextView tv_C5;
    TextView tv_Name;
    TextView tv_Desc;
    private int StationId;
    /**
     * Limits from the caller, as whole numbers: temp, wind and rain are upper bounds, and hum is a
     * lower bound.
     */
    int temp;
    int hum;
    int wind;
    int rain;
    Toolbar toolbar;
    int nozzle;
    String C1;
    String C2;
    String C3;
    String C4;
    String C5;
    String txtName;
    String txtDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nozzle);

        iv_st = (ImageView) findViewById(R.id.iv_st);
        iv_nozzle = (ImageView) findViewById(R.id.iv_nozzle);
        tv_st = (TextView) findViewById(R.id.tv_st);
        tv_C1 = (TextView) findViewById(R.id.tv_C12);
        tv_C2 = (TextView) findViewById(R.id.tv_C22);
        tv_C3 = (TextView) findViewById(R.id.tv_C32);
        tv_C4 = (TextView) findViewById(R.id.tv_C42);
        tv_C5 = (TextView) findViewById(R.id.tv_C52);
        tv_Name = (TextView) findViewById(R.id.nozzleName);
        tv_Desc = (TextView) findViewById(R.id.nozzleDesc);

        Intent intent = getIntent();

        // Missing extras default to 0, so an absent wind limit passes only when wind speed is at
        // most 0.
        StationId = intent.getIntExtra("station_id", 0);
        temp = intent.getIntExtra("temp", 0);
        hum = intent.getIntExtra("hum", 0);
        wind = intent.getIntExtra("wind", 0);
        rain = intent.getIntExtra("rain", 0);
        nozzle = intent.getIntExtra("nozzle", 0);
        C1 = intent.getStringExtra("C1");
        C2 = intent.getStringExtra("C2");
        C3 = intent.getStringExtra("C3");
        C4 = intent.getStringExtra("C4");
        C5 = intent.getStringExtra("C5");
        txtName = intent.getStringExtra("nozzletxt1");
        txtDesc = intent.getStringExtra("nozzletxt2");

        // nozzle is a drawable resource id; the default 0 names no resource.
        iv_nozzle.setImageResource(nozzle);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // El SQLite Helper
        helper = new DBHelper(this);

        // The station is read from local storage, so the verdict uses its last stored readings.
        station = helper.getStationByStationId(StationId);

        setTitle(station.getName());

        // Cambiar el color de la statusbar
        TypedValue typedValue = new TypedValue();
        // Colors the status bar with the theme's colorPrimaryDark.
        this.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        int color = typedValue.data;
        this.getWindow().setStatusBarColor(color);

        UpdateControls();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes directly without setting a result.
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void UpdateControls() {

        tv_Name.setText(txtName);
        tv_Desc.setText(txtDesc);

        // All four checks must hold for the "apt" verdict, and bounds are inclusive. With limits
        // temp 30, hum 50, wind 15 and rain 0, a station at 28.5 degrees, 60 humidity, wind speed
        // 10 and rain rate 0 passes; a rain rate of 0.2 fails.
        boolean bTemp = station.getTemp_out() <= temp;
        boolean bHum = station.getHum_out() >= hum;
        boolean bWind = station.getWind_speed() <= wind;
        boolean bRain = station.getRain_rate() <= rain;

        if (bTemp && bHum && bWind && bRain) {
            iv_st.setImageResource(R.drawable.yes);
            tv_st.setText("Condiciones aptas para aplicación de agroquímicos bajo las condiciones climatológicas actuales");
        } else {
            iv_st.setImageResource(R.drawable.no);
            tv_st.setText("Condiciones NO aptas para aplicación de agroquímicos bajo las condiciones climatológicas actuales");
        }

        tv_C1.setText(C1);
        tv_C2.setText(C2);
        tv_C3.setText(C3);
        tv_C4.setText(C4);
        tv_C5.setText(C5);

    }
}
