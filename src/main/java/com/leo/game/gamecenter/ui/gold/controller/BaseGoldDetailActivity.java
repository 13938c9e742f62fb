/*
 * Hosts the gold detail screen: a pager with two lists, one for gold earned and one for gold
 * exchanged, each filled by a server request. onCreate sets the layout and calls initViews.
 * initViews sets up either the portrait title bar or the landscape back button and points text,
 * based on the subclass's getOrientationType. initPages then builds the GoldDetailView, both
 * adapters and the pager adapter, and starts both requests before the first tab is clicked. When
 * no user is logged in, onResume replaces the content with a blank frame, registers a login
 * listener and shows a loading dialog.
 */
package com.leo.game.gamecenter.ui.gold.controller;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.leo.game.common.debug.LogEx;
import com.leo.game.common.network.framework.HttpListener;
import com.leo.game.common.utils.Utility;
import com.leo.game.common.widget.CustomViewPager;
import com.leo.game.gamecenter.R;
import com.leo.game.gamecenter.network.data.GoldEarnDetailData;
import com.leo.game.gamecenter.network.data.GoldEarnDetailResult;
import com.leo.game.gamecenter.network.data.GoldExchangeDetailData;
import com.leo.game.gamecenter.network.data.GoldExchangeDetailResult;
import com.leo.game.gamecenter.network.request.EarnDetailRequest;
import com.leo.game.gamecenter.network.request.ExchangeDetailRequest;
import com.leo.game.gamecenter.ui.BaseActivity;
import com.leo.game.gamecenter.ui.dialog.DialogFactory;
import com.leo.game.gamecenter.ui.dialog.widget.LoadingDialog;
import com.leo.game.gamecenter.ui.gamewall.controller.GameWallLandscapeActivity;
import com.leo.game.gamecenter.ui.gamewall.controller.GameWallPortraitActivity;
import com.leo.game.gamecenter.ui.gold.controller.adapter.EarnListAdapter;
import com.leo.game.gamecenter.ui.gold.controller.adapter.ExchangeListAdapter;
import com.leo.game.gamecenter.ui.gold.controller.adapter.PagerViewAdapter;
import com.leo.game.gamecenter.ui.gold.view.GoldDetailDefaultView;
import com.leo.game.gamecenter.ui.gold.view.GoldDetailView;
import com.leo.game.gamecenter.ui.widget.PointTitleBar;
import com.leo.game.sdk.login.LeoPlayer;
import com.leo.game.sdk.login.LoginListener;
import com.leo.game.sdk.login.LoginManager;
import com.leo.game.sdk.login.LoginService;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply only getOrientationType; the layout, page setup and loading are shared here.
 */
public abstract class BaseGoldDetailActivity extends BaseActivity {

    private PointTitleBar titleBar;

    RadioGroup tabGroup;

    CustomViewPager viewPager;

    private TextView pointsText;
    
    private ImageButton backButton;

    GoldDetailView detailView;

    /** A list to store the views of the pager. */
    List<ListView> pageViews;

    EarnListAdapter earnAdapter;
    ExchangeListAdapter exchangeAdapter;
    /**
     * Backing lists handed to the two adapters; initPages creates a fresh pair each time it runs.
     */
    List<GoldEarnDetailData> earnData;
    List<GoldExchangeDetailData> exchangeData;

    private PagerViewAdapter pagerAdapter;

    /**
     * Created on the first load and reused for reloads; onDestroy cancels whichever ones exist.
     */
    private EarnDetailRequest earnRequest;
    private ExchangeDetailRequest exchangeRequest;

    /** 未登录时显示的对话框 */
    LoadingDialog loadingDialog;

    /** 监听登录状态 */
    private LoginListener loginListener = new LoginStateListener(this);

    /** 监听标签的切换事件 */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new TabCheckedChangeListener(this);

    /** 监听用户的点击动作 */
    private View.OnClickListener clickListener = new DetailClickListener(this);

    private CustomViewPager.OnPageChangeListener pageChangeListener = new DetailPageChangeListener(this);

    private PointTitleBar.OnTitleBarClickListener titleBarClickListener = new TitleBarClickListener(this);

