/*
 * Compound view that inflates a fixed layout, binds five text views with ButterKnife, and fills
 * them from XML attributes. The getters hand those children to callers so they can change the
 * texts after construction.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albemex.cunshu.R;

public class GetPointView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wx_option)
    WxTextView wxOption;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content_point)
    TextView tvContentPoint;
    @BindView(R.id.tv_alert)
    TextView tvAlert;

    public GetPointView(Context context) {
        this(context, null);
    }

    public GetPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * This constructor skips initView, so nothing is inflated and the bound fields stay null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GetPointView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_get_point, this);
        ButterKnife.bind(this);
        // Attributes are read by styleable index: 0 tips, 1 content, 2 point, 3 option and 4
        // title.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GetPointView);
        String title, option, point, content, tips;
        if (typedArray != null) {
            content = typedArray.getString(1);
            title = typedArray.getString(4);
            option = typedArray.getString(3);
            point = typedArray.getString(2);
            tips = typedArray.getString(0);
            typedArray.recycle();
            // The title is always set, even when null, while the other fields are set only when
            // non-empty, so they otherwise keep the text from the layout.
            tvTitle.setText(title);
            if (!TextUtils.isEmpty(content))
                tvContent.setText(Html.fromHtml(content));
            if (!TextUtils.isEmpty(option))
                wxOption.setText(option);
            if (!TextUtils.isEmpty(point))
                tvContentPoint.setText(point);
            if (!TextUtils.isEmpty(tips)) {
                tvAlert.setText(tips);
            }
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public WxTextView getWxOption() {
        return wxOption;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvContentPoint() {
        return tvContentPoint;
    }

    public TextView getTvAlert() {
        return tvAlert;
    }
}
