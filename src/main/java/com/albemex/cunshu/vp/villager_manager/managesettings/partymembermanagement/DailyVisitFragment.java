/*
 * Lists party members for daily-visit tracking, filtered by a visit count chosen in a spinner.
 * init fills the spinner with the presenter's labels, "1次" to "30次". A selection stores the
 * 1-based count in the presenter and refreshes the list, which reloads with that count. doConvert
 * fills each row and wires three click targets that open per-member screens keyed by customer id.
 * The presenter pushes the year caption back through setYearMessage.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.partymembermanagement;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailPresenter;
import com.albemex.cunshu.vp.villager_manager.visit.DailyVisitStatisticsFragment;
import com.albemex.cunshu.vp.villager_manager.visit.ResponsibleFamilyFragment;
import com.raltevia.common.base.Pub;

public class DailyVisitFragment extends WxListQuickFragment<HttpFamilyMember, DailyVisitView, DailyVisitPresenter> implements DailyVisitView {

    @BindView(R.id.spanner)
    Spinner mSpinner;
    @BindView(R.id.year)
    TextView mYear;

    @Override
    protected void init(View rootV) {
        super.init(rootV);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getPresenter().getCountList());
        //设置下拉的样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        //将adapter 添加到spinner中
        mSpinner.setAdapter(adapter);
        //添加事件Spinner事件监听
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // Positions are 0-based, counts are 1-based: choosing "5次" at position 4 sets count
               // 5, which setMap sends on the next load.
               getPresenter().setCount(position+1);
               onRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder().setAppTitle("党员日常走访")
                .setLayoutResId(R.layout.fragment_daily_visit)
                .setItemResourceId(R.layout.fragment_party_member_management_item);
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HttpFamilyMember model, int totalCount) {
        // Overwrites the member's own address with the first family's address, so the row shows
        // where the family lives.
        if (Pub.isListExists(model.getFamilys())) {
            model.setAddress(model.getFamilys().get(0).getAddress());
        }
        ((TextView) helper.getView(R.id.fullname)).setText(Pub.isStringNotEmpty(model.getFullname()) ? model.getFullname() : "");
        ((TextView) helper.getView(R.id.mobile)).setText(Pub.getPhoneNum(model.getMobile()));
        ((TextView) helper.getView(R.id.family_member)).setText(String.format("负责家庭：%s户", model.getMng_familys_count()));
        TextView address = helper.getView(R.id.address);
        address.setText(Pub.isStringNotEmpty(model.getAddress()) ? model.getAddress() : "");
        RelativeLayout partyMemberLayout = helper.getView(R.id.party_member_layout);
        partyMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a second tap that arrives too soon after the first, so only one screen is
                // added.
                if (Pub.isFastDoubleClick()) return;
                // The customer id from the row's model selects which member's detail is opened.
                addFragment(VillageDetailPresenter.newInstance(model.getCustomer_id()));
            }
        });
        ((TextView) helper.getView(R.id.responsible_family)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Pub.isFastDoubleClick()) return;
                addFragment(ResponsibleFamilyFragment.newInstance(model.getCustomer_id()));
            }
        });
        ((TextView) helper.getView(R.id.daily_visit_record)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Pub.isFastDoubleClick()) return;
                addFragment(DailyVisitStatisticsFragment.newInstance(model.getCustomer_id()));
            }
        });
    }
    @NonNull
    @Override
    public DailyVisitPresenter createPresenter() {
        return new DailyVisitPresenter();
    }

    @Override
    public void setYearMessage(int year) {
        // Example: 2023 becomes "2023年累计走访次数达到".
        mYear.setText(String.format("%s年累计走访次数达到",year));
    }
}