    private GoldDetailDefaultView.OnRetryListener detailViewListener = new DetailRetryListener(this);
    /** 监听服务器对赚取列表的详细信息的获取请求 */
    private HttpListener<GoldEarnDetailResult> earnListener = new EarnDetailHttpListener(this);
    private HttpListener<GoldExchangeDetailResult> exchangeListener = new ExchangeDetailHttpListener(
            this);

    private int getLayoutId() {
        return R.layout.gc_activity_point_detail;
    }

    
    /**
     * 获取当前ListView的总高度
     */
    private int measureListHeight(ListView listView) {
        // Builds and measures every row with an unspecified spec, so each reports its natural
        // height; an adapter with no items gives 0, and the cost grows with the item count.
        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, listView);
            itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += itemView.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * 判断当前ListView的总高度是否超过容器的高度
     */
    private boolean isListLongerThanView(ListView listView) {
        // Before the pager is laid out its height is 0, so any list counts as longer, an empty one
        // included.
        int maxHeight = viewPager.getHeight();
        int actualHeight = measureListHeight(listView);
        return actualHeight >= maxHeight;
    }
    
    
    protected abstract int getOrientationType();

    final void initViews() {

        tabGroup = (RadioGroup) findViewById(R.id.gc_point_detail_rg);
        viewPager = (CustomViewPager) findViewById(R.id.gc_point_detail_vp);

        tabGroup.setOnCheckedChangeListener(checkedChangeListener);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);// 禁止滑动到边缘后亮光或者阴影

