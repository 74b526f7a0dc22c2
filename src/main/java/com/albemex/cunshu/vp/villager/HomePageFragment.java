/*
 * Builds and fills the villager home screen: a 16:9 looping image banner with dot indicator, a
 * four-column grid of shortcut buttons, an affairs panel, a party panel and a list of the user's
 * own events with voice playback. Refreshing, whether by pull-down, a new intent or a matching
 * event code, asks the presenter for three data sets (header, notices, events), and only when the
 * user is logged in. The presenter calls back into setIndexHead, setNoticeEvent and setIndexEvent,
 * which push the data into adapters and custom views. Click handlers then open list or detail
 * screens, using the same numeric type codes that setNoticeEvent sorts on.
 */
package com.albemex.cunshu.vp.villager;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.user.VillageImageModel;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.model.villager.HomeTitleModel;
import com.albemex.cunshu.model.villager.home.HomeActivityModel;
import com.albemex.cunshu.model.villager.home.HomeBottomModel;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeIndexHeaderModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.ui.view.HomePartyView;
import com.albemex.cunshu.ui.view.HomeVillageAffairsView;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeAppealAdapter;
import com.albemex.cunshu.ui.viewpager.CircleNavigator;
import com.albemex.cunshu.ui.viewpager.LoopMainPagerAdapter;
import com.albemex.cunshu.ui.viewpager.WxLoopViewPager;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.user.info.VillageRequestListActivity;
import com.albemex.cunshu.vp.villager.home.HomeEventAdapter;
import com.albemex.cunshu.vp.villager.home.HomePagePresenter;
import com.albemex.cunshu.vp.villager.home.HomePageView;
import com.albemex.cunshu.vp.villager.home.HomeTypeAdapter;
import com.albemex.cunshu.vp.villager.home.affairs.VillageAffairsListActivity;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;
import com.albemex.cunshu.vp.villager.home.handle.VillageEventListActivity;
import com.albemex.cunshu.vp.villager.home.handle.adapter.AudioPlayerInstance;
import com.albemex.cunshu.vp.villager.home.task.activity.VillageActivityListActivity;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 首页
 */

public class HomePageFragment extends WxFragment<Object, HomePageView, HomePagePresenter> implements HomePageView {


    @BindView(R.id.tv_village_name)
    TextView tvVillageName;
    @BindView(R.id.select_organization_image)
    ImageView ivSelectVillage;
    @BindView(R.id.vp_loop)
    WxLoopViewPager viewPagerLoop;


    @BindView(R.id.circle_navigator)
    CircleNavigator circleNavigator;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mTypeRecycleView;


