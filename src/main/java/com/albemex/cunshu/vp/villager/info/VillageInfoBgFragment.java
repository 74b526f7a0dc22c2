/*
 * Manages up to six village background images in a two-column grid. The user picks pictures from
 * the album, and each one is added to the adapter's list, uploaded, and on success registered with
 * the presenter. A long-press drag reorders the list and sends the whole new sort order. Deletion
 * goes through the presenter and comes back through afterDelete. The adapter's data list is the
 * shared state, and afterGetList hides the upload button once six images are present.
 */
package com.albemex.cunshu.vp.villager.info;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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
import com.albemex.cunshu.model.request.ImageSort;
import com.albemex.cunshu.model.villager.VillageImage;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.album.AlbumConfig;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager.scene.image.VillageImageManagerPresenter;
import com.albemex.cunshu.vp.villager.scene.image.VillageImageManagerView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VillageInfoBgFragment extends WxListQuickFragment<VillageImage, VillageImageManagerView, VillageImageManagerPresenter> implements VillageImageManagerView {

    @BindView(R.id.wx_button)
    WxButton mWxButton;
    /**
     * Position that a single returned picture replaces in savePicture, where -1 means append. This
     * class never reassigns it, so pictures returned under request code 100004 are always
     * appended.
     */
    int mChangePosition = -1;


    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
            .setLayoutResId(R.layout.fragment_village_info_bg)
            .setItemResourceId(R.layout.item_village_image_manager)
            .setAppTitle("村背景");
    }

    @Override
    protected void init(View view) {
        super.init(view);
        mRecyclerView.setBackgroundResource(R.color.white);
        mWxButton.setText("上传图片");
        mWxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Remaining slots, which also cap the album selection: with 4 images the picker
                // allows 2. At six images the album is not opened and a toast says at most six
                // background images can be uploaded.
                int length = 6-getAdapter().getData().size();
                if(length ==0){
                    ToastTool.showShort(getContext(), "最多上传6张背景图片");
                    return;
                }

                AlbumConfig.Builder builder = new AlbumConfig.Builder();
                builder.setMaxSelectedNum(length);
                builder.setCanTakePicture(true);
                builder.setSelectMode(AlbumActivity.SelectMode.MULTI);
                // The same request code that setPicture matches to send a single returned picture
                // into savePicture.
                builder.setRequestCode(100004);
                AlbumActivity.newInstance(getContext(),   builder.getAlbumConfig());
            }
        });

        final ItemTouchHelper.Callback callback =  new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags,  swipeFlags;
                // GridLayoutManager extends LinearLayoutManager, so the grid test must come first.
                // The grid set in initLayoutManger allows dragging in all four directions, a plain
                // list allows only vertical drags, and swiping is off in every branch.
                if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    swipeFlags = 0;
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
                    swipeFlags = 0;
                }else{
                    dragFlags = 0;
                    swipeFlags = 0;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                final int fromPosition = source.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();
                //更新数据源,移动的是itemPosition
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(getAdapter().getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(getAdapter().getData(), i, i - 1);
                    }
                }
                getAdapter().notifyItemMoved(fromPosition, toPosition);


                // The full order is sent after every move step, with sort values counting down so
                // the first item ranks highest: three images get 2, 1, 0.
                List<ImageSort> sorts = new ArrayList<>();
                for (int i =0; i< getAdapter().getData().size(); i++){
                    VillageImage villageImage = getData().get(i);
                    sorts.add(new ImageSort(villageImage.getImg_id(), getAdapter().getData().size()-1-i));
                }
                getPresenter().villageImageUpdateSort(sorts);

                return true;


            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // A long press starts a drag; onSwiped stays empty because the swipe flags are always
            // zero.
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }


        };
        new ItemTouchHelper(callback).attachToRecyclerView(mRecyclerView);

    }

    @Override
    protected void initLayoutManger() {
        // Two columns, which makes getMovementFlags take the grid branch.
        RecyclerViewUtils.initGridRecyclerView(mRecyclerView, getContext(), 2);
    }

    @NonNull
    @Override
    public VillageImageManagerPresenter createPresenter() {
        return new VillageImageManagerPresenter("0");
    }


    @Override
    protected void doConvert(final BaseViewHolder helper, final VillageImage model, int position) {
        Picture picture = model.getPicture();
        TextView tv_upload_progress = helper.getView(R.id.tv_upload_progress);
        // Hidden first because rows are reused. Only status 1 shows it, as a percent such as
        // "45%", and status 2 shows it with the failure text. Any other status, such as the 3 set
        // after a successful upload, leaves it hidden.
        tv_upload_progress.setVisibility(View.GONE);
        if(picture!=null){
            // upload status: 1 = uploading, 2 = failed
            switch (picture.getUploadStatus()){
                case 1:
                    tv_upload_progress.setText(picture.getUpLoadProgress()+"%");
                    tv_upload_progress.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_upload_progress.setText("上传失败");
                    tv_upload_progress.setVisibility(View.VISIBLE);
                    break;
            }
        }

        WxImageView imageView = helper.getView(R.id.image_item);
        // A remote URL is used once it is set; until the upload succeeds, the row shows the local
        // file of the picked picture.
        if(Pub.isStringNotEmpty(model.getImg_url())) {

            GlideHelps.showImage(model.getImg_url(), imageView);
        }else {
            GlideHelps.showLocalImage(model.getPicture().getFile(), imageView);
        }



        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not changed here; the row is removed only in afterDelete.
                getPresenter().villageImageDelete(model,model.getImg_id(), model.getMedia_id());
            }
        });

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }



    @Override
    protected void setFromOtherList(int requestCode, List list) {
        // Multi-select results arrive as one list under SELECT_PICTURE_LIST, and each picture is
        // appended and uploaded on its own.
        if(requestCode ==WxAction.SELECT_PICTURE_LIST){
            List<Picture> pictures = (List<Picture>) list;
            for (Picture picture : pictures) {
                savePicture(-1, picture);
            }
        }

    }

    @Override
    protected void setPicture(Picture mPicture, int requestCode) {
        super.setPicture(mPicture, requestCode);


        // The base handling runs for every request code, but only results for the album request
        // opened by the upload button are saved here.
        if(requestCode == 100004 ){
            savePicture(mChangePosition, mPicture);
        }

    }


    /**
     * Wraps the picture in a VillageImage, then either appends it (position -1) or replaces the
     * item at the given position. It uploads the picture only when it has no URL yet; a picture
     * that already has a URL is shown but is never uploaded or sent to the presenter.
     */
    private void savePicture(int position, Picture mPicture){
        final VillageImage villageImage = new VillageImage(mPicture);

        if(position == -1){
            getAdapter().getData().add(villageImage);
            // Re-checks the upload button's visibility against the new count.
            afterGetList(getAdapter().getData());
        }else {
            getAdapter().getData().set(position, villageImage);
        }

        if(TextUtils.isEmpty(mPicture.getUrlStr())){
            WxUpload.upLoad(mPicture, new WxUpload.UploadListener() {
                @Override
                public void onSuccess(HttpUpyun mHttpUpyun) {

                    // Status 3 keeps the progress label hidden in doConvert, and setting img_url
                    // on the list item switches the row to the remote image.
                    mPicture.setUploadStatus(3);
                    mPicture.setUrlStr(mHttpUpyun.getFullUrl());
                    mPicture.setWidth(mHttpUpyun.getWidth());
                    mPicture.setHeight(mHttpUpyun.getHeight());
                    villageImage.setImg_url(mHttpUpyun.getFullUrl());

                    getAdapter().notifyDataSetChanged();


                    // A separate VillageImage, shadowing the list item, carries the upload's code
                    // as media_id plus the URL and size, and registers the image through
                    // villageImageUpdate. The list item itself gets no media_id here.
                    List<VillageImage> sorts = new ArrayList<>();
                    VillageImage villageImage = new VillageImage();
                    villageImage.setMedia_id(mHttpUpyun.getCode()+"");
                    villageImage.setImg_url(mHttpUpyun.getFullUrl());
                    villageImage.setWidth(mHttpUpyun.getWidth());
                    villageImage.setHeight(mHttpUpyun.getHeight());
                    sorts.add(villageImage);
                    getPresenter().villageImageUpdate(sorts);


                }

                @Override
                public void onFail() {
                    // Status 2 makes doConvert show the failure text, and the item stays in the
                    // list.
                    mPicture.setUploadStatus(2);
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onProgress(int percent) {
                    // Each progress callback marks the picture as uploading and redraws every row.
                    mPicture.setUpLoadProgress(percent);
                    mPicture.setUploadStatus(1);
                    getAdapter().notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void afterDelete(VillageImage villageImage) {
        // indexOf relies on VillageImage equality. An item that is not found, for example one
        // already removed, is ignored.
        int index = getAdapter().getData().indexOf(villageImage);
        if(index == -1){
            return;
        }
        getAdapter().getData().remove(index);
        getAdapter().notifyDataSetChanged();
        // Brings the upload button back once the count drops below six.
        afterGetList(getAdapter().getData());
    }

    @Override
    public void afterGetList(List<VillageImage> list) {

        // When Pub.isListExists rejects the list, the button keeps its current visibility;
        // otherwise it is hidden at six or more items.
        if(Pub.isListExists(list)){
            mWxButton.setVisibility(list.size()>=6 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onBackHandled() {
        // Sent before leaving so that VillageInfoSetFragment, which reloads on this action, shows
        // the new background count.
        notifyOtherOnRefresh(WxAction.MANAGE_VILLAGE_INFO_SUCCESS);
        return super.onBackHandled();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
