/*
 * Hosts a vertically swiping pager of live rooms in which one shared room container, holding the
 * video view and the room fragment, is moved into whichever page settles. The room's details are
 * then fetched through the presenter. onRoomInfo either marks the item as a paid room, skips to
 * the next room, or starts the stream and announces the join on one of two WebSocket channels
 * chosen by the item's tripartite flag. Fields such as roomInfoBean, isPlatformJoin,
 * lastJoinRoomBean and lastOutMMRoomId carry the current room across page changes so the previous
 * room can be left. onEventMainThread handlers react to socket, token, game and
 * foreground/background events, and a Timer reports viewing at 5, 10 and 15 minutes.
 */
package com.valrelin.xxlive.live;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valrelin.xxlive.BuildConfig;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.LiveDataBean;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.dialog.AppEditDialog;
import com.valrelin.xxlive.dialog.GameWinHintDialog;
import com.valrelin.xxlive.event.PlaySuccessEventBus;
import com.valrelin.xxlive.eventbus.AppBackgroundEventBus;
import com.valrelin.xxlive.eventbus.AppForegroundEventBus;
import com.valrelin.xxlive.eventbus.IndexFiveListRefreshEventBus;
import com.valrelin.xxlive.eventbus.IndexFourListRefreshEventBus;
import com.valrelin.xxlive.eventbus.IndexOneListRefreshEventBus;
import com.valrelin.xxlive.eventbus.IndexThreeListRefreshEventBus;
import com.valrelin.xxlive.eventbus.IndexTwoListRefreshEventBus;
import com.valrelin.xxlive.eventbus.JoinRoomWsEventBus;
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus;
import com.valrelin.xxlive.eventbus.LiveRoomViewChangeDataEventBus;
import com.valrelin.xxlive.eventbus.LiveRoomViewCreatedEventBus;
import com.valrelin.xxlive.eventbus.LiveWsFailedEvent;
import com.valrelin.xxlive.eventbus.RefreshJwtTokenEventBus;
import com.valrelin.xxlive.eventbus.RoomMsgIntentLiveEventBus;
import com.valrelin.xxlive.eventbus.TokenErrorEvent;
import com.valrelin.xxlive.eventbus.WsErrorShowEventBus;
import com.valrelin.xxlive.eventbus.WsGameCloseEventBus;
import com.valrelin.xxlive.eventbus.WsGameNiuNiuLatelyOpenEventBus;
import com.valrelin.xxlive.eventbus.WsGameNiuNiuLatelyPayEventBus;
import com.valrelin.xxlive.eventbus.WsGameWinVoiceEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGiftEventBus;
import com.valrelin.xxlive.game.bean.GamePlayListBean;
import com.valrelin.xxlive.index.activity.LiveRoomFragment;
import com.valrelin.xxlive.index.bean.PayRoomBean;
import com.valrelin.xxlive.index.bean.RoomInfoBean;
import com.valrelin.xxlive.index.bean.RoomScreenshotBean;
import com.valrelin.xxlive.index.bean.RoomStreamBean;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.index.bean.WebSocketLoginRoomRes;
import com.valrelin.xxlive.index.bean.WebSocketLogoutRes;
import com.valrelin.xxlive.index.presenter.LiveShowPresenter;
import com.valrelin.xxlive.index.view.LiveShowView;
import com.valrelin.xxlive.op.OPManager;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.ScreenShotFileObserverManager;
import com.valrelin.xxlive.tools.forceground.AppForegroundMonitor;
import com.valrelin.xxlive.tools.forceground.AppManager;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;
import com.valrelin.xxlive.websocket.mmWs.MMWsManager;
import com.valrelin.xxlive.websocket.platfrom.PlatformWsManager;
import com.valrelin.xxlive.websocket.platfrom.bean.JoinRoomBean;
import com.valrelin.xxlive.websocket.platfrom.bean.OutRoomBean;
import com.valrelin.xxlive.websocket.platfrom.bean.ReJoinRoomEvent;
import com.valrelin.xxlive.websocket.platfrom.bean.ReceiveOutRoomBean;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ru.oleg543.utils.Window;

public class LiveShowActivity2 extends BaseActivity implements LiveShowView {
	/**
	 * Two minutes in milliseconds (2 * 60 * 1000 = 120000). After the app goes to the background,
	 * the activity finishes once this has elapsed, unless the foreground event cancels the
	 * countdown first.
	 */
	public static final long MAX_LIVE_BACKGROUND_TIME = 2 * 60 * 1000L;
	private LiveShowPresenter presenter;
	private V2TXLivePlayer mLivePlayer;
	private TXCloudVideoView txLiveVideo;

