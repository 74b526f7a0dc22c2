/*
 * Hosts a chat panel for one group and adjusts it with two requests. The arguments give the chat
 * id under "INTENT_DATA" and a station_id. The panel is initialised; its title bar's left button
 * closes the activity, and its right button opens member management for that station, group name
 * and chat id. One request fetches the member list so the title can show the member count, and the
 * other fetches village circle info to decide whether the bottom panel is shown. Pausing stops any
 * voice recording that is playing.
 */
package com.albemex.cunshu.vp.chat_group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.BundleKey;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.chat.ChatGroupMember;
import com.albemex.cunshu.model.chat.VillageCircleModel;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.tencent.qcloud.uikit.business.chat.group.view.GroupChatPanel;
import com.tencent.qcloud.uikit.common.BaseFragment;
import com.tencent.qcloud.uikit.common.component.audio.UIKitAudioArmMachine;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

public class GroupChatFragment extends BaseFragment {

    private View mBaseView;
    private GroupChatPanel chatPanel;
    private String groupChatId;
    private PageTitleBar chatTitleBar;
    private String station_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment_group, container, false);
        Bundle args = getArguments();
        // The caller must supply arguments holding "INTENT_DATA" (the group chat id) and
        // "station_id".
        groupChatId = args.getString("INTENT_DATA");
        station_id=args.getString("station_id");
        initView();
        return mBaseView;
    }


    private void initView() {
        chatPanel = mBaseView.findViewById(R.id.chat_panel);
        // The panel is set up with its defaults before it is pointed at this group's chat id.
        chatPanel.initDefault();
        chatPanel.setBaseChatId(groupChatId);

        chatTitleBar = chatPanel.getTitleBar();
        chatTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        chatTitleBar.mRightIcon.setImageResource(R.mipmap.ic_back_share_ac_diandian_xxh);
        chatTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group name is read from the panel at tap time, so it reflects whatever the
                // panel holds then.
                ChatGroupMemManageActivity.show(getActivity(), station_id,chatPanel.getGroupName(),groupChatId);
            }
        });

        //获取群成員的个数
        WxMap wxMap = new WxMap();
        wxMap.put("station_id", station_id);
        // With no name filter and a page size of 10000, the request aims to fetch every member in
        // one page. The count shown is only the size of this single page.
        wxMap.put("fullname", null);
        wxMap.put(BundleKey.PER_PAGE, "10000");
        HttpPackage.newInstance(RetrofitClientCompat.getGroupService().customerShareGroupList(wxMap))
                .subscribe(new BaseNetWorkSubscriber<HttpListModel<ChatGroupMember>>() {
                    @Override
                    public void onSuccess(HttpListModel<ChatGroupMember> model) {
                        // The title is updated only when data comes back; otherwise it keeps what
                        // the panel already showed.
                        if (model.getData() != null) {
                            int groupSize= Pub.getListSize(model.getData());
                            chatPanel.setCustomTitle(groupSize);
                        }
                    }

                    @Override
                    protected BaseView getAttachedView() {
                        return null;
                    }
                }).subscribe();


        //是否可以发送消息
        WxMap wxMap2 = new WxMap();
        // Sent with an empty parameter map.
        HttpPackage.newInstance(RetrofitClientCompat.getGroupService().getVillageCircleInfo(wxMap2))
                .subscribe(new BaseNetWorkSubscriber<HttpModel<VillageCircleModel>>() {
                    @Override
                    public void onSuccess(HttpModel<VillageCircleModel> model) {
                        if (model.getData() != null) {
                            // can_room is converted through BoolEnum.isTrue, and the result
                            // decides whether the bottom panel is shown.
                            boolean canRoom=BoolEnum.isTrue(model.getData().getCan_room());
                            chatPanel.showBottomPannel(canRoom);
                        }
                    }

                    @Override
                    protected BaseView getAttachedView() {
                        return null;
                    }
                }).subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a voice recording that is still playing when the fragment pauses, so audio does
        // not continue after leaving the chat.
        if (UIKitAudioArmMachine.getInstance().isPlayingRecord()) {
            UIKitAudioArmMachine.getInstance().stopPlayRecord();
        }
    }
}
