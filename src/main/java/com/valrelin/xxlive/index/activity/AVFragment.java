/*
 * Builds a screen with a three-page swipeable pager of five-column user grids, a row of dot
 * indicators kept in step with the pager, and a two-column live grid. initView wires everything in
 * one pass: the live grid, then the pages, the pager adapter, the dots, and finally the page
 * listener that recolours the dots. A tap on the live grid opens the live screen for a logged-in
 * user and otherwise opens the login hint screen for a result. A tap on any pager grid opens the
 * detail activity.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.index.AVUserAdapter;
import com.valrelin.xxlive.index.AVViewPageAdapter;
import com.valrelin.xxlive.index.IndexLiveAdapter;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.tools.OnRecyclerListener;
import com.valrelin.xxlive.tools.OnRecyclerTypeListener;
import com.valrelin.xxlive.utils.CommonUtil;

import java.util.ArrayList;

public class AVFragment extends BaseFragment implements OnRecyclerTypeListener {

    private RecyclerView recyclerView;
    private ViewPager viewPage;
    private IndexLiveAdapter adapter;
    /**
     * pageViews holds the inflated pager pages and views holds one indicator dot per page in the
     * same order, so dot j stands for page j.
     */
    private ArrayList<View> pageViews;
    private ArrayList<View> views;
    private AVViewPageAdapter viewPageAdapter;
    private LinearLayout viewpageLL;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_av;
    }

    @Override
    public void initView() {
        pageViews = new ArrayList<>();
        views = new ArrayList<>();
        viewPage = view.findViewById(R.id.viewPage);
        viewpageLL = view.findViewById(com.valrelin.xxlive.R.id.viewpageLL);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(onContext(), 2));
        adapter = new IndexLiveAdapter();
        adapter.setOnRecyclerTypeListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Three pages are built, each with its own grid and adapter. The local recyclerView and
        // adapter inside this loop shadow the fields, so the field adapter is untouched here.
        for (int i = 0; i < 3; i++) {
            View page = LayoutInflater.from(onContext()).inflate(com.valrelin.xxlive.R.layout.view_av_viewpage, null);
            RecyclerView recyclerView = page.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(onContext(), 5));
            AVUserAdapter adapter = new AVUserAdapter();
            adapter.setOnRecyclerListener(new OnRecyclerListener() {
                @Override
                public void onItemClickListener(int position) {
                    // The clicked position is not passed on, so every user cell opens the same
                    // detail screen.
                    startActivity(new Intent(onContext(), AVLiveDetailActivity.class));
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            pageViews.add(page);
        }

        viewPageAdapter = new AVViewPageAdapter(pageViews);
        viewPage.setAdapter(viewPageAdapter);
        // Outside the loop, the name adapter again means the field, which is the lower live grid's
        // adapter.
        adapter.notifyDataSetChanged();

        for (int i = 0; i < pageViews.size(); i++) {
            // Each dot is a square with the x5 dimension on each side and x3 margins left and
            // right. All of these are read as whole-pixel offsets.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelOffset(com.valrelin.xxlive.R.dimen
                    .x5), getContext().getResources().getDimensionPixelOffset(com.valrelin.xxlive.R.dimen
                    .x5));
            params.setMargins(getContext().getResources().getDimensionPixelOffset(com.valrelin.xxlive.R.dimen
                    .x3), 0, getContext().getResources().getDimensionPixelOffset(com.valrelin.xxlive.R.dimen
                    .x3), 0);

            ImageView viewPageView = new ImageView(getContext());

            // Only the first dot starts highlighted, matching the pager's initial page 0.
            if (i == 0) {
                viewPageView.setBackgroundResource(com.valrelin.xxlive.R.drawable.av_viewpage_true);
            } else {
                viewPageView.setBackgroundResource(com.valrelin.xxlive.R.drawable.av_viewpage_false);
            }

            viewPageView.setLayoutParams(params);
            views.add(viewPageView);
            viewpageLL.addView(viewPageView);
        }

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the dot matching the selected page gets the true drawable and the rest get
                // the false one. With three pages i runs from 0 to 2, so the modulo leaves it
                // unchanged. The modulo is only evaluated inside the loop, so an empty list never
                // divides by zero.
                for (int j = 0; j < views.size(); j++) {
                    if (j == i % views.size()) {
                        views.get(j).setBackgroundResource(com.valrelin.xxlive.R.drawable.av_viewpage_true);
                    } else {
                        views.get(j).setBackgroundResource(com.valrelin.xxlive.R.drawable.av_viewpage_false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onItemClickListener(String type, int position) {
        // type and position are ignored. Request code 2001 identifies the login hint request when
        // its result comes back.
        if (!CommonUtil.isUserLogin()) {
            startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
        } else {
            startActivity(new Intent(onContext(), LiveShowActivity2.class));
        }
    }
}