	private ViewPager2 viewPage;
	/**
	 * Rooms backing the pager. The list is filled from the intent, appended by paging, and
	 * receives inserted entries from RoomMsgIntentLiveEventBus. Positions in this list are used as
	 * room identity throughout the class.
	 */
	private ArrayList<LiveListBean> list = new ArrayList<>();
	private LiveShowListAdapter2 liveShowListAdapter;
	/**
	 * Index of the selected page. The page transformer compares it with each page root's view id,
	 * so those ids are treated as positions.
	 */
	private int mCurrentItem = 0;
	private ViewGroup viewGroup;
	/**
	 * Whether the room fragment has already been added to the container; the fragment is added
	 * only once.
	 */
	private boolean mInit = false;
	/**
	 * Position the room container was last loaded into. -1 means none, which forces the next
	 * settled page to load; onNewIntent resets it to -1.
	 */
	private int mRoomId = -1;
	private FragmentManager mFragmentManager;
	private LiveRoomFragment mRoomFragment;
	private RelativeLayout mRoomContainer;
	private FrameLayout mFragmentContainer;
	private int listType = 0;
	private int page = 0;
	/**
	 * Set by the presenter's onRefreshList callback. On back press it makes the activity post the
	 * list-refresh event that matches listType.
	 */
	private boolean isRefresh = false;
	private RoomInfoBean roomInfoBean;
	/**
	 * True while the last platform-socket joinRoom send succeeded and no outRoom send has
	 * succeeded since. It gates both leaving and re-joining.
	 */
	private boolean isPlatformJoin;
	/**
	 * Last platform join message, kept so ReJoinRoomEvent can resend it. It is cleared when the
	 * resend succeeds or when an out-room message for the same room arrives.
	 */
	private JoinRoomBean lastJoinRoomBean;
	private CountDownTimer appBackgroundTimer;
	private AlertDialog dialogHomeRequestFailed;

	/**
	 * A java.util.Timer cannot be rescheduled after cancel. This one is cancelled after the third
	 * tick or in onDestroy.
	 */
	private Timer timer = new Timer();
	private TimerTask timerTask;

	@Override
	public int setLayoutId() {
		return R.layout.activity_live_show2;
	}

