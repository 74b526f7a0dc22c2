/*
 * Hosts the manager home screen: five bottom tabs swap reused fragment instances into
 * R.id.home_frame, and push launches are routed to detail screens or overlay fragments. The tab
 * index comes from the "index" extra and, on a new intent, from "sceneIndex". A shared comment
 * input row with an emoji panel is driven by a PanelSwitchHelper built in onStart. showKeyBoard
 * and closeKeyBoard swap the tab bar with that row. Back presses and touches outside the row close
 * it. Cropped images returned from UCrop are uploaded, and the resulting URL is broadcast as an
 * event.
 */
package com.albemex.cunshu.vp.villager_manager.home;

import android.arch.lifecycle.Observer;
import android.content.Context;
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
import com.albemex.cunshu.vp.villager.scene.VillageSceneFragment;
import com.albemex.cunshu.vp.villager_manager.home.email.ManageEventListActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailActivity;
import com.albemex.cunshu.vp.villager_manager.home.main.HomeManagerFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.ManageSettingsFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.AuditVillagerPresenter;
import com.albemex.cunshu.vp.villager_manager.visit.DailyVisitStatisticsFragment;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.ContentContainer;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.PanelView;
import com.rd.PageIndicatorView;
import com.raltevia.common.base.BaseFragment;
import com.raltevia.common.base.Pub;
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

public class HomeManagerActivity extends HomeBasicActivity<Object, HomeManagerView, HomeManagerPresenter> {
    @BindView(R.id.tab_home)
    TabIndicator mTabHome;
    @BindView(R.id.tab_village_in_out)
    TabIndicator mTabVillage;
    @BindView(R.id.tab_revitalization)
    ImageView tabRevitalization;
    @BindView(R.id.village_circle)
    TabIndicator mVillageCircle;
    @BindView(R.id.tab_me)
    TabIndicator mTabMe;

    /**
     * Each tab fragment is created once with the activity and reused on every switch, so a tab
     * keeps its instance across selections.
     */
    HomeManagerFragment homePageFragment = new HomeManagerFragment();
    VillageSceneFragment villageSceneFragment = VillageSceneFragment.newInstance(0);
    VillageCircleFragment mCircleFragment = new VillageCircleFragment();
    ManageSettingsFragment managerSettingFragment = new ManageSettingsFragment();
    DevelopVillagerFragment mDevelopVillagerFragment = new DevelopVillagerFragment();

    /**
     * Page inside the village scene fragment; passed to switchViewPager whenever tab 1 is
     * selected.
     */
    int sceneIndex;
    /**
     * Tab index from the "index" extra, defaulting to 0 (home).
     */
    private int tag = 0;

