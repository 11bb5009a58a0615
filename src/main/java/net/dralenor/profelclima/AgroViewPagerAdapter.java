/*
 * Supplies a tab pager with one fragment per page for a single station. The constructor builds one
 * argument bundle holding the station id, and getItem creates a new fragment for the requested
 * position and attaches that same bundle. getPageTitle and getCount read the titles array and tab
 * count passed in by the caller.
 */
package net.dralenor.profelclima;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.dralenor.profelclima.model.StationModel;

public class AgroViewPagerAdapter extends FragmentStatePagerAdapter {

    StationModel model;
    CharSequence Titles[];
    int NumbOfTabs;
    private final Bundle fragmentBundle;

    public AgroViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabs, StationModel model) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;

        this.model = model;
        fragmentBundle = new Bundle();
        // The model must be non-null here, and every fragment this adapter creates shares this one
        // bundle instance.
        fragmentBundle.putInt("station_id", model.getStation_id());
    }

    @Override
    public Fragment getItem(int position) {


        switch (position){
            case 0:
                AgroRealTimeFragment tabFragment1 = new AgroRealTimeFragment();
                tabFragment1.setArguments(fragmentBundle);
                return tabFragment1;
            case 1:
                Tab3 tabFragment3 = new Tab3();
                tabFragment3.setArguments(fragmentBundle);
                return tabFragment3;
        }
        // Only positions 0 and 1 yield a fragment; any other position returns null, while the
        // pager asks for positions 0 through NumbOfTabs minus one.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must hold at least NumbOfTabs entries, or an index past its end throws
        // ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
