/*
 * Shows one family's visit history grouped by year. A header shows the household head's name,
 * address, member count and total visits, followed by one list row per year. The presenter reads
 * family_id from the arguments set by newInstance, fills the year list through setList and the
 * header through setDetail. doConvert fills each year row with one sub-view per visit, and tapping
 * a visit's content opens VisitContentActivity for that visit id.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager_manager.VisitSituationDetail;
import com.albemex.cunshu.model.villager_manager.VisitSituationItem;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.raltevia.common.base.Pub;

public class VisitSituationFragment extends WxListQuickFragment<VisitSituationItem, VisitSituationView, VisitSituationPresenter> implements VisitSituationView {
    /**
     * Header labels, assigned in execHeadView from the head layout declared in initWxQuickParams
     * and filled by setDetail.
     */
    TextView tv_name;
    TextView tv_address;
    TextView tv_visit_all_count;
    TextView family_member_count;

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle)
                .setAppTitle("走访情况")
                .setItemResourceId(R.layout.item_visit_situation)
                .setHeadViewId(R.layout.head_visit_situation);
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        tv_name = domHeadView(R.id.tv_name);
        tv_address = domHeadView(R.id.tv_address);
        tv_visit_all_count = domHeadView(R.id.tv_visit_all_count);
        family_member_count = domHeadView(R.id.family_member_count);
    }

    /**
     * The family id is stored under the key that the presenter's handleArguments reads.
     */
    public static VisitSituationFragment newInstance(String family_id) {
        Bundle args = new Bundle();
        args.putString("family_id", family_id);

        VisitSituationFragment fragment = new VisitSituationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public VisitSituationPresenter createPresenter() {
        return new VisitSituationPresenter();
    }

    /**
     * Rows are rebuilt on every bind: the log container is emptied before sub-views are added,
     * because a recycled row would otherwise keep earlier visits. The count label shows the number
     * of visits, or 0 when the list is null or empty.
     */
    @Override
    protected void doConvert(BaseViewHolder helper, final VisitSituationItem item, int pos) {
        TextView tvTitle = helper.getView(R.id.tv_year);
        TextView tvSumCount = helper.getView(R.id.tv_count);
        tvTitle.setText(String.valueOf(item.getYear()));
        LinearLayout layout_log = helper.getView(R.id.layout_logs);
        layout_log.removeAllViews();
        if (Pub.isListExists(item.getVisits())) {
            tvSumCount.setText(String.valueOf(item.getVisits().size()));
            for (int i = 0; i < item.getVisits().size(); i++) {
                final VisitSituationItem.VisitsBean visitsBean = item.getVisits().get(i);
                View itemContent = LayoutInflater.from(getContext()).inflate(R.layout.item_visit_situation_sub, null);
                WxTextView tvContent = itemContent.findViewById(R.id.tv_visit_content);
                TextView tvWalkPeople = itemContent.findViewById(R.id.tv_title1);
                TextView tvDateVisit = itemContent.findViewById(R.id.tv_created_at);
                View bottomDivide = itemContent.findViewById(R.id.v_line);
                tvWalkPeople.setText(String.format("走访对象：%s（与户主关系%s）", visitsBean.getMember_name(), visitsBean.getRelation()));
                tvDateVisit.setText(visitsBean.getCreated_at());
                // The divider is hidden only under the last visit; with three visits, indices 0
                // and 1 show it and index 2 does not.
                bottomDivide.setVisibility(i == item.getVisits().size() - 1 ? View.GONE : View.VISIBLE);

                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // visitsBean is final so each listener captures its own visit's id.
                        VisitContentActivity.show(getContext(),String.valueOf(visitsBean.getVisit_id()));
                    }
                });
                layout_log.addView(itemContent);
            }
        } else {
            tvSumCount.setText("0");
        }
    }

    @Override
    public void setDetail(VisitSituationDetail item) {
        if (item == null) return;
        tv_name.setText(item.getMaster_name());
        tv_address.setText(item.getFamily_address());
        family_member_count.setText(String.format("家庭成员：%s人", item.getFamily_member_count()));
        // The total is the sum over all years; for example, years with 2 and 3 visits give 5.
        // Years with a null or empty visit list add nothing.
        int count = 0;
        if (Pub.isListExists(item.getData())) {
            for (int i = 0; i < item.getData().size(); i++) {
                if (Pub.isListExists(item.getData().get(i).getVisits()))
                    count += item.getData().get(i).getVisits().size();
            }
        }
        tv_visit_all_count.setText(String.format("累计走访%s次", count));
    }
}