	private static final int REFRESH_WHAT = 0x0111;
	private int times;
	/**
	 * Period of the timer and the delay before its first tick, in milliseconds.
	 */
	private static final long REFRESH_DELAY = 5 * 60 * 1000;
	// 5分钟检查一次过渡

	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A Handler built without a Looper binds to the thread that constructs the activity,
			// so the tick counting runs there rather than on the Timer thread.
			super.handleMessage(msg);
			switch (msg.what) {
				case REFRESH_WHAT:
					// Ticks arrive every five minutes, so counts 1, 2 and 3 mean 5, 10 and 15
					// minutes of viewing. After the third tick the timer is cancelled, so no later
					// count is reached.
					times++;
					switch (times) {
						case 1: //5分钟
							OPManager.getInstance().uploadOPIncident("M5", true);
							break;
						case 2: //10分钟
							OPManager.getInstance().uploadOPIncident("M10", true);
							break;
						case 3: //15分钟
							OPManager.getInstance().uploadOPIncident("M15", true);
							timer.cancel();
							break;
					}

					break;
			}

		}
	};

	public LiveShowActivity2() {
		// The TimerTask runs on the Timer's own thread, so it only posts a message and leaves the
		// counting to refreshHandler.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				refreshHandler.sendEmptyMessage(REFRESH_WHAT);
			}
		};
	}


	@Override
   public void initView() {
	  // Intent extras: roomInfo is the room that was opened and may be null, and current is the
	  // start index. A type of false makes the first load go through presenter.onTime with
	  // roomInfoBean rather than a per-item lookup.
	  if (!MMWsManager.getInstance().isConnected()) {
		 MMWsManager.getInstance().startConnect();
	  }
	  // FLAG_SECURE blocks screenshots and display on non-secure screens; it is applied only in
	  // non-debug builds.
	  if (!BuildConfig.IS_DEBUG) {
		 Window.addFlags(getWindow(), WindowManager.LayoutParams.FLAG_SECURE);
	  }
	  roomInfoBean = (RoomInfoBean) getIntent().getSerializableExtra("roomInfo");
	  list.clear();
	  list.addAll((ArrayList<LiveListBean>) getIntent().getSerializableExtra(Constants.Companion.getAPP_PROJECT()));
	  mCurrentItem = getIntent().getIntExtra("current", 0);
	  type = getIntent().getBooleanExtra("type", false);
	  listType = getIntent().getIntExtra("listType", 0);
	  page = getIntent().getIntExtra("page", 0);
	  // The container is inflated without a parent so addView and removeView can move it from page
	  // to page.
	  mRoomContainer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_room_container, null);
	  mFragmentContainer = mRoomContainer.findViewById(R.id.fragment_container);
	  txLiveVideo = mRoomContainer.findViewById(R.id.txLiveVideo);
	  mFragmentManager = getSupportFragmentManager();
	  mRoomFragment = LiveRoomFragment.newInstance();
	  initVP();
	  attachPresenter();
	  initPlayer();
	  // The first tick comes after five minutes, then one every five minutes.
	  timer.schedule(timerTask, REFRESH_DELAY, REFRESH_DELAY);
   }

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		ScreenShotFileObserverManager.INSTANCE.unregisteScreenShotFileObserver();
	}

	@Override
	protected void onDestroy() {
		// The background countdown is cancelled so its onFinish cannot call finish on an activity
		// that is already being destroyed.
		if (appBackgroundTimer != null) {
			appBackgroundTimer.cancel();
			appBackgroundTimer = null;
		}
		timer.cancel();
		super.onDestroy();

		EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
		mLivePlayer.stopPlay();
		txLiveVideo.onDestroy();
		mLivePlayer = null;
		txLiveVideo = null;
		// Leaving rooms: after a platform join, outRoom is sent and the MM room captured when the
		// last swipe settled is logged out. Otherwise the current anchor's room number is logged
		// out.
		if (roomInfoBean != null) {
			if (isPlatformJoin) {
				outPlatformRoom();
				logOutMMRoom(lastOutMMRoomId);
			} else {
				logOutMMRoom(roomInfoBean.getAnchor().getCurroomnum());
			}
		}
		if (presenter.getUseTimeSubscriptio() != null) {
			presenter.getUseTimeSubscriptio().unsubscribe();
		}
		if (presenter != null) {
			presenter.cancleRequest();
			presenter.detachView();
		}
	}

	@Override
	public void onBackPressed() {
		if (presenter != null) {
			presenter.cancleRequest();
		}
		if (presenter.getUseTimeSubscriptio() != null)
			presenter.getUseTimeSubscriptio().unsubscribe();
		presenter.getTimeSubscriptio().unsubscribe();
		// listType codes map to list screens: 100, 200 and 300 post the One, Two and Three refresh
		// events, 400 posts Five and 500 posts Four. Any other value posts nothing.
		if(isRefresh) {
			switch (listType) {
				case 100:
					EventBus.getDefault().post(new IndexOneListRefreshEventBus(true));
					break;
				case 200:
					EventBus.getDefault().post(new IndexTwoListRefreshEventBus(true));
					break;
				case 300:
					EventBus.getDefault().post(new IndexThreeListRefreshEventBus(true));
					break;
				case 400:
					EventBus.getDefault().post(new IndexFiveListRefreshEventBus(true));
					break;
				case 500:
					EventBus.getDefault().post(new IndexFourListRefreshEventBus(true));
					break;
			}

		}

		finish();
	}

	private void initPlayer() {
		mLivePlayer = new V2TXLivePlayerImpl(this);
		mLivePlayer.setRenderView(txLiveVideo);
		mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
		// Any player error skips to the next room, or finishes the activity at the end of the
		// list. The video view, hidden while a room loads, is shown again on onVideoPlaying.
		mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
			@Override
			public void onError(V2TXLivePlayer player, int errorCode, String errorMsg, Bundle extraInfo) {
				toNextRoom();
			}

			@Override
			public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
				super.onVideoPlaying(player, firstPlay, extraInfo);
				txLiveVideo.setVisibility(View.VISIBLE);
				EventBus.getDefault().post(new PlaySuccessEventBus());
			}
		});

	}

	private void attachPresenter() {
		presenter = new LiveShowPresenter(this);
		presenter.attachView(this);
		presenter.onMoreGamePlay();
		presenter.onRefreshList(60, listType);

		// A stored value of 0 starts the use-time check with 5 * 60 = 300. Values above 1 are
		// passed as they are, and a value of 1 or below other than 0 starts no check.
		int userTime = SharedPrefUtil.Companion.with(this).getIntEntity(Constants.Companion.getUSE_LIVE_TIME());
		if (userTime == 0) {
			presenter.onUseTime(5 * 60);
		} else if (userTime > 1) {
			presenter.onUseTime(userTime);
		}
	}

	private void initVP() {
		viewPage = findViewById(com.free1live2.jbsbzb.R.id.viewPage);
		viewPage.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
		liveShowListAdapter = new LiveShowListAdapter2(list);
		// Called when a paid-room prompt is acted on. A null info is ignored, and a ptid other
		// than the four listed does nothing.
		liveShowListAdapter.setPayInfoCallback((position, info) -> {//收费回调
			if (info == null) return;
			String anchor_id = info.getAnchor().getId();
			String id = info.getId();
			String ptid = info.getPtid();
			//ptid: 1=密码，2=门票，3=等级，4=计时
			switch (ptid) {
				case "2":
					presenter.onJoinTicketRoom(anchor_id, id, position);
					break;
				case "3":
					presenter.onJoinLevelRoom(anchor_id, id, info.getAnchor().getLevel(), position);
					break;
				case "1":
					new AppEditDialog(new AppEditDialog.AppEditDialogBuilder(this, "",
							password -> presenter.onJoinPwdRoom(anchor_id, id, password, position)));
					break;
				case "4":
					presenter.onJoinTimeRoom(anchor_id, id, position);
					break;
			}
		});
		viewPage.setAdapter(liveShowListAdapter);
		viewPage.setCurrentItem(mCurrentItem, false);
		viewPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				mCurrentItem = position;

				if (!MMWsManager.getInstance().isConnected()) {
					MMWsManager.getInstance().startConnect();
				}

				// Paging starts within the last 20 items: with 60 rooms, positions 41 to 59
				// qualify. Every selection in that range increments page and requests more rooms,
				// and a listType of 0 turns paging off.
				if (position > list.size() - 20 && listType > 0) {
					page++;
					presenter.getLiveList(page, String.valueOf(listType));
				}
				if (isPlatformJoin) {
					outPlatformRoom();
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
				Log.e("PageScrollStateChanged", mCurrentItem + "," + "state=" + state);
				// State 2 is ViewPager2.SCROLL_STATE_SETTLING. The room being left is captured
				// here, before onRoomInfo replaces roomInfoBean, so onDestroy can log out of it.
				if (state == 2) {
					if (roomInfoBean != null) {
						lastOutMMRoomId = roomInfoBean.getAnchor().getCurroomnum();
					}
				}
			}
		});
		// Called for every page on each scroll frame. A page scrolled off above (position < 0)
		// that is not the current item has any room container removed from it.
		viewPage.setPageTransformer((view, position) -> {
			viewGroup = (ViewGroup) view;
			if (position < 0 && viewGroup.getId() != mCurrentItem) {
				View dummy = viewGroup.findViewById(R.id.room_container);
				if (dummy != null) {
					ViewParent parent = dummy.getParent();
					if (parent instanceof ViewGroup) {
						((ViewGroup) parent).removeView(dummy);
					}
				}
			}
			// Only the current page, once fully settled (offset 0), gets the container. The
			// mRoomId check stops the repeated transform calls at offset 0 from reloading the same
			// room.
			if (viewGroup.getId() == mCurrentItem) {
				if (position == 0) {
					if (mCurrentItem != mRoomId) {
						if (mRoomContainer.getParent() != null && mRoomContainer.getParent() instanceof ViewGroup) {
							ViewGroup parent = (ViewGroup) mRoomContainer.getParent();
							parent.removeView(mRoomContainer);
						}
						loadVideoAndChatRoom(viewGroup, mCurrentItem);
						requestRoomInfo(mCurrentItem);
					}
				}
			}
		});
	}

	private Boolean type;
	private String lastOutMMRoomId;

	/**
	 * When sendBean fails, isPlatformJoin stays true, so a later call tries outRoom again.
	 */
	private void outPlatformRoom() {
		if (roomInfoBean == null) {
			return;
		}
		if (isPlatformJoin) {
			OutRoomBean outRoomBean = new OutRoomBean();
			outRoomBean.setRoomId(roomInfoBean.getAnchor().getCurroomnum());
			outRoomBean.setMethod("outRoom");
			isPlatformJoin = !PlatformWsManager.getInstance().sendBean(outRoomBean);
		}
	}

	/**
	 * Builds a fixed stream and hands it to onJoinRoom as if a paid room had just been unlocked.
	 */
	private void doTest(int position) {
		RoomStreamBean streamBean = new RoomStreamBean();
		streamBean.setPull_url("rtmp://pull.stream.example/live/STREAM_NAME?wsSecret=WS_SECRET&wsTime=1648567106&sign=SIGN");
		streamBean.setReplace_url("pull.stream.example");
		PayRoomBean payRoomBean = new PayRoomBean();
		payRoomBean.setStream(streamBean);
		onJoinRoom(position, payRoomBean);
	}

	private void loadVideoAndChatRoom(ViewGroup viewGroup, int position) {
		// 第一次初始化的时候添加房间的fragment
		if (!mInit) {
			// commitAllowingStateLoss lets the add go through even after the activity state has
			// been saved.
			mFragmentManager.beginTransaction().add(mFragmentContainer.getId(), mRoomFragment).commitAllowingStateLoss();
			mInit = true;
		}
		// The previous stream is stopped and the video hidden until the next onVideoPlaying. The
		// fragment is sent an empty room state (false, null) before the container is attached to
		// the new page.
		mLivePlayer.stopPlay();
		txLiveVideo.setVisibility(View.GONE);
		EventBus.getDefault().post(new LiveRoomViewChangeDataEventBus(false, null, getIsTripartite()));
		viewGroup.addView(mRoomContainer);
		mRoomId = position;
	}

	private void requestRoomInfo(int position) {
		// The first call after launch uses the intent's room through onTime and flips type, so
		// every later call looks up the list item instead. A tripartite item goes through
		// onRoomInfo with flag 1, and any other item goes through onLivePlayUrl.
		if (type) {
			LiveListBean bean = list.get(position);
			if (bean != null) {
				if (bean.getIsTripartite() == 1) {
					presenter.onRoomInfo(bean.getId(), position, 1);
				} else {
					presenter.onLivePlayUrl(bean.getId(), position);
				}
			}
		} else {
			type = true;
			presenter.onTime(1, roomInfoBean, position);
		}
	}

	private boolean getIsTripartite() {
		// Returns false when mCurrentItem is out of range or the item is null.
		boolean isTripartite = false;
		if (list != null && list.size() > mCurrentItem) {
			LiveListBean bean = list.get(mCurrentItem);
			if (bean != null && bean.getIsTripartite() == 1) {
				isTripartite = true;
			}
		}
		return isTripartite;
	}

	@Override
	public void onRoomInfo(int position, RoomInfoBean info) {
		roomInfoBean = info;
		// An empty pull_url means there is nothing to play. ptid "0" (anchor offline) and "4"
		// (timed room) both move to the next room. Any other ptid is treated as a paid room: the
		// info is stored on the item so the adapter can show the prompt, and the container is
		// taken off the page.
		if (TextUtils.isEmpty(info.getStream().getPull_url())) {
			isPlatformJoin = false;
			switch (info.getPtid()) {
				default:
					Log.e("LiveShowAct onRoomInfo", "收费房");
					list.get(mCurrentItem).setLiveInfoBean(info);
					liveShowListAdapter.notifyDataSetChanged();
					if (mInit && mRoomContainer.getParent() != null && mRoomContainer.getParent() instanceof ViewGroup) {
						ViewGroup parent = (ViewGroup) mRoomContainer.getParent();
						parent.removeView(mRoomContainer);
					}
					break;

				case "0":
					showTopToast("主播已下播");
					toNextRoom();
					break;
				case "4":
					showToastLong("计时房正在升级中...敬请期待");
					toNextRoom();
					break;
			}
		} else {
			// Reset here so that only a successful send in sendPlatformJoinRoom sets it again.
			isPlatformJoin = false;
			LiveListBean liveListBean = list.get(mCurrentItem);
			if (liveListBean != null) {
				if (liveListBean.getIsTripartite() == 1) {
					PlatformWsManager.getInstance().setFlag(true);
					MMWsManager.getInstance().setFlag(false);
					String playUrl = roomInfoBean.getStream().getPull_url();
					Log.e("liveshow", playUrl + " ");
					// Playback starts only when the app is in the foreground and this activity is
					// on top, but the join is sent either way. Return code 0 resumes audio, while
					// -2 and -3 show their toasts.
					if (isEnablePlay()) {
						int ret = mLivePlayer.startPlay(playUrl);
						switch (ret) {
							case -2:
								showToast("操作失败，URL 不合法。");
								break;
							case -3:
								showToast("RTC 不支持同一设备上同时推拉同一个 StreamId。");
								break;
							case 0:
								mLivePlayer.resumeAudio();
								break;
						}
					}
					sendPlatformJoinRoom(info);
				} else {
					PlatformWsManager.getInstance().setFlag(false);
					MMWsManager.getInstance().setFlag(true);
					String playUrl = "";
					// A config value of "1" rewrites pull_url through AppUtils; otherwise
					// replace_url is played as it is.
					if (Constants.Companion.getConfigBean().getFlow_address_replace().equals("1")) {
						playUrl = AppUtils.onChangePlayAddress(roomInfoBean.getStream().getPull_url());
					} else {
						playUrl = roomInfoBean.getStream().getReplace_url();
					}
					Log.e("liveshow", playUrl + " ");
					int ret = mLivePlayer.startPlay(playUrl);
					switch (ret) {
						case -2:
							showToast("操作失败，URL 不合法。");
							break;
						case -3:
							showToast("RTC 不支持同一设备上同时推拉同一个 StreamId。");
							break;
						case 0:
							mLivePlayer.resumeAudio();
							break;
					}
					sendMMJoinRoom(info);
				}
			}
		}
	}

	private void toNextRoom() {
		// Jumps to the next index without animation, and the page callbacks then load that room.
		// At the last item the time subscription is stopped and the activity finishes.
		if (mCurrentItem + 1 < list.size()) {
			outPlatformRoom();
			viewPage.setCurrentItem(mCurrentItem + 1, false);
		} else {
			presenter.getTimeSubscriptio().unsubscribe();
			finish();
		}
	}

	private boolean isEnablePlay() {
		return AppForegroundMonitor.getInstance().isForeground() && AppManager.getAppManager().currentActivity() == this;
	}

	private void sendPlatformJoinRoom(RoomInfoBean info) {
		// Connects if needed, then sends at once. The result of sendBean becomes isPlatformJoin,
		// and an empty avatar is used when no user info is stored.
		if (!PlatformWsManager.getInstance().isConnected()) {
			PlatformWsManager.getInstance().startConnect();
		}
		RoomUserInfoBean userInfo = Constants.Companion.getUserInfoBean();
		String clientName = CommonUtil.getCurrentUserName();
		JoinRoomBean joinRoomBean = new JoinRoomBean();
		joinRoomBean.setAvatar(userInfo == null ? "" : userInfo.getAvatar());
		joinRoomBean.setFrom_client_name(clientName);
		joinRoomBean.setMethod("joinRoom");
		joinRoomBean.setRoomId(info.getAnchor().getCurroomnum());
		isPlatformJoin = PlatformWsManager.getInstance().sendBean(joinRoomBean);
		lastJoinRoomBean = joinRoomBean;
		EventBus.getDefault().post(new LiveRoomViewChangeDataEventBus(true, info, getIsTripartite()));
	}

	private void sendMMJoinRoom(RoomInfoBean info) {
		if (!MMWsManager.getInstance().isConnected()) {
			MMWsManager.getInstance().startConnect();
		}
		// Login message serialised with Gson: both timestamp fields are the current millis, and
		// the token, flow id and name come from shared preferences.
		WebSocketLoginRoomRes res = new WebSocketLoginRoomRes(
				info.getAnchor().getAvatartime(),
				Constants.Companion.getDEVICE_ID(),
				"0",
				"login",
				String.valueOf(System.currentTimeMillis()),
				String.valueOf(System.currentTimeMillis()),
				info.getAnchor().getCurroomnum(),
				SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getJWT_TOKEN()),
				SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getUSER_FLOW_ID()),
				SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getUSER_NAME()));
		String res_str = new Gson().toJson(res);
		MMWsManager.getInstance().send(res_str);
		EventBus.getDefault().post(new LiveRoomViewChangeDataEventBus(true, info, getIsTripartite()));
	}

	@Override
	public void onRoomInfoError() {
		toNextRoom();
	}

	@Override
	public void getLiveList(LiveDataBean bean) {
		// Appends a fetched page to the list the adapter already shows.
		list.addAll(bean.getList());
		liveShowListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onScreenshot(RoomScreenshotBean bean) {
	}

	private void logOutMMRoom(String roomId) {
		// A null or empty room id sends no logout.
		if (TextUtils.isEmpty(roomId)) {
			return;
		}
		Gson gson = new Gson();
		WebSocketLogoutRes logoutRes = new WebSocketLogoutRes(
				"logout", "", "",
				roomId,
				SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getJWT_TOKEN()),
				SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getUSER_FLOW_ID()),
				SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getUSER_NAME()));

		String logout = gson.toJson(logoutRes);
		MMWsManager.getInstance().send(logout);
	}

	@Override
	public void onRefreshList() {
		isRefresh = true;
	}

	@Override
	public void getPrivateLimitFailed(String msg) {//退出
		presenter.getTimeSubscriptio().unsubscribe();
		// Stops the time subscription, then runs LiveShowActivityLoadingTask with the message
		// after 2000 ms.
		new Handler().postDelayed(new LiveShowActivityLoadingTask(this, msg), 2000);
	}

	@Override
	public void getGamePlayList(ArrayList<GamePlayListBean> list) {

	}

	@Override
	public void onJoinRoom(int position, PayRoomBean bean) {
		// Runs after a paid room has been unlocked, and is ignored until room info and a page view
		// exist. The stream from the payment response is stored with ptid "0". The item's pay info
		// is cleared through a partial update with payload 1000, and the room is reloaded and
		// fetched again.
		if (roomInfoBean == null || viewGroup == null) {
			return;
		}
		roomInfoBean.setStream(bean.getStream());
		roomInfoBean.setPtid("0");
		((LiveListBean) liveShowListAdapter.getData().get(position)).setLiveInfoBean(null);
		liveShowListAdapter.notifyItemChanged(position, 1000);
		type = true;
		loadVideoAndChatRoom(viewGroup, position);
		requestRoomInfo(position);
	}

	@Override
	public void onJoinPassWordRoom(int position, PayRoomBean bean) {
		if (roomInfoBean == null || viewGroup == null) {
			return;
		}
		roomInfoBean.setStream(bean.getStream());
		roomInfoBean.setPtid("0");
		((LiveListBean) liveShowListAdapter.getData().get(position)).setLiveInfoBean(null);
		liveShowListAdapter.notifyItemChanged(position, 1000);
		type = true;
		loadVideoAndChatRoom(viewGroup, position);
		// Unlike onJoinRoom, this hands the patched room info straight to onRoomInfo instead of
		// fetching it again.
		onRoomInfo(position, roomInfoBean);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Leaves the platform room before the new intent replaces the list. Setting mRoomId to -1
		// makes the transformer reload even when the new index equals the old one.
		outPlatformRoom();
		roomInfoBean = (RoomInfoBean) getIntent().getSerializableExtra("roomInfo");
		list.clear();
		list.addAll((ArrayList<LiveListBean>) getIntent().getSerializableExtra(Constants.Companion.getAPP_PROJECT()));
		mCurrentItem = getIntent().getIntExtra("current", 0);
		type = getIntent().getBooleanExtra("type", false);
		liveShowListAdapter.notifyDataSetChanged();
		mRoomId = -1;
		viewPage.setCurrentItem(mCurrentItem, false);
	}

	public void onEventMainThread(WsRoomGiftEventBus rgb) {
		if (rgb != null && rgb.getBean() != null && list.size() > 0) {
			if (list.get(mCurrentItem) != null) {
				// A gift is forwarded only when its room id matches the current item's room
				// number. Its bean is re-posted for the room views.
				if (list.get(mCurrentItem).getCurroomnum().equals(rgb.getBean().getRoom_id())) {
					EventBus.getDefault().post(rgb.getBean());
				}
			}
		}
	}

	public void onEventMainThread(LiveRoomFinishEventBus ref) {
		if (presenter.getUseTimeSubscriptio() != null) {
			presenter.getUseTimeSubscriptio().unsubscribe();
		}
		if (presenter.getTimeSubscriptio() != null) {
			presenter.getTimeSubscriptio().unsubscribe();
		}
	}

	public void onEventMainThread(WsErrorShowEventBus bean) {
		//显示websocket返回的toast
		String msg = bean.getBean().getContent();
		Log.e("liveshowact", msg + " ");
		// The two login-loss messages trigger a JWT refresh instead of a toast; any other message
		// is shown as a toast.
		switch (msg) {
			case "你已经掉线，请重新登录.":
			case "没有登录":
				//更新jwt
				EventBus.getDefault().post(new RefreshJwtTokenEventBus(true));
				break;
			default:
				showToast(msg);
		}

	}

	public void onEventMainThread(RoomMsgIntentLiveEventBus bean) {
		outPlatformRoom();
		// The new room is inserted right after the current one, and the pager jumps to it.
		int currentIndex = ++mCurrentItem;
		list.add(currentIndex, bean.getBean());
		liveShowListAdapter.notifyDataSetChanged();
		viewPage.setCurrentItem(mCurrentItem, false);
	}

	public void onEventMainThread(JoinRoomWsEventBus bean) {
		// Resends the MM login for the current room, and is skipped when there is no room id.
		if (roomInfoBean != null && !TextUtils.isEmpty(roomInfoBean.getId())) {
			WebSocketLoginRoomRes res = new WebSocketLoginRoomRes(
					roomInfoBean.getAnchor().getAvatartime(),
					Constants.Companion.getDEVICE_ID(),
					"0",
					"login",
					String.valueOf(System.currentTimeMillis()),
					String.valueOf(System.currentTimeMillis()),
					roomInfoBean.getAnchor().getCurroomnum(),
					SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getJWT_TOKEN()),
					SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getUSER_FLOW_ID()),
					SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getUSER_NAME()));
			String res_str = new Gson().toJson(res);
			MMWsManager.getInstance().send(res_str);
		}
	}

	public void onEventMainThread(TokenErrorEvent event) {
		if (presenter.getUseTimeSubscriptio() != null) {
			presenter.getUseTimeSubscriptio().unsubscribe();
		}
		presenter.getTimeSubscriptio().unsubscribe();
	}

	//退到后台后
	public void onEventMainThread(AppBackgroundEventBus bus) {
		// Audio is paused, and any running countdown is replaced by a fresh two-minute one that
		// finishes the activity. Nothing happens once the player has been released.
		if (mLivePlayer != null) {
			mLivePlayer.pauseAudio();
			if (appBackgroundTimer != null) {
				appBackgroundTimer.cancel();
				appBackgroundTimer = null;
			}
			appBackgroundTimer = new CountDownTimer(MAX_LIVE_BACKGROUND_TIME, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					finish();
				}
			};
			appBackgroundTimer.start();
		}
	}

	//回到前台
	public void onEventMainThread(AppForegroundEventBus bus) {
		if (appBackgroundTimer != null) {
			appBackgroundTimer.cancel();
			appBackgroundTimer = null;
		}
		// The countdown is always cancelled, but audio resumes only if the monitor also reports
		// the app in the foreground.
		if (AppForegroundMonitor.getInstance().isForeground()) {
			mLivePlayer.resumeAudio();
		}
	}

	public void onEventMainThread(WsGameNiuNiuLatelyOpenEventBus bus) {
		// Replaces the shared global list with the latest entries instead of appending to it.
		GameConstants.Companion.getLatelyNiuNiuOpenLogList().clear();
		GameConstants.Companion.getLatelyNiuNiuOpenLogList().addAll(bus.getList());
	}

	public void onEventMainThread(WsGameNiuNiuLatelyPayEventBus bus) {
		GameConstants.Companion.getLatelyNiuNiuPayLogList().clear();
		GameConstants.Companion.getLatelyNiuNiuPayLogList().addAll(bus.getList());
	}

	public void onEventMainThread(LiveRoomViewCreatedEventBus bus) {
		// Once the room fragment's view exists, the current room data is sent to it again.
		EventBus.getDefault().post(new LiveRoomViewChangeDataEventBus(true, roomInfoBean, getIsTripartite()));
	}

	public void onEventMainThread(ReJoinRoomEvent event) {
		// Resends only for a join that succeeded earlier in the same room. A successful resend
		// clears the bean, so each join is resent at most once.
		if (lastJoinRoomBean != null && roomInfoBean != null && isPlatformJoin && lastJoinRoomBean.getRoomId().equals(roomInfoBean.getAnchor().getCurroomnum())) {
			if (PlatformWsManager.getInstance().sendBean(lastJoinRoomBean)) {
				lastJoinRoomBean = null;
			}
		}
	}

	public void onEventMainThread(ReceiveOutRoomBean bean) {
		// An out-room message for the stored join's room means that join is void, so it is not
		// resent.
		if (lastJoinRoomBean != null && bean != null && lastJoinRoomBean.getRoomId().equals(bean.getRoomId())) {
			lastJoinRoomBean = null;
		}
	}

	public void onEventMainThread(WsGameWinVoiceEventBus bus) {
		// The sound plays when the setting is unset or "1". The MediaPlayer is released on
		// completion or on an IO failure, and the win dialog is shown whatever the setting.
		if (TextUtils.isEmpty(SharedPrefUtil.Companion.with(this).getStringEntity(GameConstants.Companion.getGAME_WIN_VOICE())) ||
				  SharedPrefUtil.Companion.with(this).getStringEntity(GameConstants.Companion.getGAME_WIN_VOICE()).equals("1")) {
			MediaPlayer mediaPlayer = new MediaPlayer();
			AssetManager assetManager = this.getResources().getAssets();
			try {
				AssetFileDescriptor afd = assetManager.openFd("award_lottery.mp3");
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				mediaPlayer.setOnCompletionListener(mp -> mp.release());
				mediaPlayer.prepare();
				mediaPlayer.start();

			} catch (IOException e) {
				e.printStackTrace();
				mediaPlayer.release();
			}

		}
		new GameWinHintDialog(new GameWinHintDialog.GameWinHintDialogBuilder(this, bus.getBean().getAwardAmount()));
	}

	public void onEventMainThread(LiveWsFailedEvent event) {
	}

	public void onEventMainThread(WsGameCloseEventBus bus) {
	}

}
