/*
 * Search bar built from view_common_search: a rounded EditText, a clear icon and a text button,
 * bound by ButterKnife. A TextWatcher keeps keyword and actionType in step with the field. Empty
 * text switches the button to 取消 with actionType 0; any other text switches it to 搜索 with
 * actionType 1. Both the button and the keyboard's search or Enter key report to
 * OnKeyWordChangeListener and close the keyboard. The clear icon empties the field, and the
 * watcher then resets the state.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.KeyBoardUtils;
import com.raltevia.core.tools.DensityUtil;

/**
 * 通用搜索View
 */

public class CommonSearchView extends LinearLayout {

    private Context mContext;
    /**
     * 0 while the field is empty and 1 once it holds text; only afterTextChanged sets it.
     */
    private int actionType = 0;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.iv_clear_text)
    ImageView mIvClearText;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    /**
     * Null until the first text change, so tapping the button before typing reports a null keyword
     * with actionType 0.
     */
    private String keyword;
    private OnKeyWordChangeListener onKeyWordChangeListener;

    @OnClick({R.id.iv_clear_text, R.id.tv_search})
    void onClick(View view) {
        switch (view.getId()) {
            // The button always notifies and passes the current actionType, so listeners tell
            // cancel from search by that value.
            case R.id.tv_search:
                if(onKeyWordChangeListener != null) {
                    onKeyWordChangeListener.onChange(keyword, actionType);
                }
                KeyBoardUtils.closeKeybord(getContext());
                break;
            case R.id.iv_clear_text:
                // Setting empty text triggers afterTextChanged, which hides this icon and turns
                // the button back to 取消.
                mEditSearch.setText("");
                break;
        }
    }

    public CommonSearchView(Context context) {
        super(context);
        initView(context, null);
    }

    public CommonSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View.inflate(mContext, R.layout.view_common_search, this);
        // Binding must come after inflate, because the bound views come from the inflated layout;
        // the fields are null until then.
        ButterKnife.bind(this);
        GradientDrawable gd = new GradientDrawable();//创建drawable
        // A 17 dp corner radius with a fixed opaque fill, drawn behind the edit text from code.
        gd.setCornerRadius(DensityUtil.dp2px(getContext(), 17));
        gd.setColor(0xFFF5F5F5);
        mEditSearch.setBackground(gd);
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = mEditSearch.getText().toString();
                // Checks the whole field after every edit, so pasting or clearing updates the
                // button, actionType and icon in one step.
                if (Pub.isStringEmpty(mEditSearch.getText().toString())) {
                    mTvSearch.setText("取消");
                    actionType = 0;
                    mIvClearText.setVisibility(GONE);
                } else {
                    mTvSearch.setText("搜索");
                    actionType = 1;
                    mIvClearText.setVisibility(VISIBLE);
                }
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard search key and the Enter key (on key down). The action
                // is consumed even with an empty keyword, but then the listener is not called and
                // the keyboard stays open.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter arrives as a down event and an up event. Returning early on the up
                    // event makes one press search only once.
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    keyword = mEditSearch.getText().toString();
                    if (Pub.isStringNotEmpty(keyword)) {
                        if(onKeyWordChangeListener != null) {
                            // actionType is 1 here, because the watcher has already seen the
                            // non-empty text.
                            onKeyWordChangeListener.onChange(keyword, actionType);
                        }
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard directly, whereas the button path uses KeyBoardUtils.
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public interface OnKeyWordChangeListener {
        void onChange(String text, int actionType);
    }

    public void setOnKeyWordChangeListener(OnKeyWordChangeListener onKeyWordChangeListener) {
        this.onKeyWordChangeListener = onKeyWordChangeListener;
    }
}
