/*
 * Shows one station, looked up by the int extra ID, in a three-tab pager whose tab strip is a
 * SlidingTabLayout. The options menu opens the agro or alert screen for the same station id. It
 * can also delete the station from the database and finish with RESULT_OK and the deleted id under
 * DELETE, so the caller can react to the removal.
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

public class StationDetailActivity extends AppCompatActivity {

    Toolbar toolbar;
    ViewPager pager;
    ViewPagerAdapter adapter;
    SlidingTabLayout tabs;
    /**
     * Numboftabs must match the length of Titles. Both go to ViewPagerAdapter, and
     * SlidingTabLayout builds one tab per page the adapter reports.
     */
    CharSequence Titles[] = {"AHORA", "PRONÓSTICO", "HISTÓRICO"};
    int Numboftabs = 3;
    private StationModel model;
    private DBHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);

        Intent intent = getIntent();
        // A missing extra gives 0, which is then looked up like any other id. The code below calls
        // model without a check, so the lookup must return a station.
        int value = intent.getIntExtra("ID", 0);

        helper = new DBHelper(this);
        model = helper.getStationByStationId(value);

        setTitle(model.getName());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter must be set on the pager before tabs.setViewPager, which reads its page
        // count and titles.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), Titles, Numboftabs, model);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        // Every tab gets the same color, whatever its position.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position)
            {
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });

        tabs.setViewPager(pager);
        TypedValue typedValue = new TypedValue();
        // Reads the theme's colorPrimaryDark, so the status bar follows the theme instead of a
        // fixed color.
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        final int statusBarColor = typedValue.data;

        getWindow().setStatusBarColor(statusBarColor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_station_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_station_agro:
                intent = new Intent(this, AgroActivity.class);
                intent.putExtra("ID", model.getStation_id());
                startActivity(intent);
                return true;
            case R.id.action_station_alert:
                intent = new Intent(this, AlertActivity.class);
                intent.putExtra("ID", model.getStation_id());
                startActivity(intent);
                return true;
            case R.id.action_station_delete:
                // The row is deleted here, before finishing, and the result carries its id back to
                // the screen that started this one.
                helper.DeleteStationById(model.getStation_id());
                intent = new Intent();
                intent.putExtra("DELETE", model.getStation_id());
                setResult(RESULT_OK, intent);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up behaves as Back, returning to the previous screen instead of creating a parent
        // activity anew.
        this.onBackPressed();
        return true;
    }
}