        // An orientation type other than portrait or landscape sets up neither branch, so no pages
        // are built and nothing is loaded.
        if (getOrientationType() == Configuration.ORIENTATION_PORTRAIT) {
            initTitleBar();
        } else if (getOrientationType() == Configuration.ORIENTATION_LANDSCAPE) {// land
            initLandscapeViews();
        }
    }
    
    private void initTitleBar() {
        titleBar = (PointTitleBar) findViewById(R.id.gc_point_detail_titlebar);
        if (titleBar != null) {
            titleBar.setRewardInfoContainerVisible(true);
            titleBar.setUserInfoContainerViewVisible(false);
            // Placeholder reward text, which stays unless setTitleBarReward finds a logged-in
            // player.
            final String stub = getString(R.string.gc_titlebar_default_reward);
            titleBar.setRewardInfoText(stub);
            int textColor = getResources().getColor(R.color.gc_reward_detail_reward_text_color);
            titleBar.setRewardInfoTextColor(textColor);
            final String title = getString(R.string.gc_reward_detail_details);
            titleBar.setTitleText(title);
            float textSize = getResources()
                    .getDimensionPixelSize(R.dimen.gc_reward_detail_earn_title_textSize);
            titleBar.setTitleTextSize(textSize);
            int size = getResources()
                    .getDimensionPixelSize(R.dimen.gc_titlebar_gold_drawable_size);
            titleBar.setRewardInfoCoinSize(size);
        }

        setupPortraitRewards();
    }

    private void initLandscapeViews() {
        pointsText = (TextView) findViewById(R.id.gc_point_detail_points_land);
        backButton = (ImageButton) findViewById(R.id.gc_point_detail_back_land);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupLandscapeRewards();
    }

    private void setupPortraitRewards() {
        setTitleBarReward();
        initPages();
        // The first tab is clicked only after initPages has given the pager its adapter.
        tabGroup.getChildAt(0).performClick();
    }

    /**
     * 填充Title栏区域
     */
    private void setTitleBarReward() {
        // The reward count is shown only when logged in and a player object exists; otherwise the
        // placeholder stays.
        boolean isLogin = LoginManager.isLoggedIn();
        if (isLogin) {
            LeoPlayer player = LoginManager.getPlayer();
            if (player != null) {
                long reward = player.getReward();
                titleBar.setRewardInfoText(String.valueOf(reward));
            }
        }

        titleBar.setOnTitleBarClickListener(titleBarClickListener);
    }

    /**
     * 填充横屏的金币数量显示
     */
    private void setupLandscapeRewards() {
        // Same as the portrait case, but writes to the landscape points text, which keeps its
        // layout text when no player is found.
        boolean isLogin = LoginManager.isLoggedIn();
        if (isLogin) {
            LeoPlayer player = LoginManager.getPlayer();
            if (player != null) {
                long reward = player.getReward();
                pointsText.setText(String.valueOf(reward));
            }
        }

        initPages();
        tabGroup.getChildAt(0).performClick();
    }

    /**
     * 初始化交易记录页面，包括赚取列表和兑换列表
     */
    @SuppressWarnings("deprecation")
    private void initPages() {

        // initialize showing view
        detailView = new GoldDetailView(this);
        // Retry events from the detail view go to DetailRetryListener, which holds this activity.
        detailView.setViewListener(detailViewListener);

        // initialize data
        earnData = new ArrayList<GoldEarnDetailData>();
        exchangeData = new ArrayList<GoldExchangeDetailData>();

        // initialize adapters
        earnAdapter = new EarnListAdapter(getApplicationContext(), earnData);
        exchangeAdapter = new ExchangeListAdapter(getApplicationContext(), exchangeData);

        // set adapters
        detailView.setAdapters(earnAdapter, exchangeAdapter);

        detailView.setClickListener(clickListener);

        // initialize page adapter
        pagerAdapter = new PagerViewAdapter(detailView.getViews());
        pageViews = detailView.getPageViews();
        // Both requests start last, after the list adapters and the pager adapter are wired.
        viewPager.setAdapter(pagerAdapter);

        // get data from server
        loadEarnDetail();
        loadExchangeDetail();
    }

    /**
     * 打开金币商店界面
     */
    final void openGoldShop() {
        LogEx.enter();

        Class<?> clazz = null;
        // Picks the target by the subclass's declared orientation, unlike openGameWall, which
        // reads the current configuration; for any other type clazz stays null.
        if (getOrientationType() == Configuration.ORIENTATION_PORTRAIT) {
            clazz = GoldShopPortraitActivity.class;
        } else if (getOrientationType() == Configuration.ORIENTATION_LANDSCAPE) {
            clazz = GoldShopLandscapeActivity.class;
        }

        Utility.startActivitySafely(this, clazz);

        LogEx.leave();
    }

    /**
     * 打开游戏墙界面
     */
    final void openGameWall() {
        LogEx.enter();

        // An orientation that is neither landscape nor portrait opens nothing.
        Configuration c = getResources().getConfiguration();
        int orientation = c.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utility.startActivitySafely(this, GameWallLandscapeActivity.class);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Utility.startActivitySafely(this, GameWallPortraitActivity.class);
        }

        LogEx.leave();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests that were created get cancelled; a request never started is still null and
        // is skipped.
        if (earnRequest != null) {
            earnRequest.cancel();
        }
        if (exchangeRequest != null) {
            exchangeRequest.cancel();
        }

        // The loading dialog is dismissed and dropped so it does not outlive the activity's
        // window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        boolean isLogin = LoginManager.isLoggedIn();
        if (!isLogin) {
            // Without a login, the detail layout is replaced by a plain coloured frame, so the
            // views found in onCreate leave the screen.
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setBackgroundColor(getResources().getColor(
                    R.color.gc_dialog_login_default_background));
            setContentView(frameLayout);

            // 添加登录状态监听器
            LoginService.getInstance(getApplicationContext()).addLoginListener(loginListener);
            // A new dialog is created only when none is showing, so resuming again while logged
            // out does not stack dialogs.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = DialogFactory.createLoadingDialog(this);
                loadingDialog.show();
            }
        }
        super.onResume();
    }

    final void loadExchangeDetail() {
        // The first setState argument tells the two lists apart: 1 here and 0 in loadEarnDetail,
        // with 0 as the second argument in both.
        detailView.setState(1, 0);
        if (exchangeRequest == null) {
            exchangeRequest = new ExchangeDetailRequest(exchangeListener);
        }
        // The same request object is executed again on each reload instead of being recreated.
        exchangeRequest.execute();
    }

    final void loadEarnDetail() {
        detailView.setState(0, 0);
        if (earnRequest == null) {
            earnRequest = new EarnDetailRequest(earnListener);
        }
        earnRequest.execute();
    }
}
