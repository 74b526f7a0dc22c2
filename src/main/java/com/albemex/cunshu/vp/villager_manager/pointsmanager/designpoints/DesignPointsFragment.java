/*
 * Edit screen for one points rule. It reads pc_id from its arguments and asks the presenter for
 * the rule on refresh; setDetailInfo copies the result into the switches and inputs. The listeners
 * set in init show or hide the sections that depend on them. The confirm button validates the
 * inputs, sends the limits with editAction, and enables the rule with changeActionStatus. The
 * isRequest flag tells switch changes made while loading server data apart from changes the user
 * makes.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager.designpoints;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints.HttpPointConfig;
import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;

public class DesignPointsFragment extends WxFragment<HttpPointConfig, DesignPointsView, DesignPointsPresenter> implements DesignPointsView {

    @BindView(R.id.take_switch_button)
    SwitchButton mTakeSwitchButton;
    @BindView(R.id.object_type_name)
    TextView mObjectTypeName;
    @BindView(R.id.input_total_name)
    EditText mInputTotalName;
    @BindView(R.id.once_action)
    EditText mOnceAction;
    @BindView(R.id.day_limit)
    SwitchButton mDayLimit;
    @BindView(R.id.day_limit_point)
    EditText mDayLimitPoint;
    @BindView(R.id.take_part_in_points_layout)
    LinearLayout mTakePartInPointsLayout;
    @BindView(R.id.ensure)
    WxButton mWxButton;
    @BindView(R.id.total_layout)
    FrameLayout mTotalLayout;

    /**
     * Empty until getParamsFromBundle runs; while it stays empty, onRefresh sends no detail
     * request.
     */
    private String pcId = "";
    /**
     * Created once in init and reused for every save, so values set earlier, for example by the
     * day-limit switch, carry over.
     */
    private ActionEditParams mParams;
    /**
     * True until setDetailInfo has run once.
     */
    private boolean isRequest = true;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_design_points;
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        pcId = getParamsString("pc_id");
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (Pub.isStringNotEmpty(pcId)) {
            getPresenter().getActionDetail(pcId);
        }
    }

    @Override
    protected void init(View view) {
        super.init(view);
        mParams = new ActionEditParams();
        // Sections that depend on the rule being enabled or on the daily limit start hidden; the
        // listeners or setDetailInfo reveal them.
        mTakePartInPointsLayout.setVisibility(View.GONE);
        mTotalLayout.setVisibility(View.GONE);
        mDayLimitPoint.setVisibility(View.GONE);
        mWxButton.setVisibility(View.GONE);

        mTakeSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A request goes out here only when the user turns the switch off after the detail
                // has loaded, and it sends status "0". Turning the switch on only reveals the
                // form; the confirm button enables the rule.
                if (!isRequest && !isChecked){
                    getPresenter().changeActionStatus(pcId, isChecked ? "1" : "0");
                }
                mTakePartInPointsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mWxButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        mDayLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDayLimitPoint.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // The flag is stored as the switch moves, so the save request carries it without
                // reading the switch again.
                mParams.setUse_day_limit(isChecked ? "1" : "0");
            }
        });


    }

    @Override
    public DesignPointsPresenter createPresenter() {
        return new DesignPointsPresenter();
    }

    @Override
    public void setDetailInfo(HttpPointConfig model) {
        // A response without data leaves both the screen and isRequest unchanged.
        if (model == null) {
            return;
        }
        if (mTitleLayout != null) {
            mTitleLayout.setAppTitle(model.getAction_name());
        }
        mParams.setPc_id(model.getPc_id());
        // Copied so that onClick can tell whether accumulated time is required.
        mParams.setUse_total_time(model.getUse_total_time());

        mTakeSwitchButton.setChecked(BoolEnum.isTrue(model.getStatus()));
        mObjectTypeName.setText(BoolEnum.isTrue(model.getObject_type()) ? "党员" : "村民");
        mTotalLayout.setVisibility(BoolEnum.isTrue(model.getUse_total_time()) ? View.VISIBLE : View.GONE);

        mInputTotalName.setText(Pub.isStringNotEmpty(model.getTotal_time()) ? model.getTotal_time() : "");
        mOnceAction.setText(Pub.GetInt(model.getSingle_point())>0? model.getSingle_point() : "");
        mDayLimit.setChecked(BoolEnum.isTrue(model.getUse_day_limit()));
        mDayLimitPoint.setText(Pub.GetInt(model.getDay_limit_point())>0? model.getDay_limit_point() : "");
        // Cleared last, so the first setChecked on the main switch above runs while isRequest is
        // still true and sends no status request.
        isRequest = false;
    }

    @Override
    public void EditSuccess() {
        showToast("设置成功");
        OnLeftMenuClick();
    }

    @OnClick({R.id.ensure})
    void onClick(View view) {
        String InputTotal = mInputTotalName.getText().toString().trim();
        String onceAction = mOnceAction.getText().toString().trim();
        String dayLimitPoint = mDayLimitPoint.getText().toString().trim();


        // Checks run in order and stop at the first failure with a toast: accumulated time (only
        // when the rule uses it), single points, then the daily limit when its switch is on. For
        // example, single 5 with daily limit 3 fails the next check, because 3 < 5.
        if (BoolEnum.isTrue(mParams.getUse_total_time()) && Pub.isStringEmpty(InputTotal)) {
            showToast("累计时长不能为空");
            return;
        }
        if (Pub.isStringEmpty(onceAction)) {
            showToast("单次积分不能为空");
            return;
        }
        if (mDayLimit.isChecked() && Pub.isStringEmpty(dayLimitPoint)) {
            showToast("日限制积分不能为空");
            return;
        }
        if ((mDayLimit.isChecked() && Pub.GetDouble(dayLimitPoint) < Pub.GetDouble(onceAction)) || (mDayLimit.isChecked() && Pub.divRem(Pub.GetDouble(dayLimitPoint), Pub.GetDouble(onceAction)) != 0)) {
            showToast("日限制积分必须>=单次积分且为单次积分的整数倍");
            return;
        }
        mParams.setTotal_time(InputTotal);
        mParams.setSingle_point(onceAction);
        mParams.setDay_limit_point(dayLimitPoint);
        getPresenter().editAction(mParams);
        // The status request identifies the rule by pcId from the arguments. When it succeeds, the
        // presenter posts the event that refreshes the list.
        getPresenter().changeActionStatus(pcId, "1");
    }


}
