/*
 * Lists a village's images in a three-column grid and lets the user add and delete them. The
 * button opens a multi-select album picker. Each picked picture is inserted at the top of the list
 * right away, uploaded with WxUpload, and the upload's progress and result are written into that
 * row. After a successful upload, the presenter sends the image's URL and size to the server.
 * Deletes go through the presenter, which calls back afterDelete so the row is removed only after
 * the server confirms. Leaving with back tells other screens to refresh.
 */
package com.albemex.cunshu.vp.villager.scene.image;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.WxUpload;
import com.albemex.cunshu.model.villager.VillageImage;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.album.AlbumConfig;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class VillageImageManagerActivity extends WxListQuickActivity<VillageImage, VillageImageManagerView,
        VillageImageManagerPresenter> implements VillageImageManagerView{

    @BindView(R.id.wx_button)
    WxButton mWxButton;

    @Override
    public boolean eventEnable() {
        return true;
    }
    @Override
    protected void init(){
        super.init();
        mRecyclerView.setBackgroundResource(R.color.white);
        mWxButton.setText("上传图片");
        mWxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Allows up to 9 pictures, camera capture and multi-select. The request code
                // 100005 is the value setPicture checks, so changing one without the other stops
                // picked pictures from reaching the list.
                AlbumConfig.Builder builder = new AlbumConfig.Builder();
                builder.setMaxSelectedNum(9);
                builder.setCanTakePicture(true);
                builder.setSelectMode(AlbumActivity.SelectMode.MULTI);
                builder.setRequestCode(100005);
                AlbumActivity.newInstance(getContext(), builder.getAlbumConfig());
            }
        });
    }
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle_button)
                .setItemResourceId(R.layout.item_village_image_manager)
                .setAppTitle("村风村貌管理");
    }

    @Override
    protected void initLayoutManger() {
        // The grid has three columns, so each row holds up to three images.
        RecyclerViewUtils.initGridRecyclerView(mRecyclerView, getContext(), 3);
    }

    @Override
    @NonNull
    public VillageImageManagerPresenter createPresenter() {
        // The presenter puts "1" in the type parameter of every list, update, delete and sort
        // request from this screen.
        return new VillageImageManagerPresenter("1");
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final VillageImage model, int position) {
        Picture picture = model.getPicture();
        TextView mTvUploadProgress = helper.getView(R.id.tv_upload_progress);
        // Rows are recycled, so the label is hidden first. Without this, a row reused from an
        // uploading item would keep showing its old percentage.
        mTvUploadProgress.setVisibility(View.GONE);
        if(picture != null){
            // Status 1 shows the progress, for example "45%". Status 2 shows the failure text. Any
            // other status, including the 3 set after a successful upload, leaves the label
            // hidden.
            switch (picture.getUploadStatus()){
                case 1:
                    mTvUploadProgress.setText(picture.getUpLoadProgress() + "%");
                    mTvUploadProgress.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mTvUploadProgress.setText("上传失败");
                    mTvUploadProgress.setVisibility(View.VISIBLE);
                    break;
            }
        }
        final WxImageView imageView = helper.getView(R.id.image_item);

        // The remote URL takes priority. An item without one falls back to its picture's local
        // file, so a freshly picked image shows before its upload finishes.
        if(Pub.isStringNotEmpty(model.getImg_url())){
            GlideHelps.showImage(model.getImg_url(), imageView);
        }else{
            GlideHelps.showLocalImage(model.getPicture().getFile(), imageView);
        }

        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageImageManagerPresenter vPresenter = getPresenter();
                // Only the request is sent here. The row stays until the presenter's success
                // callback calls afterDelete.
                vPresenter.villageImageDelete(model, model.getImg_id(), model.getMedia_id());
            }
        });

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    int mChangePosition;
    @Override
    protected void setFromOtherList(int requestCode, List list) {
        // Pictures coming back from another list screen are inserted one by one at the top. Each
        // one is uploaded if it has no URL yet.
        if(requestCode == WxAction.SELECT_PICTURE_LIST){
            List<Picture> pictureList = list;
            for (Picture picture : pictureList){
                savePicture(-1, picture);
            }
        }
    }

    @Override
    protected void setPicture(Picture picture, int requestCode) {
        super.setPicture(picture, requestCode);
        // Inserts each picked picture as a new item at the top.
        if(requestCode == 100005){
            savePicture(-1, picture);
        }
    }

    // position -1 inserts at the top, otherwise the item at position is replaced
    private void savePicture(int position, final Picture picture){
        // The item goes into the adapter data before the upload starts, so the user sees it at
        // once. Inserting pictures A, B, C with -1 in turn leaves the order C, B, A. A picture
        // that already has a URL is shown but is not uploaded or sent to the server.
        final VillageImage villageImage = new VillageImage(picture);
        if(position == -1){
            getAdapter().getData().add(0, villageImage);
        }else {
            getAdapter().getData().set(position, villageImage);
        }
        // The whole list is refreshed because inserting at index 0 shifts every later position.
        getAdapter().notifyDataSetChanged();
        if(TextUtils.isEmpty(picture.getUrlStr())){
            WxUpload.upLoad(picture, new WxUpload.UploadListener() {
                @Override
                public void onSuccess(HttpUpyun httpUpyun) {
                    // The callbacks change the same Picture and VillageImage objects held in the
                    // adapter data. notifyDataSetChanged therefore redraws the row with its new
                    // status and URL.
                    picture.setUploadStatus(3);
                    picture.setUrlStr(httpUpyun.getFullUrl());
                    picture.setWidth(httpUpyun.getWidth());
                    picture.setHeight(httpUpyun.getHeight());
                    villageImage.setImg_url(httpUpyun.getFullUrl());
                    getAdapter().notifyDataSetChanged();
                    // The server gets a separate new VillageImage carrying the upload's code as
                    // media id, plus the URL and size. Each upload sends its own one-item list, so
                    // nine picked pictures make nine update requests.
                    List<VillageImage> villageImageList = new ArrayList<>();
                    VillageImage villageImage = new VillageImage();
                    villageImage.setMedia_id(String.valueOf(httpUpyun.getCode()));
                    villageImage.setImg_url(httpUpyun.getFullUrl());
                    villageImage.setWidth(httpUpyun.getWidth());
                    villageImage.setHeight(httpUpyun.getHeight());
                    villageImageList.add(villageImage);
                    getPresenter().villageImageUpdate(villageImageList);
                }

                @Override
                public void onFail() {
                    picture.setUploadStatus(2);
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onProgress(int pro) {
                    picture.setUpLoadProgress(pro);
                    // Every progress call marks the picture as status 1, so doConvert shows the
                    // percentage.
                    picture.setUploadStatus(1);
                    getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void afterGetList(List<VillageImage> listData) {

    }

    @Override
    public void afterDelete(VillageImage villageImage) {
        // indexOf matches with equals. A result of -1 means the item is no longer in the list, and
        // nothing is removed.
        int index = getAdapter().getData().indexOf(villageImage);
        if (index == -1) {
            return;
        }
        getAdapter().getData().remove(index);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The refresh event is sent before super finishes the activity.
        notifyOtherOnRefresh(WxAction.MANAGE_EVENT_ADD_PIC_SUCCESS);
        super.onBackPressed();
    }
}
