package com.albemex.cunshu.vp.user;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.raltevia.common.base.Pub;

import org.robolectric.shadows.ShadowDialog;


/** Helpers of the user screens' tests. */
public abstract class UserTest extends AppTest {

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The title bar's right button. */
    protected static void right(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.common_title)).getChildAt(2).performClick();
        idle();
    }

    /** The list's row at position, bound as the list shows it. */
    protected static View row(Activity activity, int position) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.wxrecyclerview)).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.findViewById(R.id.wxrecyclerview), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Picks the item at position of the list dialog on screen. */
    protected static void pick(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        idle();
    }

    protected static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.wxrecyclerview)).getAdapter().getItemCount();
    }
}
