/*
 * Shows HttpFamilyMember names as tags in a FlowLayout, each with a delete icon that can be
 * hidden. A delete removes the member from the adapter's own data list and calls
 * notifyDataChanged, and only then calls the OnDeleteListener, so the listener already sees the
 * shortened list.
 */
package com.albemex.cunshu.vp.villager_manager.village_task.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.flowlayout.FlowLayout;
import com.albemex.cunshu.ui.flowlayout.TagAdapter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.Pub;

import java.util.List;

public class GroupTagAdapter extends TagAdapter<HttpFamilyMember> {

    private Context mContext;

    // 是否可以删除Tag
    private boolean isTagDeleteAble = true;

    private OnDeleteListener listener;

    public GroupTagAdapter(Context context, List<HttpFamilyMember> datas){
        super(datas);
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, final int position, HttpFamilyMember member) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout rl = (RelativeLayout)inflater.inflate(R.layout.view_layout_group_tag, null, false);

        ((WxTextView)rl.findViewById(R.id.wx_tv)).setText(member.getFullname());
        ImageView mIvDelete = rl.findViewById(R.id.iv_delete);
        // The flag is read each time getView builds a tag, so setIsTagDeleteAble affects only tags
        // built after the call.
        if (isTagDeleteAble){
            mIvDelete.setVisibility(View.VISIBLE);
        }else {
            mIvDelete.setVisibility(View.GONE);
        }

        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Pub.isFastDoubleClick reports is dropped, so that tap removes
                // nothing.
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                // Removes by the position captured when this tag was built, so the entry taken out
                // is whatever sits at that index in getDatas() at tap time; notifyDataChanged
                // follows right after.
                getDatas().remove(position);
                notifyDataChanged();
                if (listener != null){
                    listener.onDelete();
                }
            }
        });

        return rl;
    }


    public void setIsTagDeleteAble(boolean tagDeleteAble) {
        isTagDeleteAble = tagDeleteAble;
    }

    public void setOnDeleteListener(OnDeleteListener l){
        this.listener = l;
    }

    public interface OnDeleteListener{
        public void onDelete();
    }

}
