/*
 * Inflates item_party_handle_view and prepares its RecyclerView through
 * RecyclerViewUtils.initRecyclerView. All three constructors share this setup and use the
 * attribute set only by passing it to LinearLayout.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.albemex.cunshu.R;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

public class PartyHandleView extends LinearLayout {
    public PartyHandleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PartyHandleView(@NonNull Context context) {
        super(context);
        initView(context);

    }

    public PartyHandleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        inflate(context,R.layout.item_party_handle_view, this);


        RecyclerView recyclerView = findViewById(R.id.recycle_view_voice);
        // No reference to the RecyclerView is kept, so anything that fills it must look it up by
        // the id recycle_view_voice.
        RecyclerViewUtils.initRecyclerView(recyclerView,getContext());

    }
}
