/*
 * Looks up the edit-info screen's views from a root view and stores them in the activity's fields.
 * It also hooks five of them to the activity's single onViewClicked handler: the header row, the
 * change-phone text, the phone confirm, the party row and the name row. The constructor does all
 * the lookups once, and unbind reverses them by nulling the activity's fields and removing the
 * listeners. Unbind works only once per binding, and after it the activity's view fields are null.
 */
package com.albemex.cunshu.vp.villager.me.info.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.flowlayout.TagFlowLayout;

public class EditInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which also serves as the marker that the
     * bindings are already cleared.
     */
    private EditInfoActivity target;

    /**
     * The five clickable views are kept here only so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View llHeaderView;
    private View tvAlterPhoneView;
    private View tvPhoneConfirmView;
    private View llPartyView;
    private View llNameView;

    @UiThread
    public EditInfoActivity_ViewBinding(EditInfoActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        // A required lookup fails with the quoted field description when the id is missing or the
        // view has another type. So a layout change that drops or retypes one of these views
        // breaks at binding time rather than later.
        target.wxBtnSave = Utils.findRequiredViewAsType(source, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivUserHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_head_name, "field 'editText'", EditText.class);
        View view;
        // A clickable view is found and cast in two steps because it is both stored in a field and
        // given a listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHeader' and method 'onViewClicked'");
        target.llHeader = Utils.castView(view, R.id.ll_head, "field 'llHeader'", LinearLayout.class);
        llHeaderView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners call the same handler with the clicked view, so the activity
                // must tell them apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alter_phone, "field 'tvAlterPhone' and method 'onViewClicked'");
        target.tvAlterPhone = Utils.castView(view, R.id.tv_alter_phone, "field 'tvAlterPhone'", TextView.class);
        tvAlterPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_confirm, "field 'tvPhoneConfirm' and method 'onViewClicked'");
        target.tvPhoneConfirm = Utils.castView(view, R.id.tv_phone_confirm, "field 'tvPhoneConfirm'", TextView.class);
        tvPhoneConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llPhoneShow = Utils.findRequiredViewAsType(source, R.id.ll_phone_show, "field 'llPhoneShow'", LinearLayout.class);
        target.llPhoneEdit = Utils.findRequiredViewAsType(source, R.id.ll_phone_edit, "field 'llPhoneEdit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_party, "field 'llParty' and method 'onViewClicked'");
        target.llParty = Utils.castView(view, R.id.ll_party, "field 'llParty'", LinearLayout.class);
        llPartyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvIsParty = Utils.findRequiredViewAsType(source, R.id.tv_is_party, "field 'tvIsParty'", TextView.class);
        target.ivIsParty = Utils.findRequiredViewAsType(source, R.id.iv_is_party, "field 'ivIsParty'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
        target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
        llNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxBtnSave = null;
        target.tagFlowLayout = null;
        target.ivUserHead = null;
        target.tvName = null;
        target.editText = null;
        target.llHeader = null;
        target.tvAlterPhone = null;
        target.etPhone = null;
        target.tvPhone = null;
        target.tvPhoneConfirm = null;
        target.llPhoneShow = null;
        target.llPhoneEdit = null;
        target.llParty = null;
        target.tvIsParty = null;
        target.ivIsParty = null;
        target.llName = null;
        target.tvSex = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        llHeaderView.setOnClickListener(null);
        llHeaderView = null;
        tvAlterPhoneView.setOnClickListener(null);
        tvAlterPhoneView = null;
        tvPhoneConfirmView.setOnClickListener(null);
        tvPhoneConfirmView = null;
        llPartyView.setOnClickListener(null);
        llPartyView = null;
        llNameView.setOnClickListener(null);
        llNameView = null;
    }
}
