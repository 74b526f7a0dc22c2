/*
 * Base activity that adds shared screen behaviour on top of BaseActivity: init wires the
 * TitleLayout header and the status bar color, a LoadingDialog follows the showLoading /
 * showContent / showLoaded callbacks, and form errors and failures are shown as toasts. Refresh
 * runs from initRefresh and from onResume, where a status value captured from Config at
 * construction decides whether to reload. EventBus events are dispatched by id in onEventPosting
 * to overridable hooks (event, setFromOtherList, setPicture), and notifyOtherOnRefresh /
 * notifyListBack post those same events. An APP_TO_FRONT refresh event starts a token refresh that
 * can also report that the current village is disabled. A tap outside a focused EditText hides the
 * soft keyboard.
 */
package com.albemex.cunshu.vp.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.ui.LoadingDialog;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.githang.statusbar.StatusBarCompat;
import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.base.WxListStringMap;
import com.raltevia.common.tool.ViewTool;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.ActivityChangeUtil;
import com.raltevia.core.tools.ToastTool;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class WxActivtiy<M,V extends BaseView<M>,P extends BasePresenter<V>> extends BaseActivity<M, V, P>
        implements AppTitleView{

    /**
     * Created lazily by showLoadingView and then reused; closeLoadingView and onDestroy dismiss
     * it.
     */
    private LoadingDialog mLoadingDialog;
    protected TitleLayout mTitleLayout;
    /**
     * Snapshot of Config.getStatue() taken when the activity is constructed; onResumeRefresh
     * compares it with Config.statue to decide whether to reload. Nothing in this class updates it
     * afterwards.
     */
    int statue = Config.getStatue();
    /**
     * Subclasses set this to false before init runs to skip looking up and wiring
     * R.id.common_title.
     */
    protected boolean isUserTitleLayout = true;
    protected boolean isSetStatusBarColor = true;
    /**
     * Passed to setStatusBarColor from init; -1 is the ARGB int for opaque white, so white is the
     * default bar color.
     */
    protected int statusBarColor=-1;
    /**
     * When true, dispatchTouchEvent hides the soft keyboard after a tap outside the focused
     * EditText.
     */
    protected boolean autoCloseInput=true;
    @Override
    public void onFailure(String msg) {
        // Calls the parent showLoading directly, bypassing this class's override, so no loading
        // dialog is opened before the toast.
        super.showLoading(false);
        showToast(msg);
    }
    @Override
    public void formValidate(WxListStringMap map) {
        // Returns without a toast when Pub.isMapExists rejects the map.
        if(!Pub.isMapExists(map))return;
        // Joins every message of every field, each followed by a space. For example, lists
        // ["required"] and ["invalid", "too short"] give "required invalid too short ", with the
        // field order following the map's iteration.
        StringBuilder stringBuilder=new StringBuilder();
        for(List<String> list:map.values()){
            if(Pub.isListExists(list)){
                for(String str:list){
                    stringBuilder.append(str);
                    stringBuilder.append(" ");
                }
            }
        }
        showToast(stringBuilder.toString());
    }
    @Override
    protected void initRefresh() {
        // With the default isInitRefresh of true, the first load happens here rather than in
        // onResume.
        if(isInitRefresh()){
            onRefresh();
        }
    }
    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Reloads on resume when the captured status differs from Config.statue. Otherwise, only
     * screens that return false from isInitRefresh reload on every resume. With the default true
     * and an unchanged status, resuming does not reload.
     */
    protected void onResumeRefresh() {
        if (IsStatueChanged()){
            onRefresh();
        }else {
            if (!isInitRefresh()){
                onRefresh();
            }
        }
    }

    /**
     * Returning false moves loading from initRefresh to every onResume.
     */
    protected boolean isInitRefresh(){
        return true;
    }

    public boolean isAutoCloseInput() {
        return autoCloseInput;
    }

    public void setAutoCloseInput(boolean autoCloseInput) {
        this.autoCloseInput = autoCloseInput;
    }

    private boolean IsStatueChanged(){
        return statue != Config.statue;
    }
    @Override
    public void toSetNetWork() {
        ToastTool.showShortToast(getContext(), getString(R.string.please_check_net_connection));
    }
    @Override
    protected void init() {
        // When isUserTitleLayout is false, or no R.id.common_title view is found, nothing is wired
        // and mTitleLayout stays null.
        if (isUserTitleLayout){
            mTitleLayout = (TitleLayout) dom(R.id.common_title);
            if (null != mTitleLayout){
                String title_content = setAppTitle();
                // A null title leaves the layout's own text in place, while an empty string
                // replaces it.
                if (null != title_content){
                    mTitleLayout.setAppTitle(title_content);
                }
                // The two header buttons forward to OnRightMenuClick and OnLeftMenuClick. By
                // default the right one does nothing and the left one closes the keyboard and goes
                // back.
                mTitleLayout.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
                    @Override
                    public void onRightButtonClick(View view) {
                        OnRightMenuClick();
                    }
                });
                mTitleLayout.setOnLeftButtonClickListener(new TitleLayout.OnLeftButtonClickListener(){

                    @Override
                    public void onLeftButtonClick(View view) {
                        OnLeftMenuClick();
                    }
                });
                // The header is configured from the AppTitleView getters: setViewInVisible
                // defaults to 16, setRightTitleText to "" and setRightIcon to 0.
                mTitleLayout.setViewsVisible(setViewInVisible());
                mTitleLayout.setRightText(setRightTitleText());
                mTitleLayout.setRightIcon(setRightIcon());
            }
        }
        // Runs even when the title layout was skipped.
        setStatusBarColor(statusBarColor);
    }

    protected void setStatusBarColor(int statusBarColor) {
        // The color is applied only from API 23 upward, because of the inner check. On older
        // versions the system default color stays.
        if(isSetStatusBarColor && Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= 23 && isSetStatusBarColor) {
                StatusBarCompat.setStatusBarColor(this, statusBarColor);
            }
        }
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
    private void showLoadingView(boolean pullToRefresh) {
        if (null == mLoadingDialog){
            mLoadingDialog = new LoadingDialog(getContext());
        }
        // A blocking (non pull-to-refresh) load makes the dialog non-cancelable. Nothing here sets
        // these flags back, so later shows keep them.
        if (!pullToRefresh){
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check keeps repeated loading calls down to one visible dialog.
        if (!mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
    }
    private void closeLoadingView() {
        if (null ==mLoadingDialog){
            return;
        }
        if (mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void OnLeftMenuClick() {
        // The keyboard is closed before going back so it does not stay open over the previous
        // screen.
        ViewTool.closeKeybord(getHoldingActivity());
        getHoldingActivity().onBackPressed();
    }

    @Override
    public void OnRightMenuClick() {

    }

    @Override
    public String  setRightTitleText(boolean show){
        // Ignores show: the right-hand complete text view is always restyled with a white
        // background and black1 text, and "" is returned. This relies on init having set
        // mTitleLayout.
        TextView textView=mTitleLayout.getTvRightComplete();
        textView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.black1));
        return "";
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventPosting(Event eventCenter) {
        // Parameters are read back by the same class keys that notifyOtherOnRefresh and
        // notifyListBack use when posting.
        switch (eventCenter._id){
            case R.id.event_notify_onrefresh:
                // The Integer parameter is unboxed for event(int), so the event must carry it.
                event((Integer) eventCenter.getParam(Integer.class));
                break;
            case R.id.event_notify_notify_listback:
                // The list is a raw List, so the call below resolves to the event(int,
                // List<Picture>) overload. setFromOtherList then receives the same list.
                List list=eventCenter.getParam(List.class);
                int code=(int)eventCenter.getParam(Integer.class);
                event(code,list);
                setFromOtherList(code,list);
                break;
            case R.id.event_notify_has_json:
                Integer code1=eventCenter.getParam(Integer.class);
                String jsonString=eventCenter.getParam(String.class);
                event(code1,jsonString);
                break;
            // setPicture runs before event(code, Picture), so a subclass can use either hook.
            case R.id.event_album_select_ok:
                Picture picture=eventCenter.getParam(Picture.class);
                int code2=(int)eventCenter.getParam(Integer.class);
                setPicture(picture,code2);
                event(code2,picture);
                break;
        }
    }

    @Override
    public void toLogin() {
        // Returns without opening the login screen when Pub.isFastLogin(1500) reports true.
        if (Pub.isFastLogin(1500))return;//快速登录
        ActivityChangeUtil.toNextActivity(getContext(), UserLoginActivity.class);
    }
    protected void setPicture(Picture picture,int code){

    }

    /**
     * Reached through the onrefresh event. Any notifyOtherOnRefresh(WxAction.APP_TO_FRONT)
     * therefore starts refreshToken in each activity that receives it, and all other codes are
     * ignored here.
     */
    @Override
    public void event(int code) {
        // code 1998 asks for a token refresh
        if (code == WxAction.APP_TO_FRONT) {
            refreshToken();
        }
    }

    public void event(int code,Picture picture) {

    }
    /**
     * Does nothing by default. Overrides receive the lists posted through notifyListBack, together
     * with their code.
     */
    protected void setFromOtherList(int code,List list){

    }
    public void event(int code,List<Picture> listPicture) {

    }

    @Override
    public void event(int code, String str) {

    }
    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * 设置页面右上角图标
     * @return
     */
    @Deprecated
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
    private void refreshToken(){
        // No token refresh runs while the login screen itself is the holding activity.
        if(getHoldingActivity() instanceof UserLoginActivity) return;
        // Runs only when Config.isLogin() is true, and sends the refreshToken request with an
        // empty WxMap.
        if(Config.isLogin()){//登录过
            WxMap map=new WxMap();
            HttpPackage.newInstance(RetrofitClientCompat.getUserService().refreshToken(map))
                    .subscribe(new BaseNetWorkSubscriber<HttpModel<User>>(){
                        @Override
                        protected BaseView getAttachedView() {
                            // No view is attached to this subscriber.
                            return null;
                        }

                        @Override
                        public void onSuccess(HttpModel<User> userHttpModel) {
                            if(userHttpModel!=null&&userHttpModel.getData()!=null){
                                List<VillageModel> villageModels=userHttpModel.getData().getVillage_list();
                                if(Pub.isListExists(villageModels)){
                                    // The probe carries only the current Config village id.
                                    // contains and indexOf match it against the returned list
                                    // through VillageModel's equals.
                                    VillageModel villageModel1=new VillageModel();
                                    villageModel1.setVillage_id(Config.getVillageId());
                                    // If the matching village has status "0", the disabled-village
                                    // dialog is shown, and confirming it calls
                                    // UserLoginActivity.showClearTask.
                                    if(villageModels.contains(villageModel1)&& TextUtils.equals(villageModels.get(villageModels.indexOf(villageModel1)).getVillage_status(),"0")){
                                        // Checked again in the callback because the response
                                        // arrives later, when the login screen may be in front.
                                        if(WxActivtiy.this.getHoldingActivity() instanceof UserLoginActivity) return;
                                        WxActivtiy.this.showDialog(new DialogModel("村已被停用")
                                                .setSureText("确定")
                                                .setSureClickListen(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        UserLoginActivity.showClearTask(WxActivtiy.this.getContext());
                                                    }
                                                }));
                                    }
                                }
                                // The token is stored whenever it is non-empty, even if the dialog
                                // was shown.
                                if(!TextUtils.isEmpty(userHttpModel.getData().getToken())){
                                    Config.setToken(userHttpModel.getData().getToken());
                                }
                            }

                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }).subscribe();
        }
    }
    @Override
    public void onRefresh() {
        Log.e("onRefresh","onRefresh");
    }
    /**
     * Posts the onrefresh event carrying the code. onEventPosting in each receiver turns it into
     * event(code).
     */
    public void notifyOtherOnRefresh(int code){
        Event event=Event.create(R.id.event_notify_onrefresh);
        event.putParam(Integer.class,code);
        EventWrapper.post(event);
    }
    /**
     * In activities, receivers pass the list to event(code, list) and setFromOtherList. Fragments
     * pass it only to setFromOtherList.
     */
    protected void notifyListBack(int code,List list){
        Event event=Event.create(R.id.event_notify_notify_listback);
        event.putParam(Integer.class,code);
        event.putParam(List.class,list);
        EventWrapper.post(event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it is not left attached to a window that is going away.
        if(mLoadingDialog!=null)mLoadingDialog.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(autoCloseInput){
            // On ACTION_DOWN only, the keyboard is hidden when the focused view is an EditText and
            // the tap falls outside it. The event then goes through normal dispatch.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }

            // Other actions go to the window first and fall back to onTouchEvent. This is the
            // order Activity.dispatchTouchEvent uses, except for onUserInteraction, which that
            // method calls only on ACTION_DOWN.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
       return super.dispatchTouchEvent(ev);


    }

    /**
     * Returns true only for a focused EditText tapped outside its window bounds. For example, an
     * EditText at (40, 200) sized 300x60 spans x 40–340 and y 200–260: a tap at (100, 230) gives
     * false, and a tap at (100, 300) gives true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a tap exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null or non-EditText focus never hides the keyboard.
        return false;
    }
}
