/*
 * Runs the on-screen layer of a live room: chat lines, online viewers, the anchor's avatar and
 * name, the weekly total, and the buttons for like, gifts, recharge, rankings, sharing and games.
 * Room data arrives as EventBus events. The onEventMainThread handlers replace the shared
 * RoomInfoBean, the message list and the viewer list, then refresh the views. Clicks read that
 * state and then open screens or dialogs, send JSON over the room or game websockets, or call
 * LiveRoomViewPresenter; its results come back through the LiveRoomViewView callbacks. The
 * isTripartite flag, set on each room-change event, chooses between platform calls and the MM
 * websocket for gifts, bans and kicks.
 */
package com.valrelin.xxlive.index.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.xiaweizi.marquee.MarqueeTextView;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.activity.LiveRoomCloseActivity;
import com.valrelin.xxlive.account.activity.MyWebViewActivity;
import com.valrelin.xxlive.account.activity.NewRechargeActivity;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.dialog.AllBossDialog;
import com.valrelin.xxlive.dialog.AppHintDialog;
import com.valrelin.xxlive.dialog.FirstRechargeDialog;
import com.valrelin.xxlive.dialog.LiveSexInfoDialog;
import com.valrelin.xxlive.dialog.RoomAdminCommandDialog;
import com.valrelin.xxlive.dialog.RoomGiftDialog;
import com.valrelin.xxlive.dialog.RoomSendMsgDialog;
import com.valrelin.xxlive.eventbus.BindGameWsEventBus;
import com.valrelin.xxlive.eventbus.FirstRechargeSVGEvent;
import com.valrelin.xxlive.eventbus.GameChangeEventBus;
import com.valrelin.xxlive.eventbus.GameJoinWsEventBus;
import com.valrelin.xxlive.eventbus.GameWinNoticeEventBus;
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus;
import com.valrelin.xxlive.eventbus.LiveRoomViewChangeDataEventBus;
import com.valrelin.xxlive.eventbus.LiveRoomViewCreatedEventBus;
import com.valrelin.xxlive.eventbus.RoomLineUserListEventBus;
import com.valrelin.xxlive.eventbus.RoomMsgIntentLiveEventBus;
import com.valrelin.xxlive.eventbus.RoomUserMsgEventBus;
import com.valrelin.xxlive.eventbus.WsCloseEventBus;
import com.valrelin.xxlive.eventbus.WsErrorSystemShowEventBus;
import com.valrelin.xxlive.eventbus.WsGameOpenTimeEventBus;
import com.valrelin.xxlive.eventbus.WsGamePayTooEventBus;
import com.valrelin.xxlive.eventbus.WsRoomChangeAmountEventBus;
import com.valrelin.xxlive.eventbus.WsRoomChangePayEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGetOutEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGiftEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGiftNewsEventBus;
import com.valrelin.xxlive.eventbus.WsRoomLoginOkEventBus;
import com.valrelin.xxlive.eventbus.WsRoomLogoutEventBus;
import com.valrelin.xxlive.eventbus.WsRoomPayHintEventBus;
import com.valrelin.xxlive.eventbus.WsRoomPyInfoEventBus;
import com.valrelin.xxlive.eventbus.WsRoomPyNewsEventBus;
import com.valrelin.xxlive.eventbus.WsRoomSystemHintEventBus;
import com.valrelin.xxlive.game.activity.GameFast3DetailActivity;
import com.valrelin.xxlive.game.activity.GameNiuNiuIndexActivity;
import com.valrelin.xxlive.game.activity.GameNiuNiuPayActivity;
import com.valrelin.xxlive.game.activity.GamePayActivity;
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean;
import com.valrelin.xxlive.game.bean.GamePlayListBean;
import com.valrelin.xxlive.game.bean.WsGameRes;
import com.valrelin.xxlive.index.LiveShowMessageAdapter;
import com.valrelin.xxlive.index.RoomLineUserAdapter;
import com.valrelin.xxlive.index.bean.PayRoomBean;
import com.valrelin.xxlive.index.bean.RoomGiftBean;
import com.valrelin.xxlive.index.bean.RoomInfoBean;
import com.valrelin.xxlive.index.bean.RoomLineUserListBean;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.index.bean.RoomUserMsgBean;
import com.valrelin.xxlive.index.bean.SendGiftBean;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.index.bean.WebSocketRoomCommandRes;
import com.valrelin.xxlive.index.bean.WebSocketRoomSendMsgRes;
import com.valrelin.xxlive.index.presenter.LiveRoomViewPresenter;
import com.valrelin.xxlive.index.view.LiveRoomViewView;
import com.valrelin.xxlive.op.OPManager;
import com.valrelin.xxlive.recharge.NewRechargeActivity1;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.MaxHeightRecyclerView;
import com.valrelin.xxlive.tools.OnRecyclerTypeListener;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;
import com.valrelin.xxlive.websocket.gameWs.GameWsManager;
import com.valrelin.xxlive.websocket.mmWs.MMWsManager;
import com.valrelin.xxlive.websocket.platfrom.PlatformWsManager;
import com.valrelin.xxlive.websocket.platfrom.bean.DisableMsgRequest;
import com.valrelin.xxlive.websocket.platfrom.bean.SendMsgBean;
import com.valrelin.xxlive.widget.ScrollingDigitalAnimation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * One object serves as the presenter's view, as the click listener for every overlay button, and
 * as the item listener for both adapters, which report clicks as a type code plus a position.
 */
public class LiveRoomViewFragment extends BaseFragment implements LiveRoomViewView, View.OnClickListener, OnRecyclerTypeListener {

    /**
     * A single dialog instance is reused for the anchor and for any other user; each showDialog
     * call supplies fresh data and a fresh set of callbacks.
     */
    private LiveSexInfoDialog liveSexInfoDialog;

    /**
     * Current room, starting as an empty placeholder. Each shown LiveRoomViewChangeDataEventBus
     * replaces it, and its like flag decides whether likeIV is visible.
     */
    private RoomInfoBean bean;

    /**
     * Set from the role in the room login event and passed to every info dialog, which receives it
     * as its admin argument.
     */
    private Boolean isAdmin = false;
    /**
     * Copied from each room-change event. When true, gifts, likes, bans and kicks go through
     * platform presenter calls, and game intents carry platformAnchorId.
     */
    private boolean isTripartite;

    /**
     * Draft text shared by every send-message dialog. It is saved when a dialog is cancelled,
     * cleared when a message is sent, and prefilled into the next dialog.
     */
    private String msgStr = "";

    private LiveRoomViewPresenter presenter;

    private View liveSexLL;
    private MaxHeightRecyclerView msgRecyclerView;
    private ImageView rankingIV, liveSexIV, closeIV, likeIV, changeShowViewIV, allBossIV;
    private TextView liveSexNameTV, sayTV, rankingTV, gameTimeTV;

    private RoomGiftDialog roomGiftDialog;

    private ScrollingDigitalAnimation liveCurrentTV, weekAmountTV;

    private RoomLineUserAdapter roomLineUserAdapter;
    private RecyclerView lineUserRecyclerView;
    /**
     * Online users. The list is cleared and refilled on each RoomLineUserListEventBus, and adapter
     * clicks of type "2" index into it.
     */
    private ArrayList<RoomLineUserListBean> roomLineUserList;

    private LottieAnimationView giftLA, rechargeLA;

    private MarqueeTextView roomHintTV;

    private TextView toNewMsgTV;
    private ImageView gameIconIV, rechargeIV, shareUrlIV;

    private LiveShowMessageAdapter msgAdapter;
    private LinearLayoutManager msgLayoutManager;

    /**
     * Chat lines, held by the message adapter as the same instance. Adapter click types "1", "3",
     * "4" and "5" and the anchor dialog's commands all index into it.
     */
    private ArrayList<RoomUserMsgBean> msgList;

    /**
     * Wait-for-payment dialog from the last pay hint. It is dismissed when the join succeeds, when
     * a new room is shown, or when a newer hint replaces it.
     */
    private AppHintDialog waitPayDialog;

