// Stand-in for XTabLayout (not served by any registry here): a scrolling row of tabs, one per page
// of a ViewPager, titled by the pager adapter. A tapped tab switches the pager's page, a page change
// selects its tab, and the OnTabSelectedListeners hear each selection.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private final int position;
        final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Only the row of tab text views is built; the library also draws a selection indicator under
     * the selected tab, which this stub does not.
     */
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        strip.removeAllViews();
        tabs.clear();
        selected = -1;
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView view = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            view.setText(title == null ? "" : title);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, 0, pad, 0);
            final int position = i;
            view.setOnClickListener(v -> {
                // The pager's page change selects the tab; a tap on the current page reselects it.
                if (viewPager != null && viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                } else {
                    selectTab(position);
                }
            });
            strip.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tabs.add(new Tab(i, view));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager) {
                    selectTab(position);
                }
            }
        });
        if (count > 0) {
            selectTab(pager.getCurrentItem());
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        Tab tab = tabs.get(position);
        if (position == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab);
            }
            return;
        }
        Tab old = selected >= 0 && selected < tabs.size() ? tabs.get(selected) : null;
        selected = position;
        for (Tab t : tabs) {
            boolean on = t == tab;
            // Colours and bold are fixed here and attrs is only passed to super, whereas the
            // library takes tab text colours and styling from its layout attributes.
            t.view.setTextColor(on ? Color.parseColor("#FF4081") : Color.parseColor("#666666"));
            t.view.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
        }
        smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0);
        if (old != null) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(tab);
        }
    }
}
