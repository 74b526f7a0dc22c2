/*
 * Shows picked images in a three-column grid that ends with an add placeholder, and uploads each
 * image as it is added. Tapping the placeholder opens AlbumActivity limited to the free slots. The
 * chosen pictures return through event, which inserts each one before the placeholder, or replaces
 * the placeholder once the grid reaches maxSelect, and then starts its upload. Upload callbacks
 * find the item in the adapter data and record progress, failure or the remote URL; successes also
 * go into the optional map. Every add or remove posts a refresh event, and the save listener gets
 * imageList after each add.
 */
package com.albemex.cunshu.ui.view.manager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.ImageUploadBeanListener;
import com.albemex.cunshu.global.upload.WxVoiceUpload;
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.albemex.cunshu.ui.view.me.RecordImageItemDecoration;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.album.AlbumConfig;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.villager.home.ask.ImageAdapter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.KeyBoardUtils;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecycleViewCoverImage extends RecyclerView {

    // item type 2 is the "add" placeholder, type 1 is a picked image
    private ImageUploadBean imageUploadBeanCamera = new ImageUploadBean(2, "");
    /**
     * Holds the grid items. It is handed to the adapter at setup, and addImageToAdapter edits it
     * directly before notifying the adapter.
     */
    private List<ImageUploadBean> imageList = new ArrayList<>();
    /**
     * The grid holds at most maxSelect items: up to maxSelect - 1 images plus the placeholder, or
     * maxSelect images once the placeholder has been replaced.
     */
    private int maxSelect;
    HashMap<Integer, ImageUploadBean> imageHashMap = null;//获取上传后的url

    private ImageAdapter mImageAdapter;

    public RecycleViewCoverImage(Context context) {
        super(context);
        initView(context,null);
    }

    public RecycleViewCoverImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public RecycleViewCoverImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public int getMaxSelect(){
        return maxSelect;
    }

    /**
     * Replaces only this field; the adapter keeps its current list until setNewData is called.
     */
    public void setImageList(List<ImageUploadBean> imageList) {
        this.imageList = imageList;
    }

    public List<ImageUploadBean> getImageList() {
        return imageList;
    }

    /**
     * Optional; when set, each successful upload is stored here, keyed by the index the upload
     * started with.
     */
    public void setUploadHashMap(HashMap<Integer, ImageUploadBean> hashMap) {
        this.imageHashMap = hashMap;
    }

    /**
     * Only the three picker actions are handled; any other action is ignored.
     */
    public void event(int action,List<Picture> datas){
        switch (action){
            case WxAction.SELECT_PICTURE_LIST:
            case WxAction.ADD_COVER_IMAGE:
            case WxAction.Add_RECORD_INPUT:
                if (Pub.isListExists(datas)&&datas.size()>0){
                    // The loop stops at the picture that fills the grid and drops any later ones.
                    // For example, with maxSelect 9 and 7 images plus the placeholder, a first
                    // picture is inserted (9 items, placeholder last), and a second replaces the
                    // placeholder and ends the loop.
                    for (int i=0;i<datas.size();i++){
                        Picture mPicture = datas.get(i);
                        boolean isShowPlusIcon = addImageToAdapter(mPicture.getFile().getAbsolutePath());
                        if (isShowPlusIcon){
                            if (onSaveImageSuccessListener!=null){
                                onSaveImageSuccessListener.onSuccess(imageList);
                            }
                            return;
                        }else {
                            if (onSaveImageSuccessListener!=null){
                                onSaveImageSuccessListener.onSuccess(imageList);
                            }
                        }
                    }
                }
                break;

        }
    }

    /**
     * Returns true when the grid became full. With maxSelect 9 and 8 images plus the placeholder,
     * the placeholder at index 8 is removed and the image is appended. Otherwise, for example with
     * 3 images plus the placeholder (size 4), the image is inserted at index 3, just before the
     * placeholder. Either way the upload starts with the item's position in imageList.
     */
    private boolean addImageToAdapter(String item) {
        int adapterSize = mImageAdapter.getItemCount();
        int maxTipShowIndex = adapterSize - 1;
        if (adapterSize == maxSelect && mImageAdapter.getItemViewType(maxTipShowIndex) == 2) {
            imageList.remove(maxTipShowIndex);
            ImageUploadBean imageUploadBean = new ImageUploadBean(1, item);
            imageList.add(imageUploadBean);
            mImageAdapter.notifyDataSetChanged();
            nofityListAddRemove();
            int index = imageList.indexOf(imageUploadBean);
            if (imageUploadBean.getItemType()!=2){
                getImageRemoteUrl(imageUploadBean, index);
            }
            return true;
        }else{
            ImageUploadBean imageUploadBean = new ImageUploadBean(1, item);
            imageList.add(adapterSize - 1, imageUploadBean);
            mImageAdapter.notifyDataSetChanged();
            nofityListAddRemove();
            int index = imageList.indexOf(imageUploadBean);
            if (imageUploadBean.getItemType()!=2){
                getImageRemoteUrl(imageUploadBean, index);
            }
            return false;
        }
    }

    /**
     * Posts a refresh event carrying WxAction.RECYCLEVIEW_COVER_IMAGE_ADD_REMOVE through
     * EventWrapper, so subscribers elsewhere can react to the grid changing.
     */
    private void nofityListAddRemove() {
        Event event = Event.create(R.id.event_notify_onrefresh);
        event.putParam(Integer.class,WxAction.RECYCLEVIEW_COVER_IMAGE_ADD_REMOVE);
        EventWrapper.post(event);
    }

    /**
     * The callbacks find the item by indexOf in the adapter's current data, because its position
     * may have moved since the upload began. If the item was removed meanwhile (-1), the grid is
     * left unchanged.
     */
    private void getImageRemoteUrl(final ImageUploadBean imageUploadBean, int index) {
        WxVoiceUpload.upLoad(imageUploadBean, new ImageUploadBeanListener() {
            @Override
            public void onSuccess(HttpUpyun result, ImageUploadBean imageUploadBean, int index) {
                // The map entry is written even when the item is no longer in the grid.
                String mUrl = result.getFullUrl();
                if (Pub.isListExists(getmAdapter().getData())){
                    int mIndex = getmAdapter().getData().indexOf(imageUploadBean);
                    if (mIndex!=-1){
                        ImageUploadBean mImageUploadBean = getmAdapter().getData().get(mIndex);
                        imageUploadBean.setUrl(mUrl);
                        getmAdapter().getData().set(mIndex,mImageUploadBean);
                        getmAdapter().notifyDataSetChanged();
                    }
                }
                if (imageHashMap != null) {
                    imageHashMap.put(index, imageUploadBean);
                }
            }

            @Override
            public void onFail(ImageUploadBean imageUploadBean, int index) {
                if (Pub.isListExists(getmAdapter().getData())){
                    int mIndex = getmAdapter().getData().indexOf(imageUploadBean);
                    if (mIndex!=-1){
                        ImageUploadBean mImageUploadBean = getmAdapter().getData().get(mIndex);
                        // The next onProgress clears this flag again, for example after a retry
                        // through tv_progress.
                        mImageUploadBean.setUploadFailed(true);
                        getmAdapter().getData().set(mIndex,mImageUploadBean);
                        getmAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onProgress(ImageUploadBean imageUploadBean, int progress, int index) {
                if (Pub.isListExists(getmAdapter().getData())){
                    int mIndex = getmAdapter().getData().indexOf(imageUploadBean);
                    if (mIndex!=-1){
                        ImageUploadBean mImageUploadBean = getmAdapter().getData().get(mIndex);
                        // Each progress tick clears an earlier failure, so a retried upload is no
                        // longer marked failed.
                        mImageUploadBean.setUploadFailed(false);
                        mImageUploadBean.setUploadProgress(progress);
                        getmAdapter().getData().set(mIndex,mImageUploadBean);
                        getmAdapter().notifyDataSetChanged();
                    }
                }
            }
        },index);
    }


    private void initView(Context context, AttributeSet attrs){
        initTypeArray(context,attrs);
        initRecycleViewImage();
    }

    /**
     * attrs is null from the one-argument constructor, and maxSelect then comes from the theme or
     * the default of 9.
     */
    private void initTypeArray(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecycleViewCoverImage);
        maxSelect = a.getInt(0,9);
        a.recycle();
    }

    private void initRecycleViewImage() {

        setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The placeholder goes in first, so a new grid shows only the add item and later images
        // are inserted before it.
        imageList.add(imageUploadBeanCamera);
        mImageAdapter = new ImageAdapter(imageList);
                //添加矩形间隔
        addItemDecoration(new RecordImageItemDecoration(getContext()));
        setNestedScrollingEnabled(false);
        mImageAdapter.setNewData(imageList);

        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        };

        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX,
                                          float dY, boolean isCurrentlyActive) {
            }
        };
        mImageAdapter.enableSwipeItem();
        mImageAdapter.setOnItemSwipeListener(onItemSwipeListener);

        setAdapter(mImageAdapter);


        // Taps on images do nothing here; only the placeholder (type 2) opens the picker.
        mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyBoardUtils.closeKeybord(getContext());
                int viewType = adapter.getItemViewType(position);
                int count = adapter.getItemCount();
                switch (viewType) {
                    case 2:
                        imageSelector(adapter,count);
                        break;
                }
            }
        });

        mImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_close:


                        // For example, with maxSelect 9, nine images become eight plus the
                        // placeholder, so the size stays 9.
                        int size = mImageAdapter.getItemCount();
                        if (size == maxSelect && adapter.getItemViewType(size - 1) == 1) {
                            // list was full without the add placeholder: restore it
                            mImageAdapter.remove(position);
                            mImageAdapter.addData(imageUploadBeanCamera);
                            nofityListAddRemove();
                        }else {
                            // Otherwise the placeholder itself can't be removed; only image items
                            // (type 1) are.
                            ImageUploadBean item = mImageAdapter.getData().get(position);
                            int viewType = item.getItemType();
                            if (viewType==1){
                                mImageAdapter.remove(position);
                                nofityListAddRemove();
                            }
                        }
                        break;
                    case R.id.tv_progress:
                        // Retry: restarts the upload for this item, keyed by its position in
                        // imageList.
                        ImageUploadBean item = (ImageUploadBean) mImageAdapter.getData().get(position);
                        int index = imageList.indexOf(item);
                        getImageRemoteUrl(item,index);
                        break;
                }
            }
        });
    }

    /**
     * count includes the placeholder, so the free slots number maxSelect - count + 1. For example,
     * maxSelect 9 with 3 images plus the placeholder (count 4) lets the picker return 6. If the
     * last item is an image, the grid is full and nothing opens.
     */
    private void imageSelector(BaseQuickAdapter adapter,int count) {

        if (adapter.getItemCount() == maxSelect && adapter.getItemViewType(count - 1) == 1 && count==maxSelect) {
            return;
        }
        if (adapter.getItemViewType(count - 1) == 1) {
            return;
        }

        AlbumConfig.Builder builder = new AlbumConfig.Builder();
        builder.setMaxSelectedNum(maxSelect - count + 1);
        builder.setCanTakePicture(true);
        builder.setWxAction(wxAction);
        // 10*1024*1024 = 10,485,760 is passed as the file size limit.
        builder.setMaxFileSize(10*1024*1024);
        AlbumActivity.newInstance(getContext(), builder.getAlbumConfig());
    }

    /**
     * Forwarded to AlbumConfig when the picker opens; defaults to 0.
     */
    int wxAction = 0;
    public void setWxAction(int wxAction){
        this.wxAction = wxAction;
    }

    public ImageAdapter getmAdapter() {
        return mImageAdapter;
    }

    /**
     * Returns null only before the adapter exists; the constructors always create it.
     */
    public List<ImageUploadBean> getDatas() {

        if (this.mImageAdapter!=null){
            return getmAdapter().getData();
        }
        return null;
    }

    /**
     * True as soon as any item reports getType() 1; false for an empty or missing list.
     */
    public boolean isSelectImage() {
        if (Pub.isListExists(getmAdapter().getData())){
            for (int i=0;i<getmAdapter().getData().size();i++){
                ImageUploadBean imageUploadBean = getmAdapter().getData().get(i);
                int type = imageUploadBean.getType();
                if (type== 1){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the adapter's data without reassigning the imageList field.
     */
    public void setNewData(List<ImageUploadBean> imageList){
        mImageAdapter.setNewData(imageList);
    }

    private OnSaveImageSuccessListener onSaveImageSuccessListener;

    public void setOnSaveImageSuccessListener(OnSaveImageSuccessListener onSaveImageSuccessListener) {
        this.onSaveImageSuccessListener = onSaveImageSuccessListener;
    }

    /**
     * Receives imageList after each picture that event adds.
     */
    public interface OnSaveImageSuccessListener{
        void onSuccess(List<ImageUploadBean> imageList);
    }
}
