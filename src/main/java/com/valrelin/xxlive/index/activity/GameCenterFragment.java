/*
 * Shows a game center screen with the user's nickname and game balance, a scrolling notice, a
 * banner carousel, and a radio group of seven games whose picture fills the large game image.
 * Picking a radio button sets gamePosition, gameProduct, gameId and title. A tap on the game image
 * then uses those values to open either the game hall (seventh entry) or, through the presenter,
 * the chosen game. The onOpenGame callback calls onUpGame and starts the game web view with the
 * stored title. When any started activity other than the hall returns, onAllDownGame runs. The
 * presenter is created in initView, and the click and callback paths all use it.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.xiaweizi.marquee.MarqueeTextView;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.activity.PackageActivity;
import com.valrelin.xxlive.account.activity.PackageLogActivity;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.event.RefreshGameAmountEventBus;
import com.valrelin.xxlive.game.activity.GameHallActivity;
import com.valrelin.xxlive.game.activity.GameWebViewActivity;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.presenter.GameCenterPresenter;
import com.valrelin.xxlive.index.view.GameCenterView;
import com.valrelin.xxlive.recharge.NewRechargeActivity1;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.MyAutoPlayRecyclerView;

import java.text.DecimalFormat;

public class GameCenterFragment extends BaseFragment implements GameCenterView, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private RadioGroup gameRadio;
    private LinearLayout viewpageLL;
    private ImageView gameHallIV, refreshIV;
    private TextView withdrawLogTV, userNameTV, amountTV, wifeTV;
    private MarqueeTextView roomHintTV;
    private LinearLayout accountLL, withdrawLL, amountLL;
    /**
     * Index into gameDetailImgList, so it must stay in 0..6; the value 6 sends game image taps to
     * the game hall instead of the presenter.
     */
    private int gamePosition = 0;
    /**
     * Product code and game id used if the game image is tapped before any radio button changes,
     * so the first game's product "100" is the default.
     */
    private String gameProduct = "100";
    private String gameId = "0";
    private int[] gameDetailImgList = {R.drawable.game_one_detail, R.drawable.game_two_detail,
            R.drawable.game_three_detail, R.drawable.game_four_detail, R.drawable.game_five_detail,
            R.drawable.game_six_detail, R.drawable.game_seven_detail};
    private MyAutoPlayRecyclerView recycler;
    private GameCenterPresenter presenter;
    /**
     * Set only in onCheckedChanged, so it stays null until a radio button is checked; onOpenGame
     * sends it to the web view as "title".
     */
    private String title;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_game_center;
    }

    @Override
    public void initView() {

        gameRadio = view.findViewById(R.id.gameRadio);
        gameHallIV = view.findViewById(R.id.gameHallIV);
        withdrawLogTV = view.findViewById(R.id.withdrawLogTV);
        roomHintTV = view.findViewById(R.id.roomHintTV);
        accountLL = view.findViewById(R.id.accountLL);
        withdrawLL = view.findViewById(R.id.withdrawLL);
        userNameTV = view.findViewById(R.id.userNameTV);
        amountTV = view.findViewById(com.free1live2.jbsbzb.R.id.amountTV);
        amountLL = view.findViewById(R.id.amountLL);
        wifeTV = view.findViewById(R.id.wifeTV);
        recycler = view.findViewById(R.id.recycler);
        viewpageLL = view.findViewById(R.id.viewpageLL);
        refreshIV = view.findViewById(com.free1live2.jbsbzb.R.id.refreshIV);


        gameHallIV.setOnClickListener(this);
        withdrawLogTV.setOnClickListener(this);
        accountLL.setOnClickListener(this);
        withdrawLL.setOnClickListener(this);
        amountLL.setOnClickListener(this);
        wifeTV.setOnClickListener(this);

        gameRadio.setOnCheckedChangeListener(this);

        userNameTV.setText(Constants.Companion.getMyUserInfoBean().getNickname());
        // The cached balance is formatted with the gold_format_two pattern; onActivityResult and
        // the event handler reuse the same pattern, so the three displays match.
        amountTV.setText(new DecimalFormat(getString(R.string.gold_format_two)).format(GameConstants.Companion.getUserGameAmount()));

        roomHintTV.setText(GameConstants.Companion.getGameConfigBean().getGame_text());
        // Scrolling starts after the text is set, so the marquee runs with the configured game
        // notice.
        roomHintTV.startScroll();

        // The presenter is created and attached here, before any listener can fire, because
        // onClick and the view callbacks all call it.
        presenter = new GameCenterPresenter(onContext());
        presenter.attachView(this);
        presenter.getIndexBannerList("100");

        // Requests the balance from the presenter, on top of the cached value already shown above.
        presenter.getUserAmount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifeTV:
                // Opens the link only when a custom server URL is set; ACTION_VIEW with the parsed
                // URI lets the system pick the app that handles it.
                if (!TextUtils.isEmpty(Constants.Companion.getCustomServerUrl())) {  //跳转连接
                    Intent it = new Intent();
                    it.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(Constants.Companion.getCustomServerUrl());
                    it.setData(contentUrl);
                    startActivity(it);
                }
                break;
            case R.id.gameHallIV:
                // Only the seventh radio entry opens the hall, with request code 2004, whose
                // result just redraws the cached balance; other entries pass the current id and
                // product to the presenter.
                if (gamePosition == 6) {//游戏大厅
                    startActivityForResult(new Intent(onContext(), GameHallActivity.class), 2004);
                } else {
                    presenter.onOpenGame(gameId, gameProduct);
                }
                break;
            case R.id.withdrawLogTV:
                startActivity(new Intent(onContext(), PackageLogActivity.class));
                break;

            case R.id.accountLL:
                Intent intent = new Intent(onContext(), NewRechargeActivity1.class);
                intent.putExtra(Constants.Companion.getAPP_PROJECT(), 0);
                startActivity(intent);
                break;
            case R.id.amountLL:
                // A tap on the balance calls onAllDownGame and spins the refresh icon as visible
                // feedback.
                presenter.onAllDownGame();
                Animation animation = AnimationUtils.loadAnimation(onContext(), R.anim.rotate_anim);
                refreshIV.startAnimation(animation);
                break;
            case R.id.withdrawLL:
                Bundle bundle = new Bundle();
                // The current user info bean is passed serialized under the APP_PROJECT key.
                bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), Constants.Companion.getMyUserInfoBean());
                Intent intent2 = new Intent(onContext(), PackageActivity.class);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio button maps to an index, product code, game id and title; for example
        // gameSixRB gives position 5, product "600" and id "200", while every other button clears
        // gameId to "". An unknown id keeps the previous values.
        switch (checkedId) {
            case R.id.gameOneRB:
                gamePosition = 0;
                gameProduct = "100";
                gameId = "";
                title = getString(R.string.game_center_item_one);
                break;

            case R.id.gameTwoRB:
                gamePosition = 1;
                gameProduct = "200";
                gameId = "";
                title = getString(R.string.game_center_item_two);
                break;

            case R.id.gameThreeRB:
                gamePosition = 2;
                gameProduct = "300";
                gameId = "";
                title = getString(R.string.game_center_item_three);
                break;
            case R.id.gameFourRB:
                gamePosition = 3;
                gameProduct = "400";
                gameId = "";
                title = getString(R.string.game_center_item_four);
                break;
            case R.id.gameFiveRB:
                gamePosition = 4;
                gameProduct = "500";
                gameId = "";
                title = getString(R.string.game_center_item_five);
                break;
            case R.id.gameSixRB:
                gamePosition = 5;
                gameProduct = "600";
                gameId = "200";
                title = getString(R.string.game_center_item_six);
                break;
            case R.id.gameSevenRB:
                gamePosition = 6;
                gameProduct = "700";
                gameId = "";
                title = getString(R.string.game_center_item_seven);
                break;
        }
        // The game image follows the selection, which relies on gamePosition being a valid array
        // index.
        gameHallIV.setImageResource(gameDetailImgList[gamePosition]);
    }

    @Override
    public void onIndexBanner(IndexBannerBean indexBannerBean) {
        // The recycler and its container go to the presenter along with the banner content, so the
        // presenter builds the carousel.
        presenter.onHeaderView(recycler, viewpageLL, indexBannerBean.getContent());
    }

    @Override
    public void onOpenGame(String adDownPath, String gameProduct, String gameUrl) {
        // onUpGame is called with the game path and product before the web view starts; request
        // code 2001 makes the return land in the else branch of onActivityResult.
        presenter.onUpGame(adDownPath, gameProduct);//上分
        Intent intent1 = new Intent(onContext(), GameWebViewActivity.class);
        intent1.putExtra(Constants.Companion.getAPP_PROJECT(), gameUrl);
        intent1.putExtra("title", title);
        // The game path argument travels as "gameId" and the product as "productType".
        intent1.putExtra("gameId", adDownPath);
        intent1.putExtra("productType", gameProduct);
        startActivityForResult(intent1, 2001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the hall (2004) only redraws the cached amount; every other request code,
        // including 2001 from the web view, calls onAllDownGame.
        if (requestCode == 2004) {
            amountTV.setText(new DecimalFormat(getString(R.string.gold_format_two)).format(GameConstants.Companion.getUserGameAmount()));
        } else {
            presenter.onAllDownGame();
        }
    }

    public void onEventMainThread(RefreshGameAmountEventBus event) {
        // The amount is stored in GameConstants before display, so later redraws from the cache,
        // such as after returning from the hall, show the new value.
        GameConstants.Companion.setUserGameAmount(event.getAmount());
        amountTV.setText(new DecimalFormat(getString(R.string.gold_format_two)).format(event.getAmount()));
    }
}
