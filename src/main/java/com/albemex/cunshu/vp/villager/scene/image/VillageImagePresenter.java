/*
 * Loads paged village style images with no extra query parameters and reports both the list and
 * its total to the view. getLike fetches one image's like count and passes it to the view for the
 * row at the given position. The list subscriber uses only the load-more flag.
 */
package com.albemex.cunshu.vp.villager.scene.image;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.HttpLikeCount;
import com.albemex.cunshu.model.villager.VillageImage;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class VillageImagePresenter extends WxListQuickPresenter<VillageImageView>{

    @Override
    protected Observable getObservable(WxMap wxMap) {
        return RetrofitClient.createApi(VillageService.class).villageVillageStyle(wxMap);
    }

    @Override
    protected Observer getSubscriber(final boolean loadMore, boolean applyStyle) {
        return new WxNetWorkSubscriber<HttpPageModel<VillageImage>>() {
            @Override
            public void onSuccess(HttpPageModel<VillageImage> villageList) {
                // The total is set only when both the response and its data are present. Otherwise
                // setList gets null.
                if(villageList != null && villageList.getData() != null)
                getView().setTotal(villageList.getData().getTotal());
                getView().setList(villageList != null && villageList.getData() != null ? villageList.getData().getData() : null, loadMore);
            }
        };
    }

    @Override
    protected void setMap(WxMap wxMap) {

    }

    /**
     * position is passed through unchanged, so the caller decides which row gets the new like
     * count.
     */
    public void getLike(String img_id, final int position){

        WxMap wxMap = new WxMap();
        wxMap.put("img_id", img_id);
        doHttp(RetrofitClientCompat.getVillageService().getVillageStyleLike(wxMap),
                new WxNetWorkSubscriber<HttpModel<HttpLikeCount>>() {
                    @Override
                    public void onSuccess(HttpModel<HttpLikeCount> listHttpModel) {
                       // The count is delivered only if the view is still attached and the
                       // response has data.
                       if(listHttpModel != null && getView() != null && listHttpModel.getData() != null)
                        getView().notifyItemChanged(position, listHttpModel.getData().getLike_count());
                    }
                });

    }
}
