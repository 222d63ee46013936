/*
 * Runs the app's main tabbed screen: it builds five fragment tabs, and tab taps work only when a
 * user token is stored. At start it fires a series of presenter requests, and their results come
 * back through the MainView callbacks and are copied into shared static holders. For a logged-in
 * user it keeps the websocket connections open and refreshes the JWT once per calendar day. It
 * also drives the APK update flow: a version compare, permission checks, a download service, then
 * EventBus events that update the dialog and launch the installer. Other EventBus events trigger
 * login follow-up, socket binding, a forced restart after long background time, and logout.
 */
package com.valrelin.xxlive;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTabHost;

import com.android.supports.facebook;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.valrelin.xxlive.account.activity.AccountFragment;
import com.valrelin.xxlive.account.activity.ShareFragment;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.dialog.AppUpdateHintDialog;
import com.valrelin.xxlive.dialog.NetWorkDialog;
import com.valrelin.xxlive.eventbus.AppForegroundEventBus;
import com.valrelin.xxlive.eventbus.BindGameWsEventBus;
import com.valrelin.xxlive.eventbus.ChangeShareInfoEventBus;
import com.valrelin.xxlive.eventbus.DownLoadEvent;
import com.valrelin.xxlive.eventbus.GetPrivateLimit401Event;
import com.valrelin.xxlive.eventbus.HomeDataRequestFailedEvent;
import com.valrelin.xxlive.eventbus.IndexRefreshAccountEventBus;
import com.valrelin.xxlive.eventbus.JoinRoomWsEventBus;
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus;
import com.valrelin.xxlive.eventbus.LoginSuccessEventBus;
import com.valrelin.xxlive.eventbus.LoginSuccessUserEventBus;
import com.valrelin.xxlive.eventbus.LogoutEventBus;
import com.valrelin.xxlive.eventbus.RefreshRechargeEventBus;
import com.valrelin.xxlive.eventbus.TokenErrorEvent;
import com.valrelin.xxlive.eventbus.UserRechargeEventBus;
import com.valrelin.xxlive.eventbus.WsGameUserAmountEventBus;
import com.valrelin.xxlive.game.bean.GameConfigBean;
import com.valrelin.xxlive.game.bean.SelectPriceBean;
import com.valrelin.xxlive.index.activity.GameCenterFragment;
import com.valrelin.xxlive.index.activity.IndexFragment;
import com.valrelin.xxlive.index.bean.CheckAppVersionBean;
import com.valrelin.xxlive.index.bean.RoomGiftBean;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.index.bean.WebSocketBindRes;
import com.valrelin.xxlive.index.presenter.MainPresenter;
import com.valrelin.xxlive.index.view.MainView;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.login.activity.WelcomeActivity;
import com.valrelin.xxlive.login.bean.LoginInfoBean;
import com.valrelin.xxlive.op.OPManager;
import com.valrelin.xxlive.op.bean.OPPhoneInfoBean;
import com.valrelin.xxlive.recharge.NewRechargeActivity1;
import com.valrelin.xxlive.recharge.RechargeFragment1;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.DownloadService;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.NetworkChange;
import com.valrelin.xxlive.tools.download.DownDoneEvent;
import com.valrelin.xxlive.tools.forceground.AppManager;
import com.valrelin.xxlive.utils.AESUtils;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.RsaUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;
import com.valrelin.xxlive.websocket.gameWs.GameWsManager;
import com.valrelin.xxlive.websocket.mmWs.MMWsManager;
import com.valrelin.xxlive.websocket.platfrom.PlatformWsManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as both the presenter's MainView and the click listener for every bottom-bar control, so
 * all tab switching goes through onClick below.
 */
public class MainActivity extends BaseActivity implements MainView, View.OnClickListener {

