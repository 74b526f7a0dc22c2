/*
 * Shows an overlay in the hosting activity for picking one chat group (station) to move a share
 * to, and reports the outcome through a CallBack. showSelectView inflates the overlay once, reuses
 * it on later calls, reloads the group list each time and attaches it to the activity's content
 * view. Rows keep a single selection through adjustSelectList. Confirming closes without a request
 * when the same group as before is chosen; otherwise it posts the change and passes the server's
 * group to the callback. Cancel and the unchanged-group case both report null.
 */
package com.albemex.cunshu.vp.circle;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.CallBack;
import com.albemex.cunshu.model.chat.ChatGroupModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class SelectAddChatGroupView {
    Context mContext;
    BaseView mBaseView;
    private View mView;

    CallBack mCallBack;
    private RecyclerView mRecycleView;
    private EasyAdapter mAdapter;
    /**
     * The group tapped during the current showing; reset to null on every showSelectView so an
     * earlier choice is never confirmed.
     */
    ChatGroupModel selectChatGroupModel;
    /**
     * The group the share is already in, used to skip the request when it is chosen again; may be
     * null.
     */
    ChatGroupModel lastModel;

    public SelectAddChatGroupView(Context mContext, CallBack<ChatGroupModel> mCallBack, BaseView mBaseView) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
        this.mBaseView = mBaseView;
    }

    public void showSelectView(ChatGroupModel lastModel) {
        this.lastModel = lastModel;
        selectChatGroupModel = null;
        // The context must be an Activity, because the overlay is added to its content frame on
        // top of the screen.
        ViewGroup mainView = ((Activity) mContext).findViewById(android.R.id.content);
        // Listeners and adapter are set up only on first inflation; their handlers read the
        // fields, so each later call's lastModel and selection still apply.
        if (mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.view_select_add_chat_group, null);
            TextView tv_cancel = mView.findViewById(R.id.tv_cancel);
            TextView tv_sure = mView.findViewById(R.id.tv_sure);
            mRecycleView = mView.findViewById(R.id.recycle_view);
            RecyclerViewUtils.initRecyclerView(mRecycleView, mContext);
            initAdapter();
            mRecycleView.setAdapter(mAdapter);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isShown is false while the overlay or any parent is hidden, so a cancel that
                    // arrives after it is gone does not report twice.
                    if (mView.isShown()) {
                        mView.setVisibility(View.GONE);
                        if (mCallBack != null) {
                            mCallBack.call(null);
                        }
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectChatGroupModel == null) {
                        ToastTool.showShort(mContext, "请选择圈子");
                        return;
                    }
                    // Groups are matched by station id. Choosing the current group closes the
                    // overlay and reports null just like cancel, with no request.
                    if (SelectAddChatGroupView.this.lastModel != null && SelectAddChatGroupView.this.lastModel.getStation_id().equals(selectChatGroupModel.getStation_id())) {
                        if (mView.isShown()) {
                            mView.setVisibility(View.GONE);
                            if (mCallBack != null) {
                                mCallBack.call(null);
                            }
                        }
                    } else {
                        sureSelectGroup(selectChatGroupModel.getStation_id());
                    }

                }
            });


        }
        // The list is requested on every showing, and the overlay is attached only while it has no
        // parent, so repeated calls never add it twice.
        getGroupList();
        if (mView.getParent() == null) {
            mainView.addView(mView);
        }
        if (!mView.isShown()) {
            mView.setVisibility(View.VISIBLE);
        }

    }

    private void initAdapter() {
        mAdapter = new EasyAdapter<ChatGroupModel, ViewHolder>(mContext, R.layout.item_select_add_chat_group) {
            @Override
            public void convert(ViewHolder holder, ChatGroupModel model, int position) {

                TextView tv_name = holder.getView(R.id.tv_name);
                // Row text is the name followed by the member count, e.g. name "A" with count 12
                // shows "A(12人)". Selected rows use the first text colour, others the second.
                holder.setText(R.id.tv_name, String.format("%s(%s人)", model.getName(), model.getCount()));
                WxCheckBox checkBox = holder.getView(R.id.checkbox_select);
                checkBox.setCheck(model.isSelect());
                tv_name.setTextColor(model.isSelect()?0xFF2C7FFA:0xFF999999);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked model becomes the pending choice, and the list is redrawn so
                        // the previous choice's checkbox turns off.
                        selectChatGroupModel = model;
                        adjustSelectList(mAdapter.getListData(), position);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

    }

    /**
     * Marks only the given position as selected and clears every other row, e.g. three rows with
     * position 1 become false, true, false. A position outside the list clears them all, and
     * nothing changes when Pub.isListExists rejects the list.
     */
    public static void adjustSelectList(List<ChatGroupModel> list, int position) {

        if (Pub.isListExists(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setSelect(true);
                } else {
                    list.get(i).setSelect(false);

                }
            }
        }
    }

    public void getGroupList() {
        WxMap wxMap = new WxMap();
        BaseNetWorkSubscriber baseNetWorkSubscriber = new BaseNetWorkSubscriber<HttpPageModel<ChatGroupModel>>() {
            @Override
            protected BaseView getAttachedView() {
                return mBaseView;
            }
            @Override
            public void onSuccess(HttpPageModel<ChatGroupModel> chatGroupModelHttpPageModel) {
                // Only groups with status 1 are kept for the adapter; an empty or absent list
                // gives the adapter an empty list.
                List<ChatGroupModel> list = chatGroupModelHttpPageModel.getData().getList();
                List<ChatGroupModel> newList = new ArrayList<>();

        if (Pub.isListExists(list)) {
            for(int i =0;i<list.size();i++){
                if(list.get(i).getStatus()==1){
                    newList.add(list.get(i));
                }
            }

        }
                mAdapter.putList(newList);
            }
        };

        HttpPackage.newInstance(RetrofitClientCompat.getGroupService().getVillageStationList(wxMap)).subscribe(baseNetWorkSubscriber).subscribe();
    }

    public void sureSelectGroup(String station_id) {
        WxMap wxMap = new WxMap();
        wxMap.put("station_id", station_id);
        BaseNetWorkSubscriber baseNetWorkSubscriber = new BaseNetWorkSubscriber<HttpModel<ChatGroupModel>>() {
            @Override
            protected BaseView getAttachedView() {
                return mBaseView;
            }

            @Override
            public void onSuccess(HttpModel<ChatGroupModel> model) {
                // Hides the overlay if it is showing and passes the group returned by the server
                // to the callback.
                if (mView.isShown()) {
                    mView.setVisibility(View.GONE);
                }
                mCallBack.call(model.getData());
            }
        };

        HttpPackage.newInstance(RetrofitClientCompat.getGroupService().shareChangeStation(wxMap)).subscribe(baseNetWorkSubscriber).subscribe();
    }

}
