/*
 * Backs the party-member rating screen. getEvaluationPoint fetches the current evaluation and
 * doEvaluate posts a grade, each through doHttp with a subscriber that calls back into the view.
 * getListData builds the score cells locally, without any request.
 */
package com.albemex.cunshu.vp.user.comment;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class CommentPartyMemberPresenter extends AppPresenter<CommentPartyMemberView> {

    public void getEvaluationPoint() {
        WxMap wxMap = new WxMap();
        // The request map is empty. The response body, which may be null, goes to setCommentArea,
        // and that method returns on null.
        doHttp(RetrofitClient.createApi(ManageService.class).evaluationPoint(wxMap), new WxNetWorkSubscriber<HttpModel<HttpCommentsParty>>() {
            @Override
            public void onSuccess(HttpModel<HttpCommentsParty> httpCommentsPartyHttpModel) {
                getView().setCommentArea(httpCommentsPartyHttpModel.getData());
            }
        });
    }

    public void doEvaluate(String grade) {
        WxMap wxMap = new WxMap();
        wxMap.put("grade", grade);
        doHttp(RetrofitClient.createApi(ManageService.class).doEvaluate(wxMap), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel httpModel) {
                getView().commentSuccess();
            }
        });
    }

    /**
     * Builds cells "0" to "10", marking the cell at position only when isClick is true. For
     * example, (3, true) marks "3", while (3, false) or a position outside 0 to 10 marks none.
     */
    public List<CommentListModel> getListData(int position, boolean isClick) {
        List<CommentListModel> list = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            CommentListModel model = new CommentListModel();
            model.setName("" + i);
            boolean isSelect = false;
            if (isClick) {
                isSelect = position == i;
            }
            model.setSelect(isSelect);
            list.add(model);
        }
        return list;
    }
}
