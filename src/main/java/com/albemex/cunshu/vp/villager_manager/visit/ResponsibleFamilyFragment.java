/*
 * Lists the families a given customer is responsible for, sorted and split into letter sections,
 * with a side letter bar for jumping between them. The presenter delivers a flat list in which a
 * label row, view type 1, comes before each group of family rows, view type 0. It also calls
 * setSlidBarData with the letters and setAllMemberNum with the total. doConvert binds both row
 * kinds from the two item layouts. A bottom button for adding a visit appears only when the
 * configured customer id equals the one passed in.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.ui.slide.SideLetterXBar;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.FamilyDetailPresenter;
import com.raltevia.common.base.Pub;

import java.util.List;

/***
 * 负责家庭
 *
 */

public class ResponsibleFamilyFragment extends WxListQuickFragment<HttpFamilyList, ResponsibleFamilyView, ResponsibleFamilyPresenter> implements ResponsibleFamilyView {

	/**
	 * Read from the arguments in getParamsFromBundle and used by the add-visit button; the
	 * presenter keeps its own copy for the request.
	 */
	String customer_id;
	@BindView(R.id.bottom_action)
	TextView mBottomAction;
	@BindView(R.id.side_letter_bar)
	SideLetterXBar sideLetterXBar;

	public static ResponsibleFamilyFragment newInstance(String customer_id) {
		Bundle args = new Bundle();
		args.putString("customer_id", customer_id);
		ResponsibleFamilyFragment fragment = new ResponsibleFamilyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void getParamsFromBundle() {
		super.getParamsFromBundle();
		customer_id = getParamsString("customer_id");
	}

	@Override
	protected void init(View rootView) {
		super.init(rootView);
		// A null customer_id makes equals return false, so the button stays hidden.
		if (Config.getCustomer_id().equals(customer_id))
			mBottomAction.setVisibility(View.VISIBLE);
		else
			mBottomAction.setVisibility(View.GONE);
		mBottomAction.setText("+新增走访");
		mBottomAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AddVisitContentActivity.show(getContext(),customer_id);
			}
		});

		// Picking a letter scrolls the list so that the first row carrying that letter sits at the
		// very top, with an offset of 0.
		sideLetterXBar.setOnLetterChangedListener(new SideLetterXBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				List<HttpFamilyList> data = getAdapter().getData();
				int aInt = getCurrentLetterPosition(data, letter);
				if (aInt != -1) {
					LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
					layoutManager.scrollToPositionWithOffset(aInt, 0);
				}
			}

		});
	}

	@Override
	protected BaseQuickControl.Builder initWxQuickParams() {
		BaseQuickControl.Builder builder = new BaseQuickControl.Builder();
		// Loading more is disabled because the presenter asks for up to 99999 families in a single
		// page. The two layouts are for family rows and for letter label rows.
		builder.setLayoutResId(R.layout.fragment_responsible_villagers).
				setAppTitle("负责家庭").
				setLoadEnable(false).
				setmAdpaterType((byte) 3).
				setItemResourceIds(new int[]{R.layout.item_responsible_family,
				R.layout.item_member_label});
		return builder;
	}

	@Override
	public ResponsibleFamilyPresenter createPresenter() {
		return new ResponsibleFamilyPresenter();
	}

	@Override
	protected void doConvert(BaseViewHolder helper, final HttpFamilyList model, int position) {
		// Type 0 is a family row and type 1 is a label row that the presenter inserts before each
		// letter group.
		switch (helper.getItemViewType()) {
			case 0:
				TextView name = helper.getView(R.id.tv_name);
				TextView family_customers_count = helper.getView(R.id.family_customers_count);
				TextView address = helper.getView(R.id.address);
				TextView tv_visits_count = helper.getView(R.id.tv_visits_count);
				TextView tv_last_visit = helper.getView(R.id.tv_last_visit);

				name.setText(model.getMaster_fullname());
				family_customers_count.setText(String.format("家庭成员%s人",model.getFamily_customers_count()));
				address.setText(model.getAddress());
				tv_visits_count.setText(String.format("今年共%s次，累计%s次", model.getThis_year_visits_count(), model.getVisits_count()));
				// The last visit shown is the created_at of the first entry in the visits list;
				// when that list is missing or empty, "无" is shown.
				tv_last_visit.setText(Pub.isListExists(model.getVisits()) ? model.getVisits().get(0).getCreated_at() : "无");

				helper.getView(R.id.tv_family_detail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both buttons capture the model of this binding, so each opens the screen
						// for its own family_id.
						addFragment(FamilyDetailPresenter.newInstance(model.getFamily_id()));
					}
				});
				helper.getView(R.id.tv_visit_situation).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 走访情况
						addFragment(VisitSituationFragment.newInstance(model.getFamily_id()));
					}
				});
				break;
			case 1:
				TextView tv = helper.getView(R.id.tv);
				tv.setText(model.getCurrentLetter());
				break;
		}
	}

	@Override
	public void setSlidBarData(Object[] sections) {
		sideLetterXBar.setLetters(sections);
	}

	/**
	 * Scans the list from the start and returns the index of the first non-null item whose letter
	 * equals the requested letter. When there is no match, or the list or letter is empty, it
	 * returns 0.
	 */
	public int getCurrentLetterPosition(List<HttpFamilyList> list, String letter) {
		int num = 0;
		if (Pub.isListExists(list) && Pub.isStringNotEmpty(letter)) {
			for (int i = 0; i < Pub.getListSize(list); i++) {
				HttpFamilyList model = list.get(i);
				if (model != null) {
					if (Pub.isStringNotEmpty(model.getCurrentLetter())) {
						if (TextUtils.equals(letter, model.getCurrentLetter())) {
							return i;
						}
					}
				}
			}
		}
		return num;
	}

	@Override
	public void setAllMemberNum(int num1, int num2, int num3) {
		// Only the first count appears in the title. For example, a total of 12 gives "负责家庭(12人)".
		mTitleLayout.setAppTitle(String.format("负责家庭(%s人)", num1));
	}
}
