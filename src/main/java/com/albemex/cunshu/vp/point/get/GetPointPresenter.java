/*
 * Loads the points page through a chain of three requests. The point request, run by the list base
 * class, comes first. Its result is held while the evaluation request runs, and then the user's
 * profile request decides which rules fit this user. An evaluation with a grade or end time
 * becomes a special row put first in the list. If the evaluation request fails, onSuccess(null)
 * still runs, so totals and rules render without that row. If the profile request fails or returns
 * no data, setList is never called.
 */
package com.albemex.cunshu.vp.point.get;

import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.google.gson.internal.LinkedTreeMap;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class GetPointPresenter extends WxListQuickPresenter<GetPointActivityView> {

    /**
     * Ignores the argument and always allows the loading view.
     */
    @Override
    protected void setCanShowLoadingView(boolean canShowLoadingView) {
        super.setCanShowLoadingView(true);
    }

    /**
     * Adds no parameters to the point request.
     */
    @Override
    protected void setMap(WxMap map) {

    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getPointService().getPoint(map);
    }

    /**
     * The isRefresh and isLoadMore flags are not used. Success does not render anything here but
     * hands the point result on to getEvaluation, which renders after the later requests.
     */
    @Override
    protected Observer getSubscriber(boolean isRefresh, boolean isLoadMore) {
        return new AppPresenter<GetPointActivityView>.WxNetWorkSubscriber<HttpModel<GetPointModel>>() {
            @Override
            public void onSuccess(HttpModel<GetPointModel> pointResult) {
                if (getView() == null) {
                    return;
                }
                getEvaluation(pointResult);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    public void getEvaluation(HttpModel<GetPointModel> pointResult) {
        WxMap map = new WxMap();
        // Asks the evaluation endpoint with is_index set to "1".
        map.put("is_index", "1");

        doHttpNoLoading(RetrofitClientCompat.getPointService().getEvaluation(map), new AppPresenter<GetPointActivityView>.WxNetWorkSubscriber<HttpModel< Object >>() {
            // Created fresh with each subscriber, and stays null unless the evaluation carries a
            // grade or an end time.
            RuleModel mRuleModel;

            @Override
            public void onSuccess(HttpModel<Object> result) {
                if (getView() == null) {
                    return;
                }
                Object data = result == null ? null : result.getData();
                try {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) data;
                    String grade = "";
                    // The Gson map may hold the grade as a String or as a number, so the casts are
                    // tried in turn: String, then Integer, then Double. For example, a Double 4.5
                    // becomes "4.5" before Pub.getStringNoZero. A missing grade casts to null,
                    // which isEmpty treats as empty.
                    try {
                        grade = (String) linkedTreeMap.get("grade");
                    } catch (Exception e) {
                        try {
                            grade = String.valueOf(((Integer) linkedTreeMap.get("grade")).intValue());
                        } catch (Exception e1) {
                            grade = Pub.getStringNoZero(String.valueOf(((Double) linkedTreeMap.get("grade")).doubleValue()));
                        }
                    }
                    String end_time = (String) linkedTreeMap.get("end_time");
                    String party_member_name = (String) linkedTreeMap.get("party_member_name");

                    // The two values are joined with the "today_total_points" marker, which
                    // GetPointActivity.doConvert splits on to get them back.
                    if (!TextUtils.isEmpty(grade) || !TextUtils.isEmpty(end_time)) {
                        mRuleModel = new RuleModel();
                        mRuleModel.setComment(true);
                        mRuleModel.setAction_name("todo" + "today_total_points" + grade + "today_total_points" + end_time);
                    }
                } catch (Exception e) {

                }

                // Totals reach the head view whatever the evaluation returned.
                if (pointResult != null &&
                        pointResult.getData() != null) {
                    getView().setTotalPoints(pointResult.getData().getHistoryCount(), pointResult.getData().getToday_total_points());
                }
                List<RuleModel> list = null;
                if (pointResult != null &&
                        pointResult.getData() != null) {
                    list = pointResult.getData().getList();
                }
                final List<RuleModel> ruleModels = list;
                List<RuleModel> newList = new ArrayList<>();
                // With no rules, the list shows only the evaluation row, or nothing at all. The
                // profile request and the footer are skipped.
                if (!Pub.isListExists(ruleModels)) {
                    if (mRuleModel != null) {
                        newList.add(mRuleModel);
                        if (getView() != null) {
                            getView().setList(newList);
                        }
                        return;
                    }
                    if (getView() != null) {
                        getView().setList(newList);
                    }
                    return;
                }
                // The rules are filtered by the user's profile for this village.
                WxMap map = new WxMap();
                map.put("village_id", Config.getVillageId());
                doHttpNoLoading(RetrofitClientCompat.getUserService().getMeIndex(map), new AppPresenter<GetPointActivityView>.WxNetWorkSubscriber<HttpModel<HttpMeIndex>>() {
                    @Override
                    public void onSuccess(HttpModel<HttpMeIndex> meResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (meResult != null && meResult.getData() != null) {
                            boolean isPartyMember = BoolEnum.isTrue(meResult.getData().getParty_member());
                            boolean onManager = Config.isOnManager();
                            List<RuleModel> newList = new ArrayList<>();
                            if (Pub.isListExists(ruleModels)) {
                                for (int i = 0; i < ruleModels.size(); i++) {
                                    // Party members on the manager side keep rules with show_port
                                    // 2 or 0, and other party members keep 1 or 0. Non-members
                                    // keep rules whose object_type is not true. For example, a
                                    // show_port 1 rule is dropped for a party member on the
                                    // manager side.
                                    if (isPartyMember) {
                                        if (onManager) {
                                            if (Pub.GetInt(ruleModels.get(i).getShow_port()) == 2
                                                    || Pub.GetInt(ruleModels.get(i).getShow_port()) == 0) {
                                                newList.add(ruleModels.get(i));
                                            }
                                        } else {
                                            if (Pub.GetInt(ruleModels.get(i).getShow_port()) == 1
                                                    || Pub.GetInt(ruleModels.get(i).getShow_port()) == 0) {
                                                newList.add(ruleModels.get(i));
                                            }
                                        }
                                    } else {
                                        if (!BoolEnum.isTrue(ruleModels.get(i).getObject_type()))
                                            newList.add(ruleModels.get(i));
                                    }
                                }
                            }
                            // The evaluation row always goes first.
                            if (mRuleModel != null) newList.add(0, mRuleModel);
                            if (getView() != null) {
                                getView().setList(newList);
                            }
                            if ((meResult != null && meResult.getData() != null) &&
                                    Pub.isListExists(newList)) {
                                getView().setFootView();
                            }
                        }
                    }

                    // Only the base error handling runs, so the list keeps what it showed before.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }

            // Runs the success path with null after the base handling, so a failed evaluation
            // still shows totals and rules.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onSuccess(null);
            }
        });

    }
}
