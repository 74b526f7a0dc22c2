/*
 * Loads a group's members, sorts them by the first letter of their pinyin, and inserts a label row
 * before each new letter so the activity can show an indexed list. setMap, getObservable and
 * getSubscriber supply the request parameters, the call and the result handler for the base list
 * presenter. The subscriber runs reChangeData, which sorts the members, pushes the letters to the
 * side bar and returns the labelled list. customerShareGuitGroup deletes the local group
 * conversation and then asks the server to leave the group. Results reach the screen only while a
 * view is attached.
 */
package com.albemex.cunshu.vp.chat_group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.albemex.cunshu.constant.BundleKey;
import com.albemex.cunshu.global.tool.PinyinUtils;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.CallBack;
import com.albemex.cunshu.model.chat.ChatGroupMember;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatGroupMemManagePresenter extends WxListQuickPresenter<ChatGroupMemManageView> {
    /**
     * Never assigned in this class, so every request carries a null fullname.
     */
    private String fullname = null;
    private String station_id;
    private String groupChatId;
    /**
     * Letters collected by getSections, rebuilt on each load.
     */
    private List<String> listSections;


    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        super.handleArguments(arguments);
        station_id = getParamsString("station_id");
        groupChatId = getParamsString("groupChatId");
    }

    @Override
    protected void setMap(WxMap map) {
        map.put("station_id", station_id);
        map.put("fullname", fullname);
        // A page size of 10000 loads the whole member list in one request, and the letter index is
        // built from that one page.
        map.put(BundleKey.PER_PAGE, "10000");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getGroupService().customerShareGroupList(map);
    }

    @Override
    protected Observer getSubscriber(boolean loadMore, boolean smoothScrollToBottom) {
        return new AppPresenter<ChatGroupMemManageView>.WxNetWorkSubscriber<HttpListModel<ChatGroupMember>>() {
            @Override
            public void onSuccess(HttpListModel<ChatGroupMember> response) {
                if (getView() != null) {
                    getView().setList(reChangeData(response.getData()));
                    // The total is the member count in the response, taken before label rows are
                    // added.
                    getView().setTotal(Pub.getListSize(response.getData()));
                }
            }
        };
    }


    public void customerShareGuitGroup(String station_id, CallBack<Boolean> callBack) {
        // The server is called only after the local conversation and its messages are deleted. If
        // that deletion returns false, nothing is sent and callBack is never called.
        if (TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, groupChatId)) {
            WxMap map = new WxMap();
            map.put("station_id", station_id);
            doHttp(RetrofitClientCompat.getGroupService().customerShareGuitGroup(map), new AppPresenter<ChatGroupMemManageView>.WxNetWorkSubscriber<HttpModel<String>>() {
                @Override
                public void onSuccess(HttpModel<String> responseStr) {
                    if (getView() != null) {
                        if (responseStr.getData() != null) {
                            // BoolEnum reads the server reply as a boolean. A null data field
                            // triggers no callback, while a network error calls back false.
                            boolean isSuccess = BoolEnum.isTrue(responseStr.getData());
                            callBack.call(isSuccess);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callBack.call(false);
                }
            });
        }

    }

    public List<ChatGroupMember> reChangeData(List<ChatGroupMember> list) {
        List<ChatGroupMember> list_return = new ArrayList<>();
        if (Pub.isListExists(list)) {
            for (ChatGroupMember model : list) {
                // Pinyin is computed from the full name on every load and stored on the model, so
                // sorting and letter grouping can use it.
                model.setPinyin(PinyinUtils.getPingYin(model.getFullname()));
                list_return.add(model);
            }
            Object[] objectList;
            // Only the first pinyin character is compared, and Collections.sort is stable, so
            // members with the same letter keep their server order. For example, pinyin starting
            // z, a, z (Zhang, An, Zhao) sorts to An, Zhang, Zhao.
            Collections.sort(list_return, new Comparator<ChatGroupMember>() {
                @Override
                public int compare(ChatGroupMember lhs, ChatGroupMember rhs) {
                    String str_l = lhs.getPinyin().substring(0, 1);
                    String str_r = rhs.getPinyin().substring(0, 1);
                    return str_l.compareTo(str_r);
                }
            });
            // Sections must come from the sorted list, because a letter is recorded only where it
            // differs from the previous row's letter.
            objectList = getSections(list_return);
            if (getView() != null) {
                getView().setSlidBarData(objectList);
            }
        }
        // An empty or missing list still passes through getLabelList and returns an empty list,
        // and the side bar is not updated.
        return getLabelList(list_return);
    }

    /*
     * 构建字母分类列表
     */
    private Object[] getSections(List<ChatGroupMember> list) {
        if (listSections != null)
            listSections.clear();
        listSections = new ArrayList<>();
        if (Pub.isListExists(list)) {
            String firstLetter;
            String lastFirstLetter;
            // In a sorted list each distinct letter is added once. First letters A, A, B, D, D
            // give [A, B, D].
            for (int i = 0; i < list.size(); i++) {
                firstLetter = PinyinUtils.getFirstLetterNew(list.get(i).getPinyin());
                if (i >= 1) {
                    lastFirstLetter = PinyinUtils.getFirstLetterNew(list.get(i - 1).getPinyin());
                } else {
                    lastFirstLetter = "";
                }
                if (!TextUtils.equals(firstLetter, lastFirstLetter)) {
                    listSections.add(firstLetter);
                }
            }
        }
        return listSections.toArray();
    }

    public List<ChatGroupMember> getLabelList(List<ChatGroupMember> list) {
        List<ChatGroupMember> original = new ArrayList<>();
        if (Pub.isListExists(list)) {
            String firstLetter;
            String lastFirstLetter;
            for (int i = 0; i < list.size(); i++) {
                firstLetter = PinyinUtils.getFirstLetterNew(list.get(i).getPinyin());
                if (i >= 1) {
                    lastFirstLetter = PinyinUtils.getFirstLetterNew(list.get(i - 1).getPinyin());
                } else {
                    lastFirstLetter = "";
                }
                // Each new letter starts a group, so a label row with item type 1 and that letter
                // goes in before the member. Letters A, A, B give [label A, m1, m2, label B, m3].
                if (!TextUtils.equals(firstLetter, lastFirstLetter)) {
                    int ss = original.size();
                    ChatGroupMember model = new ChatGroupMember();
                    model.setLabel(true);
                    model.setmItemType(1);
                    // The label row takes the customer_id of the member that follows it.
                    model.setCustomer_id(list.get(i).getCustomer_id());
                    model.setCurrentLetter(firstLetter);
                    original.add(model);
                    original.add(list.get(i));
                } else {
                    original.add(list.get(i));
                }
            }
        }
        return original;
    }

    /**
     * Returns the index of the first row whose current letter exactly equals currentLetter, and
     * skips rows with an empty letter. If the list or the letter is empty, or no row matches, it
     * returns 0.
     */
    public int getCurrentLetterPosition(List<ChatGroupMember> list, String currentLetter) {
        if (Pub.isListExists(list) && Pub.isStringNotEmpty(currentLetter)) {
            for (int i = 0; i < Pub.getListSize(list); i++) {
                ChatGroupMember model = list.get(i);
                if (model != null && Pub.isStringNotEmpty(model.getCurrentLetter()) && TextUtils.equals(currentLetter, model.getCurrentLetter())) {
                    return i;
                }
            }
        }
        return 0;
    }
}
