/*
 * Sends a new notice and loads the groups a notice can target, reporting results to AddNoticeView.
 * Both calls go through doHttp, and each success handler checks that a view is still attached
 * before calling back.
 */
package com.albemex.cunshu.vp.villager_manager.village_task.notice;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager_manager.HttpGroupModel;
import com.albemex.cunshu.model.villager_manager.request.EditNoticeParams;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class AddNoticePresenter extends AppPresenter<AddNoticeView> {
    public void addNotice(EditNoticeParams editNoticeParams) {
        // Any response that reaches onSuccess counts as success; the body is not read.
        doHttp(RetrofitClientCompat.getManageService().addNotice(editNoticeParams),
                new WxNetWorkSubscriber<HttpModel>() {

                    @Override
                    public void onSuccess(HttpModel body) {
                        if (getView() != null) {
                            getView().onSuccess();
                        }
                    }
                });
    }

    public void getGroups() {
        WxMap wxMap = new WxMap();
        wxMap.put("village_id", Config.getVillageId());
        // Requests 99 groups per page in a single call.
        wxMap.put("per_page", String.valueOf(99));
        List<String> list = new ArrayList<>();
        list.add("-1");
        list.add("-2");
        // push_to lists -1 and -2, the same ids given to the two built-in entries below.
        wxMap.putList("push_to", list);
        doHttp(RetrofitClientCompat.getManageService().getGroupList(wxMap),
                new WxNetWorkSubscriber<HttpPageModel<HttpGroupModel>>() {
                    @Override
                    public void onSuccess(HttpPageModel<HttpGroupModel> httpGroupHttpPageModel) {
                        //增加选择全体选项
                        if (getView() != null) {
                            // The two built-in entries always come first with ids -1 and -2 and
                            // the server's groups follow, e.g. 3 returned groups give 5 entries.
                            List<HttpGroupModel> list1 = new ArrayList<>();
                            HttpGroupModel group1 = new HttpGroupModel();
                            group1.setGroup_nameX("全体村民");
                            group1.setGroup_idX("-1");
                            HttpGroupModel group2 = new HttpGroupModel();
                            group2.setGroup_nameX("全体党员");
                            group2.setGroup_idX("-2");
                            list1.add(group1);
                            list1.add(group2);
                            // Guards against a missing page or an empty list; in either case only
                            // the two built-in entries are passed on.
                            if (httpGroupHttpPageModel.getData() != null && Pub.isListExists(httpGroupHttpPageModel.getData().getData())) {
                                list1.addAll(httpGroupHttpPageModel.getData().getData());
                            }
                            getView().onGetGroups(list1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
