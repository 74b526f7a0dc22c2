/*
 * Loads the image list filtered by the type passed to the constructor. It also sends three kinds
 * of writes: new uploaded images, deletes and sort order. Each write carries the same type and
 * goes through doHttp. Results reach the activity through the setList, afterGetList and
 * afterDelete callbacks, or as toasts and refresh events.
 */
package com.albemex.cunshu.vp.villager.scene.image;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.request.ImageSort;
import com.albemex.cunshu.model.villager.VillageImage;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class VillageImageManagerPresenter  extends WxListQuickPresenter<VillageImageManagerView>{


    protected String type;
    public VillageImageManagerPresenter(String type){
        this.type = type;
    }

    @Override
    protected void setMap(WxMap wxMap) {
        // Every list request carries the type, so the server returns only images of that type.
        wxMap.put("type", type);
    }

    @Override
    protected Observable getObservable(WxMap params) {
        return RetrofitClient.createApi(VillageService.class).villageImageList(params);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, final boolean isForce) {
        return new WxNetWorkSubscriber<HttpPageModel<VillageImage>>() {
            @Override
            public void onSuccess(HttpPageModel<VillageImage> villageList) {
                // The inner data list of the page model goes to setList with both flags. The same
                // list is then handed to afterGetList.
                getView().setList(villageList.getData().getData(), isLoadMore, isForce);
                getView().afterGetList(villageList.getData().getData());
            }
        };
    }

    public void villageImageUpdate(final List<VillageImage> villageImageList){

        // The whole list is serialized to one JSON string and sent in the "data" form field next
        // to type.
        String dataStr = new Gson().toJson(villageImageList);

        WxMap wxMap = new WxMap();
        wxMap.put("type", type);
        wxMap.put("data", dataStr);
        doHttp(RetrofitClientCompat.getVillageService().villageImageUpdate(wxMap),
                new WxNetWorkSubscriber<HttpModel<Object>>() {
                    @Override
                    public void onSuccess(HttpModel<Object> villageImageHttpModel) {
                        ToastTool.showShort(MainApplication.getContext(), "图片上传成功");
                        // On success the user gets a toast. MANAGE_ADD_ACTI_SUCCESS is then
                        // broadcast so other screens can reload.
                        notifyOtherOnRefresh(WxAction.MANAGE_ADD_ACTI_SUCCESS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }

    /**
     * The villageImage argument is kept only to be handed back to afterDelete. The request itself
     * uses img_id and media_id.
     */
    public void villageImageDelete(final VillageImage villageImage, String img_id, String media_id){
        WxMap wxMap = new WxMap();
        wxMap.put("type", type);
        wxMap.put("img_id", img_id);
        // img_id is always sent, but media_id only when img_id is empty. With img_id "7" the map
        // holds type and img_id. With an empty img_id and media_id "42" it also holds media_id
        // "42".
        if(Pub.isStringEmpty(img_id)){
            wxMap.put("media_id", media_id);
        }
        doHttp(RetrofitClientCompat.getVillageService().villageImageDelete(wxMap),
                new WxNetWorkSubscriber<HttpModel<Object>>() {
                    @Override
                    public void onSuccess(HttpModel<Object> listHttpModel) {
                        // The view is told only on success, so a failed delete leaves the row in
                        // place.
                        getView().afterDelete(villageImage);
                        ToastTool.showShort(MainApplication.getContext(), "删除成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }

    /**
     * The ImageSort list is sent as JSON in the "data" field next to type. The success result is
     * not used.
     */
    public void villageImageUpdateSort(List<ImageSort> sortList){

        String dataStr = new Gson().toJson(sortList);

        WxMap wxMap = new WxMap();
        wxMap.put("type", type);
        wxMap.put("data", dataStr);
        doHttp(RetrofitClientCompat.getVillageService().villageImageUpdateSort(wxMap),
                new WxNetWorkSubscriber<HttpModel<Object>>() {
                    @Override
                    public void onSuccess(HttpModel<Object> listHttpModel) {
                    }
                });

    }
}
