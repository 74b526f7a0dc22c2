/*
 * Wraps an inflated comment and like action bar. initView looks up the comment, locate and like
 * containers, two count labels and a LikeView, and the getters expose the containers so callers
 * can attach their own click handlers. setData writes both counts clamped to 0..999, and setIsLike
 * sets the LikeView's state with or without its animator. All lookups happen during construction,
 * so setData and setIsLike can be called as soon as the constructor returns.
 */
package com.albemex.cunshu.ui.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.like_view.LikeView;

public class CommentOptionView extends LinearLayout {

    private LinearLayout llComment;
    private LinearLayout llCommentLocate;
    private LinearLayout llLike;
    private TextView llLikeCount;
    private TextView llCommentCount;
    private LikeView likeView;

    public CommentOptionView(Context context) {
        this(context,null);
    }

    public CommentOptionView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommentOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // lookups below search inside it.
        View view = View.inflate(context, R.layout.view_comment_option, this);
        llComment = (LinearLayout) view.findViewById(R.id.ll_comment);
        llCommentLocate = (LinearLayout) view.findViewById(R.id.ll_comment_locate);
        llLike = (LinearLayout) view.findViewById(R.id.ll_like);
        llLikeCount = (TextView) view.findViewById(R.id.ll_like_count);
        llCommentCount = (TextView) view.findViewById(R.id.ll_comment_count);
        likeView = (LikeView) view.findViewById(R.id.lv_xml);

    }

    public LinearLayout getLlComment() {
        return llComment;
    }

    public LinearLayout getLlCommentLocate() {
        return llCommentLocate;
    }

    public LinearLayout getLlLike() {
        return llLike;
    }

    public void setData(int commentCount,int likeCount){
        // Both counts are clamped the same way before display: 1500 shows as 999 and -3 shows as
        // 0, so a label never exceeds three digits.
        commentCount = commentCount > 999 ? 999 : commentCount;
        commentCount = commentCount < 0 ? 0 : commentCount;

        likeCount = likeCount > 999 ? 999 : likeCount;
        likeCount = likeCount < 0 ? 0 : likeCount;

        llCommentCount.setText(String.valueOf(commentCount));
        llLikeCount.setText(String.valueOf(likeCount));
    }


    public void setIsLike(boolean isLike,boolean showAnimator){
        if (showAnimator){
            likeView.setChecked(isLike);
        }else {
            likeView.setCheckedWithoutAnimator(isLike);
        }
    }
}
