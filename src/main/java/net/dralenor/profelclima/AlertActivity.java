/*
 * Lists the alerts for one station. It takes the station id from the launching intent and loads
 * the station through DBHelper to set the screen title. It then fills a vertical RecyclerView with
 * that station's alert list from the same helper. The toolbar's up arrow closes the screen.
 */
package net.dralenor.profelclima;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.dralenor.profelclima.adapter.AlertAdapter;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.StationModel;

public class AlertActivity extends AppCompatActivity {

    private AlertAdapter mAdapter;
    private StationModel model;
    private DBHelper helper;

    Toolbar toolbar;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);

        Intent intent = getIntent();
        // Defaults to 0 when the intent carries no "ID". The station returned for this id is
        // dereferenced right away, so a matching station must exist.
        int value = intent.getIntExtra("ID", 0);

        helper = new DBHelper(this);
        model = helper.getStationByStationId(value);

        setTitle(model.getName());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        final int statusBarColor = typedValue.data;

        getWindow().setStatusBarColor(statusBarColor);

        mRecyclerView = (RecyclerView) findViewById(R.id.section_alert_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The alert list is queried with the raw id from the intent. The station model also goes
        // to the adapter, and each row is drawn from row_alert.
        mAdapter = new AlertAdapter(helper.getAlertList(value),R.layout.row_alert,this,model);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onSupportNavigateUp(){
        this.onBackPressed();
        finish();
        return true;
    }

}
