/*
 * Loads the point rules, then filters them by the user's role before handing them to the view.
 * setMap selects the rule type from the locally stored party-member flag, and getObservable
 * fetches the rules. The subscriber waits for a second request, getMeIndex for the current
 * village. It filters using that response's party_member flag and Config.isOnManager, then calls
 * setList. The footer is added only when the filtered list is non-empty. Because of the nested
 * request, the list appears only after both calls succeed.
 */
package com.albemex.cunshu.vp.point;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.point.get.RuleModel;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class PointRulePresenter extends WxListQuickPresenter<PointRuleView> {
    @Override
    protected void setMap(WxMap wxMap) {
        // "2" requests the party-member rule set and "1" the ordinary one, based on Config, not on
        // the getMeIndex result used later.
        wxMap.put("type", Config.IsPartyMember() ? "2":"1");
    }

    @Override
    protected Observable getObservable(WxMap wxMap) {
        return RetrofitClientCompat.getPointService().getPointRules(wxMap);
    }

    @Override
    protected Observer getSubscriber(boolean isClear, boolean isRefresh) {
        return new AppPresenter<PointRuleView>.WxNetWorkSubscriber<HttpListModel<RuleModel>>() {
            @Override
            public void onSuccess(HttpListModel<RuleModel> body) {
                // The screen may be gone by the time the response arrives, so nothing is done
                // without a view.
                if (getView() == null){
                    return;
                }
                List<RuleModel> data = null;
                if (body != null){
                    data = body.getData();
                }
                // Copied to final locals so the inner subscriber can read the rules and fill the
                // result list.
                final List<RuleModel> finalList = data;
                final List<RuleModel> newList = new ArrayList<>();

                // 判断用户身份
                WxMap meIndexParam = new WxMap();
                meIndexParam.put("village_id", Config.getVillageId());
                // No loading indicator for this second call, and its errors go only to the default
                // handler.
                doHttpNoLoading(RetrofitClientCompat.getUserService().getMeIndex(meIndexParam), new AppPresenter<PointRuleView>.WxNetWorkSubscriber<HttpModel<HttpMeIndex>>() {
                    @Override
                    public void onSuccess(HttpModel<HttpMeIndex> body) {
                        if (getView() == null){
                            return;
                        }

                        if (body != null && body.getData() != null){
                            boolean isPartyMember = BoolEnum.isTrue(body.getData().getParty_member());
                            boolean isManager = Config.isOnManager();

                            // show_port: 0 全部, 1 村委, 2 党组织
                            if (Pub.isListExists(finalList)){
                                for (int i = 0; i < finalList.size(); i++) {
                                    // Non-party members keep only rules whose object_type is not
                                    // true, whatever show_port says.
                                    if (!isPartyMember){
                                        // 普通村民走这个
                                        if (!BoolEnum.isTrue(finalList.get(i).getObject_type())){
                                            newList.add(finalList.get(i));
                                        }
                                    }
                                    else {
                                        // Party members who are managers keep show_port 2 or 0.
                                        // Other party members keep 1 or 0. For rules with
                                        // show_port 0, 1 and 2, a non-manager member sees the
                                        // first two.
                                        if (isManager){
                                            if (Pub.GetInt(finalList.get(i).getShow_port()) == 2 || Pub.GetInt(finalList.get(i).getShow_port()) == 0){
                                                newList.add(finalList.get(i));
                                            }
                                        }
                                        else {
                                            if (Pub.GetInt(finalList.get(i).getShow_port()) == 1 || Pub.GetInt(finalList.get(i).getShow_port()) == 0){
                                                newList.add(finalList.get(i));
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when getMeIndex returned data. If it did not, the
                            // view's list is left unchanged, even when rules were loaded.
                            getView().setList(newList);
                        }

                        if (body != null && body.getData() != null){
                            // An empty result gets no footer, which leaves the empty view on its
                            // own.
                            if (Pub.isListExists(newList)){
                                getView().setFootView();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }
}
