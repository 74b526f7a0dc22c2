/*
 * Hosts the main screen, which has a bottom tab bar and a comment input bar. Tab clicks go through
 * onViewClicked to setSelect, which clears every tab's highlight, marks one tab and swaps the
 * matching fragment into R.id.home_frame. Launch intents carry an "index" tab and a "sceneIndex"
 * sub-page; a push intent also carries a "type" of 1 and a serialized HttpPush, which
 * handlePushCustom routes to a screen. The input bar and its emotion panel use a PanelSwitchHelper
 * that is built once in onStart; back presses and outside touches close the bar. Images cropped
 * with UCrop are uploaded, and the resulting URL is posted as an event.
 */
package com.albemex.cunshu.vp.villager;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.global.service.PushService;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.WxUpload;
import com.albemex.cunshu.model.HttpPush;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.ui.TabIndicator;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.pannel_switch.EmotionPagerView;
import com.albemex.cunshu.ui.pannel_switch.Emotions;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.base.HomeBasicActivity;
import com.albemex.cunshu.vp.circle.VillageCircleFragment;
import com.albemex.cunshu.vp.common.CheckVersionUpdateUtil;
import com.albemex.cunshu.vp.villager.develop.DevelopVillagerFragment;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;
import com.albemex.cunshu.vp.villager.me.MeMainFragment;
import com.albemex.cunshu.vp.villager.scene.VillageSceneFragment;
import com.albemex.cunshu.vp.villager_manager.home.email.ManageEventListActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.AuditVillagerPresenter;
import com.albemex.cunshu.vp.villager_manager.visit.DailyVisitStatisticsFragment;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.ContentContainer;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.PanelView;
import com.raltevia.common.base.BaseFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.RomUtil;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.event.LiveDataBus;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.DensityUtil;
import com.raltevia.core.tools.ToastTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.Date;

/**
 * 首页。
 *
 * 业务：
 * 1.底部tab栏切换。
 * 如果没登录，直接到“我的” tab的时候，跳转到登录界面。
 *
 */
public class HomeActivity extends HomeBasicActivity {
    //用于判断启动类型，不是PUSH就是正常启动
    public static final int LAUNCH_TYPE_NORMAL = 0;
    /**
     * These values are compared with the "type" extra in handleLaunchData; when the extra is
     * absent, the launch is treated as LAUNCH_TYPE_NORMAL.
     */
    public static final int LAUNCH_TYPE_PUSH = 1;



    /**
     * Each tab fragment is created once with the activity and reused on every switch. The home
     * fragment is the exception: it comes from HomePageFragment.getInstance() in init.
     */
    BaseFragment meMainFragment = new MeMainFragment();
    VillageCircleFragment mCircleFragment = new VillageCircleFragment();
    VillageSceneFragment villageSceneFragment = VillageSceneFragment.newInstance(0);
    DevelopVillagerFragment mDevelopVillagerFragment = new DevelopVillagerFragment();
    HomePageFragment homePageFragment;
    /**
     * Sub-page the scene fragment opens on when tab 1 is selected; it is read from the
     * "sceneIndex" extra and passed to switchViewPager.
     */
    int sceneIndex = 0;


