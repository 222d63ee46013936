/*
 * Runs a live-room screen: a two-page ViewPager of child fragments that opens on its second page,
 * a gift banner area that stacks gift rows and pulses their counts, one SVGA animation view, and
 * two game-result notice panels. initView must run before anything else, because it binds every
 * view field, creates the SVGA parser and attaches the presenter. The onEventMainThread handlers
 * then react to incoming events: they feed the gift layout, play SVGA files in the shared svgaIv,
 * or fill a result panel and slide it in. onTicketsTime slides out whichever panel is showing, and
 * onDestroy tears down the gift layout and the presenter.
 */
package com.valrelin.xxlive.index.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.eventbus.FirstRechargeSVGEvent;
import com.valrelin.xxlive.eventbus.LiveRoomViewChangeDataEventBus;
import com.valrelin.xxlive.eventbus.WsGameOpenStatusEventBus;
import com.valrelin.xxlive.eventbus.WsNiuniuGameOpenStatusEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGiftEventBus;
import com.valrelin.xxlive.index.ProjectFragmentPagerAdapter;
import com.valrelin.xxlive.index.bean.RoomInfoBean;
import com.valrelin.xxlive.index.bean.RoomShowGiftBean;
import com.valrelin.xxlive.index.presenter.LiveRoomPresenter;
import com.valrelin.xxlive.index.view.LiveRoomView;
import com.valrelin.xxlive.op.OPManager;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.RewardLayout;
import com.valrelin.xxlive.utils.AnimUtils;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.NumAnim;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Implements LiveRoomView so the presenter created in initView can call onRoomInfo and
 * onTicketsTime on this fragment.
 */
