/*
 * Base fragment for paged list screens. A BaseQuickControl built from initWxQuickParams decides
 * the layout, which of three adapters to create, and whether refresh, load-more, header, footer
 * and empty views are used. getLayoutResId builds the control; init then finds the RecyclerView
 * and SwipeRefreshLayout, creates the adapter, sets the layout manager and wires the listeners.
 * Pull-to-refresh and load-more requests go to the presenter, which answers through setCurrentPage
 * and the setList overloads. setList fills or appends the adapter data and uses the page size to
 * decide whether more pages are offered, while subclasses supply the presenter and bind each row
 * in doConvert.
 */
package com.albemex.cunshu.vp.base.basequick;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.page.HttpPage;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * M is the row type. For adapter type 3 the items are MultiItemEntity and are handed to doConvert
 * as M, so M has to describe those items.
 */
public abstract class WxListQuickFragment<M, V extends WxListQuickView<M>, P extends WxListQuickPresenter<V>>
        extends WxFragment<M, V, P>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, WxListQuickView<M> {

    /**
     * This is the expected page size, and a result shorter than it marks the last page. It starts
     * at Pub.PRE_PAGE and is replaced by whatever the four-argument setList receives.
     */
    private int perPage = Pub.PRE_PAGE;
    /**
     * This is the page number passed to the presenter on load-more. It stays 0 until
     * setCurrentPage is called, so the presenter should report a page before the first load-more.
     */
    private int currentPage;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Only the adapter matching the control's adapter type is created, and getAdapter returns
     * whichever of these three is non-null.
     */
    protected BaseQuickAdapter<M, BaseViewHolder> commonAdapter;
    protected BaseMultiItemQuickAdapter multiAdapter;
    protected BaseItemDraggableAdapter dragAdapter;
    /**
     * These settings are read by most methods here. getLayoutResId builds them, and init reuses
     * them when they are already set.
     */
    protected BaseQuickControl mBaseControl;
    /**
     * This becomes true once the first empty result has installed the empty view. After that,
     * empty refresh results replace the data only when forced.
     */
    protected boolean isSetEmptyViewAfterData = false;

    @NonNull
    @Override
    public abstract P createPresenter();

    protected abstract void doConvert(BaseViewHolder helper, M item, int position);

    /**
     * The order matters here. The views must be found before initMainAdapter, because the drag
     * adapter attaches its ItemTouchHelper to mRecyclerView, and the adapter must exist before
     * initControlRecyclerView configures it.
     */
    @Override
    protected void init(View view) {
        super.init(view);
        if (mBaseControl == null) {
            mBaseControl = initWxQuickParams().getQuickControl();
        }
        mRecyclerView = (RecyclerView) view.findViewById(R.id.wxrecyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // The layout must contain both R.id.wxrecyclerview and R.id.swipe_refresh_layout,
        // otherwise setup stops here with a NullPointerException.
        if (mRecyclerView == null || mSwipeRefreshLayout == null) {
            throw new NullPointerException(" 请检查布局是否正确");
        }
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat
                .getColor(getContext(), R.color.blue1));
        initMainAdapter();
        initLayoutManger();
        initControlRecyclerView();
    }

    /**
     * This returns null when no adapter exists yet, unlike getList, which returns an empty list.
     */
    public List<M> getData() {
        if (getAdapter() != null)
            return getAdapter().getData();
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the first non-null of the common, drag and multi adapters, cast to the type the
     * caller expects. When none exists yet, the switch yields null for types 1 to 3, because those
     * fields are still null, and throws for any other type.
     */
    public <T extends BaseQuickAdapter> T getAdapter() {
        T adapter = null;
        if ((adapter = (T) commonAdapter) != null) {
            return adapter;
        } else if ((adapter = (T) dragAdapter) != null) {
            return adapter;
        } else if ((adapter = (T) multiAdapter) != null) {
            return adapter;
        }
        switch (mBaseControl.getmAdpaterType()) {
            case 1:
                adapter = (T) commonAdapter;
                break;
            case 2:
                adapter = (T) dragAdapter;
                break;
            case 3:
                adapter = (T) multiAdapter;
                break;
            default:
                throw new NullPointerException("not getAdapter ");
        }
        return adapter;
    }

    /**
     * Configures the adapter created by initMainAdapter, attaches it to the RecyclerView, and
     * wires refresh and load-more. It then inflates the head, list-head and foot views. The head
     * view is added before the empty view is built, because setEmptyView measures mHeadView to
     * size the empty area.
     */
    private void initControlRecyclerView() {

        if (mRecyclerView == null) {
            return;
        }
        if (getAdapter() != null) {
            // With headAndEmpty set, the adapter keeps showing its headers while the empty view is
            // displayed.
            getAdapter().setHeaderAndEmpty(mBaseControl.isHeadAndEmpty());
            //设置自定义加载loading 布局
            getAdapter().setLoadMoreView(new CustomLoadMoreView());
            mRecyclerView.setAdapter(getAdapter());
        }

        if (mRecyclerView != null) {
            if (mBaseControl.isLoadEnable()) {
                getAdapter().setOnLoadMoreListener(this, mRecyclerView);
            }

            // When refresh is disabled, the swipe gesture is turned off entirely; otherwise this
            // fragment receives onRefresh.
            if (!mBaseControl.isRefreshEnable()) {
                mSwipeRefreshLayout.setEnabled(false);
            } else {
                mSwipeRefreshLayout.setOnRefreshListener(this);
            }
            getAdapter().setEnableLoadMore(mBaseControl.isLoadEnable());


            // A layout id of 0 makes inflateView return null, so an unset view is simply not
            // added.
            mHeadView = inflateView(mBaseControl.getHeadviewId());
            mHeadViewWithList = inflateView(mBaseControl.getHeadViewWithListId());
            mFootView = inflateView(mBaseControl.getFootViewId());

            // These are hooks for subclasses to fill the inflated views before they are added to
            // the adapter; here they do nothing.
            execHeadView();
            execFootView();
            execHeadViewWithList();
            boolean headAndEmpty = mBaseControl.isHeadAndEmpty();
            if (mHeadView != null)
                getAdapter().addHeaderView(mHeadView);
            {
                //是否使用自定义 空布局
                if (mBaseControl.isUserEmptyView()) {
                    setEmptyView(mBaseControl.isShowEmptyInit());
                }
            }
            if (mFootView != null) {
                getAdapter().addFooterView(mFootView);
            }
        }
    }

    private View mEmptyView;

    public View getmEmptyView() {
        return mEmptyView;
    }

    /**
     * 继承空布局处理的 请重写setEmptyView
     */

    protected void setEmptyView() {

        // This replaces any empty view already on the adapter.
        mEmptyView = new WxQuickEmptyView(getContext(), mRecyclerView, mBaseControl.isFill()).getEmptyView();
        getAdapter().setEmptyView(mEmptyView);
        // Setting this listener replaces the one installed inside WxQuickEmptyView, so a tap
        // reloads through onRefresh instead of reaching OnEmptyViewClickListener.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    protected void execEmptyView() {
        if (mEmptyView == null) return;
    }

    /**
     * Subclasses return a Builder configured for their screen; otherwise a plain Builder is used.
     */
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder();
    }

    @Override
    public void noMoreData() {
        // This shows the load-more end state and stops a running pull-to-refresh spinner.
        if (mRecyclerView == null || getAdapter() == null) return;
        loadMoreEndGone();
        getAdapter().setEnableLoadMore(true);

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Creates at most one adapter, chosen by the control's adapter type: 1 is plain, 2 is drag and
     * swipe, 3 is multi-type. Any other type creates none. Each adapter forwards binding to
     * doConvert along with the holder's adapter position.
     */
    protected void initMainAdapter() {

        switch (mBaseControl.getmAdpaterType()) {


            //获取 adapter
            case 1:
                // A plain adapter needs an item layout id, and 0 aborts setup with a
                // NullPointerException.
                if (mBaseControl.getItemResourceId() != 0) {

                    commonAdapter = new BaseQuickAdapter<M, BaseViewHolder>(mBaseControl.getItemResourceId()) {
                        @Override
                        protected void convert(BaseViewHolder helper, M item) {
                            //开发者负责的加载方法
                            doConvert(helper, item, helper.getAdapterPosition());
                        }
                    };
                } else {

                    throw new NullPointerException("需要设置布局");
                }
                break;
            //设置拖拽adapter
            case 2:

                // The adapter starts with an empty list, and data arrives later through setList.
                // Unlike type 1, an item layout id of 0 is not checked here.
                dragAdapter = new BaseItemDraggableAdapter<M, BaseViewHolder>(mBaseControl.getItemResourceId(), new ArrayList<M>()) {
                    @Override
                    protected void convert(BaseViewHolder helper, M item) {
                        doConvert(helper, item, helper.getAdapterPosition());
                    }
                };
                // The callback and ItemTouchHelper connect gestures on mRecyclerView to the
                // adapter. START | END allows swiping in both horizontal directions, and
                // enableDragItem makes items draggable.
                ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dragAdapter);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                itemTouchHelper.attachToRecyclerView(mRecyclerView);
                itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
                dragAdapter.enableDragItem(itemTouchHelper);
                break;
            case 3:
                // The adapter takes a set of layout ids, one per item type, and each
                // MultiItemEntity is passed to doConvert as M.
                multiAdapter = new WxBaseMutltiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mBaseControl.getItemResourceIds(), new ArrayList<MultiItemEntity>()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                        doConvert(helper, (M) item, helper.getAdapterPosition());
                    }
                };
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and taps on the empty view land here. onRefreshForce sends the same
        // request but passes true as the last argument.
        super.onRefresh();
        getPresenter().doListHttp(false, 1, false);
    }

    @Override
    public void onRefreshForce() {
        getPresenter().doListHttp(false, 1, true);

    }

    protected void execFootView() {
        if (mFootView == null) return;
    }


    /**
     * When a head view is shown together with the empty view, the empty area is sized to the space
     * left below the header. It waits for the header's pre-draw to read its height, then for the
     * RecyclerView's pre-draw to read its own. For example, a 1200 px list under a 300 px header
     * gives a 900 px empty view. If either height is 0, or the header fills the list, no empty
     * view is installed; without such a header the empty view fills its parent.
     */
    protected void setEmptyView(boolean isShowEmptyInit) {

        boolean headView = mHeadView != null && mBaseControl.isHeadAndEmpty();
        if (headView) {
            mHeadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    // Each listener removes itself first, so the measurement runs only once.
                    mHeadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    int headWidth = mHeadView.getWidth();
                    final int headHeight = mHeadView.getHeight();
                    mRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            int recyclerViewHeight = mRecyclerView.getHeight();
                            if (recyclerViewHeight > 0 && headHeight > 0) {
                                int emptyviewheight = recyclerViewHeight - headHeight;
                                if (emptyviewheight > 0) {
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, emptyviewheight);
                                    initmEmptyLayout(isShowEmptyInit, layoutParams);

                                }

                            }
                            return true;
                        }
                    });
                    return true;
                }
            });


        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            initmEmptyLayout(isShowEmptyInit, layoutParams);

        }

    }

    protected View inflateEmptyView() {
        // This returns null when the fragment has no Context, for example once it is detached, and
        // initmEmptyLayout then leaves the previous empty view in place.
        return getContext() != null ? new WxQuickEmptyView(getContext(), mRecyclerView, mBaseControl.isFill()).getEmptyView() : null;
    }

    /**
     * Installs the empty view on the adapter at the given size. With isShowEmptyInit true, the
     * view is placed but its icon and texts are INVISIBLE, which keeps their space, and no
     * tap-to-refresh is set. With false, the layout, icon and first text are shown and a tap
     * reloads through onRefresh. The second text stays invisible in both cases.
     */
    private void initmEmptyLayout(boolean isShowEmptyInit, FrameLayout.LayoutParams layoutParams) {
        //空布局
        View emptyView = inflateEmptyView();
        if (emptyView != null) {
            mEmptyView = emptyView;
            mEmptyView.setLayoutParams(layoutParams);
            getAdapter().setEmptyView(mEmptyView);
            if (isShowEmptyInit == false)
                mEmptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRefresh();
                    }
                });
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
            execEmptyView();
        }
    }


    @Override
    public void loadMoreFalied() {
        // This switches the load-more footer to its failed state, and does nothing when there is
        // no adapter.
        BaseQuickAdapter baseQuickAdapter = getAdapter();
        if (baseQuickAdapter != null) {
            baseQuickAdapter.loadMoreFail();
        }
    }

    /**
     * 添加  头部展示
     */
    protected View mHeadView;
    /**
     * This header is inserted only when a non-empty refresh result arrives in setList, so it stays
     * out of the list while the list is empty.
     */
    protected View mHeadViewWithList;
    protected View mFootView;

    /**
     * This lookup returns null until the matching view has been inflated in
     * initControlRecyclerView.
     */
    protected final <T extends View> T findHeadViewById(@IdRes int id) {
        return mHeadView == null ? null : mHeadView.findViewById(id);
    }


    protected final <T extends View> T findHeadListViewById(@IdRes int id) {
        return mHeadViewWithList == null ? null : mHeadViewWithList.findViewById(id);
    }

    protected void execHeadView() {
        if (mHeadView == null) return;
    }


    /**
     * 根据id加载布局
     */
    protected View inflateView(int layoutId) {
        if (layoutId == 0) return null;
        // The RecyclerView's parent only supplies layout params. With attachToRoot false, the
        // caller adds the view to the adapter itself.
        View inflate = LayoutInflater.from(getContext()).inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
        return inflate;
    }


    protected boolean setLoadEnable() {
        return true;
    }


    protected int setHeadViewId() {
        return 0;
    }


    /**
     * 添加头部
     */
    protected View setHeadView() {
        return null;
    }

    protected View setFootView() {
        return null;
    }

    @Override
    public void setList(List<M> result, int perPage, boolean isLoadMore, boolean force) {
        // The page size reported with this result is stored first, so the last-page check in
        // setList uses it.
        this.perPage = perPage;
        setList(result, isLoadMore, force);

    }

    @Override
    public void setList(List<M> result) {
        setList(result, false);
    }

    /**
     * 设置数据源
     *
     * @param result
     * @param isLoadMore
     */
    @Override
    public void setList(List<M> result, boolean isLoadMore) {
        setList(result, isLoadMore, false);
    }

    /**
     * 设置数据源
     *
     * @param result
     * @param isLoadMore
     */
    @Override
    public void setList(List<M> result, boolean isLoadMore, boolean force) {

        // Results are ignored until init has created the adapter and found the RecyclerView. A
        // null result is treated as empty.
        if (getAdapter() == null || mRecyclerView == null) return;

        int size = result == null ? 0 : result.size();
        //apdater 数据源处理
        {
            //加载更多处理源
            if (isLoadMore) {
                // Load-more appends only non-empty pages. An empty page changes no data, but it
                // still ends load-more further down.
                if (size > 0) {

                    getAdapter().addData(result);
                }

                //下拉刷新处理源
            } else {
                //有数据的情况下
                if (size > 0) {
                    //展示突出的headerview
                    if (mHeadViewWithList != null) {
                        // The list header is placed right after the head view at index 1, or first
                        // at index 0. setHeaderView replaces a view already at that index instead
                        // of adding another, so repeated refreshes don't stack it.
                        int headerLayoutCount = mHeadView != null ? 1 : 0;
                        getAdapter().setHeaderView(mHeadViewWithList, headerLayoutCount);
                    }
                    getAdapter().setNewData(result);

                } else {
                    //默认
                    if (isSetEmptyViewAfterData == false) {
                        if (mBaseControl.isUserEmptyView()) {
                            setEmptyView(false);
                        }
                        isSetEmptyViewAfterData = true;
                        getAdapter().setNewData(result);
                        //下拉强制刷新处理
                    } else if (mBaseControl.isRefreshForce() || force) {
                        getAdapter().setNewData(result);
                    }
                }
            }
        }

        // Whenever size is below perPage, for example 7 rows with a page size of 10 or an empty
        // result, the footer switches to its end state. A full page marks loading complete, so the
        // next scroll to the end asks for more. A refresh also stops the swipe spinner.
        if (mRecyclerView != null) {
            //加载更多处理

            if (!isLoadMore) {
                //完成最后一页数据的加载
                if (size < perPage) {

                    //显示end气泡
                    loadMoreEndGone();
                    getAdapter().setEnableLoadMore(true);
                } else {
                    getAdapter().loadMoreComplete();
                    // After a full refresh page, load-more follows the control's isLoadEnable;
                    // after a short page it is set to true regardless.
                    getAdapter().setEnableLoadMore(mBaseControl.isLoadEnable());
                }
                //刷新结束
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                //完成最后一页数据的加载
                if (size < perPage) {
                    //显示end气泡
                    loadMoreEndGone();
                    getAdapter().setEnableLoadMore(true);
                } else {
                    //清空无更多数据标记
                    getAdapter().loadMoreComplete();
                }
            }
        }
    }


    protected void execHeadViewWithList() {

    }

    @Override
    public List getList() {
        // When no adapter exists this returns a new empty list, never null.
        if (getAdapter() != null) {
            return getAdapter().getData();
        }
        return new ArrayList();
    }

    /**
     * 加载完毕control 判断
     */
    public void loadMoreEndGone() {
        // isLoadEndGone decides whether the end footer is hidden (true) or shown as an end message
        // (false).
        if (getAdapter() != null) {
            //加载完毕
            getAdapter().loadMoreEnd(mBaseControl.isLoadEndGone());
        }
    }


    @Override
    public void closeSwipeRefresh() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);

        }
    }


    protected void initLayoutManger() {
        RecyclerViewUtils.initRecyclerView(mRecyclerView, getContext());
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests are ignored unless the presenter is a WxListQuickPresenter. Otherwise it
        // receives currentPage, the page last reported through setCurrentPage.
        if (getPresenter() == null || !(getPresenter() instanceof WxListQuickPresenter)) return;
        //加载更多数据
        ((WxListQuickPresenter) getPresenter()).loadMore(currentPage);
    }

    @Override
    public void setCurrentPage(Object page) {
        // page must be an HttpPage: any other object throws ClassCastException, and null throws
        // NullPointerException.
        HttpPage page1 = (HttpPage) page;
        currentPage = page1.getCurrent_page();
    }

    /**
     * This is the same lookup as findHeadViewById.
     */
    protected final <T extends View> T domHeadView(@IdRes int id) {
        return mHeadView == null ? null : mHeadView.findViewById(id);
    }

    @Override
    protected int getLayoutResId() {
        // The control is rebuilt and stored on every call, and init and the title methods read it
        // afterwards.
        mBaseControl = initWxQuickParams().getQuickControl();
        return mBaseControl.getLayoutResId();
    }

    /**
     * This getter and the two below read mBaseControl without a null check, so they rely on
     * getLayoutResId or init having run. Only setAppTitle falls back to the superclass.
     */
    @Override
    public int setViewInVisible() {
        return mBaseControl.getSetViewInVisible();
    }

    @Override
    public String setAppTitle() {
        if (mBaseControl != null) {
            return mBaseControl.getAppTitle();
        }
        return super.setAppTitle();
    }

    @Override
    public String setRightTitleText() {
        return mBaseControl.getSetRightTitleText();
    }

    @Override
    public int setRightIcon() {
        return mBaseControl.getSetRightIcon();
    }
}