    @BindView(R.id.fl_content)
    FrameLayout frameLayout;
    @BindView(R.id.tab_home)
    TabIndicator mTabHome;
    @BindView(R.id.tab_village_in_out)
    TabIndicator mTabVillage;
    @BindView(R.id.village_circle)
    TabIndicator mVillageCircle;
    @BindView(R.id.tab_me)
    TabIndicator mTabMe;
    @BindView(R.id.tab_revitalization)
    ImageView tabRevitalization;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.emotion_btn)
    ImageView emotionBtn;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.panel_switch_layout)
    PanelSwitchLayout panelSwitchLayout;
    @BindView(R.id.content_view)
    ContentContainer mViewContent;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.panel_emotion)
    PanelView mPanelView;
    @BindView(R.id.send)
    WxTextView send;

    /**
     * Stays null until the first onStart, so closePanelSwitch and onBackPressed check it for null
     * before using it.
     */
    PanelSwitchHelper mHelper;

    @Override
    protected void onStart() {
        super.onStart();
        // The helper is built only once, so later onStart calls keep the same layout bindings and
        // listeners instead of adding duplicates.
        if(mHelper==null){
            mHelper = new PanelSwitchHelper.Builder(this)
                    .bindPanelSwitchLayout(R.id.panel_switch_layout)
                    .bindPanelContainerId(R.id.panel_container)
                    .bindContentContainerId(R.id.content_view)
                    .addKeyboardStateListener(new OnKeyboardStateListener() {
                        @Override
                        public void onKeyboardChange(boolean isVisible, int x , int y,  int height) {
                        }
                    })
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onKeyboard() {
                            emotionBtn.setSelected(false);
                        }

                        @Override
                        public void onNone() {
                            emotionBtn.setSelected(false);
                        }

                        @Override
                        public void onPanel(PanelView view) {
                            // The emotion button shows as selected only while the emotion panel is
                            // the open panel; the keyboard and none states clear it.
                            emotionBtn.setSelected(view.getId() == R.id.panel_emotion);
                        }

                        @Override
                        public void onPanelSizeChange(PanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                            // The emotion pages are rebuilt on every resize of the emotion panel,
                            // using the full width and the height minus 30dp in pixels; for
                            // example, a height of 800px on a 3x screen leaves 710px.
                            if (panelView.getId() == R.id.panel_emotion) {
                                EmotionPagerView emotionPagerView = mPanelView.findViewById(R.id.view_pager);
                                emotionPagerView.buildEmotionViews(findViewById(R.id.pageIndicatorView), editText, Emotions.getEmotions(), width, height - DensityUtil.dp2px(getContext(),30));
                            }
                        }
                    })
                    .logTrack(true)
                    .build();
        }

    }

    @Override
    public String setAppTitle(){
        // No title text is given to the base activity.
        return null;
    }

    @Override
    protected void init() {
        super.init();

        // The per-customer keys are the customer id followed by a suffix, so id "42" gives
        // "42last_time". Each key is seeded with today's formatted date only when it is empty, so
        // later launches never overwrite it.
        if (Pub.isStringEmpty(SpUtils.getString(getContext(), Config.getCustomer_id() + "last_time"))){
            SpUtils.putString(getContext(), Config.getCustomer_id() + "last_time", DateUtil.formatDate(new Date()));
        }
        if (Pub.isStringEmpty(SpUtils.getString(getContext(), Config.getCustomer_id() + "history_time"))){
            SpUtils.putString(getContext(), Config.getCustomer_id() + "history_time", DateUtil.formatDate(new Date()));
        }
        // Push is started only for a logged-in user.
        initPush();
        // The default tab is 0, the home tab. Unlike onNewIntent, a nonzero sceneIndex does not
        // force tab 1 here.
        tag = getIntent().getIntExtra("index", 0);
        sceneIndex = getIntent().getIntExtra("sceneIndex", 0);

        // Must be assigned before setSelect below, because tab 0 switches to this fragment.
        homePageFragment = HomePageFragment.getInstance();

        setSelect(tag);
        CheckVersionUpdateUtil.getInstance(this);

        setAutoCloseInput(false);


        // Unread counts posted on the "im_group_unread" channel are shown on the circle tab. The
        // observer is tied to this activity's lifecycle.
        LiveDataBus.get().with("im_group_unread", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                mVillageCircle.setUnread(integer);
            }
        });
    }

    private void initPush() {
        if (Config.isLogin()){
            PushService.init();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is passed on to handleLaunchData so that push data is acted on only
        // at a fresh start, not when the activity is recreated from saved state.
        super.onCreate(savedInstanceState);
        //处理PUSH过来的数据
        handleLaunchData(getIntent(), savedInstanceState);
        // The status bar setup is skipped when RomUtil reports a Flyme ROM.
        if (!RomUtil.isFlyme()) {
            initStatusBar();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fragments held by the delegate are cleared before a tab is reselected.
        getFragmentManagerDelegate().removeAllFragment(false);
        sceneIndex = intent.getIntExtra("sceneIndex", 0);
        tag = intent.getIntExtra("index", 0);
        // A positive sceneIndex overrides "index" and selects the scene tab. For example, index=3
        // with sceneIndex=2 opens the scene tab on page 2, not the circle tab.
        if (sceneIndex > 0){
            setSelect(1);
        }else{
            setSelect(tag);
        }
        // Null state is passed here, so the push data in a new intent is always handled.
        handleLaunchData(intent, null);
        // The home fragment receives every new intent, whichever tab was selected.
        if (homePageFragment != null)
            homePageFragment.onNewIntent(intent);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Config.isLogin();
    }


    //用于处理PUSH过来的数据
    public void handleLaunchData(Intent intent, Bundle savedInstanceState) {
        // A restored activity skips push handling so the same push is not opened again.
        if (savedInstanceState != null){
            return;
        }
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The type defaults to normal when there are no extras or no "type" key; values other
            // than 0 and 1 fall through the switch and do nothing.
            int type = LAUNCH_TYPE_NORMAL;
            if (bundle != null && bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
            switch (type) {
                case LAUNCH_TYPE_NORMAL:
                    break;
                case LAUNCH_TYPE_PUSH:
                    // The bundle cannot be null here, because the type becomes 1 only when the
                    // bundle contained the "type" key.
                    HttpPush httpPush = (HttpPush)bundle.getSerializable("KEY_PUSH_BODY");
                    handlePushCustom(httpPush);
                    break;
            }
        }
    }

    //处理自定义PUSH 消息
    private void handlePushCustom(HttpPush httpPush) {
        // Each push type leads to one destination, and unmatched types do nothing. TYPE_VND builds
        // a HomeNoticeModel that carries only the notice id and passes type_id converted by
        // Pub.GetInt. TYPE_VPC and TYPE_VPV show fragments through addFragment instead of starting
        // activities.
        if (TextUtils.equals(httpPush.getType(), HttpPush.TYPE_VEL)){
            ManageEventListActivity.show(getContext(),httpPush.getType_id());
        }else if (TextUtils.equals(httpPush.getType(), HttpPush.TYPE_VED)){
            VillageEventDetailActivity.show(getContext(),httpPush.getNotice_id());
        }else if(TextUtils.equals(httpPush.getType(), HttpPush.TYPE_VAD)){
            StwActivityChangeUtil.toTaskDetailActivity(getContext(),httpPush.getActivity_id());
        }else if(TextUtils.equals(httpPush.getType(), HttpPush.TYPE_PAD)){
            StwActivityChangeUtil.toPartyTaskDetailActivity(getContext(),httpPush.getActivity_id());
        }else if(TextUtils.equals(httpPush.getType(), HttpPush.TYPE_VND)){
            HomeNoticeModel homeNoticeModel = new HomeNoticeModel();
            homeNoticeModel.setNotice_id(httpPush.getNotice_id());
            ManageEventDetailActivity.show(getContext(),homeNoticeModel, Pub.GetInt(httpPush.getType_id()));
        }else if(TextUtils.equals(httpPush.getType(), HttpPush.TYPE_VPC)){
            addFragment(AuditVillagerPresenter.newInstance());
        } else if(TextUtils.equals(httpPush.getType(), HttpPush.TYPE_VPV)){
            addFragment(DailyVisitStatisticsFragment.newInstance(httpPush.getVisit_member_id()));
        }
    }



    /**
     * Requested tab index, 0 to 4, taken from the intent in init and onNewIntent; the setSelect
     * parameter of the same name shadows it.
     */
    private int tag = 0;
    /* 根据点击选中底部tab时，设置对应的Fragment。
     * tab 选中：
     *  1.更改tab的选中状态
     *  2.用switchFragment 切换到Fragment 对应的布局，加载该Fragment 布局。
     *  */
    private void setSelect(int tag) {
        //更改选中状态
        mTabHome.setCurrentFocus(false);
        mTabVillage.setCurrentFocus(false);
        mVillageCircle.setCurrentFocus(false);
        mTabMe.setCurrentFocus(false);
        // tabRevitalization is an ImageView, so it is marked with setSelected rather than
        // setCurrentFocus.
        tabRevitalization.setSelected(false);

        //tag是底部tab 的序号。根据选择的tab ，切换到相应的Fragment .用switchFragment 切换。
        switch (tag) {
            // Any tag outside 0 to 4 leaves every tab unhighlighted and keeps the current
            // fragment.
            case 0:
                mTabHome.setCurrentFocus(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, homePageFragment, false, false);
                break;
            case 1:
                mTabVillage.setCurrentFocus(true);
                // The page is set before the switch so the fragment appears already on sceneIndex.
                villageSceneFragment.switchViewPager(sceneIndex);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, villageSceneFragment,false,false);
                break;
            case 2:
                tabRevitalization.setSelected(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, mDevelopVillagerFragment,false,false);
                break;
            case 3:
                mVillageCircle.setCurrentFocus(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, mCircleFragment, false, false);
                break;
            case 4:
                // Login is checked here as well as in onViewClicked, because intents also reach
                // this switch. When the user is logged out, every tab stays unhighlighted and the
                // login screen opens.
                if (Config.isLogin()){
                    mTabMe.setCurrentFocus(true);
                    switchFragmentOnLogin(meMainFragment);
                }else{
                    toLogin();
                }
                break;
        }
    }



    //切换页面，并刷新该页面数据
    void switchFragmentOnLogin(BaseFragment mCustomerInfoFragment) {
        //切换页面
        getFragmentManagerDelegate().switchFragment(R.id.home_frame, mCustomerInfoFragment, false, false);
        // onRefresh runs on every switch, so the fragment reloads its data each time it is shown,
        // not only the first time.
        mCustomerInfoFragment.onRefresh();
    }


    /**
     * The tab indexes do not follow view order: the circle tab is 3 and the revitalization button
     * is 2.
     */
    @OnClick({R.id.tab_village_in_out, R.id.tab_revitalization, R.id.village_circle, R.id.tab_me, R.id.tab_home,R.id.iv_panel_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home: //点击首页后切换到首页
                setSelect(0);
                break;
            case R.id.tab_village_in_out:
                setSelect(1);
                break;
            case R.id.village_circle:
                setSelect(3);
                break;
            //点击“我的”后如果已经登陆切换到“我的”界面，如果没登陆，到登录界面。
            case R.id.tab_me:
                if (Config.isLogin()){
                    setSelect(4);
                }else{
                    toLogin();
                }
                break;
            case R.id.tab_revitalization:
                setSelect(2);
                break;
            case R.id.iv_panel_delete:
                // The panel's delete button sends a DEL key-down to the edit text, which acts like
                // a backspace.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL));
                break;
        }
    }


    /**
     * Replaces the tab bar and revitalization button with the input bar, then calls
     * preformClickByEditText on the content container. closeKeyBoard reverses only the visibility
     * swap.
     */
    public void showKeyBoard(){
        llTab.setVisibility(View.GONE);
        tabRevitalization.setVisibility(View.GONE);
        llInput.setVisibility(View.VISIBLE);
        mViewContent.preformClickByEditText();
    }
    public void closeKeyBoard(){
        llTab.setVisibility(View.VISIBLE);
        tabRevitalization.setVisibility(View.VISIBLE);
        llInput.setVisibility(View.GONE);
    }
    public void closePanelSwitch(){
        // Closes the helper and restores the tab bar when isFlagNone is true or the input bar is
        // shown; the null check on each side covers calls made before onStart.
        if ((mHelper!=null&&mHelper.isFlagNone()) || (mHelper!=null&&llInput.isShown())){
            mHelper.closePanelSwitch();
            closeKeyBoard();
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Reassigning this field does not change which view is in the layout; it only changes what
     * getEditText returns and what the panel code here uses.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public WxTextView getSend() {
        return send;
    }

    public void setSend(WxTextView send) {
        this.send = send;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful UCrop result is handled. The output Uri is resolved to a file path,
        // and that file is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    Picture picture = new Picture();
                    picture.setFile(new File(FileUtils.getPath(getContext(),resultUri)));
                    WxUpload.upLoad(picture, new WxUpload.UploadListener() {
                        @Override
                        public void onSuccess(HttpUpyun httpUpyun) {
                            String url = httpUpyun.getFullUrl();
                            // The parameters are put in this order: the Integer action
                            // WxAction.CHANGE_SHARE_BG, then the uploaded file's full URL.
                            Event event = Event.create(R.id.event_notify_has_json);
                            event.putParam(Integer.class,WxAction.CHANGE_SHARE_BG);
                            event.putParam(String.class,url);
                            EventWrapper.post(event);
                        }

                        @Override
                        public void onFail() {
                            // An upload failure only shows a toast; no event is posted.
                            ToastTool.showShortToast(getContext(),getString(R.string.upload_falied));
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    public TabIndicator getVillageCircle() {
        return mVillageCircle;
    }

    public void setVillageCircle(TabIndicator mVillageCircle) {
        this.mVillageCircle = mVillageCircle;
    }

    public PanelSwitchHelper getHelper() {
        return mHelper;
    }

    public void setHelper(PanelSwitchHelper mHelper) {
        this.mHelper = mHelper;
    }

    @Override
    public void onBackPressed() {
        // When the back stack is empty, back first closes a visible input bar. Otherwise a Jzvd
        // player may take the press when backPress returns true, and only after that does the
        // activity handle it. A non-empty back stack goes straight to the default handling.
        if (getSupportFragmentManager().getBackStackEntryCount()==0){
            if (mHelper != null && llInput.isShown()){
                mHelper.closePanelSwitch();
                closeKeyBoard();
            }else if (Jzvd.backPress()) {
            } else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each ACTION_DOWN, a touch outside llInput while an EditText has focus hides the
            // soft keyboard and restores the tab bar; the touch is still dispatched as usual.
            View v = getCurrentFocus();
            // 判断是否需要隐藏
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    closeKeyBoard();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent订阅
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events other than ACTION_DOWN go to the window first and reach onTouchEvent only when no
        // view consumed them.
        return onTouchEvent(ev);
    }

    /**
     * 判断焦点是否需要隐藏
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside
        // llInput's window rectangle; points on the border count as outside. For llInput at
        // (0,1700) sized 1080x150, a touch at y=1800 returns false, y=1600 returns true and y=1850
        // (the bottom) returns true.
        if (v != null && (v instanceof EditText)) {
            if (llInput != null){
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                llInput.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + llInput.getHeight();
                int right = left + llInput.getWidth();
                boolean isInEt = event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom;
                return !isInEt;
            }
        }
        return false;
    }


}
