/*
 * Base fragment with the same shared screen behaviour as the activity base. init wires the
 * TitleLayout header, a lazily created LoadingDialog follows showLoading / showContent /
 * showLoaded, and form errors and failures become toasts. Refresh runs from initRefresh, and also
 * from onResume when the Config status captured at construction has changed or isInitRefresh
 * returns false. EventBus events are dispatched by id to hooks that do nothing by default, and
 * notifyOtherOnRefresh / notifyListBack post those events. Unlike WxActivtiy, it sets no status
 * bar color, does no token refresh or keyboard handling, and routes the right header button to
 * onRightMenuClick(View).
 */
package com.albemex.cunshu.vp.base;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.ui.LoadingDialog;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.raltevia.common.base.BaseFragment;
import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.base.WxListStringMap;
import com.raltevia.common.tool.ViewTool;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.ActivityChangeUtil;
import com.raltevia.core.tools.ToastTool;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class WxFragment<M extends Object,V extends BaseView<M>,P extends BasePresenter<V>> extends BaseFragment<M, V, P>
        implements AppTitleView {
    private LoadingDialog mLoadingDialog;
    protected TitleLayout mTitleLayout;
    protected boolean  isUserTitleLayout = true;
    protected boolean isSetStatusBarColor = true;
    /**
     * Snapshot of Config.getStatue() taken at construction and compared with Config.statue on each
     * resume.
     */
    int statue = Config.getStatue();
    @Override
    public void onFailure(String msg) {
        // The parent showLoading is called directly, bypassing this override. closeLoadingView
        // then dismisses any dialog still open before the toast.
        super.showLoading(false);
        closeLoadingView();
        showToast(msg);
    }
    @Override
    public void formValidate(WxListStringMap map) {
        // Joins messages as the activity does, each followed by a space, then logs and toasts the
        // result.
        if(!Pub.isMapExists(map))return;
        StringBuilder stringBuilder=new StringBuilder();
        for(List<String> list:map.values()){
            if(Pub.isListExists(list)){
                for(String str:list){
                    stringBuilder.append(str);
                    stringBuilder.append(" ");
                }
            }
        }
        Log.e("302message",stringBuilder.toString());
        showToast(stringBuilder.toString());
    }
    @Override
    protected void initRefresh() {
        if(isInitRefresh()){
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeRefresh();
    }

    protected void onResumeRefresh() {
        // A changed status, or isInitRefresh returning false, triggers onRefresh on resume. With
        // the default true and an unchanged status, resuming does not reload.
        if (IsStatueChanged()){
            onRefresh();
        }else {
            if (!isInitRefresh()){
                onRefresh();
            }
        }
    }

    protected boolean isInitRefresh() {
        return true;
    }

    private boolean IsStatueChanged(){
        return statue != Config.statue;
    }

    @Override
    public void toSetNetWork() {
        ToastTool.showShortToast(getContext(), getString(R.string.please_check_net_connection));
    }

    @Override
    protected void init(View view) {
        // When isUserTitleLayout is false, or no title view is found, nothing is wired and
        // mTitleLayout stays null.
        if (isUserTitleLayout){
            mTitleLayout = (TitleLayout) dom(R.id.common_title);
            if (null != mTitleLayout){
                String title_content = setAppTitle();
                if (null != title_content){
                    mTitleLayout.setAppTitle(title_content);
                }
                // The right button goes to onRightMenuClick(View) with the clicked view, not to
                // the no-argument OnRightMenuClick.
                mTitleLayout.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
                    @Override
                    public void onRightButtonClick(View view) {
                        onRightMenuClick(view);
                    }
                });
                mTitleLayout.setOnLeftButtonClickListener(new TitleLayout.OnLeftButtonClickListener(){

                    @Override
                    public void onLeftButtonClick(View view) {
                        OnLeftMenuClick();
                    }
                });

                mTitleLayout.setViewsVisible(setViewInVisible());
                mTitleLayout.setRightText(setRightTitleText());
                mTitleLayout.setRightIcon(setRightIcon());
            }
        }
    }
    /**
     * 右侧菜单的点击事件，可根据id判断点击菜单的item按钮位置
     * @param view
     */
    protected void onRightMenuClick(View view) {

    }

    @Override
    public String setAppTitle() {
        // Returns "" rather than null, so init replaces the layout's title with empty text unless
        // a subclass overrides this.
        return "";
    }

    public void showContent() {
        super.showContent();
        closeLoadingView();
    }
    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        showLoadingView(pullToRefresh);
    }
    @Override
    public void showLoaded() {
        closeLoadingView();
    }
    /**
     * Public here, unlike in the activity, so other classes can open the dialog directly.
     */
    public void showLoadingView(boolean pullToRefresh) {
        if (null == mLoadingDialog){
            mLoadingDialog = new LoadingDialog(getContext());
        }
        // A blocking load makes the dialog non-cancelable, and nothing here sets it back.
        if (!pullToRefresh){
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
    }
    public void closeLoadingView() {
        if (null ==mLoadingDialog){
            return;
        }
        if (mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void OnLeftMenuClick() {
        ViewTool.closeKeybord(getHoldingActivity());
        getHoldingActivity().onBackPressed();
    }

    @Override
    public void OnRightMenuClick() {

    }

    @Override
    public String  setRightTitleText(boolean show){
        // Unlike the activity, the text view is restyled only when show is true; the method still
        // returns "".
        if (show){
            TextView textView=mTitleLayout.getTvRightComplete();
            textView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.black1));
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventPosting(Event eventCenter) {
        switch (eventCenter._id){
            // An album selection only calls setPicture, since this class has no event(code,
            // Picture) hook.
            case R.id.event_album_select_ok:
                Picture picture=eventCenter.getParam(Picture.class);
                int code2=(int)eventCenter.getParam(Integer.class);
                setPicture(picture,code2);
                break;
            case R.id.event_notify_onrefresh:
                event((Integer) eventCenter.getParam(Integer.class));
                break;
            // Posted lists go only to setFromOtherList, not to an event overload.
            case R.id.event_notify_notify_listback:
                List list=eventCenter.getParam(List.class);
                int code=(int)eventCenter.getParam(Integer.class);
                setFromOtherList(code,list);
                break;
            case R.id.event_notify_has_json:
                Integer code1=eventCenter.getParam(Integer.class);
                String jsonString=eventCenter.getParam(String.class);
                event(code1,jsonString);
                break;
        }
    }
    protected void setPicture(Picture picture,int code){

    }
    @Override
    public void toLogin() {
        if (Pub.isFastLogin(1500))return;//快速登录
        ActivityChangeUtil.toNextActivity(getContext(), UserLoginActivity.class);
    }

    /**
     * Ignores every code by default, including WxAction.APP_TO_FRONT, so fragments start no token
     * refresh.
     */
    @Override
    public void event(int code) {

    }

    protected void setFromOtherList(int code,List list){

    }
    @Override
    public void event(int code,String str) {

    }
    /**
     * 设置页面右上角图标
     * @return
     */
    @Override
    public int setRightIcon() {
        return 0;
    }
    /**
     * 设置页面右上角文字
     * @return
     */
    @Override
    public String setRightTitleText() {
        return "";
    }
    @Override
    public int  setViewInVisible(){
        return 16;
    }

    @Override
    public void onRefresh() {
        Log.e("onRefresh","onRefresh");
    }
    protected void notifyOtherOnRefresh(int code){
        Event event=Event.create(R.id.event_notify_onrefresh);
        event.putParam(Integer.class,code);
        EventWrapper.post(event);
    }
    protected void notifyListBack(int code,List list){
        Event event=Event.create(R.id.event_notify_notify_listback);
        event.putParam(Integer.class,code);
        event.putParam(List.class,list);
        EventWrapper.post(event);
    }
    @Override
    public void onDestroy() {
        // The dialog is closed before the parent teardown runs.
        closeLoadingView();
        super.onDestroy();
    }
}