    /**
     * Set to 2 when the recharge label is tapped; it is static, so it outlives this activity
     * instance and keeps the last value written.
     */
    public static int currentIndex = 0;
    /**
     * Reassigned to a new empty list in initView and filled in place by onSelectGamePriceList, so
     * each new activity instance replaces the list object that other readers hold.
     */
    public static ArrayList<SelectPriceBean> selectGamePriceList;
    public static int selectPricePosition = 0;

    private RadioGroup radioGroup;
    private RadioButton indexRB, gameCenterRB, shareRB, accountRB;
    private TextView rechargeTV;
    private FragmentTabHost tabhost;
    /**
     * Array order fixes the tab indices used by setCurrentTab in onClick: 0 home, 1 game center, 2
     * recharge, 3 share, 4 account; reordering it changes what each button opens.
     */
    private Class[] fragments = {IndexFragment.class, GameCenterFragment.class, RechargeFragment1.class, ShareFragment.class, AccountFragment.class};
    private MainPresenter presenter;
    private SharedPrefUtil sharedPrefUtil;
    private Vibrator vibrator;
    private NetworkChange networkChange;

    /**
     * Kept in step with the static copy in Constants by onRoomGiftList.
     */
    private ArrayList<RoomGiftBean> myGiftList;  //商城礼物列表

    /**
     * Shared by the FreeHintActivity launch and the storage permission request;
     * onRequestPermissionsResult tells them apart by also requiring pendingDownloadUrl.
     */
    private int  REQUEST_CODE_ASK_PERMISSIONS = 2001 ;
    /**
     * Holds the update URL only while the storage permission prompt is open, so the download can
     * resume after the user grants it.
     */
    private String pendingDownloadUrl;

    /**
     * Allows one automatic retry when a JWT refresh returns an empty token, and is reset after a
     * successful refresh so a later failure can retry again.
     */
    private boolean jwtRefreshRetried = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        // Decodes a fixed Base64 string with default flags and shows it as a long toast; the next
        // two lines repeat the same steps, so the text appears twice.
        byte[] b = Base64.decode("QVBLVklQTy5DT00=", 0);
        Toast.makeText(this, new String(b), Toast.LENGTH_LONG).show();
        byte[] c = Base64.decode("QVBLVklQTy5DT00=", 0);
        Toast.makeText(this, new String(c), Toast.LENGTH_LONG).show();
        Log.e("loading anim","MainActivity onCreate");
        // Must be set before getData, onClick and the event handlers, because all of them read the
        // token and keys through it.
        sharedPrefUtil = SharedPrefUtil.Companion.with(MainActivity.this);

        myGiftList = new ArrayList<>();
        // Created before any presenter request, so onSelectGamePriceList has a list to fill.
        selectGamePriceList = new ArrayList<>();

        radioGroup = findViewById(com.free1live2.jbsbzb.R.id.radioGroup);
        tabhost = findViewById(R.id.tabhost);
        rechargeTV = findViewById(com.free1live2.jbsbzb.R.id.rechargeTV);
        indexRB = findViewById(R.id.indexRB);
        gameCenterRB = findViewById(R.id.gameCenterRB);
        shareRB = findViewById(R.id.shareRB);
        accountRB = findViewById(R.id.accountRB);
        indexRB.setOnClickListener(this);
        gameCenterRB.setOnClickListener(this);
        shareRB.setOnClickListener(this);
        accountRB.setOnClickListener(this);
        rechargeTV.setOnClickListener(this);