public class LiveRoomFragment extends BaseFragment implements LiveRoomView {
    /**
     * Builds the fragment with an empty argument Bundle, so nothing is read back from arguments
     * here.
     */
    public static LiveRoomFragment newInstance() {

        Bundle args = new Bundle();

        LiveRoomFragment fragment = new LiveRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ViewPager viewPage;
    private ArrayList<Fragment> fragments;
    private ProjectFragmentPagerAdapter adapter;

    private RewardLayout roomGiftLayout;
    private SVGAImageView svgaIv;
    private SVGAParser parser;
    private LiveRoomPresenter presenter;

    /**
     * Maps a dice result value straight to an icon by array index, so accepted result values run
     * from 0 to szIds.length - 1 (0 to 6); the fast3 handler drops any result outside that range.
     */
    private int[] szIds = {R.drawable.game_one_icon,R.drawable.game_one_icon, R.drawable.game_two_icon, R.drawable.game_three_icon, R.drawable.game_four_icon,R.drawable.game_five_icon, R.drawable.game_six_icon};
    private ImageView oneIV,twoIV,threeIV;
    private RelativeLayout gameStatusNoticeLL;
    private TextView gameOpenNoticeTitleTV;

    private RelativeLayout gameNiuNiuStatusNoticeRL;
    private TextView gameNiuNiuOpenNoticeTitleTV;

    /**
     * Card and hand-result images for the blue and red sides of the niuniu result panel, filled
     * only by the niuniu result handler.
     */
    private ImageView blueResultIV,blueOnePokerIV,blueTwoPokerIV,blueThreePokerIV,blueFourPokerIV,blueFivePokerIV;
    private ImageView redResultIV,redOnePokerIV,redTwoPokerIV,redThreePokerIV,redFourPokerIV,redFivePokerIV;
    private ImageView blueWinIV, redWinIV;
    private LinearLayout blueResultLL,redResultLL;

    private LinearLayout niuniuResultLL;

    /**
     * Binds all view fields first, because every listener and event handler below dereferences
     * them; then it sets up the parser, the presenter, the pager, the gift adapter and the SVGA
     * callback.
     */
    @Override
    public void initView() {

        fragments = new ArrayList<>();

        viewPage =view.findViewById(com.free1live2.jbsbzb.R.id.viewPage);
        roomGiftLayout = view.findViewById(R.id.roomGiftLayout);
        svgaIv = view.findViewById(R.id.svgaIv);
        oneIV = view.findViewById(com.free1live2.jbsbzb.R.id.oneIV);
        twoIV = view.findViewById(com.free1live2.jbsbzb.R.id.twoIV);
        threeIV = view.findViewById(com.free1live2.jbsbzb.R.id.threeIV);

        gameStatusNoticeLL = view.findViewById(R.id.gameStatusNoticeLL);
        gameOpenNoticeTitleTV = view.findViewById(R.id.gameOpenNoticeTitleTV);

        blueResultIV = view.findViewById(com.free1live2.jbsbzb.R.id.blueResultIV);
        blueOnePokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.blueOnePokerIV);
        blueTwoPokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.blueTwoPokerIV);
        blueThreePokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.blueThreePokerIV);
        blueFourPokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.blueFourPokerIV);
        blueFivePokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.blueFivePokerIV);

        redOnePokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.redOnePokerIV);
        redTwoPokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.redTwoPokerIV);
        redThreePokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.redThreePokerIV);
        redFourPokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.redFourPokerIV);
        redFivePokerIV = view.findViewById(com.free1live2.jbsbzb.R.id.redFivePokerIV);

        blueWinIV = view.findViewById(com.free1live2.jbsbzb.R.id.blueWinIV);
        redResultIV = view.findViewById(com.free1live2.jbsbzb.R.id.redResultIV);
        redWinIV = view.findViewById(com.free1live2.jbsbzb.R.id.redWinIV);

        blueResultLL = view.findViewById(com.free1live2.jbsbzb.R.id.blueResultLL);
        redResultLL = view.findViewById(com.free1live2.jbsbzb.R.id.redResultLL);

        gameNiuNiuStatusNoticeRL = view.findViewById(R.id.gameNiuNiuStatusNoticeRL);
        niuniuResultLL = view.findViewById(R.id.niuniuResultLL);
        gameNiuNiuOpenNoticeTitleTV = view.findViewById(R.id.gameNiuNiuOpenNoticeTitleTV);

        // The one parser is shared by gift effects and the first-recharge effect, and both decode
        // into the same svgaIv.
        parser = new SVGAParser(onContext());

        // Attaching this fragment as the view lets the presenter deliver results back through the
        // LiveRoomView methods.
        presenter = new LiveRoomPresenter(onContext());
        presenter.attachView(this);

        // Page order matters: index 0 is LiveRoomClearViewFragment and index 1 is
        // LiveRoomViewFragment, which setCurrentItem(1) selects on start.
        fragments.add(new LiveRoomClearViewFragment());
        fragments.add(new LiveRoomViewFragment());

        adapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPage.setAdapter(adapter);
        viewPage.setCurrentItem(1);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Fires each time page 0 becomes selected, not only the first time, so repeated
                // swipes report repeatedly.
                if (position == 0 ){
                    OPManager.getInstance().uploadOPIncident("LLS",true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Supplies RewardLayout with how to build, animate, match, copy and update a gift row for
        // RoomShowGiftBean items.
        roomGiftLayout.setGiftAdapter(new RewardLayout.GiftAdapter<RoomShowGiftBean>() {
            @Override
            public View onInit(View view, RoomShowGiftBean giftBean) {

                TextView userNameTV = view.findViewById(R.id.userNameTV);
                TextView giftNameTV = view.findViewById(R.id.giftNameTV);
                TextView giftCountTV = view.findViewById(R.id.giftCountTV);
                ImageView giftIV = view.findViewById(R.id.giftIV);
                ImageView userHeadIV = view.findViewById(R.id.userHeadIV);

                // The count is shown with an "x" prefix, e.g. a count of 3 reads "x3".
                giftCountTV.setText("x"+ giftBean.getGiftCount());
                // Image URLs are the configured static URL prefix joined directly to the bean's
                // relative path, with no separator added.
                Glide.with(onContext()).load(Constants.Companion.getConfigBean().getStatic_url()+giftBean.getGiftImg()).into(giftIV);
                Glide.with(onContext()).load(Constants.Companion.getConfigBean().getStatic_url()+giftBean.getHead()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userHeadIV);

                userNameTV.setText(giftBean.getUserName());
                giftNameTV.setText(giftBean.getGiftName());

                return view;
            }

            @Override
            public void addAnim(View view) {

                TextView giftCountTV = view.findViewById(R.id.giftCountTV);
                ImageView giftIV = view.findViewById(R.id.giftIV);

                // The whole row and the gift image get the same entry animation, but the image's
                // copy starts 500 ms later, so the gift slides in after its row.
                Animation anim_1 = AnimUtils.getInAnimation(onContext());//礼布局中入场移动动画
                Animation anim_3 = AnimUtils.getInAnimation(onContext());//礼物图片移动动画
                NumAnim comboAnim = new NumAnim();//连击数字晃动动画
                anim_3.setStartOffset(500);//延时播入场移动动画
                // The count stays hidden while the delayed image animation runs, then appears and
                // pulses once the image has landed.
                anim_3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                        giftCountTV.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) { }
                    @Override
                    public void onAnimationEnd(Animation arg0) { // 移动动画完后，立即开始晃动连击数字动画
                        giftCountTV.setVisibility(View.VISIBLE);
                        comboAnim.start(giftCountTV);//礼物数字晃动动画
                    }

                });
                view.startAnimation(anim_1);
                giftIV.startAnimation(anim_3);

            }

            @Override
            public AnimationSet outAnim() {

                return AnimUtils.getOutAnimation(onContext());
            }

            // Two beans count as the same row only when both gift id and user id are equal; the
            // same gift from another user, or another gift from the same user, is distinct.
            @Override
            public boolean checkUnique(RoomShowGiftBean t1, RoomShowGiftBean t2) {
                return t1.getTheGiftId() == t2.getTheGiftId() && t1.getTheUserId() == t2.getTheUserId();
            }

            @Override
            public RoomShowGiftBean generateBean(RoomShowGiftBean orignBean) {

                try {
                    return (RoomShowGiftBean) orignBean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public View onUpdate(View view, RoomShowGiftBean oldBean, RoomShowGiftBean newBean) {

                ImageView giftIV = view.findViewById(R.id.giftIV);
                TextView giftCountTV = view.findViewById(R.id.giftCountTV);
                giftCountTV.setText("x"+ newBean.getGiftCount());

                Glide.with(onContext()).load(Constants.Companion.getConfigBean().getStatic_url()+newBean.getGiftImg()).into(giftIV);

                NumAnim comboAnim = new NumAnim();
                comboAnim.start(giftCountTV);
                return view;
            }

            @Override
            public void onComboEnd(RoomShowGiftBean bean) {


            }

            @Override
            public void onKickEnd(RoomShowGiftBean bean) {

            }

        });
        // Every SVGA play in this fragment uses setLoops(1), so onFinished hides the view after
        // one pass.
        svgaIv.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                svgaIv.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });



    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_live_room;
    }

    @Override
    public void onRoomInfo(RoomInfoBean bean) {

    }

    @Override
    public void onTicketsTime() {

        Animation anim_1 = AnimationUtils.loadAnimation(onContext(), R.anim.game_notice_out);
        if(gameStatusNoticeLL.getVisibility() == View.VISIBLE){
            gameStatusNoticeLL.startAnimation(anim_1);
            gameStatusNoticeLL.setVisibility(View.GONE);

        }else {
            gameNiuNiuStatusNoticeRL.startAnimation(anim_1);
            gameNiuNiuStatusNoticeRL.setVisibility(View.GONE);
        }
    }

    /**
     * On a room data change, stops any running SVGA effect and clears every gift slot from index 0
     * up to getMaxGiftCount() - 1.
     */
    public void onEventMainThread(LiveRoomViewChangeDataEventBus event) {

        svgaIv.stopAnimation();
        for (int i = 0; i < roomGiftLayout.getMaxGiftCount(); i++) {

            roomGiftLayout.removeChildGift(i);
        }

    }
    /**
     * User and gift ids go through Integer.parseInt, so non-numeric ids throw
     * NumberFormatException. For example, a duration of "5" becomes 5000 ms, while "90" exceeds 60
     * and becomes 60000 ms.
     */
    public void onEventMainThread(WsRoomGiftEventBus event) {


        // effect duration arrives in seconds; capped at 60 seconds and passed on in milliseconds
        RoomShowGiftBean bean = new RoomShowGiftBean(Integer.parseInt(event.getBean().getUserId()),
                event.getBean().getFrom_client_avatar(),Integer.parseInt(event.getBean().getGiftId()),event.getBean().getFrom_client_name(),event.getBean().getGiftName(),event.getBean().getGiftPath(),
                Long.parseLong(event.getBean().getEffort_duration()) >60?60000:Long.parseLong(event.getBean().getEffort_duration())*1000,event.getBean().getComboHit());

        RewardLayout rewardLayout = this.roomGiftLayout;
        // The banner row is added for every gift event; the full-screen SVGA below plays only for
        // some of them.
        rewardLayout.put(bean);

        // Only events whose isred value equals "7" play the full-screen effect; any other value
        // shows just the banner row.
        if(event.getBean().getIsred().equals("7")){
            try {
                // The gift's SVGA file is fetched from the static URL prefix plus its path. On
                // completion, the view is shown and the file plays once; onError leaves svgaIv
                // unchanged.
                parser.decodeFromURL(new URL(Constants.Companion.getConfigBean().getStatic_url()+event.getBean().getGiftSwf()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaIv.setVisibility(View.VISIBLE);
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaIv.setImageDrawable(drawable);
                        svgaIv.setLoops(1);
                        svgaIv.startAnimation();

                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }


        }


    }
    /**
     * Acts only on the fast3 draw-result method and only while the current game id is the fast
     * game id; events for other games are ignored.
     */
    public void onEventMainThread(WsGameOpenStatusEventBus event) {

        if(event.getBean().getMethodName().equals("GAME_FAST3_DRAW_RESULT_BROADCAST")){

            if(GameConstants.Companion.getCURRENT_GAME_ID().equals(GameConstants.Companion.getGAME_FAST_ID())){

            // The result must be exactly three comma-separated integers. "3,5,1" shows szIds[3],
            // szIds[5] and szIds[1], i.e. game_three_icon, game_five_icon and game_one_icon.
            String[] array = event.getBean().getBetResult().split(",");

            if(array.length == 3){
                int one = Integer.parseInt(array[0]);
                int two = Integer.parseInt(array[1]);
                int three = Integer.parseInt(array[2]);

                // If any value is out of range, the handler returns before any icon or text is
                // changed, so the panel keeps its previous contents.
                if(one < 0 || one >= szIds.length || two < 0 || two >= szIds.length || three < 0 || three >= szIds.length){
                    return;
                }

                oneIV.setImageResource(szIds[one]);
                twoIV.setImageResource(szIds[two]);
                threeIV.setImageResource(szIds[three]);

                // The period is inserted into the game_open_notice_title format string.
                gameOpenNoticeTitleTV.setText(String.format(getString(R.string.game_open_notice_title), event.getBean().getPeriod()));

                // Passes 7 to the presenter before the panel is shown; this fragment's
                // onTicketsTime is what later slides a visible panel out.
                presenter.onTicketsTime(7);

                Animation anim_1 = AnimationUtils.loadAnimation(onContext(), R.anim.game_notice_in);

                    // The panel is made visible and given the game_notice_in animation.
                    gameStatusNoticeLL.setVisibility(View.VISIBLE);
                    gameStatusNoticeLL.setAnimation(anim_1);
            }

            }
        }



    }
    /**
     * Acts only on the niuniu draw-result method and only while the current game id is the niuniu
     * id.
     */
    public void onEventMainThread(WsNiuniuGameOpenStatusEventBus event) {

        if(event.getBean().getMethodName().equals("GAME_NIU_NIU_DRAW_RESULT_BROADCAST")){

            if(GameConstants.Companion.getCURRENT_GAME_ID().equals(GameConstants.Companion.getGAME_NIUNIU_ID())){

                       String blueResult = event.getBean().getBlueResult();

                       String redResult = event.getBean().getRedResult();

                       // Each side's result picks a drawable named "niu_" plus the value. "0" is
                       // rewritten to "12" and "20" to "x11", and any other value is used as-is,
                       // e.g. "5" loads niu_5.
                       if(blueResult.equals("0")){
                           blueResult = "12";
                       }else if(blueResult.equals("20")){
                           blueResult = "x11";
                       }
                        if(redResult.equals("0")){
                              redResult = "12";
                          }else if(redResult.equals("20")){
                              redResult = "x11";
                          }

                       // AppUtils.getDrawableId resolves the drawable by name at runtime, so each
                       // name built here must match an existing drawable resource.
                       blueResultIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "niu_"+blueResult)));
                       redResultIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "niu_"+redResult)));

                       // Card indexes arrive zero-based and are shifted by one for the drawable
                       // name, so "0,12,..." loads poker_1 and poker_13. Only the first five
                       // entries are used, and fewer than five leaves the previous card images in
                       // place.
                       String[] blueArray = event.getBean().getBlueResultIndex().split(",");
                       if(blueArray.length >=5){
                           blueOnePokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_"+(Integer.parseInt(blueArray[0])+1))));
                           blueTwoPokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_"+(Integer.parseInt(blueArray[1])+1))));
                           blueThreePokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_"+(Integer.parseInt(blueArray[2])+1))));
                           blueFourPokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_"+(Integer.parseInt(blueArray[3])+1))));
                           blueFivePokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_"+(Integer.parseInt(blueArray[4])+1))));
                       }
                       // The red side is parsed the same way as the blue side, and independently
                       // of it, so one side can update while the other keeps old cards.
                       String[] redArray = event.getBean().getRedResultIndex().split(",");

                       if(redArray.length >=5) {
                           redOnePokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_" + (Integer.parseInt(redArray[0]) + 1))));
                           redTwoPokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_" + (Integer.parseInt(redArray[1]) + 1))));
                           redThreePokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_" + (Integer.parseInt(redArray[2]) + 1))));
                           redFourPokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_" + (Integer.parseInt(redArray[3]) + 1))));
                           redFivePokerIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(onContext(), "poker_" + (Integer.parseInt(redArray[4]) + 1))));
                       }

                       // Win badges use INVISIBLE rather than GONE, so the losing side's badge
                       // keeps its space in the layout.
                       blueWinIV.setVisibility(event.getBean().getBlueFlag()?View.VISIBLE: View.INVISIBLE);
                       redWinIV.setVisibility(event.getBean().getRedFlag()?View.VISIBLE: View.INVISIBLE);

                       blueResultLL.setVisibility(View.VISIBLE);
                       redResultLL.setVisibility(View.VISIBLE);

                    // The period is inserted into the game_open_niuniu_notice_title format string
                    // before the panel slides in.
                    gameNiuNiuOpenNoticeTitleTV.setText(String.format(getString(R.string.game_open_niuniu_notice_title), event.getBean().getPeriod()));

                    // Same call as in the fast3 handler; onTicketsTime later checks the fast3
                    // panel first, and if it is not visible it hides this niuniu panel.
                    presenter.onTicketsTime(7);

                    Animation anim_1 = AnimationUtils.loadAnimation(onContext(), R.anim.game_notice_in);

                    gameNiuNiuStatusNoticeRL.setVisibility(View.VISIBLE);
                    gameNiuNiuStatusNoticeRL.setAnimation(anim_1);


                   }
               }


    }
    /**
     * Plays a fixed mount animation, golden_horse.svga, from the static URL prefix once, using the
     * same svgaIv and parser as gift effects; onError only logs.
     */
    public void onEventMainThread(FirstRechargeSVGEvent event) {

        Log.e("FirstRechargeSVGEvent", "1111");
        try {
            // If a gift effect is already playing, this decode replaces its drawable once it
            // completes, because the two share one view.
            parser.decodeFromURL(new URL(Constants.Companion.getConfigBean().getStatic_url()+"/style/app/images/mount/golden_horse.svga"), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaIv.setVisibility(View.VISIBLE);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaIv.setImageDrawable(drawable);
                    svgaIv.setLoops(1);
                    svgaIv.startAnimation();
                }

                @Override
                public void onError() {
                    Log.e("FirstRechargeSVGEvent", "onError");
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The fields are assigned only in initView, so the null checks cover a fragment destroyed
     * before its views were built. Pending requests are cancelled before the presenter detaches.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(roomGiftLayout != null){

            roomGiftLayout.onDestroy();
        }

        if(presenter != null){
            presenter.cancleRequest();
            presenter.detachView();
        }


    }
}
