package com.albemex.cunshu.ui.view.me;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Line between the rows of the member table (the theme's list divider).
 */
public class MeFormViewDivider extends DividerItemDecoration {

    public MeFormViewDivider(Context context) {
        super(context, VERTICAL);
    }
}