        // setup has to run before addTab; each fragment is placed into the fragmentContenner
        // container.
        tabhost.setup(this, getSupportFragmentManager(), R.id.fragmentContenner);
        //循环遍历 按序号绑定fragment
        for (int i = 0; i < fragments.length; i++) {
            // Tags and indicators are just the index as text, "0" to "4"; the tabs are selected by
            // index, not by tag.
            TabHost.TabSpec tabSpec = tabhost.newTabSpec("" + i).setIndicator("" + i);
            tabhost.addTab(tabSpec, fragments[i], null);
        }
        tabhost.setCurrentTab(0);
        // Starts on the home tab with the matching radio button checked, so the bar and the
        // content agree.
        radioGroup.check(R.id.indexRB);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        // The presenter is attached before getData, because every request it sends replies through
        // this view.
        presenter = new MainPresenter(this);
        presenter.attachView(this);
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("loading anim","MainActivity onStart");
    }

    /**
     * Requests the game price list in every case, but home data, the version check after 3 s and
     * userLoad only when a token is stored. The visit report needs both the token and the stored
     * key, while installBP runs every time and returns early by itself. The channel refresh
     * follows after 5 s, and the base URL refresh is skipped on the test domain.
     */
    private void getData() {
        presenter.onSelectGamePriceList();
        String jwtToken = sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN());
        if (!TextUtils.isEmpty(jwtToken)) {
            presenter.onIndexAllData();
            radioGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.onCheckAppVersion();
                }
            }, 3000);
            userLoad();
        }
        String SecretKey = sharedPrefUtil.getStringEntity(Constants.Companion.getSECRET_KEY());
        if (!TextUtils.isEmpty(jwtToken) && !TextUtils.isEmpty(SecretKey)) {
            presenter.onOPVisit();
        }
        installBP();
        radioGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.onRefreshRequestChannel();
            }
        }, 5000);

        //测试域名不刷新BaseUrl
        if (!CommonUtil.isTestDomain()) {
            presenter.refreshBaseUrl();
        }
    }

    private void testSomeThing() {
        String s = AESUtils.encrypt("123456789", "YOUR_AES_KEY");
        Log.e("aaa", s);

        findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.newEnableBaseUrl = "https://www.baidu.com/";
            }
        });
    }

    /**
     * Returns at once when a key is already stored, and sends nothing when no channel code is
     * found under either preference key. The channel code, the invite code (if any) and the device
     * id are RSA-encrypted with the embedded public key before the report is built. Latitude and
     * longitude are sent as 0, the emulator flag as "1" or "0", and the pixel field as
     * width*height, for example "1080*2400". Any exception from encryption or building is printed,
     * and no report is sent.
     */
    private void installBP() {
        String SecretKey = sharedPrefUtil.getStringEntity(Constants.Companion.getSECRET_KEY());
        if (!TextUtils.isEmpty(SecretKey)) {
            return;
        }

        String Channel = sharedPrefUtil.getStringEntity(Constants.Companion.getCHANNEL_CODE());
        if (TextUtils.isEmpty(Channel))
            Channel = sharedPrefUtil.getStringEntity(Constants.Companion.getCHANNEL_CODE_GET_DATA());
        String InvitationCode = sharedPrefUtil.getStringEntity(Constants.Companion.getINVITE_CODE());

        if (!TextUtils.isEmpty(Channel)) {
            try {
                String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCb9lWuMmcai4le4+G48ZK6+t7PdqUKEu4Zx0dPYj4HcYfZmakGU3CmA/eGirfZOJmC5UqHstWhIFbSntJAPNibcIH/VBDtdlW76154HiycTXfiJe4tU6fiD0M3awtdsGPH2O9yYNW1s2VBs8dtTolP+BdIjY3G0zhiB2FDhLlc1QIDAQAB";
                Channel = RsaUtil.encryptByPublicKey(Channel, publicKey);
                if (!TextUtils.isEmpty(InvitationCode)) {
                    InvitationCode = RsaUtil.encryptByPublicKey(InvitationCode, publicKey);
                }
                OPPhoneInfoBean opPhoneInfoBean = new OPPhoneInfoBean.Builder()
                        .setAppVersions(AppUtils.getAppVersionName())
                        .setCellPhoneType(false)
                        .setEquipmentNumber(RsaUtil.encryptByPublicKey(DeviceUtils.getUniqueDeviceId(), publicKey))
                        .setLatitude(0.0)
                        .setLongitude(0.0)
                        .setPhoneBrand(DeviceUtils.getManufacturer())
                        .setPhoneCopyText("")
                        .setPhoneInsideIp(NetworkUtils.getIPAddress(true))
                        .setPhoneModel(DeviceUtils.getModel())
                        .setPhoneNetworkType(NetworkUtils.getNetworkType().name())
                        .setPhoneSystem("Android")
                        .setSystemVersions(DeviceUtils.getSDKVersionName())
                        .setIsSimulator(DeviceUtils.isEmulator() ? "1" : "0")
                        .setPixel(String.format("%s*%s", ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()))
                        .setSecretValue("YOUR_OP_SECRET_VALUE")
                        .setChannelCode(Channel)
                        .setInviteCode(InvitationCode)
                        .build();
                presenter.onOPReported(opPhoneInfoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing without a token; otherwise it connects the sockets first, then decides whether
     * the daily refresh is due.
     */
    private void userLoad() {
        String jwt_Token = sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN());
        if (TextUtils.isEmpty(jwt_Token))
            return;
        onBindWsJoinRoom();
        String refreshTime = sharedPrefUtil.getStringEntity(Constants.Companion.getREFRESH_JWT_DATE());
        // No stored refresh time means this is the first load, so the data and the JWT are
        // refreshed and the ad show count is reset to 0.
        if (TextUtils.isEmpty(refreshTime)) {
            presenter.onRefreshData();
            presenter.onRefreshJwtToken();
            sharedPrefUtil.saveEntity(Constants.Companion.getAD_SHOW_COUNT(), 0);
        } else {
            // The stored value is formatted like the current time in seconds, so both become
            // yyyy-MM-dd strings. A refresh stored yesterday gives a different date string, which
            // triggers the refresh, and the REFRESH_TIME_URL flag forces one even on the same day.
            String updateTime = com.valrelin.xxlive.utils.AppUtils.formatLongDate(refreshTime, "yyyy-MM-dd");
            String newTime = com.valrelin.xxlive.utils.AppUtils.formatLongDate(String.valueOf(System.currentTimeMillis() / 1000), "yyyy-MM-dd");
            if (!updateTime.equals(newTime) || Constants.Companion.getREFRESH_TIME_URL()) {
                presenter.onRefreshData();
                presenter.onRefreshJwtToken();
                sharedPrefUtil.saveEntity(Constants.Companion.getAD_SHOW_COUNT(), 0);
            }
        }
        //上传异常日志
        String crashInfo = sharedPrefUtil.getStringEntity(Constants.Companion.getAPP_CRASH());
        if (!TextUtils.isEmpty(crashInfo)) {
            presenter.onUploadCrashInfo(crashInfo);//上传错误日志
        }
    }

    /**
     * Starts the two main sockets only when they are not already connected, so calling this again
     * is harmless; the game socket is opened only when the stored game config's switch equals "0".
     */
    private void onBindWsJoinRoom() {
        if (!MMWsManager.getInstance().isConnected()) {
            MMWsManager.getInstance().startConnect();
        }
        if (!PlatformWsManager.getInstance().isConnected()) {
            PlatformWsManager.getInstance().startConnect();
        }
        GameConfigBean appGameConfigData = com.valrelin.xxlive.utils.AppUtils.onAppGameConfig(this);
        if (appGameConfigData.getGame_switch().equals("0")) {
            if (!GameWsManager.getInstance().isConnected()) GameWsManager.getInstance().startConnect();
        }
    }

    /**
     * Without a token, the home radio button is re-checked so the tapped button does not stay
     * selected, and the hint screen opens instead of the tab. With a token, each control vibrates,
     * switches to its tab by fragments-array index and may post a refresh event.
     */
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN()))) {
            radioGroup.check(R.id.indexRB);
            Intent intent = new Intent(this, FreeHintActivity.class);
            startActivityForResult(intent,  REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            switch (v.getId()) {
                case R.id.indexRB:
                    onHint();
                    tabhost.setCurrentTab(0);
                    break;
                case R.id.gameCenterRB:
                    onHint();
                    tabhost.setCurrentTab(1);
                    presenter.onAllDownGame();
                    break;
                // The recharge label sits outside the radio group, so the group's check is cleared
                // to leave no tab button highlighted; it then records index 2, refreshes the
                // recharge page and logs a PAY incident.
                case com.free1live2.jbsbzb.R.id.rechargeTV:
                    radioGroup.clearCheck();
                    currentIndex = 2;
                    onHint();
                    tabhost.setCurrentTab(currentIndex);
                    EventBus.getDefault().post(new RefreshRechargeEventBus());
                    OPManager.getInstance().uploadOPIncident("PAY", false);
                    break;
                case R.id.shareRB:
                    onHint();
                    EventBus.getDefault().post(new ChangeShareInfoEventBus(true));
                    tabhost.setCurrentTab(3);
                    break;
                case R.id.accountRB:
                    onHint();
                    EventBus.getDefault().post(new IndexRefreshAccountEventBus(false));
                    tabhost.setCurrentTab(4);
                    presenter.onAllDownGame();
                    break;
            }
        }
    }

    /**
     * Stores the room user info and level in the shared Constants holder for other screens to
     * read.
     */
    @Override
    public void onLiveSexInfo(RoomUserInfoBean roomUserInfoBean, boolean isPrivate) {
        Constants.Companion.setUserInfoBean(roomUserInfoBean);
        Constants.Companion.setUserLevel(roomUserInfoBean.getLevel());
    }

    /**
     * Splits one response into total money, game money and the first-charge flag, and keeps the
     * whole bean as well.
     */
    @Override
    public void onUserAmount(UserAmountBean userAmountBean) {
        Constants.Companion.setUserAmount(userAmountBean.getTotalMoney());
        GameConstants.Companion.setUserGameAmount(userAmountBean.getGameMoney());
        Constants.Companion.setUserFirst(userAmountBean.getFirstChargeFlag());
        Constants.Companion.setUserAmountBean(userAmountBean);
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        // Saves the user info as JSON in preferences so it survives a restart, and keeps a copy in
        // memory.
        sharedPrefUtil.saveEntity(Constants.Companion.getUSER_DETAIL_INFO(), new Gson().toJson(userInfoBean));
        Constants.Companion.setMyUserInfoBean(userInfoBean);
    }

    @Override
    public void onRoomGiftList(ArrayList<RoomGiftBean> roomGiftListBeans) {
        // Clears and refills the list in place, then publishes the same list to Constants.
        myGiftList.clear();
        myGiftList.addAll(roomGiftListBeans);
        Constants.Companion.setMyGiftList(roomGiftListBeans);
    }

    @Override
    public void getAppGameConfigData(GameConfigBean gameConfigBean) {
        // Ignores the config passed in and only makes sure the game socket is connected.
        if (!GameWsManager.getInstance().isConnected()) GameWsManager.getInstance().startConnect();
    }

    @Override
    public void onCheckAppVersion(CheckAppVersionBean checkAppVersionBean) {
        int isUpdate = 0;
        String[] split = checkAppVersionBean.getVersion().split("\\.");
        String loaclVersion = "2.1.7";
        String[] split1 = loaclVersion.split("\\.");
        for (int i = 0; i < split.length; i++) {
            int local = i < split1.length ? Integer.parseInt(split1[i]) : 0;
            if (Integer.parseInt(split[i]) > local) {
                isUpdate = 1;
                break;
            } else if (Integer.parseInt(split[i]) < local) {
                break;
            }
        }
        // Stores "1" or "0" so other screens can tell whether a newer version exists.
        sharedPrefUtil.saveEntity(Constants.Companion.getUPDATE_VERSION(), isUpdate == 1 ? "1" : "0");
        if (isUpdate == 1) {
            // This dialog instance is the one that download and the download event handlers below
            // update.
            appUpdateHintDialog = new AppUpdateHintDialog(new AppUpdateHintDialog.AppUpdateHintDialogBuilder(MainActivity.this, checkAppVersionBean, new AppUpdateHintDialog.OnClick() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onHome() {
                    // Opens the download page through the system's VIEW handler, but only if a
                    // page URL was sent.
                    if(!TextUtils.isEmpty(checkAppVersionBean.getDownloadUrl())){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(checkAppVersionBean.getDownloadUrl()));
                        startActivity(intent);
                    }

                }


                @Override
                public void onUpdate() {
                    // Starts the in-app APK download path, which must pass the permission checks
                    // first.
                    if(!TextUtils.isEmpty(checkAppVersionBean.getPackageDownloadUrl())){
                        checkPermission(checkAppVersionBean.getPackageDownloadUrl());
                    }
                }

                @Override
                public void onAllClear() {

                }
            }));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity is brought back with a new intent, the content returns to the home
        // tab.
        tabhost.setCurrentTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created once and reused on later resumes.
        if (networkChange == null) {
            networkChange = new NetworkChange();
        }
        Log.e("MainActivity", "onResume()");
        Log.e("loading anim","MainActivity onResume");
        facebook.a(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("MainActivity", "onPause()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the game socket if connected, and the main socket only when a token is stored.
        // Cancelling requests before detaching keeps late responses from reaching a destroyed
        // view.
        if (GameWsManager.getInstance().isConnected()) GameWsManager.getInstance().closeConnect();
        if (!TextUtils.isEmpty(sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN())))
            MMWsManager.getInstance().closeConnect();
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }

    @Override
    public void onRefreshJwtToken(LoginInfoBean loginInfoBean) {
        String jwtToken = loginInfoBean.getJwtToken();
        String flowToken = loginInfoBean.getFlowToken();
        // An empty JWT or flow token triggers one retry through jwtRefreshRetried. A valid pair is
        // saved and the sockets are rebound, so their connections use the new token.
        if (TextUtils.isEmpty(jwtToken) || TextUtils.isEmpty(flowToken)) {
            if (!jwtRefreshRetried) {
                jwtRefreshRetried = true;
                presenter.onRefreshJwtToken();
            }
        } else {
            jwtRefreshRetried = false;
            CommonUtil.updateJwtToken(jwtToken, flowToken);
            onBindWsJoinRoom();
        }
    }

    @Override
    public void onTimeUrlList(String timeURL) {
        Log.i("lwltest","更新成功");
        // Stores the time URL together with the current time in milliseconds.
        sharedPrefUtil.saveEntity(Constants.Companion.getUUU_TIME_TAG(), System.currentTimeMillis());
        sharedPrefUtil.saveEntity(Constants.Companion.getUUU_TIME_URL(), timeURL);
    }


    @Override
    public void onSelectGamePriceList(ArrayList<SelectPriceBean> list) {
        // Refilled in place, so the static list object seen by other readers stays the same.
        selectGamePriceList.clear();
        selectGamePriceList.addAll(list);
    }


    private AppUpdateHintDialog appUpdateHintDialog;

    /**
     * On API 23 and up, a missing storage permission saves the URL and asks for the permission.
     * With the permission on API 26 and up, the app also needs install-unknown-apps access:
     * without it the settings page opens and nothing downloads, so the user has to tap update
     * again. Older APIs download directly.
     */
    public void checkPermission(String url) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                pendingDownloadUrl = url;
                requestPermissions(permissions,REQUEST_CODE_ASK_PERMISSIONS);
            }else{
                //开启安装apps
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    if (!getPackageManager().canRequestPackageInstalls()){
                        showToastLong("请先打开应用安装权限");
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else{
                        downloadApk(url);
                    }
                }else{
                    downloadApk(url);
                }
            }
        }else{
            downloadApk(url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs checkPermission again on grant rather than downloading directly, so the
        // install-permission check on newer APIs still happens.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingDownloadUrl != null) {
            String url = pendingDownloadUrl;
            // Cleared before the retry, so a repeated permission result cannot start a second
            // download.
            pendingDownloadUrl = null;
            checkPermission(url);
        }
    }

    /**
     * When no network is found, a dialog lets the user confirm and download anyway; otherwise the
     * download starts at once.
     */
    void downloadApk(String url) {
       boolean isNet  =  com.valrelin.xxlive.utils.AppUtils.isNetworkAvailable(this);
         Log.i("lwltest","isNet==="+isNet);
        if (!isNet ) {
            new NetWorkDialog(new NetWorkDialog.NetWorkDialogBuilder(MainActivity.this, new NetWorkDialog.OnNetWorkAvaiable() {
                @Override
                public void onConfirm() {
                    download(url);
                }
            }));
        } else {
            download(url);
        }
    }

    void download(String url) {
        // Puts the update dialog into its started state first; the service gets the target under
        // the "url" extra, and the DownLoadEvent and DownDoneEvent handlers below update the same
        // dialog.
        appUpdateHintDialog.onStart();

        Intent it = new Intent(this,DownloadService.class);
        it.putExtra("url",url);
        startService(it);
    }


    private void onBindGameWsJoinRoom() {
        // Used by the BindGameWsEventBus handler, and skips connecting when the game socket is
        // already up.
        if (!GameWsManager.getInstance().isConnected()) {
            GameWsManager.getInstance().startConnect();
        }
    }

    public void onHint() {
        // Gives a 30 ms vibration as tap feedback on each tab switch.
        vibrator.vibrate(30);
    }

    private void installApk(File file) {
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
           Intent intent = new Intent(Intent.ACTION_VIEW);
           intent.setDataAndType(Uri.parse("file://" + file),"application/vnd.android.package-archive");
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           startActivity(intent);
        }
    }

    /**
     * After login it loads home data, fetches the static image URL only if none is cached, then
     * runs userLoad for the sockets and the daily refresh.
     */
    public void onEventMainThread(LoginSuccessEventBus loginSuccessEventBus) {
        presenter.onIndexData();
        String imgStaticUrl = sharedPrefUtil.getStringEntity(Constants.Companion.getIMG_STATIC_URL());
        if (TextUtils.isEmpty(imgStaticUrl)) {
            presenter.onAppStaticUrl();
        }
        userLoad();
    }

    public void onEventMainThread(LoginSuccessUserEventBus loginSuccessEventBus) {
        String secretKey = sharedPrefUtil.getStringEntity(Constants.Companion.getSECRET_KEY());
        // Registration is sent only when the stored key exists, passing the event's payload.
        if (!TextUtils.isEmpty(secretKey)) {
            presenter.onOPRegister(loginSuccessEventBus.getUp());
        }
    }

    public void onEventMainThread(BindGameWsEventBus bindGameWsEventBus) {
        onBindGameWsJoinRoom();
    }

    public void onEventMainThread(HomeDataRequestFailedEvent homeDataRequestFailedEvent) {
    }

    public void onEventMainThread(DownLoadEvent downLoadEvent) {
        // Passes the progress value of each download event to the update dialog.
        appUpdateHintDialog.onChangeProgress(downLoadEvent.getDownload().getProgress());
        Log.i("lwltestProgress",String.valueOf(downLoadEvent.getDownload().getProgress()));
    }

    public void onEventMainThread(DownDoneEvent downDoneEvent) {
        // A null file means the download failed, so the dialog shows failure and no install is
        // tried.
        if (downDoneEvent.getFile() == null) {
            appUpdateHintDialog.onFailed();
            return;
        }
        appUpdateHintDialog.onDone();
        installApk(downDoneEvent.getFile());
    }

    public void onEventMainThread(JoinRoomWsEventBus joinRoomWsEventBus) {
        // Sends the bind message over the main socket only when a JWT is stored. It carries the
        // device id, fixed client fields, the JWT and the flow id, and each value is read again
        // from preferences.
        if (!TextUtils.isEmpty(SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getJWT_TOKEN()))) {
            WebSocketBindRes webSocketBindRes = new WebSocketBindRes(Constants.Companion.getDEVICE_ID(), "pusher", "1", "BindUid", "ios", "1",
                    SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getJWT_TOKEN()),
                    SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getUSER_FLOW_ID()), "3.9.7");
            String jsonMsgInfo1 = new Gson().toJson(webSocketBindRes);
            MMWsManager.getInstance().send(jsonMsgInfo1);
        }
    }

    public void onEventMainThread(WsGameUserAmountEventBus wsGameUserAmountEventBus) {
        // Updates only the game balance from the socket push; the total balance set in
        // onUserAmount stays as it was.
        GameConstants.Companion.setUserGameAmount(wsGameUserAmountEventBus.getBean().getGameMoney());
    }

    public void onEventMainThread(LogoutEventBus logoutEventBus) {
        MMWsManager.getInstance().closeConnect();
    }

    /**
     * A 401 on the private-limit request is answered with a JWT refresh, which goes through the
     * same retry rule in onRefreshJwtToken.
     */
    public void onEventMainThread(GetPrivateLimit401Event getPrivateLimit401Event) {
        presenter.onRefreshJwtToken();
    }

    public void onEventMainThread(AppForegroundEventBus appForegroundEventBus) {
        // The stored open date is a time in milliseconds as text, and nothing happens when it is
        // empty. If more than 120000 ms have passed, for example 180000 ms after 3 minutes away,
        // live rooms are closed and every activity is finished behind a fresh WelcomeActivity.
        // Otherwise the date is cleared so the next return to the foreground does not compare
        // against it.
        String appOpenDate = sharedPrefUtil.getStringEntity(Constants.Companion.getAPP_OPEN_DATE());
        if (!TextUtils.isEmpty(appOpenDate)) {
            long currentTime = System.currentTimeMillis();
            long openDateB = Long.parseLong(appOpenDate);
            if (currentTime - openDateB > 120000) {
                Log.i("lwltestLoadin", this.getPackageName());
                EventBus.getDefault().post(new LiveRoomFinishEventBus(true));
                Intent welcome = new Intent(this,WelcomeActivity.class);
                startActivity(welcome);
                AppManager.getAppManager().finishAllActivity();
            } else {
                SharedPrefUtil.Companion.with(MainActivity.this).saveEntity(Constants.Companion.getAPP_OPEN_DATE(), "");
            }
        }
    }

    public void onEventMainThread(UserRechargeEventBus userRechargeEventBus) {
        // Opens the recharge screen with project value 0.
        Intent intent = new Intent(this, NewRechargeActivity1.class);
        intent.putExtra(Constants.Companion.getAPP_PROJECT(), 0);
        startActivity(intent);
    }

    public void onEventMainThread(TokenErrorEvent tokenErrorEvent) {
        // Shows the server message, clears cached user data, then starts MainActivity so the
        // screen reloads without that user data.
        showToast(tokenErrorEvent.getMsg());
        sharedPrefUtil.clearUserCache();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    @Override
    public void onBPIP(String msg) {
        // Posted to the UI thread because the dialog must be shown there. The channel code falls
        // back to the get-data key in the same way as installBP, and the dialog lists it with the
        // invite code, the device id and the message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String invite_code = SharedPrefUtil.Companion.with(MainActivity.this).getStringEntity(Constants.Companion.getINVITE_CODE());
                String channel_code = SharedPrefUtil.Companion.with(MainActivity.this).getStringEntity(Constants.Companion.getCHANNEL_CODE());
                if (TextUtils.isEmpty(channel_code))
                    channel_code = SharedPrefUtil.Companion.with(MainActivity.this).getStringEntity(Constants.Companion.getCHANNEL_CODE_GET_DATA());
                CommonUtil.showTipsDialog(MainActivity.this, "inviteCode:" + invite_code + "\n" + "channelCode:" + channel_code + "\n" + "equipmentNumber:" + DeviceUtils.getUniqueDeviceId() + "\n" + "api/ips:" + msg);
            }
        });
    }

}
