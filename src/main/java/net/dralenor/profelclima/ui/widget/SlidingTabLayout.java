/*
 * Draws one text tab per page of a ViewPager in a horizontal scroll strip, with a 3dp line under
 * the selected tab. setCustomTabColorizer must be called before setViewPager, because selectTab
 * and the strip's drawing use the colorizer without a null check. Tapping a tab moves the pager,
 * and the page-change listener then calls selectTab. selectTab recolors the tabs, redraws the line
 * and scrolls the selected tab into view.
 */
package net.dralenor.profelclima.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private LinearLayout mTabStrip;
    private ViewPager mViewPager;
    private TabColorizer mTabColorizer;
    private boolean mDistributeEvenly;
    /**
     * Index of the selected tab, read by both onDraw and selectTab.
     */
    private int mSelectedPosition;
    private final Paint mIndicatorPaint = new Paint();
    /**
     * Pixels per dp, used to scale the 16dp padding and the 3dp line.
     */
    private final float mDensity;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        //Franja de pestañas: dibuja una linea bajo la pestaña seleccionada
        mTabStrip = new LinearLayout(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                // If there is no child at that index, for example before setViewPager, nothing is
                // drawn.
                View selected = getChildAt(mSelectedPosition);
                if (selected != null) {
                    mIndicatorPaint.setColor(mTabColorizer.getIndicatorColor(mSelectedPosition));
                    // The line spans the tab's full width at the bottom of the strip; with density
                    // 2 it is 6 pixels tall.
                    canvas.drawRect(selected.getLeft(), getHeight() - 3 * mDensity,
                            selected.getRight(), getHeight(), mIndicatorPaint);
                }
            }
        };
        // A LinearLayout skips onDraw by default, so this call is needed for the line to appear.
        mTabStrip.setWillNotDraw(false);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabColorizer = tabColorizer;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Old tabs are removed so a second call rebuilds the strip; each call still adds another
        // page listener to the pager.
        mTabStrip.removeAllViews();

        // The pager must already have an adapter, because its count and titles decide the tabs.
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (16 * mDensity);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setPadding(padding, padding, padding, padding);

            LinearLayout.LayoutParams lp;
            if (mDistributeEvenly) {
                // Zero width with weight 1 shares the strip equally; with three tabs, each gets a
                // third.
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }

            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab, lp);
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            // Tabs that are not selected keep this color's RGB, but their alpha becomes 0x99,
            // about 60% opacity. For example, 0xFF2196F3 becomes 0x992196F3.
            int color = mTabColorizer.getIndicatorColor(i);
            //Pestaña seleccionada en el color del colorizer, las demas atenuadas
            tab.setTextColor(i == position ? color : (color & 0x00ffffff) | 0x99000000);
        }
        // Invalidating the strip makes it redraw the line under the new position.
        mTabStrip.invalidate();

        View selected = mTabStrip.getChildAt(position);
        if (selected != null) {
            // Scrolls so the selected tab's left edge sits at the start; near the end, the scroll
            // view limits this to its scroll range.
            smoothScrollTo(selected.getLeft(), 0);
        }
    }
}
