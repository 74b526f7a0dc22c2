package com.albemex.cunshu.model.page.child;

import com.albemex.cunshu.model.page.HttpPageModel;

/**
 * Paged family list of the visit screens. It has the HttpPageModel shape, so paging works the same
 * way.
 */
public class HttpPageFamilyModel<T> extends HttpPageModel<T> {
}
