/*
 * Fetches the category list from the village service and hands it to the attached view with a "推荐"
 * entry of id "0" placed ahead of the server's categories. The view is checked for null on success
 * because the response may arrive after the view has gone.
 */
package com.albemex.cunshu.vp.villager.develop;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DevelopVillagerPresenter extends AppPresenter<DevelopVillagerView> {

    // 分类列表
    public void getCategoryList() {
        // An empty parameter map: the category request takes no filters.
        WxMap map = new WxMap();
        Observable observable = RetrofitClient.createApi(VillageService.class).getCategoryList(map);
        doHttp(observable ,new WxNetWorkSubscriber<HttpModel<List<HttpCategoryList>>>(){
            @Override
            public void onSuccess(HttpModel<List<HttpCategoryList>> httpModel) {
                if (getView() != null) {
                    // The server data goes through reChangeList even when it is empty, so the view
                    // always gets at least the recommended tab.
                    getView().setCategoryList(reChangeList(httpModel.getData()));
                }
            }
        });
    }

    // 修改数据 在第一个位置添加一个推荐数据
    public List<HttpCategoryList> reChangeList(List<HttpCategoryList> category_lists){
        List<HttpCategoryList> list = new ArrayList<>();
        HttpCategoryList category_list = new HttpCategoryList();
        category_list.setName("推荐");
        category_list.setCategory_id("0");
        list.add(category_list);
        // Server categories are appended only when Pub.isListExists accepts the list. For example,
        // server [A, B] gives [推荐, A, B], and an unaccepted list gives [推荐] alone.
        if (Pub.isListExists(category_lists)) {
            list.addAll(category_lists);
        }
        return list;
    }

}
