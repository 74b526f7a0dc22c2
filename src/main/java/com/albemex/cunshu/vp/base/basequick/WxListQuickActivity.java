/*
 * Builds a pull-to-refresh, paged list screen on a quick-adapter RecyclerView, driven by a
 * BaseQuickControl that subclasses supply through initWxQuickParams. init wires the layout, picks
 * and builds one of three adapters, then attaches headers, footer and the empty view. The
 * presenter fetches pages and pushes results back through setList, which replaces or appends data,
 * shows the empty view and sets the load-more state by comparing the result size to perPage.
 * Refresh, load-more and empty-view clicks route back to the presenter. currentPage is kept in
 * step through setCurrentPage.
 */
package com.albemex.cunshu.vp.base.basequick;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.page.HttpPage;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于quickadapter的列表框架
 */

public abstract class WxListQuickActivity<M, V extends WxListQuickView<M>, P extends WxListQuickPresenter<V>> extends WxActivtiy<M, V, P> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, WxListQuickView<M> {

    protected String TAG = getClass().getSimpleName();            //用于打印的tag
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;                 //刷新
    protected LinearLayoutManager linearLayoutManager;

    /**
     * Built by getLayoutResId or, if still null, by init; read by nearly every method below, so it
     * must exist before any adapter or list call.
     */
    protected BaseQuickControl mBaseControl;

    protected View mHeadView; // headvie
    protected List<View> mHeadViews; // headvie
    /**
     * Inserted as a header the first time setList receives non-empty data, placed after the
     * headers already present.
     */
    protected View mHeadViewWithList; // 放在数据集合里面的viewd
    protected View mFootView;

    protected BaseQuickAdapter<M, BaseViewHolder> commonAdapter;
    /**
     * Only one of the three adapter fields is set, chosen by the control's adapter type in
     * initMainAdapter.
     */
    protected BaseItemDraggableAdapter dragAdapter;
    protected BaseMultiItemQuickAdapter multiAdapter;

    // 是否在有数据之后设置empyty
    private boolean isSetEmptyViewAfterData = false;
    /**
     * Kept so that an empty-result refresh shows the empty view only once; later empty refreshes
     * leave the old data unless a forced refresh is asked for.
     */
    protected WxQuickEmptyView mEmptyLayout;

    private View mEmptyView;

    @Deprecated
    protected boolean isUserControl = true;

    /**
     * Last page number reported through setCurrentPage; handed to the presenter on each load-more
     * request.
     */
    private int currentPage = 1;
    /**
     * Page size used by setList to decide whether more pages may exist; the deprecated setList
     * overload can overwrite it.
     */
    private int perPage = Pub.PRE_PAGE;


    @Override
    public abstract
    @NonNull
    P createPresenter();

