package net.dralenor.profelclima;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.dralenor.profelclima.model.StationModel;

/**
 * Builds the station tabs. Every tab gets the same station id, which each fragment reads in its
 * onCreate.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created
    StationModel model;
    private final Bundle fragmentBundle;

    public ViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs, StationModel model) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
        this.model = model;

        fragmentBundle = new Bundle();
        // model must not be null here. The single Bundle instance is shared by all three
        // fragments.
        fragmentBundle.putInt("station_id", model.getStation_id());
    }

    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {

        // Positions 0, 1 and 2 map to Tab1, Tab2 and Tab4. Any other position returns null, so
        // NumbOfTabs must be at most 3.
        switch (position){
            case 0:{
                Tab1 obj = new Tab1();
                obj.setArguments(fragmentBundle);
                return obj;
            }
            case 1:{
                Tab2 obj = new Tab2();
                obj.setArguments(fragmentBundle);
                return obj;
            }
            case 2: {
                Tab4 obj = new Tab4();
                obj.setArguments(fragmentBundle);
                return obj;
            }
            default:
                return null;
        }
    }

    // This method return the titles for the Tabs in the Tab Strip

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles needs at least NumbOfTabs entries, or this index goes out of range.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
