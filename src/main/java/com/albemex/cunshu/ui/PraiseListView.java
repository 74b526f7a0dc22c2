/*
 * Turns a list of likers into one clickable line of text. setDatas rebuilds the whole text each
 * time. It appends every name, puts a clickable span over it and installs a movement method so
 * taps reach the spans. Each span's callback reports that name's index to the single listener set
 * on the view.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.circle.HttpAllLike;
import com.albemex.cunshu.vp.common.spannable.CircleMovementMethod;
import com.albemex.cunshu.vp.common.spannable.SpannableClickable;

import java.util.List;

/**
 * Names of the people who liked a post, as one line of text: "♥ name1, name2". Each name can be
 * tapped and reports its position. Colours come from the PraiseListView styleable like
 * CommentListView: index 0 the names (default black1), 1 the pressed background (default gray3).
 */
public class PraiseListView extends AppCompatTextView {
    /**
     * Both colours are read once in the constructor and baked into the spans and movement method
     * on each setDatas call.
     */
    private int itemColor;
    private int itemSelectorColor;
    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PraiseListView);
        itemColor = a.getColor(0, getResources().getColor(R.color.black1));
        itemSelectorColor = a.getColor(1, getResources().getColor(R.color.gray3));
        a.recycle();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<HttpAllLike> datas) {
        // The heart and a space come first, so the first name starts at offset 2. With a null or
        // empty list, only the heart is shown.
        SpannableStringBuilder builder = new SpannableStringBuilder("\u2665 ");
        for (int i = 0; datas != null && i < datas.size(); i++) {
            // A final copy of the loop index, so each span reports its own position and not the
            // loop's last value.
            final int position = i;
            if (i > 0) {
                builder.append(", ");
            }
            int start = builder.length();
            // A null name appends nothing, giving a zero-length span that cannot be tapped, while
            // the comma still separates it. For "Li" and "Wang" the text is "♥ Li, Wang" with
            // spans at [2,4) and [6,10).
            builder.append(datas.get(i).getFullname() == null ? "" : datas.get(i).getFullname());
            builder.setSpan(new SpannableClickable(itemColor) {
                @Override
                public void onClick(View widget) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        // A TextView only routes touches to clickable spans when it has a movement method. This
        // one also gets the pressed background colour.
        setMovementMethod(new CircleMovementMethod(itemSelectorColor));
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
