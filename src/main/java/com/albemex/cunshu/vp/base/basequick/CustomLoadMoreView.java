package com.albemex.cunshu.vp.base.basequick;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.albemex.cunshu.R;

/**
 * Footer of the paged lists: "正在加载..." while loading, a retry text on failure and "没有更多了"
 * at the end (layout view_custom_load_more_view).
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
