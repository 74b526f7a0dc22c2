/*
 * Lists place-of-residence groups, each with a switch, and turns a group on or off through the
 * presenter's getVillageCircleInfo with "1" or "0". Turning a group off first asks for
 * confirmation, because the dialog warns that closing dissolves the matching group. A switch shows
 * the new state at once and is reverted with setCheckedNoEvent if the request returns false or the
 * dialog is cancelled. On success the model's status is updated, and calculateOpen counts the open
 * groups and sends that count out under CHANGE_LOCAL_OPEN_STATUS.
 */
package com.albemex.cunshu.vp.chat_group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.CallBack;
import com.albemex.cunshu.model.chat.ChatGroupModel;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;

import java.util.List;

/**
 * 常住地设置页面
 *
 */

public class LocalGroupSettingFragment extends WxListQuickFragment<ChatGroupModel, LocalGroupSettingView, LocalGroupSettingPresenter> implements LocalGroupSettingView {
    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static LocalGroupSettingFragment newInstance() {
        Bundle args = new Bundle();
        LocalGroupSettingFragment fragment = new LocalGroupSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public LocalGroupSettingPresenter createPresenter() {
        return new LocalGroupSettingPresenter();
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle)
                .setItemResourceId(R.layout.item_local_group_setting)
                .setAppTitle("常住地设置");
    }


    @Override
    protected void doConvert(BaseViewHolder helper, final ChatGroupModel model, int position) {
        // Shows the name followed by the count in full-width brackets; for example, name A with
        // count 12 gives A（12）.
        helper.setText(R.id.tv_name, String.format("%s（%s）", model.getName(), model.getCount()));
        final SwitchButton switchOpen = helper.getView(R.id.switch_open);
        // Status 1 means open. setCheckedNoEvent sets the state without firing the listener, so
        // binding or reverting a switch never sends a request.
        switchOpen.setCheckedNoEvent(model.getStatus() == 1);
        // The groups named "本地" and "其他" cannot be toggled.
        switchOpen.setEnabled(!"本地".equals(model.getName()) && !"其他".equals(model.getName()));
        // A new listener is set on every bind, replacing the one left from the row's previous
        // model when views are recycled.
        switchOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 开启
                    getPresenter().getVillageCircleInfo(model.getStation_id(), "1", new CallBack<Boolean>() {
                        @Override
                        public void call(Boolean data) {
                            // A false result puts the switch back to off. A true result records
                            // the new status before the recount, because calculateOpen reads
                            // status from the adapter's models.
                            if (!data) {
                                switchOpen.setCheckedNoEvent(false);
                            } else {
                                model.setStatus(1);
                                calculateOpen();
                            }
                        }
                    });
                } else if (!isChecked) {
                    // 关闭
                    DialogModel dialogTip = new DialogModel("关闭常住地会解散对应的常住地群").setCancelable(false).setSureText("确定").setCancelText("取消");
                    // The switch is already off on screen, so cancelling puts it back on.
                    dialogTip.setCancelClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switchOpen.setCheckedNoEvent(true);
                        }
                    });
                    dialogTip.setSureClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPresenter().getVillageCircleInfo(model.getStation_id(), "0", new CallBack<Boolean>() {
                                @Override
                                public void call(Boolean data) {
                                    if (!data) {
                                        switchOpen.setCheckedNoEvent(true);
                                    } else {
                                        model.setStatus(0);
                                        calculateOpen();
                                    }
                                }
                            });
                        }
                    });
                    showDialog(dialogTip);
                }

            }
        });
    }

    /**
     * 开启的圈子个数统计
     */
    public void calculateOpen() {
        // Counts the models with status 1 across the adapter's whole data list; for example,
        // statuses 1, 0, 1 give 2.
        List<ChatGroupModel> models = getAdapter().getData();
        int openNum = 0;
        if (Pub.isListExists(models)) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getStatus() == 1) {
                    openNum++;
                }
            }
        }

        // The count is sent as a string, and an empty or missing list sends "0".
        getPresenter().notifyOtherHasJson(WxAction.CHANGE_LOCAL_OPEN_STATUS, String.valueOf(openNum));
    }
}
