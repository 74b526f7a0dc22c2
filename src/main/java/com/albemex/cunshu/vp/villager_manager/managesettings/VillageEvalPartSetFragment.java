/*
 * Screen for viewing and editing the evaluation settings: a cycle in months, a number of
 * evaluation days, a full mark and an on/off status. init fills the cycle labels, wires the switch
 * and asks the presenter to load the config. The result arrives in showDetail, which fills the
 * fields, keeps the map in mDataMap and locks editing during the current evaluation window. Saving
 * through the button sends status 1 with the entered values. Switching off sends status 0 with the
 * values kept in mDataMap, so that path depends on showDetail having run with data; showHint
 * rebuilds the preview text from the chosen cycle and days.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.vp.base.WxFragment;
import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.TimeUtils;
import com.raltevia.core.tools.ToastTool;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class VillageEvalPartSetFragment extends WxFragment<Object, VillageEvalPartSetView, VillageEvalPartSetPresenter> implements VillageEvalPartSetView {
    @BindView(R.id.layout_cycle)
    LinearLayout layout_cycle;
    @BindView(R.id.tv_cycle)
    TextView tv_cycle;
    @BindView(R.id.switch_open)
    SwitchButton switchOpen;
    @BindView(R.id.layout_state_open)
    LinearLayout layout_state_open;
    @BindView(R.id.et_time)
    EditText et_time;
    @BindView(R.id.et_score)
    EditText et_score;
    @BindView(R.id.tv_sure)
    WxButton tv_sure;
    @BindView(R.id.tv_cycle_hint)
    TextView tv_cycle_hint;
    @BindView(R.id.tv_time_hint)
    TextView tv_time_hint;

    /**
     * Last config received by showDetail; it stays null until a load returns data, and the
     * switch-off path reads cycle, days and full_mark from it.
     */
    WxMap mDataMap;
    public static VillageEvalPartSetFragment newInstance() {
        Bundle bundle =new Bundle();
        VillageEvalPartSetFragment fragment = new VillageEvalPartSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public VillageEvalPartSetPresenter createPresenter() {
        return new VillageEvalPartSetPresenter();
    }

    @Override
    public String setAppTitle() {
        return "村民评价党员";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_village_eval_part_set;
    }

    /**
     * Maps month counts, as strings, to their display labels; the popup, showDetail and getKey all
     * convert between the stored cycle and the shown text through it, so each label must stay
     * unique to its key.
     */
    HashMap<String, String> cycleMap = new HashMap<>();
    @Override
    protected void init(View rootView) {
        super.init(rootView);
        cycleMap.put("1", "一个月");
        cycleMap.put("3", "三个月");
        cycleMap.put("6", "半年");
        cycleMap.put("12", "一年");

        // Set before the listener exists, so it sends no request; showDetail later applies the
        // loaded status with setCheckedNoEvent.
        switchOpen.setChecked(false);
        switchOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switching on only reveals the settings; nothing is sent until the save button passes
            // validation.
            if (isChecked) {
                layout_state_open.setVisibility(View.VISIBLE);
            }else if (!isChecked){
                showDialog(new DialogModel("确认关闭村民评价党员？")
                        .setCancelable(false)
                        .setSureText("确定")
                        .setCancelText("取消")
                        .setCancelClickListen((dialog, which) -> {
                            // Cancel puts the switch back on without re-entering this listener.
                            switchOpen.setCheckedNoEvent(true);
                        })
                        .setSureClickListen((dialog, which) -> {
                            // Without a loaded config there are no values to resend, so the switch
                            // simply stays off and nothing is sent.
                            if (mDataMap == null) {
                                return;
                            }
                            // Resends the stored values unchanged with status 0; a false result,
                            // including one from a network error, restores the switch, and success
                            // hides the settings.
                            getPresenter().villageEvaluateConfigEdit(
                                    mDataMap.get("cycle"),
                                    mDataMap.get("days"),
                                    mDataMap.get("full_mark"),
                                    "0",
                                    success -> {
                                        if (!success) {
                                            switchOpen.setCheckedNoEvent(true);
                                        }else {
                                            layout_state_open.setVisibility(View.GONE);
                                        }
                                    });
                        })
                );
            }
        });
        // The answer reaches showDetail only if the server returns data.
        getPresenter().villageEvaluateConfig();
    }

    @OnClick({R.id.layout_cycle, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cycle:
                showCycle(tv_cycle);
                break;
            case R.id.tv_sure:
                // Days must be non-empty and within 1 to 30, so 0 or 31 is rejected with a toast.
                if (Pub.isStringEmpty(et_time.getText().toString())) {
                    ToastTool.showShort(getContext(), "评价时间不能为空");
                    return;
                } else if (Pub.GetInt(et_time.getText().toString()) <= 0 || Pub.GetInt(et_time.getText().toString()) > 30) {
                    ToastTool.showShort(getContext(), "评价时间需要大于0或者小于等于30");
                    return;
                }
                // The full mark must be positive and a multiple of 10, so 100 passes and 95 is
                // rejected.
                if (Pub.GetInt(et_score.getText().toString()) <= 0 || Pub.GetInt(et_score.getText().toString())%10 > 0) {
                    ToastTool.showShort(getContext(), "满分需要大于0且为10的倍数");
                    return;
                }
                if (Pub.isStringEmpty(et_score.getText().toString())) {
                    ToastTool.showShort(getContext(), "满分不能为空");
                    return;
                }
                // The cycle is recovered from the shown label by reverse lookup in cycleMap, e.g.
                // the label for key 6 sends "6"; a label not in the map sends null.
                getPresenter().villageEvaluateConfigEdit(
                        getKey(cycleMap, tv_cycle.getText().toString()),
                        et_time.getText().toString(),
                        et_score.getText().toString(),
                        "1",
                        success -> {
                            // Only on success does the screen show a toast and call
                            // OnLeftMenuClick; on failure the entered values stay in place.
                            if (success) {
                                ToastTool.showShort(getContext(), "设置成功");
                                OnLeftMenuClick();
                            }
                        });
                break;
        }
    }

    /**
     * Linear reverse lookup; returns the last key whose label equals value, or null when none
     * matches.
     */
    public static String getKey(HashMap<String, String> map, String value) {
        String key = null;
        for (String getKey : map.keySet()) {
            if (map.get(getKey).equals(value)) {
                key = getKey;
            }
        }
        return key;
    }

    /**
     * 选择评价周期
     */
    protected void showCycle(View view) {
        // Item ids equal the month keys, but the click handler uses only the title, which getKey
        // later maps back to its key.
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenu().add(0, 1, 0, cycleMap.get("1"));
        popupMenu.getMenu().add(0, 3, 0, cycleMap.get("3"));
        popupMenu.getMenu().add(0, 6, 0, cycleMap.get("6"));
        popupMenu.getMenu().add(0, 12, 0, cycleMap.get("12"));

        popupMenu.setOnMenuItemClickListener(item -> {
            tv_cycle.setText(item.getTitle());
            // Refreshes both the effective-month hint and the days hint for the newly chosen
            // cycle.
            showHint(true);
            return false;
        });
        popupMenu.show();
    }

    @Override
    public void showDetail(WxMap dataMap) {
        mDataMap = dataMap;
        if (mDataMap != null) {
            // An unknown or missing cycle falls back to the one-month label.
            String cycleTitle = cycleMap.get(mDataMap.get("cycle"));
            tv_cycle.setText(cycleTitle == null ? cycleMap.get("1") : cycleTitle);
            et_time.setText(mDataMap.get("days"));
            et_score.setText(mDataMap.get("full_mark"));
            // Only status "1" means on; any other value, including a missing one, shows off and
            // hides the settings.
            switchOpen.setCheckedNoEvent("1".equals(mDataMap.get("status")));
            layout_state_open.setVisibility("1".equals(mDataMap.get("status")) ? View.VISIBLE : View.GONE);

            // The evaluation window starts at 00:00 on the 1st of the month that lies cycle months
            // after the update month and ends at 23:59 on day `days` of that month. For an update
            // on the 17th with cycle 3 and days 10, it runs from the 1st to the 10th of the month
            // three months later.
            String updated_at = mDataMap.get("updated_at");
            int day = Pub.GetInt(mDataMap.get("days"));
            Date oldDate = TimeUtils.getData(updated_at, TimeUtils.DEFAULT_DATE_FORMAT);
            Calendar oldTime = Calendar.getInstance();
            oldTime.setTime(oldDate);
            oldTime.set(Calendar.DATE, 1); //更新时间所在月份加上评价周期，设置成该月的第一天0:00
            oldTime.add(Calendar.MONTH, Pub.GetInt(mDataMap.get("cycle")));
            oldTime.set(Calendar.DATE, 1);
            oldTime.set(Calendar.HOUR_OF_DAY, 0);
            oldTime.set(Calendar.MINUTE, 0);
            long beginTime = oldTime.getTimeInMillis();
            oldTime.set(Calendar.DAY_OF_MONTH, day);
            oldTime.set(Calendar.HOUR_OF_DAY, 23);
            oldTime.set(Calendar.MINUTE, 59);
            long endTime = oldTime.getTimeInMillis();
            long time = Calendar.getInstance().getTimeInMillis();
            // Inside the window the switch and save are both disabled; outside it both are
            // re-enabled, so each load recomputes the lock.
            if (time >= beginTime && time <= endTime) {
                //评价期间内不能修改
                switchOpen.setEnabled(false);
                tv_sure.setEnabled(false);
            } else {
                switchOpen.setEnabled(true);
                tv_sure.setEnabled(true);
            }

            // Each edit clamps days into 1 to 30, rewriting 0 as 1 and 45 as 30; that setText
            // re-enters the watcher once with an in-range value, and the watcher then refreshes
            // only the days hint.
            et_time.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (Pub.isStringNotEmpty(et_time.getText().toString())) {
                        if (Pub.GetInt(et_time.getText().toString()) <= 0) {
                            et_time.setText("1");
                            ToastTool.showShort(getContext(), "评价时间需要大于0");
                        }
                        if (Pub.GetInt(et_time.getText().toString()) > 30) {
                            et_time.setText("30");
                            ToastTool.showShort(getContext(), "评价时间需要小于等于30");
                        }
                    }
                    showHint(false);
                }
            });
        } else {
            // With no config the switch shows off and both controls are disabled, so nothing can
            // be saved.
            switchOpen.setCheckedNoEvent(false);
            switchOpen.setEnabled(false);
            tv_sure.setEnabled(false);
        }
    }

    /**
     * Hints count from now plus the selected cycle's months, not from the last update. isCycle
     * also shows the effective-month hint, while the days hint shows whenever days is non-empty.
     */
    private void showHint(boolean isCycle) {
        Calendar oldTime = Calendar.getInstance();
        oldTime.add(Calendar.MONTH, Pub.GetInt(getKey(cycleMap, tv_cycle.getText().toString())));
        if (isCycle) {
            tv_cycle_hint.setVisibility(View.VISIBLE);
            String endTime = TimeUtils.getTime(oldTime.getTimeInMillis(), TimeUtils.DATA_FORMAT_YEAR_MOUTH_2);
            tv_cycle_hint.setText(String.format("生效时间为%s", endTime));
        }
        if (Pub.isStringNotEmpty(et_time.getText().toString())) {
            String time = TimeUtils.getTime(oldTime.getTimeInMillis(), TimeUtils.DATA_FORMAT_YEAR_MOUTH_3);
            String day = et_time.getText().toString();
            // Single-digit days are zero-padded, so 5 appears as 05 at the end of the range.
            tv_time_hint.setText(String.format("下次评分时间为%s.01~%s.%s", time, time, day.length() == 1 ? "0" + day : day));
            tv_time_hint.setVisibility(View.VISIBLE);
        } else {
            tv_time_hint.setVisibility(View.GONE);
        }
    }
}
