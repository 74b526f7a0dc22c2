/*
 * Callback that receives the position of a clicked span.
 */
package com.albemex.cunshu.vp.common.spannable;

public interface ISpanClick {
    void onClick(int position);
}
