/*
 * Shows the list of point-earning rules, with a head view of point totals and an optional footer.
 * GetPointPresenter fetches the data and pushes it back through setTotalPoints, setList and
 * setFootView. doConvert then draws each row in one of two modes: a made-up evaluation row whose
 * grade and end time are packed into action_name, or an ordinary rule row with point text and a
 * button that leads to the matching screen. Four broadcast events trigger onRefresh, and the
 * LiveDataBus key "my_point" rewrites the head total while the activity's lifecycle allows. init
 * caches the colors before any row uses them in HTML font tags.
 */
package com.albemex.cunshu.vp.point.get;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.ui.GetPointView;
import com.albemex.cunshu.ui.PointHeadView;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.user.comment.CommentPartyMemberFragment;
import com.albemex.cunshu.vp.villager.home.task.PartyActiActivity;
import com.albemex.cunshu.vp.villager.me.setting.SettingActivity;
import com.albemex.cunshu.vp.villager_manager.visit.AddVisitContentActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.core.event.LiveDataBus;
import com.raltevia.core.tools.DateUtil;

public class GetPointActivity extends WxListQuickActivity<RuleModel, GetPointActivityView, GetPointPresenter> implements GetPointActivityView {

    /**
     * Found in execHeadView and used by setTotalPoints and the "my_point" observer.
     */
    private PointHeadView mViewpointHead;
    /**
     * Color ints resolved once in init; the yellow and blue ones are spliced into HTML font tags
     * when rows are built.
     */
    private int mGray1Color;
    private int mYellowColor;
    private int mBlue1Color;