    @BindView(R.id.recycle_view_title)
    RecyclerView mRecycleViewTitle;


    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.has_company_title)
    LinearLayout mHasCompanyTitle;


    @BindView(R.id.recycle_view_event)
    RecyclerView mRecycleViewEvent;

    @BindView(R.id.view_home_business)
    HomeVillageAffairsView homeTaskView;


    /**
     * Tab models for the horizontal title bar; only the deprecated title-bar methods use it, and
     * it stays null until initRecycleViewTitle runs.
     */
    private List<HomeTitleModel> mTitleList;
    private LoopMainPagerAdapter<VillageImageModel> mainPagerAdapter;
    /**
     * Backing list for the banner, shared by reference with the pager adapter built in
     * showBannerImage; it is cleared and refilled in place on every header update.
     */
    private List<VillageImageModel> mLoopImageList = new ArrayList<>();
    private LinearLayoutManager mHomeEventManager;


    private HomeTypeAdapter mButtonAdapter;


    private HomeEventAdapter mHomeEventAdapter;
    /**
     * Shared audio player singleton; it holds the view holder currently playing and is paused
     * whenever the fragment pauses or the user pulls to refresh.
     */
    private AudioPlayerInstance instance;
    /**
     * The banner listener last added, kept so that the next showBannerImage call can remove it
     * before adding a new one, leaving exactly one attached.
     */
    private ViewPager.OnPageChangeListener mBannerPageListener;

    @BindView(R.id.nested_scroll_view)
    ScrollView nestedScrollView;
    @BindView(R.id.fl_loop)
    RelativeLayout flLoop;
    @BindView(R.id.view_home_party)
    HomePartyView mViewHomeParty;

    /**
     * Factory that attaches an empty arguments bundle, so setArguments has always been called on
     * the returned fragment.
     */
    public static HomePageFragment getInstance() {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bd = new Bundle();
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.has_company_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.has_company_title:
                // Opens the village request list for a result with request code 1;
                // onActivityResult only passes results on to the base class.
                VillageRequestListActivity.showFragmentResult(getContext(), this, 1);
                break;
        }
    }


    /**
     * Each call builds a new presenter and attaches this fragment as its view, so every
     * getPresenter() call site in this class works on a fresh instance, and no presenter state
     * carries over between requests.
     */
    @Override
    public HomePagePresenter getPresenter() {
        HomePagePresenter presenter = new HomePagePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onNewIntent(Intent intent) {
        onRefresh();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        requestData();
    }

    /**
     * The three requests are independent and each is answered through its own view callback; when
     * the user is not logged in nothing is requested and the screen keeps its current content.
     */
    private void requestData() {
        if (Config.isLogin()) {
            getPresenter().getIndexHeader();
            getPresenter().getNoticeEvent();
            getPresenter().getIndexEvent();
        }
    }


    @Override
    public void event(int eventCode) {
        super.event(eventCode);
        // The six codes listed first all lead to a full reload; MANAGE_VILLAGE_INFO_SUCCESS
        // reloads only the header, because the village name, buttons and banner all come from it.
        switch (eventCode) {
            case WxAction.HOME_PAGE_FRAGMENT:
            case WxAction.VILLAGE_WAIT_ALREADY:
            case WxAction.ASK_LEAVE_SUCCESS:
            case WxAction.CANCEL_VILLAGE_EVENT_SUCCESS:
            case WxAction.ASK_LEAVE_SUCCESS_HOME:
            case WxAction.VILLAGE_AFFAIRS_HOME:

                onRefresh();
                break;
            case WxAction.MANAGE_VILLAGE_INFO_SUCCESS:
                getPresenter().getIndexHeader();
                break;

        }
    }

    @Override
    protected void init(View view) {
        // Cleared before super.init runs, so the flag already holds false while the base
        // initialisation executes.
        isUserTitleLayout = false;
        super.init(view);
        initSwipeRefresh();
        initLoopViewPager();

        initType();
        initRecycleViewBusiness();

        initHomePartyView();
        // The event list must be set up before initPlayer, since initPlayer registers its voice
        // listener on mHomeEventAdapter, which would still be null otherwise.
        initHomeEventView();

        initPlayer();

    }

    /**
     * Routes voice taps in the event list to the shared player: the appeal holder and its voice
     * model become the player's current item.
     */
    private void initPlayer() {
        instance = AudioPlayerInstance.getInstance();
        mHomeEventAdapter.setOnItemVoiceClickListener(new HomeEventAdapter.OnItemVoiceClickListener() {
            @Override
            public void onVoiceClick(SeekBar contentVoiceSeekBar, TextView voiceDurationTv, BaseViewHolder appealHolder, VoiceModel model, BaseViewHolder contentHolder, HomeEventModel item, BaseViewHolder baseViewHolder, HomeBottomModel homeBottomModel) {
                instance.setCurrentHolder(appealHolder, model);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance != null) {
            instance.onPauseActivity();
        }
    }

    /**
     * Pads both the content column and the title bar by the status bar height so their content
     * starts below the system status bar.
     */
    private void initTitle() {
        int statusBarHeight = Pub.getStatusBarHeight(getContext());
        llContent.setPadding(0, statusBarHeight, 0, 0);
        mRecycleViewTitle.setPadding(0, statusBarHeight, 0, 0);
    }


    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue1));
        // A pull-down stops any playing voice first, then calls requestData directly rather than
        // onRefresh, so the base refresh handling does not run on this path.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (instance != null) {
                    instance.onPauseActivity();
                }
                requestData();
            }
        });
    }


    private void initHomeEventView() {
        mHomeEventManager = new LinearLayoutManager(getContext());
        mRecycleViewEvent.setLayoutManager(mHomeEventManager);
        mHomeEventAdapter = new HomeEventAdapter(0, getContext());
        mHomeEventAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the option button of an event row reacts here; the row's numeric type is
                // passed on as a string to open the matching villager event screen.
                if (view.getId() == R.id.tv_option) {
                    int id = mHomeEventAdapter.getData().get(position).getType();
                    String name = mHomeEventAdapter.getData().get(position).getName();
                    StwActivityChangeUtil.toVillagerEvent(getContext(),String.valueOf(id));

                }

            }
        });

        mHomeEventAdapter.setOnItemClickChangeListener(new HomeEventAdapter.OnItemClickChangeListener() {
            @Override
            public void onOnClickCancel(final HomeEventModel item, int index, HomeAppealAdapter appealAdapter) {
                showDialog(new DialogModel("确认取消" + item.getStringType() + "?").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().cancelEvent(item);
                    }
                }));
            }

            @Override
            public void onClickMore(HomeEventModel homeEventModel, int typeId, HomeAppealAdapter adapter) {
                // The event type is turned into a string and used both as the list filter and,
                // through Pub.getTypeString, as the list screen's title.
                String type = String.valueOf(homeEventModel.getType());
                VillageEventListActivity.show(getContext(), type, Pub.getTypeString(type));
            }
        });
        mRecycleViewEvent.setAdapter(mHomeEventAdapter);
    }


    private void initHomePartyView() {
        mViewHomeParty.getPartyAdpater().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<HomeNoticeModel> partyData = mViewHomeParty.getPartyAdpater().getData();

                // Rows with an empty title are skipped; setNoticeEvent pads a single-entry list
                // with a blank model, so that placeholder row opens nothing.
                if (!TextUtils.isEmpty(partyData.get(position).getTitle())) {
                    VillageEventDetailActivity.show(getContext(), partyData.get(position));
                }
            }
        });
        mViewHomeParty.getPartyMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 8 matches the party notice type that setNoticeEvent puts in this list.
                VillageAffairsListActivity.show(getContext(), 8);
            }
        });

        mViewHomeParty.getLearnAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<HomeNoticeModel> homePartyDatas = mViewHomeParty.getLearnAdapter().getData();

                if (!TextUtils.isEmpty(homePartyDatas.get(position).getTitle())) {
                    VillageEventDetailActivity.show(getContext(), homePartyDatas.get(position));
                }
            }
        });
        mViewHomeParty.getLearnMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 9 matches the learning notice type that setNoticeEvent puts in this list.
                VillageAffairsListActivity.show(getContext(), 9);
            }
        });
        mViewHomeParty.getTaskAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeNoticeModel> total_data = mViewHomeParty.getTaskAdapter().getData();
                // Party task rows open the task detail by activity id and have no empty-title
                // guard, since the task list is never padded with a blank model.
                StwActivityChangeUtil.toPartyTaskDetailActivity(getContext(), total_data.get(position).getActivity_id());
            }
        });
        mViewHomeParty.getCheckMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageActivityListActivity.show(getContext());
            }
        });
    }


    private void initLoopViewPager() {

        // Fixes the banner at a 16:9 ratio of the window width; for example, a 1080 px wide window
        // gives 607.5, which the cast below truncates to 607 px.
        float v = DensityUtil.getWindowWidth(getContext()) * 9.0f / 16.0f;

        ViewGroup.LayoutParams layoutParams = flLoop.getLayoutParams();

        layoutParams.height = (int) (v);

        flLoop.setLayoutParams(layoutParams);
    }


    private void initType() {

        RecyclerViewUtils.initGridRecyclerView(mTypeRecycleView, getContext(), 4);
        RecyclerViewUtils.setNestedScrollFalse(mTypeRecycleView);
        mButtonAdapter = new HomeTypeAdapter(0);
        mTypeRecycleView.setAdapter(mButtonAdapter);
        // Fills the grid with the presenter's default buttons so it is not empty before the first
        // header arrives; setIndexHead replaces them once the server returns a non-empty button
        // list.
        mButtonAdapter.setNewData(getPresenter().getHomeHeadItemData());
    }


    private void initRecycleViewBusiness() {
        homeTaskView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VillageEventDetailActivity.show(getContext(), homeTaskView.getModel(false, position));
            }
        });
        // Tapping the large feature block opens the detail of the model returned by getModel(true,
        // 0), while ordinary rows use getModel(false, position).
        homeTaskView.getLLBig().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageEventDetailActivity.show(getContext(), homeTaskView.getModel(true, 0));
            }
        });
        homeTaskView.getCheckMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the affairs panel's current tab to a list code: tab 0 to 5 (the task list)
                // and tab 1 to 7 (the finance list), the same codes setNoticeEvent sorts on; any
                // other tab index does nothing.
                switch (homeTaskView.getCurrentPosition()) {
                    case 0:
                        VillageAffairsListActivity.show(getContext(), 5);
                        break;
                    case 1:
                        VillageAffairsListActivity.show(getContext(), 7);
                        break;
                }

            }
        });

    }


    @Override
    public void setIndexHead(HomeIndexHeaderModel homeIndexModel) {
        VillageModel village_info = homeIndexModel.getVillage_info();
        // The name and the village selector arrow are updated only when village info is present;
        // an empty name hides the arrow with INVISIBLE, so the title layout keeps its space.
        if (village_info != null) {
            String villageName = homeIndexModel.getVillage_info().getVillage_name();
            tvVillageName.setText(villageName);
            if (!TextUtils.isEmpty(villageName)) {
                ivSelectVillage.setVisibility(View.VISIBLE);
            } else {
                ivSelectVillage.setVisibility(View.INVISIBLE);
            }
        }
        // Server buttons replace the defaults only when the list is non-empty; an empty or missing
        // list leaves the current buttons in place.
        if (Pub.isListExists(homeIndexModel.getButtons())) {
            mButtonAdapter.setNewData(homeIndexModel.getButtons());
            mButtonAdapter.notifyDataSetChanged();
        }
        int count = viewPagerLoop.getCount();
        int circleCount = circleNavigator.getCircleCount();
        // The banner is rebuilt from the image list, which falls back to the three bundled
        // pictures when the list is empty.
        showBannerImage(homeIndexModel.getVillage_img());
        int i = 0;
        if (Pub.isListExists(homeIndexModel.getVillage_img())) {
            // Picks a random banner image to store as the background; with three images nextInt(3)
            // yields 0, 1 or 2, and with no images i stays 0 and is not used.
            i = new Random().nextInt(Pub.getListSize(homeIndexModel.getVillage_img()));
        }

        // The chosen image URL is stored under key_bg_image, or an empty string when the server
        // sent no images, replacing any earlier value.
        SpUtils.putString(getContext(), "key_bg_image", Pub.isListExists(homeIndexModel.getVillage_img()) ? homeIndexModel.getVillage_img().get(i).getImg_url() : "");

    }

    public void showBannerImage(List<VillageImageModel> village_img) {
        if (Pub.isListExists(village_img)) {
            // The list is refilled in place rather than replaced, because the adapter built below
            // and its getView read mLoopImageList directly.
            mLoopImageList.clear();
            mLoopImageList.addAll(village_img);
        } else {
            mLoopImageList.clear();
            VillageImageModel villageImageModel = new VillageImageModel();
            villageImageModel.setResId(R.drawable.village_1);
            VillageImageModel villageImageModel2 = new VillageImageModel();
            villageImageModel2.setResId(R.drawable.village_2);
            VillageImageModel villageImageModel3 = new VillageImageModel();
            villageImageModel3.setResId(R.drawable.village_3);
            mLoopImageList.add(villageImageModel);
            mLoopImageList.add(villageImageModel2);
            mLoopImageList.add(villageImageModel3);
        }
        // A new adapter is built on every call, and its page count always equals the current size
        // of mLoopImageList.
        mainPagerAdapter = new LoopMainPagerAdapter<VillageImageModel>(mLoopImageList) {
            @Override
            protected View getView(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The bounds and null checks make getView return a blank ImageView rather than
                // fail when asked for a position the list no longer holds.
                if (Pub.isListExists(mLoopImageList) && Pub.getListSize(mLoopImageList) > position && mLoopImageList.get(position) != null) {
                    String file = mLoopImageList.get(position).getImg_url();
                    int resId = mLoopImageList.get(position).getResId();


                    // A remote URL takes precedence over a bundled drawable; a model with neither,
                    // where resId is 0, leaves the image empty.
                    if (!TextUtils.isEmpty(file)) {
                        GlideHelps.showImage169Hold(file, imageView);
                    } else {
                        if (resId != 0) {
                            imageView.setImageResource(resId);
                        }
                    }
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Pub.isFastDoubleClick())
                            return;

                    }
                });
                return imageView;
            }

            @Override
            public int getCount() {
                return mLoopImageList.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {

                // Returning POSITION_NONE makes the pager drop and recreate every page whenever
                // the data set changes, so pages never keep a stale image.
                return POSITION_NONE;

            }
        };
        viewPagerLoop.setAdapter(mainPagerAdapter);


        // The loop pager and the dot indicator are both given the real image count, so they agree
        // on how many pages exist.
        viewPagerLoop.setCount(mLoopImageList.size());
        circleNavigator.setCircleCount(mLoopImageList.size());
        if (mBannerPageListener != null) {
            viewPagerLoop.removeOnPageChangeListener(mBannerPageListener);
        }
        mBannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The looping pager reports virtual positions; toRealPosition maps them back to
                // real indices, so the dots follow the actual image, for example returning to dot
                // 0 after the last image.
                circleNavigator.onPageScrolled(viewPagerLoop.getmAdapter().toRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                circleNavigator.onPageSelected(viewPagerLoop.getmAdapter().toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                circleNavigator.onScreenStateChanged(state);
                // Pull-to-refresh is turned off while the banner is being dragged or settling, and
                // turned back on only when the pager is idle again.
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        };
        viewPagerLoop.addOnPageChangeListener(mBannerPageListener);
    }

    private void enableDisableSwipeRefresh(boolean enable) {
        if (mSwipeRefreshLayout != null) {
            /*解决Viewpager 和 Swiperefreshlayout 的滑动冲突*/
            mSwipeRefreshLayout.setEnabled(enable);
        }
    }


    @Override
    public void setNoticeEvent(List<HomeActivityModel> total_data) {
        if (Pub.isListExists(total_data)) {
            List<HomeNoticeModel> finance = new ArrayList<>();
            List<HomeNoticeModel> task = new ArrayList<>();
            List<HomeNoticeModel> party = new ArrayList<>();
            List<HomeNoticeModel> learn = new ArrayList<>();
            List<HomeNoticeModel> partyTask = new ArrayList<>();


            // Each block of the response is picked by its type code: 5 task, 7 finance, 8 party, 9
            // learning, 11 party tasks; a later block with the same code replaces an earlier one,
            // and unknown codes are ignored.
            for (int i = 0; i < total_data.size(); i++) {
                if (total_data.get(i).getType() == 5) {
                    task = total_data.get(i).getList();
                }
                if (total_data.get(i).getType() == 7) {
                    finance = total_data.get(i).getList();
                }
                if (total_data.get(i).getType() == 8) {
                    party = total_data.get(i).getList();
                }
                if (total_data.get(i).getType() == 9) {
                    learn = total_data.get(i).getList();
                }
                if (total_data.get(i).getType() == 11) {
                    partyTask = total_data.get(i).getList();
                }
            }
            // The affairs panel is hidden only when both the task and finance lists are empty;
            // otherwise it is shown and receives both lists, even if one is empty.
            if (!Pub.isListExists(task) && !Pub.isListExists(finance)) {
                homeTaskView.setVisibility(View.GONE);
            } else {
                homeTaskView.setVisibility(View.VISIBLE);
                homeTaskView.setVillageList(task);
                homeTaskView.setFinanceTask(finance);
            }
            List<HomeNoticeModel> dutyList = new ArrayList<>();

            // A list holding exactly one notice gets a blank HomeNoticeModel appended, giving two
            // rows; the item click handlers skip that blank row because its title is empty.
            if (Pub.isListExists(party) && party.size() == 1) {
                dutyList.addAll(party);
                dutyList.add(new HomeNoticeModel());
            } else {
                dutyList.addAll(party);
            }
            List<HomeNoticeModel> learnList = new ArrayList<>();

            if (Pub.isListExists(learn) && learn.size() == 1) {
                learnList.addAll(learn);
                learnList.add(new HomeNoticeModel());
            } else {
                learnList.addAll(learn);
            }
            mViewHomeParty.setPartyData(dutyList);
            mViewHomeParty.setLearnData(learnList);
            mViewHomeParty.setActivityList(partyTask);
        } else {
            // With no notice data the affairs panel is hidden and the party task list is cleared,
            // but the party and learning lists keep whatever they showed before.
            homeTaskView.setVisibility(View.GONE);
            mViewHomeParty.setActivityList(null);
        }

    }

    @Override
    public void setIndexEvent(List<HomeBottomModel> data) {
        // Replaces the whole event list on every load, with no merging of earlier pages.
        mHomeEventAdapter.setNewData(data);
    }

    @Override
    public void setCancelSuccess() {
        onRefresh();
    }


    @Override
    public void closeSwipeRefresh() {
        // Guarded so that a callback arriving after the spinner has already stopped does nothing.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_page;
    }

    private BaseQuickAdapter<HomeTitleModel, BaseViewHolder> baseQuickAdapter;


    @Override
    public boolean eventEnable() {
        // Returns true unconditionally, so the fragment reports itself as taking part in the event
        // codes handled by event.
        return true;
    }


    /**
     * Sets up a horizontal tab bar whose underline image is sized to each title's text width, and
     * whose tabs scroll the page to stored section offsets.
     */
    @Deprecated
    private void initRecycleViewTitle() {
        final Paint paint = new Paint();
        // The Paint is used only to measure title widths at 16sp, so the underline width matches
        // the drawn text.
        paint.setTextSize(DensityUtil.sp2px(getContext(), 16.0f));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        mRecycleViewTitle.setLayoutManager(linearLayoutManager);


        baseQuickAdapter = new BaseQuickAdapter<HomeTitleModel, BaseViewHolder>(R.layout.item_home_title) {

            @Override
            protected void convert(final BaseViewHolder helper, HomeTitleModel item) {
                TextView tv = helper.getView(R.id.tv);
                final ImageView iv = helper.getView(R.id.iv);
                tv.setText(item.getTitle());

                iv.setVisibility(item.isShow() ? View.VISIBLE : View.INVISIBLE);
                float v = paint.measureText(tv.getText().toString());
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.width = (int) v;
                iv.setLayoutParams(layoutParams);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = helper.getAdapterPosition();
                        // Clears every tab's highlight before setting the tapped one, so at most
                        // one tab shows its underline.
                        for (int i = 0; i < mTitleList.size(); i++) {
                            mTitleList.get(i).setShow(false);
                            mTitleList.set(i, mTitleList.get(i));
                        }
                        mTitleList.get(position).setShow(true);
                        notifyDataSetChanged();
                        mRecycleViewTitle.smoothScrollToPosition(position);
                        int dp2px = DensityUtil.dp2px(getContext(), 65.0f);
                        // Scrolls the page to the section's stored top offset, which setTitleTop
                        // fills, plus a fixed 65dp.
                        nestedScrollView.scrollTo(0, (int) mTitleList.get(position).getTop() + dp2px);

                    }
                });
            }
        };

        mRecycleViewTitle.setAdapter(baseQuickAdapter);

        // The tab list starts empty, and the adapter holds this same list, so later edits show up
        // after a notifyDataSetChanged call.
        mTitleList = new ArrayList<>();

        baseQuickAdapter.setNewData(mTitleList);
    }

    /**
     * Highlights exactly one tab; i must be a valid index into mTitleList, or get throws
     * IndexOutOfBoundsException.
     */
    private void showIconIndex(int i) {
        for (int i1 = 0; i1 < mTitleList.size(); i1++) {
            mTitleList.get(i1).setShow(false);
        }

        mTitleList.get(i).setShow(true);

        baseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Needs at least five tabs and writes the offsets in a fixed order: index 0 task, 1 meeting, 2
     * duty, 3 learning, 4 party; each set call stores the same object back at its index.
     */
    private void setTitleTop(float task, float meeting, float duty, float learn, float party) {
        HomeTitleModel homeTitleModel = mTitleList.get(0);
        homeTitleModel.setTop(task);
        mTitleList.set(0, homeTitleModel);

        HomeTitleModel homeTitleModel2 = mTitleList.get(1);
        homeTitleModel2.setTop(meeting);
        mTitleList.set(1, homeTitleModel2);


        HomeTitleModel homeTitleModel3 = mTitleList.get(2);
        homeTitleModel3.setTop(duty);
        mTitleList.set(2, homeTitleModel3);


        HomeTitleModel homeTitleModel4 = mTitleList.get(3);
        homeTitleModel4.setTop(learn);
        mTitleList.set(3, homeTitleModel4);

        HomeTitleModel homeTitleModel5 = mTitleList.get(4);
        homeTitleModel5.setTop(party);
        mTitleList.set(4, homeTitleModel5);


    }

    @Override
    public String setAppTitle() {
        // Fixed title string returned for this screen's app title.
        return "村书";
    }
}