    /**
     * Follow-newest flag: true while the list is pinned to its last message, so each new line
     * scrolls into view. toNewMsgTV is shown only while this is false.
     */
    private Boolean isToNew = true;
    private LinearLayout gameLL, rechargeBoxLL, liveCommandLL;
    private RelativeLayout viewRL;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_live_room_view;
    }

    @Override
    public void initView() {
        // The lists and the placeholder bean are created before any adapter, listener or
        // presenter, so the first event or click finds them non-null.
        bean = new RoomInfoBean();
        msgList = new ArrayList<>();
        roomLineUserList = new ArrayList<>();

        liveSexLL = view.findViewById(R.id.liveSexLL);
        msgRecyclerView = view.findViewById(R.id.msgRecyclerView);
        rankingIV = view.findViewById(R.id.rankingIV);
        liveSexIV = view.findViewById(R.id.liveSexIV);
        closeIV = view.findViewById(R.id.closeIV);
        liveSexNameTV = view.findViewById(R.id.liveSexNameTV);
        liveCurrentTV = view.findViewById(R.id.liveCurrentTV);
        giftLA = view.findViewById(R.id.giftLA);
        lineUserRecyclerView = view.findViewById(R.id.lineUserRecyclerView);
        sayTV = view.findViewById(R.id.sayTV);
        viewRL = view.findViewById(com.free1live2.jbsbzb.R.id.viewRL);
        changeShowViewIV = view.findViewById(R.id.changeShowViewIV);
        likeIV = view.findViewById(R.id.likeIV);
        roomHintTV = view.findViewById(R.id.roomHintTV);
        weekAmountTV = view.findViewById(R.id.weekAmountTV);
        // Fixed text drawn before the animated number of the weekly total.
        weekAmountTV.setPrefixString("周榜 ");
        rankingTV = view.findViewById(R.id.rankingTV);
        liveCommandLL = view.findViewById(R.id.liveCommandLL);

        rechargeBoxLL = view.findViewById(R.id.rechargeBoxLL);
        shareUrlIV = view.findViewById(R.id.shareUrlIV);

        rechargeIV = view.findViewById(R.id.rechargeIV);
        rechargeLA = view.findViewById(R.id.rechargeLA);

        gameLL = view.findViewById(R.id.gameLL);
        gameTimeTV = view.findViewById(com.free1live2.jbsbzb.R.id.gameTimeTV);

        toNewMsgTV = view.findViewById(R.id.toNewMsgTV);
        gameIconIV = view.findViewById(R.id.gameIconIV);
        allBossIV = view.findViewById(R.id.allBossIV);

        // Every clickable view routes to onClick, which dispatches on the view id.
        allBossIV.setOnClickListener(this);

        rankingIV.setOnClickListener(this);
        liveSexIV.setOnClickListener(this);
        closeIV.setOnClickListener(this);
        giftLA.setOnClickListener(this);
        sayTV.setOnClickListener(this);
        changeShowViewIV.setOnClickListener(this);
        likeIV.setOnClickListener(this);
        weekAmountTV.setOnClickListener(this);
        rankingTV.setOnClickListener(this);

        rechargeBoxLL.setOnClickListener(this);
        shareUrlIV.setOnClickListener(this);
        rechargeIV.setOnClickListener(this);

        gameLL.setOnClickListener(this);

        toNewMsgTV.setOnClickListener(this);

        // A game_switch of "0" enables games. Any other value makes gameLL INVISIBLE, which keeps
        // its layout space but shows nothing.
        gameLL.setVisibility(AppUtils.onAppGameConfig(onContext()).getGame_switch().equals("0") ? View.VISIBLE : View.INVISIBLE);

        // The Fast3 icon is shown only when the current game id equals GAME_FAST_ID; every other
        // id, including an empty one, gets the NiuNiu icon.
        gameIconIV.setImageResource(GameConstants.Companion.getCURRENT_GAME_ID().equals(GameConstants.Companion.getGAME_FAST_ID()) ? R.drawable.game_fast_three_icon : R.drawable.game_niuniu_icon);

        // The promo text scrolls as a marquee. The same text is also put in the chat as its first
        // line on every shown room change.
        roomHintTV.setText(Constants.Companion.getConfigBean().getPromote_txt());
        roomHintTV.startScroll();

        // Keeps isToNew and the jump-to-newest button in step with how the user scrolls the chat.
        msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While following, any upward move (dy < 0) stops following and shows the jump
                // button. Moves with dy >= 0, including the smooth scrolls this class starts, keep
                // following.
                if (isToNew) {
                    if (dy < 0) {
                        isToNew = false;
                        toNewMsgTV.setVisibility(View.VISIBLE);
                    } else {
                        isToNew = true;
                    }
                } else {
                    // While not following, canScrollVertically(1) returning false means the bottom
                    // is reached. Following then resumes and the button hides; for example, the
                    // user drags back down to the last line.
                    boolean canScrollVertical = recyclerView.canScrollVertically(1);
                    if (canScrollVertical) {
                        isToNew = false;
                    } else {
                        isToNew = true;
                        toNewMsgTV.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });

        // The builder gets only the context; all content and callbacks arrive later through
        // showDialog.
        liveSexInfoDialog = new LiveSexInfoDialog(new LiveSexInfoDialog.LiveSexInfoDialogBuilder(onContext()));

        // Both Lottie animations start once here; the listeners below decide what happens after
        // each play ends.
        rechargeLA.playAnimation();
        giftLA.playAnimation();

        giftLA.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end of each gift animation the view and the value 5 are handed to
                // presenter.onGiftTime, which decides any later replay.
                presenter.onGiftTime(5, giftLA);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        rechargeLA.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Same hand-off for the recharge animation, through presenter.onRechargeTime with
                // the value 5.
                presenter.onRechargeTime(5, rechargeLA);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The viewer adapter starts with no list and no layout manager; both are set on each
        // RoomLineUserListEventBus.
        roomLineUserAdapter = new RoomLineUserAdapter();
        roomLineUserAdapter.setOnRecyclerTypeListener(this);
        lineUserRecyclerView.setAdapter(roomLineUserAdapter);
        roomLineUserAdapter.notifyDataSetChanged();

        msgLayoutManager = new LinearLayoutManager(onContext());

        msgRecyclerView.setLayoutManager(msgLayoutManager);
        msgAdapter = new LiveShowMessageAdapter();
        msgAdapter.setOnRecyclerTypeListener(this);
        // The adapter shares msgList, so later adds, removes and clears only need
        // notifyDataSetChanged, with no new list.
        msgAdapter.setList(msgList);

        msgRecyclerView.setAdapter(msgAdapter);
        msgAdapter.notifyDataSetChanged();

        // The presenter is attached after both adapters exist, because its callbacks write into
        // them.
        presenter = new LiveRoomViewPresenter(onContext());
        presenter.attachView(this);

        // Joins the current game's socket room at start when games are enabled and a game id is
        // set. GameJoinWsEventBus repeats this check, and onDestroy sends the matching quit
        // command.
        String currentGameId = GameConstants.Companion.getCURRENT_GAME_ID();
        if (AppUtils.onAppGameConfig(onContext()).getGame_switch().equals("0") && !TextUtils.isEmpty(currentGameId)) {
            if (GameConstants.Companion.getGAME_FAST_ID().equals(currentGameId)) {
                //进入快三房间
                GameWsManager.getInstance().sendCommand("GAME_FAST3_ENTER_ROOM");
            } else if (GameConstants.Companion.getGAME_NIUNIU_ID().equals(currentGameId)) {
                //进入牛牛房间
                GameWsManager.getInstance().sendCommand("GAME_NIU_NIU_ENTER_ROOM");
            }

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Tells EventBus listeners that the overlay's views exist, so they can start posting room
        // data to it.
        EventBus.getDefault().post(new LiveRoomViewCreatedEventBus());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id; weekAmountTV and rankingIV share one case.
        switch (v.getId()) {
            case R.id.allBossIV:
                // The dialog's callback opens a web page. If the user's shareholderFlag is "0" it
                // loads the shareholder_details address, otherwise the shareholder address, with
                // an empty title either way.
                new AllBossDialog(new AllBossDialog.AllBossDialogBuilder(onContext(), () -> {
                    Intent webIntent = new Intent(onContext(), MyWebViewActivity.class);
                    startActivity(webIntent.putExtra("xxLive", Constants.Companion.getMyUserInfoBean().getShareholderFlag().equals("0") ? Constants.Companion.getConfigBean().getShareholder_details() : Constants.Companion.getConfigBean().getShareholder()).putExtra("title", ""));

                }));
                break;
            case R.id.changeShowViewIV:
                // Flips orientation: portrait requests landscape, and any other value, landscape
                // or undefined, requests portrait.
                int orientation = getResources().getConfiguration().orientation;
                getActivity().setRequestedOrientation(orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            case R.id.closeIV:
                // Exit pattern used throughout: post LiveRoomFinishEventBus(true) so listeners can
                // clean up, then finish the host activity.
                EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
                getActivity().finish();
                break;

            case R.id.gameLL:
                // If either cached game list is empty, the presenter is asked for plays. Otherwise
                // the detail screen for the current game opens directly.
                if (GameConstants.Companion.getFastGameList().size() == 0 || GameConstants.Companion.getNiuniuGameList().size() == 0) {
                    presenter.onMoreGamePlay();
                } else {
                    intent = new Intent(onContext(), GameConstants.Companion.getCURRENT_GAME_ID().equals(GameConstants.Companion.getGAME_FAST_ID()) ? GameFast3DetailActivity.class : GameNiuNiuIndexActivity.class);
                    if (isTripartite) {
                        intent.putExtra("platformAnchorId", bean.getAnchor().getId());
                    }
                    // Request code 2001 marks the screens that hide the chat. onActivityResult
                    // restores the chat, the jump button and the command bar for that code only.
                    startActivityForResult(intent, 2001);
                    msgRecyclerView.setVisibility(View.GONE);
                    toNewMsgTV.setVisibility(View.GONE);
                    liveCommandLL.setVisibility(View.GONE);
                }
                break;

            case R.id.giftLA:
                // The cached gift beans themselves go into the new list, not copies. Resetting
                // their select flags also clears them in the Constants cache, so the dialog opens
                // with nothing chosen.
                ArrayList<RoomGiftBean> editGiftList = new ArrayList<>();
                for (RoomGiftBean rd : Constants.Companion.getMyGiftList()) {
                    rd.setSelect(false);
                    editGiftList.add(rd);
                }
                // With an empty cache, presenter.onRoomGiftList is called instead. Its callback,
                // onRoomGiftList, stores the list and opens the same dialog.
                if (editGiftList.size() > 0) {
                    msgRecyclerView.setVisibility(View.GONE);
                    toNewMsgTV.setVisibility(View.GONE);
                    liveCommandLL.setVisibility(View.GONE);

                    roomGiftDialog = new RoomGiftDialog(new RoomGiftDialog.RoomGiftDialogBuilder(
                            onContext(), editGiftList, new RoomGiftDialog.OnClick() {
                        @Override
                        public void onSure(RoomGiftBean bean) {
                            if (isTripartite) {
                                // The dialog's bean parameter shadows the field, so room data
                                // comes from LiveRoomViewFragment.this.bean. Platform rooms also
                                // send the room number; both paths send a count of "1" to the
                                // anchor.
                                presenter.onSendPlatformGift(LiveRoomViewFragment.this.bean.getAnchor().getCurroomnum(), "1", bean.getId(), LiveRoomViewFragment.this.bean.getAnchor().getId());
                            } else {
                                presenter.onSendGift("1", bean.getId(), LiveRoomViewFragment.this.bean.getAnchor().getId());
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Restores the chat on close. The jump button comes back only if the
                            // user had scrolled away from the newest line.
                            toNewMsgTV.setVisibility(isToNew ? View.GONE : View.VISIBLE);
                            msgRecyclerView.setVisibility(View.VISIBLE);
                            liveCommandLL.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onRecharge() {
                            Intent intent;
                            // A game balance below 10.0 opens NewRechargeActivity with 0; 10.0 or
                            // more opens NewRechargeActivity1 with 1. For example, 9.5 goes to the
                            // first screen and 10.0 to the second.
                            if (GameConstants.Companion.getUserGameAmount() < 10.0) {
                                intent = new Intent(onContext(), NewRechargeActivity.class);
                                intent.putExtra(Constants.Companion.getAPP_PROJECT(), 0);
                                startActivity(intent);
                            } else {
                                intent = new Intent(onContext(), NewRechargeActivity1.class);
                                intent.putExtra(Constants.Companion.getAPP_PROJECT(), 1);
                                startActivity(intent);

                            }
                        }
                    }));
                } else {
                    presenter.onRoomGiftList();
                }
                break;

            case R.id.likeIV:
                // Toggles on the room's like flag. The callbacks onLiveLike and onUnLiveLike then
                // update the flag and the button. The last argument is 1 for platform rooms and 0
                // otherwise.
                if (bean.getLike()) {
                    presenter.onUnLiveLike(bean.getAnchor().getId(), isTripartite ? 1 : 0);
                } else {
                    presenter.onLiveLike(bean.getAnchor().getId(), bean.getAnchor().getCurroomnum(), isTripartite ? 1 : 0);
                }
                break;

            case R.id.liveSexIV:
                // Shows the anchor's card with isLiked passed as false; onCommand and onOpenRoom
                // do nothing in this variant.
                liveSexInfoDialog.showDialog(bean.getAnchor().getAvatar(), bean.getAnchor().getNickname(), bean.getAnchor().getId(), bean.getAnchor().getIntro(), bean.getAnchor().getFollowers(), bean.getAnchor().getFollowing(), bean.getAnchor().getSpendcoin(), isAdmin, false,
                        new LiveSexInfoDialog.OnClick() {

                            @Override
                            public void onIndex() {
                                startActivity(new Intent(onContext(), LiveSexDetailActivity.class)
                                        .putExtra(Constants.Companion.getAPP_PROJECT(), bean.getAnchor().getId()).putExtra("isTripartite", isTripartite ? 1 : 0));
                            }

                            @Override
                            public void onLikeSex(String user_id) {
                                // The local like store picks the direction: a recorded like is
                                // removed, otherwise a like is added.
                                if (AppUtils.onLikeLike(onContext(), user_id)) {
                                    presenter.onUnLiveLike(user_id, isTripartite ? 1 : 0);
                                } else {
                                    presenter.onLiveLike(user_id, bean.getAnchor().getCurroomnum(), isTripartite ? 1 : 0);
                                }
                            }

                            @Override
                            public void onCommand() {

                            }

                            @Override
                            public void onOpenRoom() {

                            }

                            @Override
                            public void onTag(String name) {
                                // Opens a reply dialog prefilled with the tapped name and the
                                // saved draft. Sending goes only to the MM socket as a SendPubMsg
                                // frame.
                                RoomSendMsgDialog roomSendMsgDialog = new RoomSendMsgDialog(new RoomSendMsgDialog.RoomSendMsgDialogBuilder(onContext(), name, msgStr, new RoomSendMsgDialog.OnClick() {
                                    @Override
                                    public void onSendMsg(String content) {
                                        msgStr = "";
                                        WebSocketRoomSendMsgRes webSocketRes = new WebSocketRoomSendMsgRes("SendPubMsg", "", content);
                                        String json = new Gson().toJson(webSocketRes);
                                        MMWsManager.getInstance().send(json);
                                    }

                                    @Override
                                    public void onCancelMsg(String content) {
                                        msgStr = content;
                                    }
                                }));

                                // Touching views is allowed only on the main thread. So the
                                // keyboard request waits 200 ms on a worker thread, giving the
                                // dialog time to show contentET, and then runs through
                                // runOnUiThread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SystemClock.sleep(200);
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AppUtils.showSoftInputFromWindow(getActivity(), roomSendMsgDialog.contentET);
                                            }
                                        });
                                    }
                                }).start();
                            }
                        });

                break;

            case R.id.weekAmountTV:
            case R.id.rankingIV:
                // Both views open today's ranking for this anchor and log the "CWL" incident
                // through OPManager.
                startActivity(new Intent(onContext(), TodaySexRoomRankingActivity.class)
                        .putExtra(Constants.Companion.getAPP_PROJECT(), bean.getAnchor().getId()).putExtra("isTripartite", isTripartite ? 1 : 0));
                OPManager.getInstance().uploadOPIncident("CWL", true);
                break;

            case R.id.rankingTV:
                // Opens the room ranking with only the routing flag and logs the "CTL" incident.
                startActivity(new Intent(onContext(), LiveRoomRankingActivity.class).putExtra("isTripartite", isTripartite ? 1 : 0));

                OPManager.getInstance().uploadOPIncident("CTL", true);
                break;

            case R.id.rechargeBoxLL:
                // First-recharge offer. Its callback opens NewRechargeActivity1 with 0, the same
                // target as rechargeIV.
                new FirstRechargeDialog(new FirstRechargeDialog.FirstRechargeDialogBuilder(onContext(), () -> {
                    Intent rechargeIntent = new Intent(onContext(), NewRechargeActivity1.class);
                    rechargeIntent.putExtra(Constants.Companion.getAPP_PROJECT(), 0);
                    startActivity(rechargeIntent);
                }));
                break;

            case R.id.rechargeIV:
                intent = new Intent(onContext(), NewRechargeActivity1.class);
                intent.putExtra(Constants.Companion.getAPP_PROJECT(), 0);
                startActivity(intent);
                break;

            case R.id.sayTV:
                RoomSendMsgDialog roomSendMsgDialog = new RoomSendMsgDialog(new RoomSendMsgDialog.RoomSendMsgDialogBuilder(onContext(), "", msgStr, new RoomSendMsgDialog.OnClick() {
                    @Override
                    public void onSendMsg(String content) {
                        msgStr = "";

                        // The text goes to each socket whose isFlag() is true, so it can reach
                        // both, one or neither. If neither is flagged, nothing is sent, but the
                        // draft has already been cleared.
                        if (MMWsManager.getInstance().isFlag()) {
                            WebSocketRoomSendMsgRes webSocketRes = new WebSocketRoomSendMsgRes("SendPubMsg", "", content);
                            String json = new Gson().toJson(webSocketRes);
                            MMWsManager.getInstance().send(json);
                        }

                        if (PlatformWsManager.getInstance().isFlag()) {
                            SendMsgBean msgBean = new SendMsgBean();
                            msgBean.setFrom_user_id(SharedPrefUtil.Companion.getSharedPrefUtil().getStringEntity(Constants.Companion.getUSER_ID()));
                            msgBean.setContent(content);
                            msgBean.setFrom_client_name(CommonUtil.getCurrentUserName());
                            msgBean.setMethod("sendPutMsg");
                            // The platform frame carries the sender id, the display name and the
                            // method sendPutMsg. The room number falls back to "" when bean is
                            // null.
                            msgBean.setRoomId(LiveRoomViewFragment.this.bean == null ? "" : LiveRoomViewFragment.this.bean.getAnchor().getCurroomnum());

                            PlatformWsManager.getInstance().sendBean(msgBean);
                        }
                    }

                    @Override
                    public void onCancelMsg(String content) {
                        msgStr = content;
                    }
                }));

                new Thread(() -> {
                    SystemClock.sleep(200);
                    getActivity().runOnUiThread(() -> AppUtils.showSoftInputFromWindow(getActivity(), roomSendMsgDialog.contentET));
                }).start();

                break;

            case R.id.shareUrlIV:
                // Copies the download address plus "?inviteCode=" and the user's show id; for
                // example, show id 8731 gives an address ending in ?inviteCode=8731. A notice
                // dialog then appears, and neither of its buttons does anything more.
                AppUtils.copyTwo(Constants.Companion.getConfigBean().getDownload_url() + "?inviteCode=" + Constants.Companion.getMyUserInfoBean().getShowId(), onContext());

                new AppHintDialog(new AppHintDialog.AppHintDialogBuilder(onContext(),
                        getString(R.string.app_hint_dialog_title), getString(R.string.live_copy_hint), new AppHintDialog.OnClick() {

                    @Override
                    public void onSure() {
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
                break;

            case R.id.toNewMsgTV:
                // Resumes following and scrolls to the last index, which is item count minus one.
                toNewMsgTV.setVisibility(View.GONE);

                isToNew = true;

                msgRecyclerView.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
                break;
        }
    }

    @Override
    public void onItemClickListener(String type, int position) {
        // Type codes come from both adapters: "0" anchor card, "1" message sender, "2" online
        // user, "3" gift sender, "4" gift receiver (second argument true), "5" follow bet. The
        // position indexes roomLineUserList for "2" and msgList for every other type.
        switch (type) {
            case "0":
                showLiveInfoDialog(position);
                break;
            case "1":
                presenter.getLiveSexInfoPlatform(msgList.get(position).getFrom_user_id(), false, isTripartite ? 1 : 0);
                break;
            case "2":
                presenter.getLiveSexInfoPlatform(roomLineUserList.get(position).getUser_id(), false, isTripartite ? 1 : 0);
                break;
            case "3":
                presenter.getLiveSexInfoPlatform(msgList.get(position).getGiftBean().getFromUserId(), false, isTripartite ? 1 : 0);
                break;
            case "4":
                presenter.getLiveSexInfoPlatform(msgList.get(position).getGiftBean().getToUserId(), true, isTripartite ? 1 : 0);

                break;
            case "5":
                presenter.onGamePayToo(msgList.get(position).getGamePayTooBean());
                break;
        }
    }

    /**
     * 当前主播的信息
     *
     * @param position
     */
    private void showLiveInfoDialog(int position) {
        // Anchor card opened from a chat line. Its onCommand acts on the sender of the message at
        // position, not on the anchor, and its like calls use the four-argument form with false.
        liveSexInfoDialog.showDialog(bean.getAnchor().getAvatar(), bean.getAnchor().getNickname(), bean.getAnchor().getId(), bean.getAnchor().getIntro(), bean.getAnchor().getFollowers(), bean.getAnchor().getFollowing(),
                bean.getAnchor().getSpendcoin(), isAdmin, false, new LiveSexInfoDialog.OnClick() {

                    @Override
                    public void onIndex() {
                        startActivity(new Intent(onContext(), LiveSexDetailActivity.class)
                                .putExtra(Constants.Companion.getAPP_PROJECT(), bean.getAnchor().getId()).putExtra("isTripartite", isTripartite ? 1 : 0));
                    }

                    @Override
                    public void onLikeSex(String user_id) {
                        if (AppUtils.onLikeLike(onContext(), user_id)) {
                            presenter.onUnLiveLike(user_id, isTripartite ? 1 : 0, false);
                        } else {
                            presenter.onLiveLike(user_id, bean.getAnchor().getCurroomnum(), isTripartite ? 1 : 0, false);
                        }
                    }

                    @Override
                    public void onCommand() {

                        // The admin dialog returns a command string: "0" sends a card,
                        // "disableMsg" mutes the user and "addKicked" kicks them. Any other string
                        // does nothing.
                        new RoomAdminCommandDialog(new RoomAdminCommandDialog.RoomAdminCommandDialogBuilder(onContext(), command -> {

                            // Both ids are parsed before the switch, so a non-numeric room number
                            // or sender id throws NumberFormatException for every command, "0"
                            // included.
                            DisableMsgRequest disableMsgBean = new DisableMsgRequest();
                            disableMsgBean.setRoomId(Long.parseLong(bean.getAnchor().getCurroomnum()));
                            disableMsgBean.setUserId(Long.parseLong(msgList.get(position).getFrom_user_id()));

                            switch (command) {
                                case "0":
                                    presenter.onSendCard(bean.getAnchor().getCurroomnum(), bean.getId());
                                    break;

                                case "disableMsg":
                                    //禁言
                                    if (isTripartite) {
                                        // Platform rooms send the parsed request through the
                                        // presenter. Other rooms send a "Manage" JSON frame over
                                        // the MM socket naming the sender id, the sender's name
                                        // and the command.
                                        presenter.bannedUserSendMsg(disableMsgBean);
                                    } else {
                                        WebSocketRoomCommandRes websocketRes = new WebSocketRoomCommandRes("Manage", msgList.get(position).getFrom_user_id(), msgList.get(position).getFrom_client_name(), command);
                                        String json = new Gson().toJson(websocketRes);
                                        MMWsManager.getInstance().send(json);
                                    }
                                    break;

                                case "addKicked":
                                    //踢人
                                    if (isTripartite) {
                                        presenter.kickUser(disableMsgBean);
                                    } else {
                                        WebSocketRoomCommandRes websocketRes = new WebSocketRoomCommandRes("Manage", msgList.get(position).getFrom_user_id(), msgList.get(position).getFrom_client_name(), command);
                                        String json = new Gson().toJson(websocketRes);
                                        MMWsManager.getInstance().send(json);
                                    }
                                    break;
                            }
                        }));

                    }

                    @Override
                    public void onOpenRoom() {

                    }

                    @Override
                    public void onTag(String name) {

                        RoomSendMsgDialog roomSendMsgDialog = new RoomSendMsgDialog(new RoomSendMsgDialog.RoomSendMsgDialogBuilder(onContext(), name, msgStr, new RoomSendMsgDialog.OnClick() {
                            @Override
                            public void onSendMsg(String content) {
                                msgStr = "";
                                WebSocketRoomSendMsgRes webSocketRes = new WebSocketRoomSendMsgRes("SendPubMsg", "", content);
                                String json = new Gson().toJson(webSocketRes);
                                MMWsManager.getInstance().send(json);
                            }

                            @Override
                            public void onCancelMsg(String content) {
                                msgStr = content;
                            }
                        }));

                        // Same 200 ms deferred keyboard request as in onClick, for the reply
                        // dialog opened from this card.
                        new Thread(() -> {
                            SystemClock.sleep(200);
                            getActivity().runOnUiThread(() -> AppUtils.showSoftInputFromWindow(getActivity(), roomSendMsgDialog.contentET));
                        }).start();
                    }
                });
    }

    @Override
    public void onLiveSexInfo(RoomUserInfoBean bean, boolean isLiked) {

        // Card for a user loaded through presenter.getLiveSexInfoPlatform, with isLiked supplied
        // by that call. The parameter bean shadows the room field, so room data below uses
        // LiveRoomViewFragment.this.bean.
        liveSexInfoDialog.showDialog(bean.getAvatar(), bean.getNickname(), bean.getId(), bean.getIntro(), bean.getFollowers(), bean.getFollowing(),
                bean.getSpendcoin(), isAdmin, isLiked, new LiveSexInfoDialog.OnClick() {

                    @Override
                    public void onIndex() {
                        startActivity(new Intent(onContext(), LiveSexDetailActivity.class)
                                .putExtra(Constants.Companion.getAPP_PROJECT(), bean.getId()).putExtra("isTripartite", isTripartite ? 1 : 0));
                    }

                    @Override
                    public void onLikeSex(String user_id) {
                        if (AppUtils.onLikeLike(onContext(), user_id)) {
                            presenter.onUnLiveLike(user_id, isTripartite ? 1 : 0);
                        } else {
                            presenter.onLiveLike(user_id, LiveRoomViewFragment.this.bean.getAnchor().getCurroomnum(), isTripartite ? 1 : 0);
                        }
                    }

                    @Override
                    public void onCommand() {
                        new RoomAdminCommandDialog(new RoomAdminCommandDialog.RoomAdminCommandDialogBuilder(onContext(), command -> {

                            DisableMsgRequest disableMsgBean = new DisableMsgRequest();
                            // The room id comes from the current room and the user id from the
                            // shown user. Both are parsed before the switch, so a non-numeric
                            // value throws for every command.
                            disableMsgBean.setRoomId(Long.parseLong(LiveRoomViewFragment.this.bean.getAnchor().getCurroomnum()));
                            disableMsgBean.setUserId(Long.parseLong(bean.getId()));

                            switch (command) {
                                case "0":
                                    presenter.onSendCard(LiveRoomViewFragment.this.bean.getAnchor().getCurroomnum(), bean.getId());
                                    break;

                                case "disableMsg":
                                    //禁言
                                    if (isTripartite) {
                                        presenter.bannedUserSendMsg(disableMsgBean);
                                    } else {
                                        // The Manage frame names the shown user by id and nickname
                                        // rather than by a chat line.
                                        WebSocketRoomCommandRes websocketRes = new WebSocketRoomCommandRes("Manage", bean.getId(), bean.getNickname(), command);
                                        String json = new Gson().toJson(websocketRes);
                                        MMWsManager.getInstance().send(json);
                                    }
                                    break;

                                case "addKicked":
                                    //踢人
                                    if (isTripartite) {
                                        presenter.kickUser(disableMsgBean);
                                    } else {
                                        WebSocketRoomCommandRes websocketRes = new WebSocketRoomCommandRes("Manage", bean.getId(), bean.getNickname(), command);
                                        String json = new Gson().toJson(websocketRes);
                                        MMWsManager.getInstance().send(json);
                                    }
                                    break;
                            }
                        }));
                    }


                    @Override
                    public void onOpenRoom() {
                        // Asks EventBus listeners to switch to this user's room, passing only the
                        // id and the snapshot.
                        LiveListBean liveListBean = new LiveListBean();
                        liveListBean.setId(bean.getId());
                        liveListBean.setSnap(bean.getSnap());

                        EventBus.getDefault().post(new RoomMsgIntentLiveEventBus(liveListBean));
                    }

                    @Override
                    public void onTag(String name) {
                        RoomSendMsgDialog roomSendMsgDialog = new RoomSendMsgDialog(new RoomSendMsgDialog.RoomSendMsgDialogBuilder(onContext(), name, msgStr, new RoomSendMsgDialog.OnClick() {
                            @Override
                            public void onSendMsg(String content) {
                                msgStr = "";
                                WebSocketRoomSendMsgRes webSocketRes = new WebSocketRoomSendMsgRes("SendPubMsg", "", content);
                                String json = new Gson().toJson(webSocketRes);
                                MMWsManager.getInstance().send(json);
                            }

                            @Override
                            public void onCancelMsg(String content) {
                                msgStr = content;
                            }
                        }));

                        new Thread(() -> {
                            SystemClock.sleep(200);
                            getActivity().runOnUiThread(() -> AppUtils.showSoftInputFromWindow(getActivity(), roomSendMsgDialog.contentET));
                        }).start();
                    }
                });
    }

    @Override
    public void onLiveLike(String user_id) {
        // A confirmed like is recorded locally, so AppUtils.onLikeLike reports it later. The
        // button is hidden, the room flag set, and the "F1" incident logged.
        AppUtils.onAddLikeLike(onContext(), user_id);
        likeIV.setVisibility(View.INVISIBLE);
        bean.setLike(true);
        OPManager.getInstance().uploadOPIncident("F1", true);
    }

    @Override
    public void onUnLiveLike(String user_id) {
        // Reverses onLiveLike: the local record is cleared, the button shown again and the flag
        // reset, with no incident logged.
        AppUtils.onClearLikeLike(onContext(), user_id);
        likeIV.setVisibility(View.VISIBLE);
        bean.setLike(false);
    }

    @Override
    public void onUserAmount(UserAmountBean bean) {
        // Total balance, first-charge flag and the whole bean are stored in Constants for other
        // screens to read.
        String first = bean.getFirstChargeFlag();
        Constants.Companion.setUserAmount(bean.getTotalMoney());
        Constants.Companion.setUserFirst(bean.getFirstChargeFlag());
        Constants.Companion.setUserAmountBean(bean);

        // A first-charge flag of "0" shows the first-recharge box; any other value, null included,
        // hides it.
        rechargeBoxLL.setVisibility("0".equals(first) ? View.VISIBLE : View.INVISIBLE);

        // An open gift dialog redraws its level bar and gold from the new balance; a closed or
        // never-created one is left alone.
        if (roomGiftDialog != null && roomGiftDialog.isShow()) {
            roomGiftDialog.onChangeLevelBar();
            roomGiftDialog.refreshGold();
        }

        String firstChargeRewardDeadLine = bean.getFirstChargeRewardDeadLine();
        // With flag "1" and a non-empty deadline, FirstRechargeSVGEvent is posted only while the
        // current time is before the parsed deadline.
        boolean firstShow = "1".equals(first) && !TextUtils.isEmpty(firstChargeRewardDeadLine);
        if (firstShow) {
            long firstTime = TimeUtils.string2Millis(firstChargeRewardDeadLine);
            if (System.currentTimeMillis() < firstTime) {
                //显示弹框

                EventBus.getDefault().post(new FirstRechargeSVGEvent());
            }
        }
    }

    @Override
    public void onSendGift(SendGiftBean bean) {
        // Each sent gift triggers a fresh balance fetch; onUserAmount then refreshes the open gift
        // dialog.
        presenter.getUserAmount();
    }

    @Override
    public void onJoinRoom(PayRoomBean bean) {
        // The join succeeded, so the ticket countdown started by the pay hint stops and its wait
        // dialog closes.
        presenter.getTicketsSubscription().unsubscribe();
        if (waitPayDialog != null && waitPayDialog.isShowing()) {
            waitPayDialog.disMiss();
        }
    }

    @Override
    public void onJoinRoomError() {
        // Teardown is wrapped so that any exception is logged and swallowed, for example a
        // NullPointerException when getActivity() returns null.
        try {
            if (presenter != null && presenter.getTicketsSubscription() != null) {
                presenter.getTicketsSubscription().unsubscribe();
            }
            EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
            getActivity().finish();
        } catch (Exception e) {
            Log.e("onJoinRoomError", "Exception");
        }

    }

    @Override
    public void onTicketsTime() {
        // The ticket countdown ran out without a join: stop it, then leave the room.
        presenter.getTicketsSubscription().unsubscribe();
        EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
        getActivity().finish();
    }

    @Override
    public void getGamePlayList(ArrayList<GamePlayListBean> bean) {
        // Only the Fast3 cache is refilled, and only the Fast3 detail screen opens, whatever the
        // current game id is.
        GameConstants.Companion.getFastGameList().clear();
        GameConstants.Companion.getFastGameList().addAll(bean);
        Intent intent = new Intent(onContext(), GameFast3DetailActivity.class);
        if (isTripartite) {
            intent.putExtra("platformAnchorId", this.bean.getAnchor().getId());
        }
        startActivityForResult(intent, 2001);
        msgRecyclerView.setVisibility(View.GONE);
        toNewMsgTV.setVisibility(View.GONE);
        liveCommandLL.setVisibility(View.GONE);
    }

    @Override
    public void onRoomGiftList(ArrayList<RoomGiftBean> giftList) {
        // The list is stored for later gift-button clicks, then shown exactly as onClick does. An
        // empty result opens nothing.
        Constants.Companion.setMyGiftList(giftList);
        ArrayList<RoomGiftBean> editGiftList = new ArrayList<>();
        for (RoomGiftBean rd : Constants.Companion.getMyGiftList()) {
            rd.setSelect(false);
            editGiftList.add(rd);
        }
        if (editGiftList.size() > 0) {
            msgRecyclerView.setVisibility(View.GONE);
            toNewMsgTV.setVisibility(View.GONE);
            liveCommandLL.setVisibility(View.GONE);
            roomGiftDialog = new RoomGiftDialog(new RoomGiftDialog.RoomGiftDialogBuilder(onContext(), editGiftList, new RoomGiftDialog.OnClick() {
                @Override
                public void onSure(RoomGiftBean bean) {
                    if (isTripartite) {
                        presenter.onSendPlatformGift(LiveRoomViewFragment.this.bean.getAnchor().getCurroomnum(), "1", bean.getId(), LiveRoomViewFragment.this.bean.getAnchor().getId());
                    } else {
                        presenter.onSendGift("1", bean.getId(), LiveRoomViewFragment.this.bean.getAnchor().getId());
                    }
                }

                @Override
                public void onCancel() {
                    msgRecyclerView.setVisibility(View.VISIBLE);
                    toNewMsgTV.setVisibility(isToNew ? View.GONE : View.VISIBLE);
                    liveCommandLL.setVisibility(View.VISIBLE);

                }

                @Override
                public void onRecharge() {
                    // Unlike the gift-button path, recharge here always opens NewRechargeActivity1
                    // with 0, whatever the balance.
                    Intent intent = new Intent(onContext(), NewRechargeActivity1.class);
                    intent.putExtra(Constants.Companion.getAPP_PROJECT(), 0);
                    startActivity(intent);
                }
            }));
        }
    }

    @Override
    public void onGamePayToo(ArrayList<GamePlayGuessListBean> guessList, String gameId) {
        // The Fast3 id opens GamePayActivity and any other id opens the NiuNiu pay screen. The
        // guesses travel as a Serializable under the APP_PROJECT key, with gamePrice set to 0.
        Intent intent = new Intent(onContext(), gameId.equals(GameConstants.Companion.getGAME_FAST_ID()) ? GamePayActivity.class : GameNiuNiuPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), guessList);
        intent.putExtra("gamePrice", 0);
        if (isTripartite) {
            intent.putExtra("platformAnchorId", bean.getAnchor().getId());
        }

        intent.putExtras(bundle);
        startActivityForResult(intent, 2001);
        msgRecyclerView.setVisibility(View.GONE);
        toNewMsgTV.setVisibility(View.GONE);
        liveCommandLL.setVisibility(View.GONE);
    }

    /**
     * Last value shown in weekAmountTV, which the next animation starts from. It is null before
     * the first update, and both the gift events and the room changes write it.
     */
    String last;

    //更新周榜
    public void onEventMainThread(WsRoomGiftEventBus busBean) {
        // Animates the weekly total from last to the anchor's new balance, then stores that
        // balance as the next start value.
        weekAmountTV.setNumberString(last, busBean.getBean().getAnchorBalance());
        last = busBean.getBean().getAnchorBalance();
    }

    public void onEventMainThread(LiveRoomViewChangeDataEventBus busBean) {
        // isTripartite is updated before the visibility check, so even a hiding event changes how
        // later gifts, likes and admin commands are routed.
        boolean isLovers = busBean.isTripartite();
        this.isTripartite = isLovers;
        viewRL.setVisibility(busBean.getShow() ? View.VISIBLE : View.GONE);
        if (busBean.getShow()) {

            // A shown room cancels any pending ticket countdown and closes its wait dialog.
            if (presenter.getTicketsSubscription() != null) {
                presenter.getTicketsSubscription().unsubscribe();
                if (waitPayDialog != null && waitPayDialog.isShowing()) {
                    waitPayDialog.disMiss();
                }
            }

            // A toy_status of "1" shows the toast; other values show nothing.
            if (busBean.getBean().getAnchor().getToy_status().equals("1")) {
                showTopToast("赠送礼物可震动主播跳蛋");
            }
            if (!MMWsManager.getInstance().isConnected()) {
                MMWsManager.getInstance().isConnected();
            }

            // When games are enabled but the game socket is down, BindGameWsEventBus(true) is
            // posted so a listener can connect it.
            if (AppUtils.onAppGameConfig(onContext()).getGame_switch().equals("0") && !GameWsManager.getInstance().isConnected()) {
                EventBus.getDefault().post(new BindGameWsEventBus(true));
            }

            presenter.getUserAmount();

            // The room bean is replaced before its like flag is set from the local store, so
            // likeIV reflects this anchor. The weekly total animates from last to the anchor's
            // beanorignal.
            bean = busBean.getBean();
            bean.setLike(AppUtils.onLikeLike(onContext(), bean.getAnchor().getId()));
            weekAmountTV.setNumberString(last, busBean.getBean().getAnchor().getBeanorignal());
            last = busBean.getBean().getAnchor().getBeanorignal();
            likeIV.setVisibility(bean.getLike() ? View.INVISIBLE : View.VISIBLE);
            // The avatar address is the configured static_url prefix plus the anchor's avatar
            // path, loaded by Glide and cropped to a circle.
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + bean.getAnchor().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(liveSexIV);
            liveSexNameTV.setText(bean.getAnchor().getNickname());
            // The chat is reset to a single promo line of type "0"; the auto-scroll below runs
            // only if the user is still following.
            msgList.clear();
            RoomUserMsgBean hintBean = new RoomUserMsgBean();
            hintBean.setShowType("0");
            hintBean.setContent(Constants.Companion.getConfigBean().getPromote_txt());
            msgList.add(hintBean);

            msgAdapter.notifyDataSetChanged();
            if (isToNew) {
                msgRecyclerView.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
            }

        }
    }

    public void onEventMainThread(RoomLineUserListEventBus bean) {
        // The viewer list is replaced wholesale. The count animates from whatever liveCurrentTV
        // currently shows to all_num.
        roomLineUserList.clear();
        roomLineUserList.addAll(bean.getBean().getClient_list());
        if (!TextUtils.isEmpty(liveCurrentTV.getText().toString().trim())) {

        }
        liveCurrentTV.setNumberString(liveCurrentTV.getText().toString(), bean.getBean().getAll_num());

        // A new horizontal LinearLayoutManager is created and set on every event before the
        // adapter gets the list.
        LinearLayoutManager manager = new LinearLayoutManager(onContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lineUserRecyclerView.setLayoutManager(manager);
        roomLineUserAdapter.setList(roomLineUserList);
        roomLineUserAdapter.notifyDataSetChanged();
    }

    //属性动画：按属性名修改宽高
    public void doAnim(View target, String property, int num) {
        // When ObjectAnimator gets a single value, it reads the start value from the wrapper's
        // getter and calls the setter named by the property. So "width" animates the layout width
        // from getWidth() to num over 800 ms. A WRAP_CONTENT width starts the animation at -2.
        ViewWrapper viewWrapper = new ViewWrapper(target);
        ObjectAnimator.ofInt(viewWrapper, property, new int[]{num}).setDuration(800).start();
    }

    public void onEventMainThread(RoomUserMsgEventBus bean) {
        // Past 200 lines, the oldest is dropped before the new one is added, so this path keeps
        // the size steady, for example 201 → 200 → 201. The hint handlers below append without
        // trimming.
        if (msgList.size() > 200) {
            msgList.remove(0);
        }
        msgList.add(bean.getBean());
        msgAdapter.notifyDataSetChanged();
        if (isToNew) {
            msgRecyclerView.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    public void onEventMainThread(WsErrorSystemShowEventBus bean) {
        RoomUserMsgBean hintBean = new RoomUserMsgBean();
        // System error lines use type "2" and carry only their content.
        hintBean.setShowType("2");
        hintBean.setContent(bean.getBean().getContent());
        msgList.add(hintBean);
        msgAdapter.notifyDataSetChanged();
        if (isToNew) {
            msgRecyclerView.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }


    public void onEventMainThread(WsRoomPyNewsEventBus bean) {
        RoomUserMsgBean hintBean = new RoomUserMsgBean();
        hintBean.setShowType("3");
        // Lines of type "3" are built from room_yp_format_content filled with the receiver's name.
        hintBean.setContent(String.format(onContext().getString(R.string.room_yp_format_content), bean.getBean().getToUserName()));
        msgList.add(hintBean);
        msgAdapter.notifyDataSetChanged();
        if (isToNew) {
            msgRecyclerView.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    public void onEventMainThread(WsRoomGiftNewsEventBus bean) {
        RoomUserMsgBean hintBean = new RoomUserMsgBean();
        // Gift lines use type "1" and keep the gift bean, so click types "3" and "4" can look up
        // the sender and receiver ids. The text fills five fields of room_gift_format_content.
        hintBean.setShowType("1");
        hintBean.setGiftBean(bean.getBean());
        hintBean.setContent(String.format(getString(R.string.room_gift_format_content), bean.getBean().getFromUserDesc(), bean.getBean().getFromUserName(),
                bean.getBean().getToUserName(), bean.getBean().getGiftCount(), bean.getBean().getGiftName()));
        msgList.add(hintBean);
        msgAdapter.notifyDataSetChanged();
        if (isToNew) {
            msgRecyclerView.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }



    public void onEventMainThread(WsRoomLogoutEventBus bean) {
        // The room's logout event leaves the room and opens LiveRoomCloseActivity with the user id
        // from the event and the routing flag.
        EventBus.getDefault().post(new LiveRoomFinishEventBus(true));

        startActivity(new Intent(onContext(), LiveRoomCloseActivity.class)
                .putExtra(Constants.Companion.getAPP_PROJECT(), bean.getBean().getUser_id())
                .putExtra("isTripartite", isTripartite ? 1 : 0));
        getActivity().finish();
    }

    public void onEventMainThread(WsRoomGetOutEventBus bean) {

        // Only when the content exactly equals this escaped literal are listeners told to close
        // the websocket, and the room stays open. Any other content leaves the room.
        if (bean.getBean().getContent().equals("\\u767b\\u5f55\\u4fe1\\u606f\\u65e0\\u6548(3)")) {
            EventBus.getDefault().post(new WsCloseEventBus(true));
        } else {
            EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
            getActivity().finish();
        }
    }

    public void onEventMainThread(WsRoomChangeAmountEventBus bean) {
        presenter.getUserAmount();
    }

    public void onEventMainThread(WsRoomLoginOkEventBus bean) {
        //role 当前用户在本房间的角色，非 viewer 视为管理员
        String role = bean.getBean().getRole();
        // TextUtils.isEmpty covers both null and "", so a missing role never grants admin.
        if (!TextUtils.isEmpty(role)) {
            isAdmin = !role.equals("viewer");
        } else {
            isAdmin = false;
        }
    }

    public void onEventMainThread(WsRoomPyInfoEventBus eventBus) {

        Log.e("onEventMainThread", "WsRoomPyInfoEventBus:" + eventBus.getBean().getContent());

        // Shows the content in a dialog; confirming copies the same content to the clipboard.
        new AppHintDialog(new AppHintDialog.AppHintDialogBuilder(onContext(), "提示", eventBus.getBean().getContent(), new AppHintDialog.OnClick() {

            @Override
            public void onSure() {
                AppUtils.copy(eventBus.getBean().getContent(), onContext());
            }

            @Override
            public void onCancel() {

            }
        }));
    }

    public void onEventMainThread(WsRoomSystemHintEventBus eventBus) {
        // Only the two listed actions are handled; any other action string is ignored.
        switch (eventBus.getBean().getAction()) {
            case "chargeRoomFailed":
                // On failure: toast, post the exit event, request finish, then still build a
                // dialog showing the content.
                showToastLong(eventBus.getBean().getContent());
                EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
                getActivity().finish();

                Log.e("onEventMainThread", "WsRoomSystemHintEventBus:" + eventBus.getBean().getContent());
                new AppHintDialog(new AppHintDialog.AppHintDialogBuilder(onContext(), "提示", eventBus.getBean().getContent(), new AppHintDialog.OnClick() {
                    @Override
                    public void onSure() {
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
                break;

            case "chargeRoomOK":
                // Ticket paid: the join request goes out with the anchor id and the plid from the
                // event.
                presenter.onJoinTicketRoom(bean.getAnchor().getId(), eventBus.getBean().getPlid());
                break;
        }
    }

    public void onEventMainThread(WsRoomPayHintEventBus eventBus) {
        Log.e("onEventMainThread", "WsRoomPayHintEventBus:" + eventBus.getBean().getContent());

        // Closes the previous wait dialog, so only one shows at a time.
        if (waitPayDialog != null && waitPayDialog.isShowing()) {
            waitPayDialog.disMiss();
        }

        // Starts a 40-second ticket countdown. onJoinRoom and a shown room change stop it, and the
        // onTicketsTime callback leaves the room.
        presenter.onTicketsTime(40);

        waitPayDialog = new AppHintDialog(new AppHintDialog.AppHintDialogBuilder(onContext(), "提示", eventBus.getBean().getContent(),
                new AppHintDialog.OnClick() {
                    @Override
                    public void onSure() {
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the wait dialog leaves the room; confirming does nothing.
                        EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
                        getActivity().finish();
                    }
                }));
    }

    public void onEventMainThread(WsRoomChangePayEventBus eventBus) {

        // With ptid "2", a dialog appears whose cancel leaves the room. Any other ptid shows a
        // toast and leaves at once.
        if (eventBus.getBean().getPtid().equals("2")) {
            Log.e("onEventMainThread", "WsRoomChangePayEventBus:" + eventBus.getBean().getContent());
            new AppHintDialog(new AppHintDialog.AppHintDialogBuilder(onContext(), "提示", eventBus.getBean().getContent(), new AppHintDialog.OnClick() {
                @Override
                public void onSure() {

                }

                @Override
                public void onCancel() {
                    //主动退房
                    EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
                    getActivity().finish();
                }
            }));
        } else {
            showToastLong("计时房正在升级中...敬请期待");

            EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
            getActivity().finish();
        }

    }

    public void onEventMainThread(WsGameOpenTimeEventBus eventBus) {

        // The previous game countdown is stopped before a new one starts, so two countdowns never
        // write into gameTimeTV together.
        if (presenter.getGameTicketsSubscription() != null) {
            presenter.getGameTicketsSubscription().unsubscribe();
        }
        // The new countdown runs from the event's lastSecond and writes into gameTimeTV.
        presenter.onGameTicketsTime(eventBus.getBean().getLastSecond(), gameTimeTV);
    }

    public void onEventMainThread(GameWinNoticeEventBus bean) {
        // Same 200-line cap as chat messages. Game wins use type "4" and carry the win bean.
        if (msgList.size() > 200) {
            msgList.remove(0);
        }

        RoomUserMsgBean hintBean = new RoomUserMsgBean();
        hintBean.setShowType("4");
        hintBean.setGameWinBean(bean.getBean());
        msgList.add(hintBean);
        msgAdapter.notifyDataSetChanged();
        if (isToNew) {
            msgRecyclerView.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }


    public void onEventMainThread(WsGamePayTooEventBus bean) {
        // Follow-bet lines use type "5". Their bean is what click type "5" passes to
        // presenter.onGamePayToo.
        if (msgList.size() > 200) {
            msgList.remove(0);
        }

        RoomUserMsgBean hintBean = new RoomUserMsgBean();
        hintBean.setShowType("5");
        hintBean.setGamePayTooBean(bean.getBean());
        msgList.add(hintBean);
        msgAdapter.notifyDataSetChanged();
        if (isToNew) {
            msgRecyclerView.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }


    public void onEventMainThread(GameJoinWsEventBus bean) {
        // Re-enters the current game's room whenever the game socket reports a join, using the
        // same check as initView.
        String currentGameId = GameConstants.Companion.getCURRENT_GAME_ID();
        if (AppUtils.onAppGameConfig(onContext()).getGame_switch().equals("0") && !TextUtils.isEmpty(currentGameId)) {
            if (GameConstants.Companion.getGAME_FAST_ID().equals(currentGameId)) {
                //进入快三房间
                GameWsManager.getInstance().sendCommand("GAME_FAST3_ENTER_ROOM");
            } else if (GameConstants.Companion.getGAME_NIUNIU_ID().equals(currentGameId)) {
                //进入牛牛房间
                GameWsManager.getInstance().sendCommand("GAME_NIU_NIU_ENTER_ROOM");
            }
        }
    }


    public void onEventMainThread(GameChangeEventBus bean) {
        // On a switch to Fast3, leaves the NiuNiu room, enters Fast3, and requests the last ten
        // results and bets; any other id does the mirror image. All four frames carry the stored
        // user token and are sent in this order.
        if (bean.getGameId().equals(GameConstants.Companion.getGAME_FAST_ID())) {
            gameIconIV.setImageResource(R.drawable.game_fast_three_icon);
            WsGameRes res = new WsGameRes("GAME_NIU_NIU_QUIT_ROOM", SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
            GameWsManager.getInstance().send(new Gson().toJson(res));

            res = new WsGameRes("GAME_FAST3_ENTER_ROOM", SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
            GameWsManager.getInstance().send(new Gson().toJson(res));

            res = new WsGameRes("GAME_FAST3_NEARLY10_RESULT_LIST", SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
            GameWsManager.getInstance().send(new Gson().toJson(res));

            res = new WsGameRes("GAME_FAST3_NEARLY10_BET_LIST", SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
            GameWsManager.getInstance().send(new Gson().toJson(res));
        } else {
            gameIconIV.setImageResource(R.drawable.game_niuniu_icon);
            WsGameRes res = new WsGameRes("GAME_FAST3_QUIT_ROOM", SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
            GameWsManager.getInstance().send(new Gson().toJson(res));

            res = new WsGameRes("GAME_NIU_NIU_ENTER_ROOM", SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
            GameWsManager.getInstance().send(new Gson().toJson(res));

            res = new WsGameRes("GAME_NIU_NIU_NEARLY10_RESULT_LIST", SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
            GameWsManager.getInstance().send(new Gson().toJson(res));

            res = new WsGameRes("GAME_NIU_NIU_NEARLY10_BET_LIST", SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
            GameWsManager.getInstance().send(new Gson().toJson(res));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 restores the chat, the jump button and the command bar; other
        // results leave the views unchanged.
        if (requestCode == 2001) {
            msgRecyclerView.setVisibility(View.VISIBLE);
            toNewMsgTV.setVisibility(isToNew ? View.GONE : View.VISIBLE);
            liveCommandLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The game room quit is sent before super.onDestroy. Afterwards the presenter cancels its
        // requests and detaches this view.
        String currentGameId = GameConstants.Companion.getCURRENT_GAME_ID();
        if (AppUtils.onAppGameConfig(onContext()).getGame_switch().equals("0") && !TextUtils.isEmpty(currentGameId)) {
            if (GameConstants.Companion.getGAME_FAST_ID().equals(currentGameId)) {
                //退出快三房间
                GameWsManager.getInstance().sendCommand("GAME_FAST3_QUIT_ROOM");
            } else if (GameConstants.Companion.getGAME_NIUNIU_ID().equals(currentGameId)) {
                //退出牛牛房间
                GameWsManager.getInstance().sendCommand("GAME_NIU_NIU_QUIT_ROOM");
            }
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }

    /***
     * 属性动画辅助类
     */
    private class ViewWrapper {

        /**
         * Gives ObjectAnimator width and height properties backed by the wrapped view's
         * LayoutParams, since View has no setters with those names.
         */
        private View rView;

        public ViewWrapper(View target) {

            rView = target;
        }

        public int getWidth() {

            return rView.getLayoutParams().width;
        }

        public void setWidth(int width) {

            // Writing a LayoutParams field does not by itself start a layout pass, so
            // requestLayout is needed for the change to show.
            rView.getLayoutParams().width = width;
            rView.requestLayout();
        }

        public int getHeight() {

            return rView.getLayoutParams().height;
        }

        public void setHeight(int height) {

            // Same as setWidth: change the height param, then request a layout so the view is
            // measured again.
            rView.getLayoutParams().height = height;
            rView.requestLayout();
        }
    }

}