    @NonNull
    @Override
    public GetPointPresenter createPresenter() {
        return new GetPointPresenter();
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, GetPointActivity.class));
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * Any of these four actions re-requests the whole page, so totals, the evaluation row and done
     * states reflect the change.
     */
    @Override
    public void event(int type) {
        super.event(type);
        switch (type) {
            case WxAction.ALTER_PERSONAL_INFO_POINT:
            case WxAction.COMMENT_PARTY_SUCCESS:
            case WxAction.ADD_VISIT_CONTENT_SUCCESS:
            case WxAction.ADD_ATTENDANCE_RECORD_POINT:
                onRefresh();
                break;
        }
    }

    @Override
    public String setAppTitle() {
        return null;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * When type is 1 the divider line is hidden; any other value shows it.
     */
    @Override
    protected void doConvert(BaseViewHolder helper, RuleModel item, int type) {
        GetPointView view = (GetPointView) helper.getView(R.id.v_comment);
        View mViewLine = helper.getView(R.id.view_line);
        if (type == 1) {
            mViewLine.setVisibility(View.GONE);
        } else {
            mViewLine.setVisibility(View.VISIBLE);
        }
        if (item.isComment()) {
            String[] mcomment = item.getAction_name().split("today_total_points");
            TextView tvAlert = view.getTvAlert();
            if (mcomment.length > 2) {
                view.getTvTitle().setText("村民评价党员");
                String grade = mcomment[1];
                String end_time = mcomment[2];
                view.getTvContent().setText(Html.fromHtml("<font color=" + mYellowColor + ">请对负责你的党员进行满意度评价</font>"));
                view.getWxOption().setVisibility(View.VISIBLE);
                view.getWxOption().setEnabled(true);
                // A grade wins over an end time: with a grade the row shows the score in red and
                // the button reads "修改评分"; with only an end time it shows the formatted date in
                // gray and the button reads "去评价".
                if (!TextUtils.isEmpty(grade)) {
                    tvAlert.setVisibility(View.VISIBLE);
                    tvAlert.setText(String.format("综合满意度评分：%s", grade));
                    tvAlert.setTextColor(ContextCompat.getColor(getContext(), R.color.red1));
                    view.getWxOption().setText("修改评分");
                } else if (!TextUtils.isEmpty(end_time)) {
                    tvAlert.setVisibility(View.VISIBLE);
                    String timeString = DateUtil.getFormatTimeString(end_time, "yyyy-MM-dd");
                    view.getTvAlert().setText(String.format("评价时间：%s", timeString));
                    view.getTvAlert().setTextColor(ContextCompat.getColor(getContext(), R.color.gray1));
                    view.getWxOption().setText("去评价");
                }
            } else {
                view.getWxOption().setEnabled(false);
                view.getWxOption().setVisibility(View.GONE);
            }
            view.getTvContentPoint().setVisibility(View.GONE);
            // The button opens the party member evaluation screen in every branch; when it is
            // hidden it simply never fires.
            view.getWxOption().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), CommentPartyMemberFragment.class);
                }
            });
        } else {
            view.getTvTitle().setText(item.getAction_name());

            final int single_point = item.getSingle_point();
            // A once-only rule shows just the first-time reward and hides the today-points line.
            if (BoolEnum.isTrue(item.getOnce_action())) {
                view.getTvContentPoint().setVisibility(View.GONE);
                view.getTvContent().setText(Html.fromHtml("首次" + item.getAction_name() + "可获得<font color=" + mYellowColor + "><big>" + single_point + "</big></font>分"));
            } else {
                view.getTvContent().setText(Html.fromHtml(getContentString(item)));
                view.getTvContentPoint().setVisibility(View.VISIBLE);
                // The two-argument fromHtml needs API 24 (N); older devices use the one-argument
                // form with the same markup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // An empty today_points shows as "0"; getLimit appends the daily cap only when
                    // the rule uses one.
                    view.getTvContentPoint().setText(Html.fromHtml("<strong>已获</strong>得<big><font color=" + mBlue1Color + ">" + (!TextUtils.isEmpty(item.getToday_points()) ? item.getToday_points() : "0") + "</font></big>分" + getLimit(item), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    view.getTvContentPoint().setText(Html.fromHtml("<strong>已获</strong>得<big><font color=" + mBlue1Color + ">" + (!TextUtils.isEmpty(item.getToday_points()) ? item.getToday_points() : "0") + "</font></big>分" + getLimit(item)));
                }
            }

            view.getTvAlert().setVisibility(View.GONE);

            // A login rule always shows as done; any other rule follows its is_done flag.
            RuleEnum ruleEnum = item.getRuleEnum();
            if (ruleEnum != null && ruleEnum.equals(RuleEnum.login)) {
                setIsDone(view);
            } else if (BoolEnum.isTrue(item.getIs_done())) {
                setIsDone(view);
            } else {
                setIsNotDone(view);
            }
            // Clicks within Pub's fast-double-click window are ignored. Rule kinds not listed
            // here, login among them, and a null rule kind do nothing.
            view.getWxOption().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Pub.isFastDoubleClick()) {
                        return;
                    }
                    RuleEnum ruleEnum = item.getRuleEnum();
                    if (ruleEnum != null) {
                        switch (ruleEnum) {
                            case image_upload:
                                SettingActivity.show(getContext());
                                break;
                            case comment:
                            case praise:
                            case event_feedback:
                            case article_check:
                            case article_check_duration:
                                StwActivityChangeUtil.toHomeClear(getContext(), 0);
                                break;
                            case circle_join:
                            case circle_release:
                                //去部落
                                StwActivityChangeUtil.toHomeClear(getContext(), 2);
                                break;
                            case village_activity_join:
                                StwActivityChangeUtil.toHomeSceneClear(getContext(), 1, 2);
                                break;
                            case activity_join_party://参与组织活动
                                PartyActiActivity.show(getContext());
                                break;
                            case home_visit:// 上门走访
                                AddVisitContentActivity.show(getContext(), Config.getCustomer_id());
                                break;
                            case follow_village_event:
                                StwActivityChangeUtil.toHomeClear(getContext(), 0);
                                break;
                            case solve_village_event:
                                StwActivityChangeUtil.toHomeClear(getContext(), 0);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns "" unless use_day_limit is true. For example, a day limit of 10 gives "/上限<font
     * color=…>10</font>分", shown after the today-points figure.
     */
    private String getLimit(RuleModel item) {
        return BoolEnum.isTrue(item.getUse_day_limit()) ? "/" + "上限" + "<font color=" + mYellowColor + ">" + (BoolEnum.isTrue(item.getUse_day_limit()) ? item.getDay_limit_point() : "0") + "</font>分" : "";
    }

    private void setIsNotDone(GetPointView view) {
        view.getWxOption().setText("去完成");
        view.getWxOption().setEnabled(true);
    }

    /**
     * Disabling the button keeps a finished rule from sending the user to its screen again.
     */
    private void setIsDone(GetPointView view) {
        view.getWxOption().setText("已完成");
        view.getWxOption().setEnabled(false);
    }

    /**
     * isUserTitleLayout is cleared before the builder is returned. The list uses the rule head
     * layout (which holds view_head and its back arrow) and the rule item layout, and pull refresh
     * and load-more are both off.
     */
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        isUserTitleLayout = false;
        return new BaseQuickControl.Builder()
                .setUserEmptyView(true)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.di1))
                .setHeadViewId(R.layout.view_get_point_rule_head)
                .setLoadEnable(false)
                .setRefreshEnable(false)
                .setItemResourceId(R.layout.item_get_point_rule)
                .setLayoutResId(R.layout.recycler_rf_noc_notitle);
    }

    /**
     * Checks run in order: login first, then once-only, then total time, and finally a
     * per-completion reward. For example, with use_total_time true, total_time "30" and
     * single_point 5, the result reads "累计完成30分钟可获得5分" with both numbers in yellow. doConvert
     * calls this only for rules that are not once-only.
     */
    public String getContentString(RuleModel ruleModel) {
        int single_point = ruleModel.getSingle_point();
        if (ruleModel.getRuleEnum() == RuleEnum.login) {
            return "每日" + "首次" + "登录可获得<font color=" + mYellowColor + "><big>" + single_point + "</big></font>分";
        }
        // Falls back to "0" when the flag is off, but the value is only used inside the flag-on
        // branch below.
        String total_time = BoolEnum.isTrue(ruleModel.getUse_total_time()) ? ruleModel.getTotal_time() : "0";
        String today_total_time = ruleModel.getToday_total_time();
        if (BoolEnum.isTrue(ruleModel.getOnce_action())) {
            return "首日" + ruleModel.getAction_name()
                    + "可获得" + single_point + "分";
        }
        if (BoolEnum.isTrue(ruleModel.getUse_total_time())) {
            return "累计完成" +
                    "<font color=" + mYellowColor + "><big>" + Pub.getStringNoZero(total_time) + "</big></font>分钟可获得<font color=" + mYellowColor + "><big>" + single_point + "</big></font>分";
        }
        return "每完成一次可获得<font color=" + mYellowColor + "><big>" + single_point + "</big></font>分";
    }


    @Override
    protected void execHeadView() {
        super.execHeadView();

        // The head view may be absent, so the back arrow is wired only when it is found.
        mViewpointHead = (PointHeadView) findHeadViewById(R.id.view_head);
        if (mViewpointHead != null) {
            mViewpointHead.getmViewTitile().getIvLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    @Override
    protected void init() {
        super.init();
        mGray1Color = ContextCompat.getColor(getContext(), R.color.gray1);
        mYellowColor = ContextCompat.getColor(getContext(), R.color.yellow1);
        mBlue1Color = ContextCompat.getColor(getContext(), R.color.blue1);

        // The observer is tied to this activity, so updates stop when it is destroyed; each posted
        // value replaces the head's point text.
        LiveDataBus.get().with("my_point", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer aInteger) {
                if (mViewpointHead != null) {
                    mViewpointHead.getmTvPoint().setText(String.valueOf(aInteger));
                }
            }
        });
    }

    /**
     * Fills a format with four placeholders in this order: blue color, value1, yellow color,
     * value2.
     */
    private String getFormatString(String str, int value1, int value2) {
        return String.format(str, mBlue1Color, value1, mYellowColor, value2);
    }

    @Override
    public void setTotalPoints(int historyCount, int todayPoints) {
        // Passes the lifetime and today totals to the head view found in execHeadView.
        mViewpointHead.setTotalPoint(historyCount, todayPoints);
    }

    @Override
    public void setFootView() {
        // The presenter calls this only after the filtered rule list turns out non-empty.
        View view = inflateView(R.layout.view_get_point_foot);
        getAdapter().setFooterView(view);
    }
}
