/*
 * Form screen for applying to become a villager of a village. Its layout is
 * activity_villager_request. Butter Knife fills the annotated fields and routes clicks on the
 * title, the village name and the save button into onViewClicked. init runs the parent's setup
 * first, then styles the yes/no radio pair.
 */
package com.albemex.cunshu.vp.user.info;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.tool.RadioTool;
import com.raltevia.core.tools.ActivityChangeUtil;

//申请成为该村村民
public class VillagerRequestActivity extends WxActivtiy {

    /**
     * Opens the screen with no extras, so the form starts with no village filled in.
     */
    public static void show(Context context){
        ActivityChangeUtil.toNextActivity(context,VillagerRequestActivity.class);
    }

    /**
     * Butter Knife assigns these fields directly from the binding class, so they cannot be
     * private.
     */
    @BindView(R.id.common_title)
    TitleLayout commonTitle;
    @BindView(R.id.wtv_village_name)
    WxTextView wtvVillageName;
    @BindView(R.id.ll_village_name)
    LinearLayout llVillageName;
    @BindView(R.id.view_name)
    View viewName;
    @BindView(R.id.wet_villager_header_name)
    WxEditText wetVillagerHeaderName;
    @BindView(R.id.ll_villager_header_name)
    LinearLayout llVillagerHeaderName;
    @BindView(R.id.view_birthday)
    View viewBirthday;
    @BindView(R.id.radio_yes)
    AppCompatRadioButton radioYes;
    @BindView(R.id.radio_no)
    AppCompatRadioButton radioNo;
    @BindView(R.id.radio_gp)
    RadioGroup radioGp;
    @BindView(R.id.ll_party)
    LinearLayout llParty;
    @BindView(R.id.view_party)
    View viewParty;
    @BindView(R.id.wx_birthday)
    WxTextView wxBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.view_disabled)
    View viewDisabled;
    @BindView(R.id.input_relation)
    WxTextView inputRelation;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.wx_btn_save)
    WxButton wxBtnSave;

    @Override
    protected void init() {
        super.init();
        // Applies the blue1 and gray3 colors to the yes and no radio buttons. This comes after
        // super.init so the bound views are already available.
        RadioTool.setRadioIcon(getContext(), radioYes, radioNo, R.color.blue1, R.color.gray3);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_villager_request;
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.user_village_request);
    }

    /**
     * The three ids here match the views the binding class gives click listeners. Adding an id
     * here needs a matching listener there, and the reverse.
     */
    @OnClick({R.id.common_title, R.id.wtv_village_name, R.id.wx_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title:
                break;
            case R.id.wtv_village_name:
                break;
            case R.id.wx_btn_save:
                break;
        }
    }
}
