/*
 * Loads every family for the village and customer in one request, then prepares them for the
 * lettered list. Each family gets the pinyin of the household head's name, and the list is sorted
 * by the first character of that pinyin. The distinct first letters are sent to the view for the
 * side bar, and a label row is inserted before each letter group. The response total goes to the
 * view for the title.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.PinyinUtils;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.child.HttpPageFamilyModel;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResponsibleFamilyPresenter extends WxListQuickPresenter<ResponsibleFamilyView> {

	private String customer_id;
	/**
	 * Rebuilt on every getSections call; it holds the distinct first letters in list order.
	 */
	private List<String> listSections;

	@Override
	public void handleArguments(@NonNull Bundle arguments) {
		super.handleArguments(arguments);
		customer_id = arguments.getString("customer_id");
	}

	@Override
	protected void setMap(WxMap map) {
		map.put("village_id", Config.getVillageId());
		map.put("customer_id", customer_id);
		map.put("with_visits", "1");
		// The large page size means one request returns the whole list, which matches the fragment
		// turning loading more off.
		map.put("per_page", "99999");
	}

	@Override
	protected Observable getObservable(WxMap map) {
		return RetrofitClientCompat.getManageService().getPartFamilyList(map);
	}

	@Override
	protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh)
	{
		return new WxNetWorkSubscriber<HttpPageFamilyModel<HttpFamilyList>>() {

			@Override
			public void onSuccess(HttpPageFamilyModel<HttpFamilyList> ResponsibleFamilyBean) {
				// Nothing reaches the view if it has detached or if the body or its data is null.
				if(getView() != null) {
					if(ResponsibleFamilyBean != null){
						if (ResponsibleFamilyBean.getData() != null) {
							// 设置人数
							getView().setAllMemberNum(ResponsibleFamilyBean
									.getData().getTotal(), 0,0);
							// 数据处理
							List<HttpFamilyList> result = reChangeData(ResponsibleFamilyBean.getData()
									.getData());
							getView().setList(result, isLoadMore);
						}
					}
				}
			}

		};
	}

	/**
	 * 数据处理
	 */
	public List<HttpFamilyList> reChangeData(List<HttpFamilyList> familyList) {
		ArrayList<HttpFamilyList> mResult = new ArrayList<>();
		if (Pub.isListExists(familyList))
		{
			for (HttpFamilyList model: familyList)
			{
				String pinYin = PinyinUtils.getPingYin(model.getMaster_fullname());
				model.setPinyin(pinYin);
				mResult.add(model);
			}
			// Compares only the first character of the pinyin. Collections.sort is stable, so
			// families sharing that character keep the order the server sent.
			Collections.sort(mResult, new Comparator<HttpFamilyList>() {
				@Override
				public int compare(HttpFamilyList lhs, HttpFamilyList rhs) {
					return lhs.getPinyin().substring(0, 1).compareTo(rhs.getPinyin().substring(0, 1));
				}
			});
			// 获取所有的首字母
			Object[] ss = this.getSections(mResult);
			if(getView() != null) {
				getView().setSlidBarData(ss);
			}
		}
		return getLabelList(mResult);
	}

	/**
	 * Walks the sorted list and records a letter whenever it differs from the previous item's
	 * letter. For first letters A, A, B, C, C the result is A, B, C. Because only neighbours are
	 * compared, the list has to be sorted first for each letter to appear once.
	 */
	private Object[] getSections(List<HttpFamilyList> listAll) {
		if (listSections != null)
			listSections.clear();
		listSections = new ArrayList<>();
		if (Pub.isListExists(listAll))
		{
			for (int i = 0; i < listAll.size(); i++) {
				// 该条目首字母
				String currentnName = PinyinUtils.getFirstLetterNew(listAll.get(i).getPinyin());
				String beforeName = i >= 1 ? PinyinUtils.getFirstLetterNew(listAll.get(i - 1).getPinyin()) : "";
				if (!TextUtils.equals(currentnName, beforeName))
					listSections.add(currentnName);
			}
		}
		Object[] sss = listSections.toArray();
		return sss;
	}

	/**
	 * Walks the list and inserts a label row before each item whose first letter differs from the
	 * previous item's. For first letters A, A, B the output is label A, item, item, label B, item.
	 * Each label carries the letter, item type 1 (which doConvert handles as the label case) and
	 * the family id of the family that follows it. Empty input gives an empty list.
	 */
	public List<HttpFamilyList> getLabelList(List<HttpFamilyList> list) {
		ArrayList<HttpFamilyList> mResult  = new ArrayList<>();
		if (Pub.isListExists(list)) {
			for (int i = 0; i < list.size(); i++) {
				String currentName = PinyinUtils.getFirstLetterNew(list.get(i).getPinyin());
				String beforeName = i >= 1 ? PinyinUtils.getFirstLetterNew(list.get(i - 1).getPinyin()) : "";
				if (!TextUtils.equals(currentName, beforeName)) {
					// 创建首字母的条目
					HttpFamilyList labelFamily = new HttpFamilyList();
					labelFamily.setLabel(true);
					labelFamily.setmItemType(1);
					labelFamily.setFamily_id(list.get(i).getFamily_id());
					labelFamily.setCurrentLetter(currentName);
					mResult.add(mResult.size(), labelFamily);
					mResult.add(list.get(i));
				} else {
					mResult.add(list.get(i));
				}
			}
		}
		return mResult;
	}
}