    @Override
    protected void init() {
        super.init();
        initPush();
        // Both extras are read before setSelect. On first launch only "index" picks the tab;
        // sceneIndex only chooses the page if tab 1 is selected.
        tag = getIntent().getIntExtra("index", 0);
        sceneIndex = getIntent().getIntExtra("sceneIndex", 0);
        // Keys are prefixed with the customer id, so each account has its own stored times. A
        // value is written only when it is empty, so the first launch stores the current date and
        // later launches keep it.
        if (Pub.isStringEmpty(SpUtils.getString(getContext(), Config.getCustomer_id() + "last_time"))) {
            SpUtils.putString(getContext(), Config.getCustomer_id() + "last_time", DateUtil.formatDate(new Date()));
        }
        if (Pub.isStringEmpty(SpUtils.getString(getContext(), Config.getCustomer_id() + "history_time"))) {
            SpUtils.putString(getContext(), Config.getCustomer_id() + "history_time", DateUtil.formatDate(new Date()));
        }
        setSelect(tag);
        CheckVersionUpdateUtil.getInstance(this);
        setAutoCloseInput(false);
        // Bound to this activity as lifecycle owner, so the circle tab's unread badge follows
        // "im_group_unread" posts only while the activity is alive.
        LiveDataBus.get().with("im_group_unread", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                mVillageCircle.setUnread(integer);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state is passed on so that a recreated activity returns early in
        // handleLaunchData and does not replay a push route.
        handleLaunchData(getIntent(), savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fragments held by the delegate are removed before the new intent picks a tab.
        getFragmentManagerDelegate()
                .removeAllFragment(false);
        tag = intent.getIntExtra("index", 0);
        sceneIndex = intent.getIntExtra("sceneIndex", 0);
        // A positive sceneIndex forces the village tab whatever "index" says. Example: index 0
        // with sceneIndex 2 selects tab 1 and page 2.
        if (sceneIndex > 0) {
            setSelect(1);
        } else {
            setSelect(tag);
        }
        // A null bundle is passed so the push extras of every new intent are processed.
        handleLaunchData(intent, null);
        if (homePageFragment != null)
            homePageFragment.onNewIntent(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_manager;
    }

    private void initPush() {
        if (Config.isLogin()) {
            PushService.init();
        }
    }

    @Override
    public String setAppTitle() {
        return null;
    }

    /**
     * Only "type" 1 is acted on: it marks a push launch whose HttpPush body is read from
     * "KEY_PUSH_BODY". A missing "type" stays 0, and like any other value it does nothing.
     */
    public void handleLaunchData(Intent intent, Bundle instanceState) {
        if (instanceState != null) return;
        if (intent == null) {
            return;
        }

        Bundle params = intent.getExtras();
        int type = 0;
        if (params != null && params.containsKey("type")) {
            type = params.getInt("type");
        }
        //push启动
        switch (type) {
            case 1:
                handlePushCustom((HttpPush) params.getSerializable("KEY_PUSH_BODY"));
                break;
        }
    }

    /**
     * Compares the push type with the HttpPush constants in turn. The first five open a screen for
     * the event list, event detail, activity, party activity or notice detail. The last two add a
     * fragment over the current content. An unmatched type does nothing.
     */
    private void handlePushCustom(HttpPush pushBody) {
        if (TextUtils.equals(pushBody.getType(), HttpPush.TYPE_VEL)) {//事件

            ManageEventListActivity.show(getContext(), pushBody.getType_id());
        } else if (TextUtils.equals(pushBody.getType(), HttpPush.TYPE_VED)) {
            VillageEventDetailActivity.show(getContext(), pushBody.getNotice_id());
        } else if (TextUtils.equals(pushBody.getType(), HttpPush.TYPE_VAD)) {
            //活动
            StwActivityChangeUtil.toTaskDetailActivity(getContext(), pushBody.getActivity_id());
        } else if (TextUtils.equals(pushBody.getType(), HttpPush.TYPE_PAD)) {
            StwActivityChangeUtil.toPartyTaskDetailActivity(getContext(), pushBody.getActivity_id());
        } else if (TextUtils.equals(pushBody.getType(), HttpPush.TYPE_VND)) {
            HomeNoticeModel noticeModel = new HomeNoticeModel();
            noticeModel.setNotice_id(pushBody.getNotice_id());
            // Only notice_id is set on the model, and type_id is converted to an int with
            // Pub.GetInt for the detail screen.
            ManageEventDetailActivity.show(getContext(), noticeModel, Pub.GetInt(pushBody.getType_id()));
        } else if (TextUtils.equals(pushBody.getType(), HttpPush.TYPE_VPC)) {
            addFragment(AuditVillagerPresenter.newInstance());
        } else if (TextUtils.equals(pushBody.getType(), HttpPush.TYPE_VPV)) {
            addFragment(DailyVisitStatisticsFragment.newInstance(pushBody.getVisit_member_id()));
        }
    }

    /**
     * Every tab is unfocused first, so at most one tab shows focus afterwards. With index 4 and no
     * login none is focused and the login screen opens instead. An index outside 0 to 4 leaves all
     * tabs unfocused and the content unchanged.
     */
    private void setSelect(int i) {
        mTabHome.setCurrentFocus(false);
        mTabVillage.setCurrentFocus(false);
        mVillageCircle.setCurrentFocus(false);
        mTabMe.setCurrentFocus(false);
        tabRevitalization.setSelected(false);
        switch (i) {
            case 0:
                mTabHome.setCurrentFocus(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, homePageFragment, false, false);
                break;
            case 1:
                mTabVillage.setCurrentFocus(true);
                // The page is set before the fragment is shown, so it opens on the requested scene
                // page.
                villageSceneFragment.switchViewPager(sceneIndex);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, villageSceneFragment, false, false);
                break;
            case 2:
                tabRevitalization.setSelected(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, mDevelopVillagerFragment, false, false);
                break;
            case 3:
                mVillageCircle.setCurrentFocus(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, mCircleFragment, false, false);
                break;
            case 4:
                if (Config.isLogin()) {
                    mTabMe.setCurrentFocus(true);
                    switchFragmentOnLogin(managerSettingFragment);
                } else {
                    //没登陆则跳转到登陆页
                    toLogin();
                }

                break;
        }
    }

    void switchFragmentOnLogin(BaseFragment baseFragment) {
        getFragmentManagerDelegate().switchFragment(R.id.home_frame, baseFragment, false, false);
        // Called right after the switch, so the settings fragment reloads each time the tab is
        // shown.
        baseFragment.onRefresh();

    }

    /**
     * Tab ids map to setSelect indices, and the centre revitalization button is index 2.
     * iv_panel_delete sends a single DEL key-down to the input field, which acts like one
     * backspace.
     */
    @OnClick({R.id.tab_home, R.id.tab_village_in_out, R.id.tab_revitalization, R.id.village_circle, R.id.tab_me, R.id.iv_panel_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                setSelect(0);
                break;
            case R.id.tab_village_in_out:
                setSelect(1);
                break;
            case R.id.village_circle:
                setSelect(3);
                break;
            case R.id.tab_me:
                setSelect(4);
                break;
            case R.id.tab_revitalization:
                setSelect(2);
                break;
            case R.id.iv_panel_delete:
                //删除
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful UCrop result is handled. The cropped file is uploaded, and on success
        // an event tagged CHANGE_SHARE_BG carries the full URL to its listeners. A failure shows a
        // toast, and progress is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                Picture picture = new Picture();
                picture.setFile(new File(FileUtils.getPath(getContext(), resultUri)));
                WxUpload.upLoad(picture, new WxUpload.UploadListener() {
                    @Override
                    public void onSuccess(HttpUpyun file) {
                        String url = file.getFullUrl();

                        Event event = Event.create(R.id.event_notify_has_json);
                        // Params are keyed by their class, so the Integer action and the String
                        // URL can each be read back by type.
                        event.putParam(Integer.class, WxAction.CHANGE_SHARE_BG);
                        event.putParam(String.class, url);
                        EventWrapper.post(event);
                    }

                    @Override
                    public void onFail() {
                        ToastTool.showShortToast(getContext(), getString(R.string.upload_falied));
                    }

                    @Override
                    public void onProgress(int count) {
                    }
                });
            }
        }
    }

    /**
     * Hides the tab bar and the centre button, shows the input row, then lets the content
     * container perform its edit-text click to bring up input.
     */
    public void showKeyBoard() {
        llTab.setVisibility(View.GONE);
        tabRevitalization.setVisibility(View.GONE);
        llInput.setVisibility(View.VISIBLE);
        mViewContent.preformClickByEditText();
    }

    /**
     * Only reverses the visibility changes of showKeyBoard; hiding the soft keyboard or panel is
     * left to the caller.
     */
    public void closeKeyBoard() {
        llTab.setVisibility(View.VISIBLE);
        tabRevitalization.setVisibility(View.VISIBLE);
        llInput.setVisibility(View.GONE);
    }

    public void closePanelSwitch() {
        //底部栏关闭，键盘关闭，或键盘打开
        if ((mHelper != null && mHelper.isFlagNone()) ||
                (mHelper != null && llInput.isShown())) {
            mHelper.closePanelSwitch();
            closeKeyBoard();
        }
    }

    @BindView(R.id.edit_text)
    EditText editText;

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @BindView(R.id.send)
    WxTextView send;

    public WxTextView getSend() {
        return send;
    }

    public void setSend(WxTextView send) {
        this.send = send;
    }

    /**
     * Built lazily on the first onStart and kept for later starts; it is null until then, hence
     * the null checks elsewhere.
     */
    PanelSwitchHelper mHelper;

    @Override
    protected void onStart() {
        super.onStart();

        if (mHelper == null) {
            mHelper = new PanelSwitchHelper.Builder(this)
                    //可选
                    .bindPanelSwitchLayout(R.id.panel_switch_layout)
                    .bindPanelContainerId(R.id.panel_container)
                    .bindContentContainerId(R.id.content_view)
                    .addKeyboardStateListener(new OnKeyboardStateListener() {
                        @Override
                        public void onKeyboardChange(boolean visible, int height, int winHeight, int barHeight) {

                        }
                    })
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onPanel(PanelView view) {
                            // The emotion button shows as selected only while the emoji panel is
                            // the open panel.
                            emotionBtn.setSelected(view.getId() == R.id.panel_emotion);
                        }

                        @Override
                        public void onPanelSizeChange(PanelView view, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                            if (view.getId() == R.id.panel_emotion) {
                                final EmotionPagerView emotionPagerView = (EmotionPagerView) mPanelView.findViewById(R.id.view_pager);
                                // 30dp is taken off the panel height before the emoji pages are
                                // built. Example: a 300px panel at density 2 leaves 240px for the
                                // pages.
                                height -= DensityUtil.dp2px(HomeManagerActivity.this.getContext(), 30);
                                emotionPagerView.buildEmotionViews((PageIndicatorView) findViewById(R.id.pageIndicatorView), editText, Emotions.getEmotions(), width, height);
                            }
                        }

                        @Override
                        public void onKeyboard() {
                            // Switching to the keyboard or closing every panel clears the emotion
                            // button's selected state.
                            emotionBtn.setSelected(false);
                        }

                        @Override
                        public void onNone() {
                            emotionBtn.setSelected(false);
                        }
                    })
                    .logTrack(true)     //output log
                    .build();
        }
    }

    @BindView(R.id.emotion_btn)
    ImageView emotionBtn;
    @BindView(R.id.panel_emotion)
    PanelView mPanelView;

    public PanelSwitchHelper getHelper() {
        return mHelper;
    }

    public void setHelper(PanelSwitchHelper helper) {
        mHelper = helper;
    }

    @BindView(R.id.content_view)
    ContentContainer mViewContent;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.panel_switch_layout)
    PanelSwitchLayout panelSwitchLayout;

    @Override
    public void onBackPressed() {
        // With no fragment on the back stack, back first closes an open input row. Next it lets
        // Jzvd handle the press, and it finishes as usual only if Jzvd did not. With fragments
        // stacked, back is handled by the default behaviour.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            /**
             * 底部栏打开，表情打开
             *  1, 隐藏表情栏，
             *  2， 隐藏底部栏
             */
            if (mHelper != null && llInput.isShown()) {
                mHelper.closePanelSwitch();
                closeKeyBoard();
            } else if (Jzvd.backPress()) {
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, if the focused view is an EditText and the touch lands outside the input
        // row, the soft keyboard is hidden and the tab bar restored. The event is still dispatched
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns false unless v is an
                    // EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    closeKeyBoard();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the input row's bounds in window coordinates. Comparisons
        // are strict, so a touch exactly on an edge counts as outside. Example: a row at (0, 1800)
        // sized 1080x120 keeps input open only for 0<x<1080 and 1800<y<1920.
        if (!(v instanceof EditText) || llInput == null) {
            return false;
        }
        int[] leftTop = {0, 0};
        //获取输入框当前的location位置
        llInput.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + llInput.getHeight();
        int right = left + llInput.getWidth();
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            // 点击的是输入框区域，保留点击EditText的事件
            return false;
        } else {
            return true;
        }
    }

}
