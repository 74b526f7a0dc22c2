/*
 * Lets the user search a group's members by name and shows the matches in a list whose rows open
 * an enlarged avatar or offer a confirmed phone call. The station_id given to show travels in the
 * intent extras to the presenter, which sends it with the typed keyword in each request. Text
 * edits switch the right-hand button between cancel and search through actionType. Pressing that
 * button in search mode, or using the keyboard's search action, copies the text into keyword,
 * hands it to the presenter and then calls onRefresh, so setKeyword must come first.
 */
package com.albemex.cunshu.vp.chat_group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.ToolsUtils;
import com.albemex.cunshu.model.chat.ChatGroupMember;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage.ShowBigImageFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.DensityUtil;

/**
 * 群成员搜索页面
 *
 */

public class ChatGroupMemSearchActivity extends WxListQuickActivity<ChatGroupMember, ChatGroupMemSearchView, ChatGroupMemSearchPresenter> implements ChatGroupMemSearchView {
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.iv_clear_text)
    ImageView mIvClearText;
    int actionType;// 0:取消状态 1:搜索状态

    protected String keyword;

    /**
     * Starts the screen. The presenter reads the id back under the same "station_id" key in
     * handleArguments, so the two strings must match.
     */
    public static void show(Context context, String station_id) {
        Intent intent = new Intent(context, ChatGroupMemSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("station_id", station_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_search)
                .setItemResourceId(R.layout.item_chat_group_mem_manage);
    }

    @Override
    public String setAppTitle() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void execEmptyView() {
        super.execEmptyView();
        // Replaces the default empty-list text, so an empty result reads as no matching people
        // found.
        getmEmptyLayout().setWxFirstTextView("没有搜索到相关人员");
    }

    @Override
    protected void init() {
        super.init();

        // Builds a light grey background for the search box with 17dp rounded corners; dp2px
        // converts the radius to pixels so the rounding looks the same on any screen density.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 17f));
        gradientDrawable.setColor(0xFFF5F5F5);

        mEditSearch.setBackground(gradientDrawable);

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. An empty box turns the button into cancel and hides the
                // clear icon; any text turns it into search and shows the icon.
                if (Pub.isStringEmpty(mEditSearch.getText().toString())) {
                    mTvSearch.setText("取消");
                    actionType = 0;
                    mIvClearText.setVisibility(View.GONE);
                    // Only the local field is reset here; the presenter keeps the last keyword it
                    // was given until the next search.
                    keyword = "";
                } else {
                    mTvSearch.setText("搜索");
                    actionType = 1;
                    mIvClearText.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard search action or a key event whose code is KEYCODE_UNKNOWN.
                // Such events are consumed by returning true even when the text is empty, in which
                // case nothing is searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                    keyword = mEditSearch.getText().toString();
                    if (Pub.isStringNotEmpty(keyword)) {
                        // The keyword must reach the presenter before onRefresh, because the
                        // presenter's setMap puts it into the request parameters.
                        getPresenter().setKeyword(keyword);
                        onRefresh();
                        // The keyboard is hidden only after a non-empty search. getSystemService
                        // may return null, hence the check.
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            //收起软键盘
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                    return true;
                }

                // Other editor actions are left to the default handling.
                return false;
            }
        });
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final ChatGroupMember model, int position) {
        helper.setText(R.id.fullname, model.getFullname());
        helper.getView(R.id.user_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(ShowBigImageFragment.newInstance(model.getAvatar(), "3"));
            }
        });
        // The number is shown formatted by phoneStyle, while the dialog and the call below use the
        // raw model value.
        helper.setText(R.id.mobile, ToolsUtils.phoneStyle(model.getMobile()));
        GlideHelps.showRoundImage(model.getAvatar(), (ImageView) helper.getView(R.id.user_head), R.drawable.default_image_user_head);
        helper.getView(R.id.mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before dialling. Only the confirm button has a listener
                // that places the call.
                showDialog(new DialogModel(String.format("是否确定拨打电话%s", model.getMobile())).setSureText("确认").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Pub.callPhone(model.getMobile(), getHoldingActivity());
                    }
                }));
            }
        });
    }

    @Override
    public ChatGroupMemSearchPresenter createPresenter() {
        return new ChatGroupMemSearchPresenter();
    }

    @OnClick({R.id.tv_search, R.id.iv_clear_text})
    void onClick(View view) {
        // Bound to both the search/cancel text and the clear icon. Clearing the text triggers
        // afterTextChanged, which switches the button back to cancel.
        switch (view.getId()) {
            case R.id.iv_clear_text:
                mEditSearch.setText("");
                break;
            case R.id.tv_search:
                // Returns early when Pub.isFastDoubleClick reports a repeated tap, so one press
                // does not refresh twice.
                if (Pub.isFastDoubleClick()) {
                    return;
                }

                // In search mode the button repeats the keyboard search but does not hide the
                // keyboard; in cancel mode it closes the screen.
                if (actionType == 1) {
                    keyword = mEditSearch.getText().toString();
                    getPresenter().setKeyword(keyword);
                    onRefresh();
                } else {
                    finish();
                }
                break;
        }
    }
}