    @Override
    protected void init() {
        // The order matters: the adapter must exist before the layout manager and the control
        // settings are applied, and initRecycleViewSelf runs last so subclasses see a fully wired
        // list.
        super.init();
        if (mBaseControl == null)
            mBaseControl = initWxQuickParams().getQuickControl();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_root);
        mRecyclerView = (RecyclerView) findViewById(R.id.wxrecyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Fails fast when the layout lacks the required RecyclerView or SwipeRefreshLayout ids,
        // because every later step uses them.
        if (mRecyclerView == null || mSwipeRefreshLayout == null) {
            throw new NullPointerException(" 请检查布局是否正确");
        }
        // The root layout is optional; the background colour is applied only when it is present.
        if (linearLayout != null) {
            int i = mBaseControl.getBackgroundColor();
            linearLayout.setBackgroundColor(i);
            mRecyclerView.setBackgroundColor(i);
            mSwipeRefreshLayout.setBackgroundColor(i);
        }
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue1));
        initMainAdapter();
        initLayoutManger();
        initControlRecyclerView();              // 基础设置
        initRecycleViewSelf();
    }

    protected void initRecycleViewSelf() {

    }


    /**
     * Returns the first non-null adapter in the order common, draggable, multi-type, cast to
     * whatever type the caller expects.
     */
    public <T extends BaseQuickAdapter> T getAdapter() {
        if (commonAdapter != null) {
            return (T) commonAdapter;
        } else if (dragAdapter != null) {
            return (T) dragAdapter;
        } else if (multiAdapter != null) {
            return (T) multiAdapter;
        } else {
            switch (mBaseControl.getmAdpaterType()) {
                case 1:
                    return (T) commonAdapter;
                case 2:
                    return (T) dragAdapter;
                case 3:
                    return (T) multiAdapter;
                default:
                    return null;
            }
        }
    }

    public List<M> getData() {
        if (getAdapter() != null) {
            return getAdapter().getData();
        }
        return null;
    }

    /**
     * 控制recyclerview,recyclerview的最基本设置
     * 只需要修改mBaseControl
     */
    private void initControlRecyclerView() {
        if (mRecyclerView == null)
            return;
        // Headers and empty view can be shown together only if the control allows it, and the
        // custom load-more footer must be set before the adapter is attached.
        if (getAdapter() != null) {
            getAdapter().setHeaderAndEmpty(mBaseControl.isHeadAndEmpty());
            getAdapter().setLoadMoreView(new CustomLoadMoreView());
            mRecyclerView.setAdapter(getAdapter());
        }
        if (mRecyclerView != null) {
            // With refresh off the swipe gesture is disabled; otherwise this activity receives the
            // pull-down callback.
            if (!mBaseControl.isRefreshEnable())
                mSwipeRefreshLayout.setEnabled(false);
            else {
                mSwipeRefreshLayout.setOnRefreshListener(this);// 下拉刷新
            }
            if (mBaseControl.isLoadEnable())                   //上拉加载更多
                getAdapter().setOnLoadMoreListener(this, mRecyclerView);
            getAdapter().setEnableLoadMore(mBaseControl.isLoadEnable());

            // Each id of zero yields null, so only the views the control names get inflated and
            // added.
            mHeadView = inflateView(mBaseControl.getHeadviewId());
            mHeadViews = inflateView(mBaseControl.getHeadviewIds());
            mHeadViewWithList = inflateView(mBaseControl.getHeadViewWithListId());
            mFootView = inflateView(mBaseControl.getFootViewId());

            execHeadView();
            execHeadViews();
            execFootView();

            execHeadViewWithList();

            mBaseControl.isHeadAndEmpty();
            if (mHeadView != null)
                getAdapter().addHeaderView(mHeadView);
            if (mHeadViews != null && Pub.isListExists(mHeadViews)) {
                for (int i = 0; i < mHeadViews.size(); i++) {
                    getAdapter().addHeaderView(mHeadViews.get(i));
                }
            }
            // Initial empty view; with isShowEmptyInit true it starts with its content hidden
            // until the first result arrives.
            if (mBaseControl.isUserEmptyView()) {
                setEmptyView(mBaseControl.isShowEmptyInit());
            }
            if (mFootView != null)
                getAdapter().addFooterView(mFootView);
        }
    }

    protected void execEmptyView() {
        if (mEmptyView == null)
            return;

    }

    @Override
    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    private void execHeadViews() {

    }

    /**
     * Returns null when the array is null or starts with id 0; each view gets layout params from
     * the RecyclerView's parent but is not attached to it.
     */
    protected List<View> inflateView(int[] resId) {
        if (resId == null || resId[0] == 0)
            return null;
        List<View> view = new ArrayList<>();
        for (int i = 0; i < resId.length; i++) {
            View view1 = LayoutInflater.from(getContext()).inflate(resId[i], (ViewGroup) mRecyclerView.getParent(), false);
            view.add(view1);
        }
        return view;
    }

    /**
     * Id 0 means no view; attachToRoot is false so the adapter can add the view itself.
     */
    protected View inflateView(int resId) {
        if (resId == 0)
            return null;
        View view = LayoutInflater.from(getContext()).inflate(resId, (ViewGroup) mRecyclerView.getParent(), false);
        return view;
    }

    protected void execHeadViewWithList() {
    }

    /**
     * Subclasses override this to return a configured builder; the default gives the control's
     * defaults.
     */
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder();
    }

    @Override
    public void noMoreData() {
        if (mRecyclerView == null || getAdapter() == null)
            return;
        loadMoreEndGone();
        getAdapter().setEnableLoadMore(true);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * adapter 初始化
     */
    protected void initMainAdapter() {
        // Type 1 is a plain adapter with one item layout, type 2 adds drag and swipe, type 3 uses
        // several item layouts; any other value leaves all adapters null.
        switch (mBaseControl.getmAdpaterType()) {
            case 1:
                // The plain adapter cannot work without an item layout, so setup stops here.
                if (mBaseControl.getItemResourceId() == 0) {
                    throw new NullPointerException("需要设置布局");
                }
                commonAdapter = new BaseQuickAdapter<M, BaseViewHolder>(mBaseControl.getItemResourceId()) {
                    @Override
                    protected void convert(BaseViewHolder helper, M item) {
                        // Each adapter forwards binding to doConvert with the holder's current
                        // adapter position.
                        doConvert(helper, item, helper.getAdapterPosition());
                    }
                };
                break;
            case 2:
                dragAdapter = new BaseItemDraggableAdapter<M, BaseViewHolder>(mBaseControl.getItemResourceId(), new ArrayList<M>()) {
                    @Override
                    protected void convert(BaseViewHolder helper, M item) {
                        doConvert(helper, item, helper.getAdapterPosition());
                    }
                };
                // Hooks the draggable adapter to an ItemTouchHelper on this RecyclerView; swiping
                // is allowed toward start and end.
                ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dragAdapter);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                itemTouchHelper.attachToRecyclerView(mRecyclerView);
                itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
                dragAdapter.enableDragItem(itemTouchHelper);
                break;
            case 3:
                multiAdapter = new WxBaseMutltiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mBaseControl.getItemResourceIds(), new ArrayList<MultiItemEntity>()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                        // Multi-type items are cast back to M, so M must be a MultiItemEntity type
                        // when type 3 is chosen.
                        doConvert(helper, (M) item, helper.getAdapterPosition());
                    }
                };
                break;
        }
    }

    /**
     * Subclasses bind one item's data to its row views here.
     */
    protected abstract void doConvert(BaseViewHolder helper, M item, int position);

    @Override
    public void onRefresh() {
        super.onRefresh();
        ((WxListQuickPresenter) getPresenter()).doListHttp(false, 1, false);
    }

    @Override
    public void onRefreshForce() {
        ((WxListQuickPresenter) getPresenter()).doListHttp(false, 1, true);
    }

    @Override
    public void setList(List<M> list, boolean isLoadMore) {
        setList(list, isLoadMore, false);
    }

    @Override
    @Deprecated
    public void setList(List list, int pageSize, boolean isLoadMore, boolean forceRefresh) {
        // Stores the caller's page size so the size checks in setList use it from now on.
        this.perPage = pageSize;
        setList(list, isLoadMore, forceRefresh);
    }

    /**
     * 就这里，根据所需进入初始化，和没有数据的控制
     *
     * @param list
     */
    @Override
    public void setList(List<M> list) {
        setList(list, false);
    }

    @Override
    public void setList(List<M> list, boolean isLoadMore, boolean forceRefresh) {
        // Ignores results that arrive before the adapter and RecyclerView exist.
        if (getAdapter() == null || mRecyclerView == null)
            return;
        int size = 0;
        if (list != null)
            size = list.size();
        // Load-more appends only non-empty results; a refresh replaces the data.
        if (isLoadMore) {
            if (size > 0) {
                getAdapter().addData(list);
            }
        } else {

            if (size > 0) {
                // The parent check keeps this header from being inserted a second time on later
                // refreshes.
                if (mHeadViewWithList != null && mHeadViewWithList.getParent() == null) {
                    int headcount = getAdapter().getHeaderLayoutCount();
                    getAdapter().setHeaderView(mHeadViewWithList, headcount);
                }
                getAdapter().setNewData(list);
            } else {


                // The first empty refresh swaps in the visible empty view (content shown, tap to
                // refresh) and clears the list; later empty refreshes keep the current rows unless
                // the control or caller forces a refresh.
                if (!isSetEmptyViewAfterData) {
                    if (mBaseControl.isUserEmptyView()) {
                        setEmptyView(false);
                    }
                    isSetEmptyViewAfterData = true;
                    getAdapter().setNewData(list);
                } else if (mBaseControl.isRefreshForce() || forceRefresh)
                    getAdapter().setNewData(list);

            }
        }
        // A result shorter than perPage ends paging: with a page size of 10, 7 items call
        // loadMoreEnd, while 10 items complete the load and leave more pages possible.
        if (!isLoadMore) {
            if (size < perPage) {
                loadMoreEndGone();
                getAdapter().setEnableLoadMore(true);
            } else {
                getAdapter().loadMoreComplete();
                // After a full refresh page, load-more follows the control's setting again.
                getAdapter().setEnableLoadMore(mBaseControl.isLoadEnable());
            }
            // Each refresh result stops the spinner, whether or not data came back.
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size < perPage) {
                loadMoreEndGone();
                getAdapter().setEnableLoadMore(true);
            } else {
                getAdapter().loadMoreComplete();
            }
        }
    }

    @Override
    public List getList() {
        // Returns a fresh empty list rather than null when there is no adapter.
        if (getAdapter() != null)
            return getAdapter().getData();
        else
            return new ArrayList();
    }

    public void loadMoreEndGone() {
        // The control decides whether the end footer is hidden or shown.
        if (getAdapter() != null)
            getAdapter().loadMoreEnd(mBaseControl.isLoadEndGone());
    }

    @Override
    public void closeSwipeRefresh() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadMoreFalied() {
        // Lets the adapter show its failed state so the user can retry loading more.
        BaseQuickAdapter baseQuickAdapter = getAdapter();
        if (baseQuickAdapter != null)
            baseQuickAdapter.loadMoreFail();
    }

    @Override
    protected int getLayoutResId() {
        // Builds the control here so the layout id is known when the content view is set; init
        // reuses this control if it already exists.
        mBaseControl = initWxQuickParams().getQuickControl();
        return mBaseControl.getLayoutResId();
    }

    protected void initLayoutManger() {
        linearLayoutManager = RecyclerViewUtils.initRecyclerViews(mRecyclerView, getContext());
    }

    @Override
    public final void onLoadMoreRequested() {
        ((WxListQuickPresenter) getPresenter()).loadMore(currentPage);
    }

    @Override
    public void setCurrentPage(Object http_page_object) {
        // Expects an HttpPage; any other object fails on the cast.
        HttpPage httpPage = (HttpPage) http_page_object;
        currentPage = httpPage.getCurrent_page();
    }

    /**
     * Shared by the two pre-draw listeners in setEmptyView, and recyclerViewHeight is kept between
     * calls.
     */
    int heightViewHeight = 0;
    int recyclerViewHeight = 0;

    protected void setEmptyView(final boolean isShowEmptyInit) {
        // With a head view allowed beside the empty view, the empty view's height must be
        // measured, so the work waits until layout gives real heights.
        if (mHeadView != null && mBaseControl.isHeadAndEmpty() && mHeadView != null) {
            mHeadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Each listener removes itself first so it runs only once.
                    mHeadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (mHeadView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeadView.getLayoutParams();
                        int bottomMargin = layoutParams.bottomMargin;
                        int topMargin = layoutParams.topMargin;
                        // The header's full height counts its LinearLayout margins, e.g. 300 px
                        // plus 20 and 10 px margins gives 330.
                        heightViewHeight = mHeadView.getHeight() + bottomMargin + topMargin;
                    } else {
                        heightViewHeight = mHeadView.getHeight();
                    } if (recyclerViewHeight > 0) {
                        recycleViewEmptyAction();
                    } else {
                        mRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                                recycleViewEmptyAction();
                                return true;
                            }
                        });
                    }
                    return true;
                }

                private void recycleViewEmptyAction() {
                    recyclerViewHeight = mRecyclerView.getHeight();
                    // The empty view fills the space left under the header, e.g. a 1200 px list
                    // minus a 330 px header gives 870 px; when either height is zero or no space
                    // is left no empty view is set.
                    if (recyclerViewHeight > 0 && heightViewHeight > 0 && recyclerViewHeight - heightViewHeight > 0) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerViewHeight - heightViewHeight);
                        initmEmptyLayout(isShowEmptyInit);
                        mEmptyView.setLayoutParams(layoutParams);
                        getAdapter().setEmptyView(mEmptyView);
                    }
                }
            });
        } else {
            // Without the header case the empty view simply fills the list.
            initmEmptyLayout(isShowEmptyInit);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mEmptyView.setLayoutParams(layoutParams);
            getAdapter().setEmptyView(mEmptyView);
        }
    }

    private void initmEmptyLayout(boolean isShowEmptyInit) {
        mEmptyView = inflatEmptyView();
        // Only the visible empty state can be tapped to refresh; the initial placeholder has no
        // click handler.
        if (!isShowEmptyInit) {
            mEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });
        }
        // The initial state hides all content so nothing shows before the first load; the visible
        // state shows the layout, icon and first text but keeps the second text hidden.
        if (isShowEmptyInit) {
            mEmptyView.findViewById(R.id.empty_layout).setVisibility(View.INVISIBLE);
            mEmptyView.findViewById(R.id.iv_icon).setVisibility(View.INVISIBLE);
            mEmptyView.findViewById(R.id.empty_text).setVisibility(View.INVISIBLE);
            mEmptyView.findViewById(R.id.second_empty_text).setVisibility(View.INVISIBLE);
        } else {
            mEmptyView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            mEmptyView.findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
            mEmptyView.findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
            mEmptyView.findViewById(R.id.second_empty_text).setVisibility(View.INVISIBLE);
        }
        // Hook for subclasses to adjust the new empty view.
        execEmptyView();
    }

    /**
     * 如果空白布局是自己完成的，则使用这个inflate
     *
     * @return
     */
    protected View inflatEmptyView() {
        // Stores the helper in mEmptyLayout so subclasses can reach it through getmEmptyLayout.
        boolean isFill = mBaseControl.isFill();
        mEmptyLayout = new WxQuickEmptyView(getContext(), mRecyclerView, isFill);
        return mEmptyLayout.getEmptyView();
    }

    protected void execHeadView() {
        if (mHeadView == null)
            return;

    }

    protected void execFootView() {
        if (mFootView == null)
            return;
    }

    public View getmHeadView() {
        return mHeadView;
    }

    public List<View> getmHeadViews() {
        return mHeadViews;
    }

    public WxQuickEmptyView getmEmptyLayout() {
        return mEmptyLayout;
    }

    public View getmHeadViewWithList() {
        return mHeadViewWithList;
    }

    public View getmFootView() {
        return mFootView;
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public String setAppTitle() {
        return mBaseControl.getAppTitle();
    }

    @Override
    public String setRightTitleText() {
        return mBaseControl.getSetRightTitleText();
    }

    @Override
    public int setRightIcon() {
        return mBaseControl.getSetRightIcon();
    }

    @Override
    public int setViewInVisible() {
        return mBaseControl.getSetViewInVisible();
    }

    protected final <T extends View> T findHeadViewById(int id) {
        // Looks up a child of the single head view; returns null when no head view was inflated.
        if (mHeadView == null) {
            return null;
        }
        return (T) mHeadView.findViewById(id);
    }

    protected final <T extends View> T findHeadViewById(int index, int id) {
        // Searches the head view at the given index; an index out of range throws from List.get.
        if (mHeadViews == null) {
            return null;
        }
        return (T) mHeadViews.get(index).findViewById(id);
    }
}
