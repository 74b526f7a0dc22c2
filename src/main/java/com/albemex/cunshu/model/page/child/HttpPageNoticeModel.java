package com.albemex.cunshu.model.page.child;

import com.albemex.cunshu.model.page.HttpPageModel;

/**
 * Paged notice list. It has the HttpPageModel shape, so paging works the same way.
 */
public class HttpPageNoticeModel<T> extends HttpPageModel<T> {
}
