/*
 * Callbacks the presenter uses to show the loaded evaluation and to report a successful
 * submission.
 */
package com.albemex.cunshu.vp.user.comment;

import com.raltevia.common.base.BaseView;

public interface CommentPartyMemberView extends BaseView<HttpCommentsParty> {
    void setCommentArea(HttpCommentsParty data);

    void commentSuccess();
}
