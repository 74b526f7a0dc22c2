/*
 * Screen that lists point-earning rules from PointRulePresenter, with a fixed header and footer
 * and no paging or pull-to-refresh. For each rule, doConvert shows the action name, an HTML
 * sentence built by getContentString, and an optional note. getContentString picks one sentence
 * pattern per rule: daily login, first-time action, cumulative minutes, or per completion. The
 * last two add the daily cap from getDayLimit. Point values are wrapped in font tags using
 * mYellowColor, which init loads before any row is bound.
 */
package com.albemex.cunshu.vp.point;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.point.get.RuleEnum;
import com.albemex.cunshu.vp.point.get.RuleModel;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;

public class PointRuleActivity extends WxListQuickActivity<RuleModel, PointRuleView, PointRulePresenter> implements PointRuleView {
    /**
     * Starts this screen from any Context without extras.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context, PointRuleActivity.class));
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setAppTitle(getString(R.string.point_rule))
                .setUserEmptyView(true)
                .setHeadViewId(R.layout.view_point_rule_head)
                .setLoadEnable(false)
                .setRefreshEnable(false)
                .setItemResourceId(R.layout.item_point_rule)
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle)
                ;
    }

    @Override
    protected void init() {
        super.init();
        // Loaded after super.init and read while rows are bound, so getContentString depends on
        // init having run first.
        mGray1Color = ContextCompat.getColor(getContext(), R.color.gray1);
        mYellowColor = ContextCompat.getColor(getContext(), R.color.yellow1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @NonNull
    @Override
    public PointRulePresenter createPresenter() {
        return new PointRulePresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, RuleModel item, int position) {
        TextView actionName = helper.getView(R.id.tv_title);
        actionName.setText(item.getAction_name());

        TextView scoreName = helper.getView(R.id.tv_second);
        TextView tvAlert = helper.getView(R.id.tv_alert);
        String contentString = getContentString(item);
        // The content string contains font tags, so it goes through Html.fromHtml and is not set
        // as plain text.
        scoreName.setText(Html.fromHtml(contentString));

        // An empty or null remark hides the note view. This matters because RecyclerView holders
        // are reused.
        if (!TextUtils.isEmpty(item.getRemark())){
            tvAlert.setVisibility(View.VISIBLE);
            // A remark that already starts with "注：" is shown as is, and any other remark gets
            // that prefix, so it never appears twice; "每天一次" becomes "注：每天一次".
            if (item.getRemark().startsWith("注：")){
                tvAlert.setText(item.getRemark());
            }
            else {
                tvAlert.setText("注："+item.getRemark());
            }
        }
        else {
            tvAlert.setVisibility(View.GONE);
        }
    }

    /**
     * Checks are ordered: login first, then once_action, then use_total_time, then the
     * per-completion default. The first match returns, so a once_action rule never shows a daily
     * cap.
     */
    public String getContentString(RuleModel item) {
        int singlePoint = item.getSingle_point();
        StringBuilder builder = new StringBuilder();

        if (item.getRuleEnum() == RuleEnum.login) {
            builder.append("每日首次登录可获得")
                    .append("<font color=" + mYellowColor + ">")
                    .append(singlePoint)
                    .append("</font>")
                    .append("分")
            ;
            return builder.toString();
        }

        String totalTime = "0";

        if (BoolEnum.isTrue(item.getUse_total_time())) {
            totalTime = item.getTotal_time();
        }

        item.getToday_total_time();

        if (BoolEnum.isTrue(item.getOnce_action())){
            builder.append("首次")
                    .append(item.getAction_name())
                    .append("可获得")
                    .append("<font color=" + mYellowColor + ">")
                    .append(singlePoint)
                    .append("</font>")
                    .append("分")
            ;
            return builder.toString();
        }

        // Example: total_time "30", single_point 2 and a day limit of 10 give
        // "累计完成30分钟可获得2分,每日限10分", with the numbers coloured.
        if (BoolEnum.isTrue(item.getUse_total_time())){
            builder.append("累计完成")
                    .append("<font color=" + mYellowColor + ">")
                    .append(Pub.getStringNoZero(totalTime))
                    .append("</font>")
                    .append("分钟")
                    .append("可获得")
                    .append("<font color=" + mYellowColor + ">")
                    .append(singlePoint)
                    .append("</font>")
                    .append("分")
                    .append(getDayLimit(item))
            ;
            return builder.toString();

        }
        // Default pattern: single_point 5 with no day limit gives "每完成一次可获得5分".
        builder.append("每完成一次可获得")
                .append("<font color=" + mYellowColor + ">")
                .append(singlePoint)
                .append("</font>")
                .append("分")
                .append(getDayLimit(item))
        ;
        return builder.toString();


    }

    /**
     * Returns "" when use_day_limit is not true or the limit is empty, so callers can always
     * append the result. Otherwise it returns a leading comma and the coloured limit.
     */
    public String getDayLimit(RuleModel item) {
        String dayLimitPoint = null;
        if (BoolEnum.isTrue(item.getUse_day_limit())) {
            dayLimitPoint = item.getDay_limit_point();
        }

        if (TextUtils.isEmpty(dayLimitPoint)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(",")
                .append("每日限")
                .append("<font color=" + mYellowColor + ">")
                .append(dayLimitPoint)
                .append("</font>")
                .append("分")
        ;
        return builder.toString();

    }

    /**
     * Colour ints from ContextCompat.getColor, written as-is into the font color attribute.
     */
    public int mGray1Color;
    public int mYellowColor;

    @Override
    public void setFootView() {
        View view = inflateView(R.layout.view_point_rule_foot);
        getAdapter().setFooterView(view);
    }
}
