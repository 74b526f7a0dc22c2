/*
 * Base RxJava observer that drives a view through a request: a loading indicator on subscribe, the
 * loaded state on each item, pagination and content after success, and error handling by server
 * code. It reads request options from the HttpPackage that HttpPackage.subscribe injects. Without
 * a package, loading, pagination and list-failure handling are skipped. Subclasses supply the view
 * and the onSuccess handler.
 */
package com.albemex.cunshu.http;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.page.HttpHasStatusPageModel;
import com.albemex.cunshu.model.page.HttpPage;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.google.gson.Gson;
import com.raltevia.common.base.BaseListView;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.base.WxListStringMap;
import com.raltevia.core.common.BaseEntity;
import com.raltevia.core.http.retrofit.NetWorkManager;
import com.raltevia.core.http.retrofit.NetWorkSubscriber;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class BaseNetWorkSubscriber<T> extends NetWorkSubscriber<T> {

    /**
     * Set by HttpPackage.subscribe before subscribing; stays null when this observer is subscribed
     * directly.
     */
    HttpPackage<T> httpPackage;
    /**
     * Created on the first error body and then reused.
     */
    Gson mGson = null;

    public void setHttpPackage(HttpPackage<T> httpPackage) {
        this.httpPackage = httpPackage;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        // Loading shows only when the package allows it. A package tag also registers the
        // disposable with NetWorkManager under that tag.
        if (getAttachedView() != null && null != httpPackage && httpPackage.isCanShowLoadingView()) {
            getAttachedView().showLoading(true);
        }
        if (null != httpPackage && httpPackage.getTag() != null) {
            NetWorkManager.subscribe(httpPackage.getTag(), disposable);
        }
    }

    @Override
    protected void onSuccessAfter(T t) {
        // Three response shapes carry paging data: HttpPage at the top level, and HttpPageModel
        // and HttpHasStatusPageModel inside getData. A null data object skips paging.
        if (t != null && null != httpPackage) {
            if (t instanceof HttpPage) {
                HttpPage httpPage = (HttpPage) t;
                int last_page = httpPage.getLast_page();
                int current_page = httpPage.getCurrent_page();
                httpPage.getLast_page();
                setCurrentPage(last_page, current_page, httpPage.getTotal());
            } else if (t instanceof HttpPageModel) {
                HttpPageModel model = (HttpPageModel) t;
                if (model.getData() != null) {
                    int last_page3 = model.getData().getLast_page();
                    int current_page2 = model.getData().getCurrent_page();
                    model.getData().getLast_page();
                    setCurrentPage(last_page3, current_page2, model.getData().getTotal());
                }
            } else if (t instanceof HttpHasStatusPageModel) {
                HttpHasStatusPageModel model = (HttpHasStatusPageModel) t;
                if (model.getData() != null) {
                    int current_page3 = model.getData().getCurrent_page();
                    setCurrentPage(model.getData().getLast_page(), current_page3, model.getData().getTotal());
                }
            }
        }
        // showContent runs for every result, paged or not, whenever a view is attached.
        if (getAttachedView() != null ) {
            getAttachedView().showContent();
        }
    }

    /**
     * Only list views are touched. The page sent to the view holds the current page and the total;
     * last_page only decides where paging ends. With last 3 and current 3, noMoreData is called,
     * but not with current 2. An empty result with both at 0 also ends paging.
     */
    private void setCurrentPage(int last_page, int current_page, int total) {
        if (getAttachedView() != null && (getAttachedView() instanceof BaseListView)) {
            HttpPage page = new HttpPage();
            page.setCurrent_page(current_page);
            page.setTotal(total);
            ((BaseListView) getAttachedView()).setCurrentPage(page);
        }
        if (current_page >= last_page && getAttachedView() != null  && (getAttachedView() instanceof BaseListView)) {
            ((BaseListView) getAttachedView()).noMoreData();
        }
    }

    @Override
    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        // Hides the loading state before the base class handles the item.
        if (getAttachedView() != null) {
            getAttachedView().showLoaded();
        }
        super.onNext(t);
    }

    @Override
    public void onErrorException(String result) {
        // Errors are dropped when no view is attached. A body that fails to parse or parses to
        // null is ignored rather than reported.
        if (getAttachedView() != null) {
            if (mGson == null) {
                mGson = new Gson();
            }
            BaseEntity entity = null;
            try {
                entity = mGson.fromJson(result, BaseEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (entity == null) {
                return;
            }
            onErrorCode(entity, result);
        }
    }

    /**
     * Maps the server code to a view action. getAttachedView is used without a check, so the
     * caller must make sure a view is attached, as onErrorException does.
     */
    protected void onErrorCode(BaseEntity entity, String result) {
        int Code = Pub.GetInt(entity.getCode());
        switch (Code) {
            case 300:
                getAttachedView().onFailure(entity.getMessage());
                return;
            case 301:
                // The session is cleared, with a toast, only when a token exists, but the view is
                // sent to login either way.
                if (Pub.isStringExists(Config.getToken())) {
                    getAttachedView().showToast("登录信息已过期，请重新登录");
                    Config.setToken(null);
                    Config.setCurrCustomer(null);
                    Config.user = null;
                }
                getAttachedView().toLogin();
                return;
            case 302:
                // The message field holds a JSON map of field errors for form validation; a
                // malformed map is logged and swallowed.
                try {
                    String message = entity.getMessage();
                    WxListStringMap wxListStringMap = new Gson().fromJson(message, WxListStringMap.class);
                    getAttachedView().formValidate(wxListStringMap);
                    return;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            case 303:
                getAttachedView().event(WxAction.PERFECT_INFO);
                return;
            case 402:
                // A failed first-page list load clears the list, while a failed load-more keeps
                // the items already shown.
                ToastTool.showShortToast(MainApplication.getContext(), entity.getMessage());
                //获取列表失败
                if (null != httpPackage && httpPackage.isList() && getAttachedView() != null && getAttachedView() instanceof BaseListView && !httpPackage.isLoadMore()) {
                    ((BaseListView) getAttachedView()).setList(null);
                    return;
                }
                return;
            // Unlisted codes do nothing.
            default:
                return;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base handling runs first. Then loading is hidden, list views stop the refresh
        // spinner, and a failed load-more is marked.
        super.onError(throwable);
        if (getAttachedView() != null) {
            getAttachedView().showLoaded();
        }

        if (null != httpPackage && getAttachedView() != null && getAttachedView() instanceof BaseListView) {
            ((BaseListView) getAttachedView()).closeSwipeRefresh();
            if (httpPackage.isLoadMore()) {
                ((BaseListView) getAttachedView()).loadMoreFalied();
            }
        }
        if (getAttachedView() != null && (throwable instanceof HttpException)) {
            HttpException httpException = (HttpException) throwable;
        }
    }

    protected abstract BaseView getAttachedView();
}
