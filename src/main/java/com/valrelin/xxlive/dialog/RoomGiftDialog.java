/*
 * Shows a full-screen, non-cancelable gift picker that lays the gift list out eight per grid page,
 * tracks one selected gift, and shows the user's balance and level progress read from Constants.
 * Everything is built and shown in the constructor through initView. onChangeLevelBar, refreshGold
 * and isShow can be called afterwards to redraw the level and balance or to ask whether the dialog
 * is visible. Selection lives both in index and in each RoomGiftBean's select flag, which all page
 * adapters read from the same list. Send, recharge and cancel are reported through OnClick, and
 * send and recharge also re-read the balance 1500 ms later.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.index.GiftViewPagerAdapter;
import com.valrelin.xxlive.index.GridViewAdapter;
import com.valrelin.xxlive.index.bean.RoomGiftBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;

import java.util.ArrayList;

public class RoomGiftDialog {
    /**
     * Callbacks for the three user actions; onSure receives the gift bean at the selected index.
     */
    public interface  OnClick {
        void onCancel();
        void onSure(RoomGiftBean roomGiftBean);
        void onRecharge();
    }

    private Context context;
    private ArrayList<RoomGiftBean> list;
    private OnClick onClick;
    private Dialog dialog;
    private TextView goldTV;
    /**
     * Id of the selected gift, or -1 when no gift is selected. Send does nothing while it is -1.
     */
    private long index = - 1;
    private SeekBar levelSB;
    private TextView userLevelTV;
    private ImageView userLevelIV;
    private Animation animation;
    private ImageView ivRefresh;

    public RoomGiftDialog(RoomGiftDialogBuilder builder)
    {
        this.context = builder.context;
        this.list = builder.list;
        this.onClick = builder.onClick;

        initView();
    }

    /**
     * One adapter per page, kept so onPageSelected can redraw the selection highlight on every
     * page.
     */
    private GridViewAdapter[] arr;
    /**
     * The page whose dot is drawn as selected; it starts at 0 to match the dot highlighted during
     * setup.
     */
    private int curIndex;

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_room_gift, null);

        dialog = new Dialog(context,R.style.alert_dialog);
        dialog.setContentView(view);
        // The back key and outside touches can't close the dialog; the only way to dismiss it is a
        // tap on dialogLL, which also calls onCancel.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewPager viewPager = view.findViewById(R.id.giftViewPage);
        TextView rechargeTV = view.findViewById(com.free1live2.jbsbzb.R.id.rechargeTV);
        TextView sendTV = view.findViewById(R.id.sendTV);
        goldTV = view.findViewById(R.id.goldTV);
        userLevelTV = view.findViewById(R.id.userLevelTV);
        LinearLayout idotLayout= view.findViewById(R.id.ll_dot);
        LinearLayout mLayout= view.findViewById(R.id.dialogLL);
        userLevelIV =  view.findViewById(R.id.userLevelIV);
        levelSB =  view.findViewById(R.id.levelSB);
        userLevelIV.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), AppUtils.getDrawableId(context, "rank_" + Constants.Companion.getUserAmountBean().getUserLevel())));
        double currentTotalCost = Double.parseDouble(Constants.Companion.getUserAmountBean().getCostTotalCoin());
        double needCost= Double.parseDouble(Constants.Companion.getUserAmountBean().getLevelUpNeedExp());
        // The bar's max is coins spent plus coins still needed, so progress shows how far the user
        // is through the current level. For example, 300 spent and 200 needed gives a max of 500
        // and a progress of 300. Both strings are parsed as doubles and truncated to int.
        levelSB.setMax((int) (currentTotalCost+needCost));
        levelSB.setProgress((int) currentTotalCost);
        userLevelTV.setText(String.format(context.getString(R.string.room_level_format),String.valueOf((int) needCost)));
        goldTV.setText(String.valueOf(Constants.Companion.getUserAmount()));


        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onCancel();
                dialog.dismiss();
            }
        });

        rechargeTV.setOnClickListener(v -> {
            onClick.onRecharge();
            // Re-reads the balance 1500 ms later instead of right away; the text shows whatever
            // Constants holds at that moment.
            goldTV.postDelayed(() -> goldTV.setText(String.valueOf(Constants.Companion.getUserAmount())), 1500);
        });

        sendTV.setOnClickListener(v -> {
            // Nothing is sent while no gift is selected. The dialog stays open after a send, so
            // the same gift can be sent again.
            if (index != -1)
            {
                onClick.onSure(list.get((int) index));
                goldTV.postDelayed(() -> goldTV.setText(String.valueOf(Constants.Companion.getUserAmount())), 1500);

            }
        });

        //页数
        int pageCount = (int) Math.ceil(list.size()*1.0/8);
        // pageCount rounds list.size()/8 up, so 17 gifts give 3 pages with one gift on the last
        // page. Each GridViewAdapter gets the full list along with its page number i.
        arr = new GridViewAdapter[pageCount];
        ArrayList<View> pageView = new ArrayList<>();
        for(int i=0;i<pageCount;i++)
        {
            GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.bottom_vp_gridview, viewPager, false);
            GridViewAdapter gridViewAdapter = new GridViewAdapter(context,list,i);
            gridView.setAdapter(gridViewAdapter);
            arr[i] = gridViewAdapter;

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The id reported by the adapter is used as an index into the whole list, not
                    // into this page, and the loop below compares every list position against it.
                    index = id;
                    for (int i = 0; i < list.size(); i++) {
                        RoomGiftBean roomGiftBean = list.get(i);
                        // Tapping the selected gift again clears it and resets index to -1.
                        // Tapping another gift selects it and clears every other bean, so at most
                        // one gift is selected.
                        if (i == id) {
                            if (roomGiftBean.getSelect()) {
                                roomGiftBean.setSelect(false);
                                index = -1;
                            } else
                                roomGiftBean.setSelect(true);
                        } else {
                            roomGiftBean.setSelect(false);
                        }
                    }

                    // Only this page's adapter is redrawn here; the other pages catch up in
                    // onPageSelected.
                    gridViewAdapter.notifyDataSetChanged();

                }
            });

            pageView.add(gridView);
        }

        GiftViewPagerAdapter viewPagerAdapter = new GiftViewPagerAdapter(pageView,context);
        viewPager.setAdapter(viewPagerAdapter);

        // One dot view per page, added in page order so that dot i matches page i.
        for(int i=0;i<pageCount;i++){
            idotLayout.addView(LayoutInflater.from(context).inflate(R.layout.dot, null));
        }

        idotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Redraws every page so that a selection change made on another page is visible
                // after swiping.
                for(int i = 0; i<arr.length; i++) {
                    arr[i].notifyDataSetChanged();
                }

                // Clears the previous dot before marking the new one, then records pos for the
                // next change.
                idotLayout.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                idotLayout.getChildAt(pos).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = pos;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ivRefresh =  view.findViewById(com.free1live2.jbsbzb.R.id.refreshIV);
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // Tapping the balance row spins the refresh icon and re-reads the balance 1500 ms later;
        // nothing here stops the animation.
        view.findViewById(R.id.ll_gold).setOnClickListener(v->{
            ivRefresh.startAnimation(animation);
            goldTV.postDelayed(()->goldTV.setText(String.valueOf(Constants.Companion.getUserAmount())), 1500);
        });


        dialog.show();
    }

    /**
     * Repeats the level-bar and balance setup from initView using the current Constants values. It
     * relies on the views the constructor has already found.
     */
    public void onChangeLevelBar(){
        userLevelIV.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), AppUtils.getDrawableId(context, "rank_" + Constants.Companion.getUserAmountBean().getUserLevel())));
        double currentTotalCost = Double.parseDouble(Constants.Companion.getUserAmountBean().getCostTotalCoin());
        double needCost= Double.parseDouble(Constants.Companion.getUserAmountBean().getLevelUpNeedExp());
        levelSB.setMax((int) (currentTotalCost+needCost));
        levelSB.setProgress((int) currentTotalCost);
        userLevelTV.setText(String.format(context.getString(R.string.room_level_format),String.valueOf((int) needCost)));
        goldTV.setText(String.valueOf(Constants.Companion.getUserAmount()));
    }

    public Boolean isShow(){
        return dialog.isShowing();
    }

    /**
     * Updates only the balance text, and skips it if the view is null.
     */
    public void refreshGold(){
        if(goldTV!=null){
            goldTV.setText(String.valueOf(Constants.Companion.getUserAmount()));
        }
    }

    /**
     * Carries the constructor inputs. The list is stored as given, so the select flags the dialog
     * sets are written onto the caller's beans.
     */
    public static class RoomGiftDialogBuilder{
        private Context context;
        private ArrayList<RoomGiftBean> list;
        private OnClick onClick;

        public RoomGiftDialogBuilder(Context context,ArrayList<RoomGiftBean> list,OnClick onClick){
            this.context = context;
            this.list = list;
            this.onClick = onClick;
        }
    }


}
