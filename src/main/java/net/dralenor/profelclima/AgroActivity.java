/*
 * Shows the details of one station on two swipeable pages. It reads a station id from the
 * launching intent and loads that station through DBHelper. The station's name becomes the screen
 * title, and the station is passed to a ViewPager adapter whose pages sit under sliding tabs. The
 * options menu opens AlertActivity for the same station id.
 */
package net.dralenor.profelclima;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.model.StationModel;
import net.dralenor.profelclima.ui.widget.SlidingTabLayout;

public class AgroActivity extends AppCompatActivity {

    Toolbar toolbar;
    ViewPager pager;
    AgroViewPagerAdapter adapter;
    SlidingTabLayout tabs;
    CharSequence Titles[] = {"TIEMPO REAL", "BOQUILLA RECOMENDADA"};
    /**
     * Page count handed to the adapter, which must stay equal to the number of entries in Titles
     * (two here).
     */
    int Numboftabs = 2;
    private StationModel model;
    private DBHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agro);

        Intent intent = getIntent();
        // Falls back to 0 when no "ID" extra was sent. The lookup result is used below without a
        // null check, so this id must match a stored station.
        int value = intent.getIntExtra("ID", 0);

        helper = new DBHelper(this);
        model = helper.getStationByStationId(value);

        setTitle(model.getName());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Every page gets the same titles, page count and station model.
        adapter =  new AgroViewPagerAdapter(getSupportFragmentManager(), Titles, Numboftabs, model);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position)
            {
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });

        // The pager already has its adapter at this point, so the tabs attach to a pager that has
        // its pages.
        tabs.setViewPager(pager);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, typedValue.data ends up holding the theme's
        // colorPrimaryDark value, which is then applied to the status bar.
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        final int statusBarColor = typedValue.data;

        getWindow().setStatusBarColor(statusBarColor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_agro, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.action_station_alert:
                Intent intent = new Intent(this,AlertActivity.class);
                // Passes the station id under the same "ID" key that AlertActivity reads back.
                intent.putExtra("ID",model.getStation_id());
                startActivity(intent);
                return true;
            case R.id.action_station_refresh:
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up navigation behaves like the back button, returning to the previous screen.
        this.onBackPressed();
        return true;
    }
}
