/*
 * Screen for adding a new entry whose type comes from the "type" intent extra. The title and
 * labels are built from Pub.getTypeString of that type. The user chooses whether the entry is for
 * themselves (radio_yes) or for a villager picked on another screen (radio_no); the picker's
 * result comes back through event(). Saving checks the choice and the content, converts the
 * RecordInputView contents into content areas through VoiceTool, and passes them to the presenter.
 * The presenter then calls ok(), which notifies other screens and closes this one.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.add;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.Constant;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.ui.CollageTextView;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.RadioTool;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ManageEventActivity extends WxActivtiy<Object, ManageEventView, ManageEventPresenter> implements ManageEventView {

    /**
     * Entry point. The type is stored under "type" and read back in init, so callers must pass the
     * type of entry the screen should create.
     */
    public static void show(Context context, String mType) {
        Intent intent = new Intent(context, ManageEventActivity.class);
        intent.putExtra("type", mType);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_label)
    CollageTextView wxTvLabel;
    @BindView(R.id.view_record_input)
    RecordInputView mViewRecordInput;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.wx_save)
    WxButton wxButton;
    @BindView(R.id.radio_gp)
    RadioGroup radioGroup;


    /**
     * Resolved once in init and reused by the radio listener, so the listener does no colour
     * lookups on each change.
     */
    int mColorGray3, mColorBlue;
    @BindViews({R.id.radio_yes, R.id.radio_no})
    AppCompatRadioButton[] radioButton;
    @Deprecated
    final int requestCodeChooseMember = 2;
    /**
     * Helper customer id sent with the event and set in upload from the radio choice. If neither
     * button is checked it keeps its previous value, which starts empty.
     */
    private String sourceHelpId = "";
    /**
     * Members returned by the picker through event(). Only the first one becomes the helper, and
     * the list is handed back to the picker when it is reopened.
     */
    private List<HttpFamilyMember> list;

    private String mType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_manage_event;
    }

    @Override
    public String setAppTitle() {
        return null;
    }

    @Override
    protected void init() {
        super.init();

        // Must be read before the title and labels below, because all of them are derived from it.
        mType = getIntent().getStringExtra("type");
        String separator = Pub.getTypeString(mType);
        mTitleLayout.setAppTitle("\u65B0\u589E" + separator);

        // Set before use. Results for request codes 1000 and 2000 are routed back to this view in
        // onActivityResult.
        mViewRecordInput.setActivity(getHoldingActivity());

        mViewRecordInput.setLabel("*" + separator + "\u5185\u5BB9:", Constant.Funcation.getManageKey(mType));

        wxTvLabel.setBrandTextAfter("*" + separator + "\u8005:");

        mColorGray3 = ContextCompat.getColor(getContext(), R.color.gray3);
        mColorBlue = ContextCompat.getColor(getContext(), R.color.blue1);

        RadioTool.setRadioIcon(getContext(), radioButton[0], radioButton[1], R.color.blue1, R.color.gray3);
        // Keeps the checked option blue and the other grey. Text colours only change on a check
        // change, not at start.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_yes) {
                    radioButton[0].setTextColor(mColorBlue);
                    radioButton[1].setTextColor(mColorGray3);
                } else if (checkedId == R.id.radio_no) {
                    radioButton[1].setTextColor(mColorBlue);
                    radioButton[0].setTextColor(mColorGray3);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewRecordInput.onPause();
    }


    @NonNull
    @Override
    public ManageEventPresenter createPresenter() {
        return new ManageEventPresenter();
    }


    @OnClick({R.id.tv_choose, R.id.wx_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
                StwActivityChangeUtil.toChooseAllVillager(getContext(), getHoldingActivity(), list);
                break;
            case R.id.wx_save:
                upload();
                break;
        }
    }

    private void upload() {
        // Drops rapid repeat saves, on top of the debounce applied by the binding class.
        if (Pub.isFastDoubleClick())
            return;

        // radio_yes makes the logged-in customer the helper. radio_no uses the first picked member
        // and stops with a toast when no member has been picked.
        if (radioButton[0].isChecked()) {
            sourceHelpId = Config.getCustomer_id();
        } else if (radioButton[1].isChecked()) {
            if (!Pub.isListExists(list)) {
                ToastTool.showShortToast(MainApplication.getContext(), "\u81F3\u5C11\u9009\u62E9\u4E00\u4E2A\u4EBA");
                return;
            }
            sourceHelpId = list.get(0).getCustomer_id();
        }

        // Checked after the helper choice, so a missing member is reported before missing content.
        if (mViewRecordInput.isEmptyData()) {
            ToastTool.showShortToast(MainApplication.getContext(), "\u8BF7\u5047\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        }

        // The conversion result arrives asynchronously, and addEvent runs only when the list is
        // emitted. The radio state is read again at that moment, not at the time of the click.
        VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(mViewRecordInput.getRecordInputModel(), mViewRecordInput.getVoiceAdapter(), mViewRecordInput.getImageAdapter(), null, mViewRecordInput.mRecyclerViewImage, getHoldingActivity())).subscribe(new Consumer<List<HttpContentArea>>() {
            @Override
            public void accept(List<HttpContentArea> list) throws Exception {
                // This list parameter shadows the members field; it holds the converted content
                // areas, not the picked members.
                getPresenter().addEvent(mType, list, radioButton[0].isChecked(), sourceHelpId);
            }
        });
    }

    @Override
    public void event(int what, List list) {
        super.event(what, list);
        // 2039: members chosen, 2038: forwarded to the record input view
        if (what == WxAction.SELECT_USER_SUCCESS) {
            // A non-empty selection replaces the stored members and shows the first member's name.
            // An empty one only resets the button text and leaves the previous members and name in
            // place.
            if (Pub.isListExists(list)) {
                this.list = list;
                String name = ((HttpFamilyMember) list.get(0)).getFullname();
                tvPeople.setText(name);
                tvChoose.setText("+\u66F4\u6539\u4EBA\u5458");
            } else {
                tvChoose.setText("+\u9009\u62E9\u4EBA\u5458");
            }
        } else if (what == WxAction.Add_RECORD_INPUT) {
            mViewRecordInput.event(what, list);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with the record input's two request codes are forwarded; all
        // other results are ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000 || requestCode == 2000) {
                mViewRecordInput.onActivityResult(requestCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceTool.onDestory();
    }

    @Override
    public void ok() {
        // Lets other screens listening for MANAGE_ADD_EMAIL_SUCCESS refresh before this one
        // closes.
        notifyOtherOnRefresh(WxAction.MANAGE_ADD_EMAIL_SUCCESS);
        finish();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
