/*
 * Lets the user name a new group and pick its members, then creates the group on the server and
 * hands it back to the caller. Picked members arrive as a list through the event callback, and the
 * tag adapter holds them. The same list is the starting list handed to the picker and the source
 * of the ids sent. On save, the name and members are checked, each member's customer id is
 * collected in order, and an AddGroup request is sent for the configured village. A response with
 * data ends the screen with RESULT_OK and a serializable "model" extra that the caller reads in
 * its activity result.
 */
package com.albemex.cunshu.vp.villager_manager.village_task.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.request.AddGroup;
import com.albemex.cunshu.model.villager_manager.HttpGroupModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.flowlayout.TagFlowLayout;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.adapter.GroupTagAdapter;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class AddGroupActivity extends WxActivtiy {

    @BindView(R.id.wtv_add_group)
    WxTextView wxvAddGroup;
    @BindView(R.id.flow_layout)
    TagFlowLayout tagFlowLayout;
    /**
     * Holds the chosen members; it is created in init, so it is null before init runs.
     */
    private GroupTagAdapter meTagAdapter;
    @BindView(R.id.et_content)
    EditText editText;
    @BindView(R.id.wx_btn_save)
    WxButton wxButton;
    int requestCode = 1;

    public static void show(Context context) {
        Intent intent = new Intent(context, AddGroupActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts through activity.startActivityForResult so the caller receives the result set in
     * onSuccess; context is only used to build the intent.
     */
    public static void showResult(Context context, Activity activity, int requestCode) {
        Intent intent = new Intent(context, AddGroupActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.wtv_add_group)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wtv_add_group:
                // Passes the members already shown to the picker; the new list comes back later
                // through event with SELECT_USER_SUCCESS.
                List<HttpFamilyMember> datas = meTagAdapter.getDatas();
                StwActivityChangeUtil.toChooseAllVillager(getContext(), getHoldingActivity(), datas);
                break;
        }
    }

    @Override
    public void event(int code, List data) {
        super.event(code, data);
        switch (code) {
            case WxAction.SELECT_USER_SUCCESS:
                // Hands the picked list straight to the adapter, which both save and the next
                // picker call then read from.
                meTagAdapter.setDatas(data);
                break;
        }
    }


    @Override
    public boolean eventEnable() {
        return true;
    }


    @Override
    public String setAppTitle() {
        return getString(R.string.manager_add_group);
    }

    @Override
    protected void init() {
        super.init();
        meTagAdapter = new GroupTagAdapter(getContext(), null);
        tagFlowLayout.setAdapter(meTagAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        wxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that Pub reports as a fast double click, so a quick second tap does
                // not send a second request.
                if(Pub.isFastDoubleClick()){
                    return;
                }
                String group_name = editText.getText().toString().trim();
                // A blank name after trimming and an empty member list both end here with the same
                // toast, and nothing is sent.
                if (TextUtils.isEmpty(group_name) || !Pub.isListExists(meTagAdapter.getDatas())) {
                    ToastTool.showShortToast(getContext(), "请选择成员");
                    return;
                }

                List<HttpFamilyMember> datas = meTagAdapter.getDatas();
                List<String> list = getIds(datas);

                // The request carries the configured village id, the customer ids in member order
                // and the trimmed name.
                AddGroup addGroup = new AddGroup(Config.getVillageId(), list, group_name);
                HttpPackage.<HttpModel<HttpGroupModel>>newInstance(RetrofitClientCompat.getManageService().addGroup(addGroup))

                        .subscribe(new BaseNetWorkSubscriber<HttpModel<HttpGroupModel>>() {
                            @Override
                            protected BaseView getAttachedView() {
                                return AddGroupActivity.this;
                            }

                            @Override
                            public void onSuccess(HttpModel<HttpGroupModel> httpModelHttpModel) {
                                //成功后返回群组名称及id
                                if (httpModelHttpModel == null || httpModelHttpModel.getData() == null) {
                                    // Returning here leaves the screen open with no result set, so
                                    // the caller gets nothing.
                                    return;
                                }
                                HttpGroupModel data = httpModelHttpModel.getData();
                                data.setGroup_idX(data.getGroup_idX());
                                // The name typed on this screen, not a server value, is the name
                                // the caller gets back.
                                data.setGroup_nameX(group_name);
                                Intent intent = new Intent();
                                // The caller reads this extra by the key "model", so both sides
                                // must use the same key.
                                intent.putExtra("model", data);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        })
                        .subscribe();
            }
        });
    }

    /**
     * Maps members to their customer ids in the same order, e.g. members A, B give [idA, idB]; a
     * null or empty list gives an empty list.
     */
    private List<String> getIds(List<HttpFamilyMember> list) {
        List<String> list1 = new ArrayList<>();
        if (Pub.isListExists(list)) {
            for (int i = 0; i < list.size(); i++) {
                HttpFamilyMember familyMember = list.get(i);
                list1.add(familyMember.getCustomer_id());

            }

        }
        return list1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_group;
    }
}
