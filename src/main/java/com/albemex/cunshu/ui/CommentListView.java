/*
 * Renders a list of HttpComments as stacked rows and rebuilds every row from scratch whenever the
 * data is set or notifyDataSetChanged is called. Each row is an item_comment TextView. Its text is
 * the commenter's name, then an optional " 回复 " with the reply target's name, then a colon and the
 * formatted content. The names are clickable spans that open SelfCircleActivity for that customer
 * id. Clicks and long clicks on the rest of the text go to the registered listeners with the row
 * position, gated by the row's CircleMovementMethod.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.circle.HttpComments;
import com.albemex.cunshu.vp.circle.self_circle.SelfCircleActivity;
import com.albemex.cunshu.vp.common.UrlUtils;
import com.albemex.cunshu.vp.common.spannable.CircleMovementMethod;
import com.albemex.cunshu.vp.common.spannable.SpannableClickable;
import com.raltevia.common.tool.BoolEnum;
import com.tencent.qcloud.uikit.common.component.face.FaceManager;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {
    private LayoutInflater layoutInflater;
    /**
     * Holds the caller's list itself, not a copy. Changes to that list show up only after
     * notifyDataSetChanged.
     */
    private List<HttpComments> mDatas;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Name span color and selector color. Both stay 0 when the single-argument constructor is
     * used, because it skips initAttrs.
     */
    private int itemColor;
    private int itemSelectorColor;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setDatas(List<HttpComments> data) {
        // A null argument becomes an empty list, so mDatas is non-null after any setDatas call and
        // the view ends up with no rows.
        if (data == null) {
            data = new ArrayList<>();
        }
        mDatas = data;
        notifyDataSetChanged();
    }

    public List<HttpComments> getDatas() {
        return mDatas;
    }

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    protected void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.PraiseListView, 0, 0);
        try {
            // Reads indexes 0 and 1 of the PraiseListView styleable, falling back to the black1
            // and gray3 resources. The finally block recycles the array even if a lookup throws.
            itemColor = a.getColor(0, getResources().getColor(R.color.black1));
            itemSelectorColor = a.getColor(1, getResources().getColor(R.color.gray3));
        } finally {
            a.recycle();
        }
    }


    public void notifyDataSetChanged() {
        // Old rows are removed first, so the index i passed to addView equals the row's position
        // in mDatas.
        removeAllViews();
        if (null == mDatas || mDatas.size() == 0) {
            return;
        }
        LayoutParams itemParams = new
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            View itemView = getView(i);
            if (null == itemView) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            addView(itemView, i, itemParams);
        }
    }

    /**
     * Builds one row. The listeners capture position, so it is the mDatas index at the time the
     * row was built.
     */
    private View getView(final int position) {
        if (null == layoutInflater) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View itemView = layoutInflater.inflate(R.layout.item_comment, null, false);
        TextView commentTv = (TextView) itemView.findViewById(R.id.commentTv);
        // Each row gets its own movement method, so each row's isPassToTv state is separate from
        // the others.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor, itemSelectorColor);
        // 设置内容
        HttpComments httpComments = mDatas.get(position);
        String name = httpComments.getIsuse_name();
        String comment_id = httpComments.getComment_id();
        String to_fullname = httpComments.getTo_fullname();
        SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder();
        spannableStrBuilder.append(setClickableSpan(name, httpComments.getIsuse_customer_id()));
        // The reply part appears only when the target name is non-empty and BoolEnum.isTrue
        // accepts the comment type. For example, A replying to B with the content hi gives "A 回复
        // B: hi".
        if (!TextUtils.isEmpty(to_fullname) && BoolEnum.isTrue(httpComments.getType())) {
            spannableStrBuilder.append(" 回复 ");
            spannableStrBuilder.append(setClickableSpan(to_fullname, httpComments.getTo_customer_id()));
        }
        spannableStrBuilder.append(": ");
        spannableStrBuilder.append(UrlUtils.formatUrlString(httpComments.getContent()));
        commentTv.setText(spannableStrBuilder);
        // Runs after setText and uses the same builder; emoji processing is left to FaceManager.
        FaceManager.handlerEmojiText(commentTv, spannableStrBuilder);
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleMovementMethod.isPassToTv() && null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        commentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true, consuming the long click, whenever isPassToTv is true, even if no
                // listener is set. Otherwise it returns false, so the event continues.
                if (circleMovementMethod.isPassToTv()) {
                    if (null != onItemLongClickListener) {
                        onItemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return itemView;
    }

    @NonNull
    private SpannableString setClickableSpan(final String textStr, final String id) {
        SpannableString name = new SpannableString(textStr);
        // The span covers the whole name. A tap opens SelfCircleActivity with the given id and the
        // name as shown.
        name.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                SelfCircleActivity.show(getContext(), id, textStr);
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return name;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
