/*
 * Shows a post's like and comment counts. The inflated layout_praise_content row is hidden when
 * neither count is positive, and each count's section appears only when its own count is positive.
 * setLikeData sets the like icon's state without animation, and the section views are exposed so
 * callers can attach click handlers.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.like_view.LikeView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;

/**
 * @description: 点赞模块
 */
public class PraiseItemView extends LinearLayout {

    private LinearLayout llRoot;
    private LinearLayout llLike;
    private LinearLayout llComment;
    private TextView tvCommentCount;
    private TextView tvLikeCount;
    private LikeView likeView;

    public PraiseItemView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs exactly once
        // per instance.
        this(context, null);
    }

    public PraiseItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.layout_praise_content, this);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        // The comment fields are bound to the ll_like and tv_like_count ids, and the like fields
        // to ll_praise and tv_praise_count; setData's visibility and text follow this pairing.
        llComment = (LinearLayout) findViewById(R.id.ll_like);
        llLike = (LinearLayout) findViewById(R.id.ll_praise);
        likeView = (LikeView) findViewById(R.id.lv_xml);
        tvCommentCount = (TextView) findViewById(R.id.tv_like_count);
        tvLikeCount = (TextView) findViewById(R.id.tv_praise_count);
    }

    public void setData(String likeCount, String commentCount) {
        // Counts arrive as strings and are compared after Pub.GetInt. For example, likeCount "3"
        // and commentCount "0" show the row with only the like section, whose text is "3".
        if (Pub.GetInt(commentCount) > 0 || Pub.GetInt(likeCount) > 0) {
            llRoot.setVisibility(VISIBLE);
        } else {
            llRoot.setVisibility(GONE);
        }
        if (Pub.GetInt(commentCount) > 0) {
            llComment.setVisibility(VISIBLE);
            tvCommentCount.setText(Pub.getDefaultString("0", commentCount));
        } else {
            llComment.setVisibility(GONE);
        }
        if (Pub.GetInt(likeCount) > 0) {
            llLike.setVisibility(VISIBLE);
            tvLikeCount.setText(Pub.getDefaultString("0", likeCount));
        } else {
            llLike.setVisibility(GONE);
        }
    }

    public View getLLLike() {
        return llLike;
    }

    public View getLLComment() {
        return llComment;
    }

    public void setLikeData(String isLike) {
        // BoolEnum.isTrue turns the string flag into the checked state of the like icon.
        likeView.setCheckedWithoutAnimator(BoolEnum.isTrue(isLike));
    }

}
