/*
 * Picture picker screen: a grid of local images, optionally led by a camera cell, with
 * multi-select or single-select behavior. Settings come from an AlbumConfig placed in the "config"
 * intent extra by newInstance. They are read only after the storage permission is granted, and
 * that is also when AlbumsPresenter is created and starts loading. The presenter reports back
 * through setAllPictures, which builds the adapter and the tap handling. A single pick is posted
 * as an event from selectSingleOk, while multi-select results go out through notifyListBack when
 * the right menu is tapped. Camera shots come back through onActivityResult and are added through
 * LocalImageHelper.
 */
package com.albemex.cunshu.vp.album;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.adapter.SimpleViewHolderAdapter;
import com.raltevia.common.base.CheckPermListener;
import com.raltevia.common.factory.IntentFactory;
import com.raltevia.common.tool.KeyBoardUtils;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.AppStorage;
import com.raltevia.core.tools.ToastTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlbumActivity extends WxActivtiy implements AlbumsView {
    /**
     * Request code used for the camera intent and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_TAKE_PIC = 100;
    @BindView(R.id.gv_albums)
    GridView gvAlbums;
    /**
     * When true, tapping a picture's select icon picks that picture at once through
     * selectSingleOk.
     */
    boolean isSeeLocal;
    /**
     * When true, grid position 0 is the camera cell and every picture is shifted down by one
     * position.
     */
    boolean canTakePicture;
    /**
     * Stays null until the storage permission callback runs, so every path that uses it must run
     * after that callback.
     */
    private AlbumsPresenter albumsPresenter;
    //最大可选数量，0 表示不限制
    private int maxSelectedNum;
    /**
     * Size limit in bytes, compared with File.length; a value of 0 turns the size check off.
     */
    private int maxFileSize;
    SelectMode selectMode = SelectMode.MULTI;

    public enum SelectMode {
        MULTI, SINGLE
    }

    private int wxAction;

    private int requestCode;

    public static void newInstance(Context context, AlbumConfig albumConfig) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("config", albumConfig);
        context.startActivity(intent);
    }

    @Override
    public String setAppTitle() {
        return "本地相册";
    }

    @Override
    public String setRightTitleText() {
        return "确定";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_albums;
    }

    @Override
    public int setViewInVisible() {
        return 17;
    }

    @Override
    protected void init() {
        super.init();
        // All setup runs inside the permission callback, so if the permission is refused there is
        // no presenter and the right-menu handler does nothing.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                albumsPresenter = new AlbumsPresenter(getContext());
                KeyBoardUtils.closeKeybord(getContext());
                albumsPresenter.attachView(AlbumActivity.this);
                showLoading(true);
                albumsPresenter.loadAlbums();
                // Checked picks are cleared when the intent is null or when it carries a config.
                // An intent without a config leaves the presenter's checked state as it was.
                if (getIntent() == null) {
                    albumsPresenter.clearCheckedInfo();
                } else {
                    AlbumConfig config = (AlbumConfig) getIntent().getSerializableExtra("config");
                    if (getIntent().getSerializableExtra("config") != null) {
                        isSeeLocal = config.isSeeLocal();
                        wxAction = config.getWxAction();
                        canTakePicture = config.isCanTakePicture();
                        maxSelectedNum = config.getMaxSelectedNum();
                        albumsPresenter.clearCheckedInfo();
                        requestCode = config.getRequestCode();
                        selectMode = config.getSelectMode();
                        maxFileSize = config.getMaxFileSize();
                    }
                }
            }
        }, "获取您的相册需要开启读取设备存储的权限", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }


    @Override
    public void OnRightMenuClick() {
        // The presenter is null when the permission was never granted; in that case the tap is
        // ignored.
        if (albumsPresenter == null) {
            return;
        }
        // A nonzero wxAction from the config is sent with the checked pictures. A value of 0 falls
        // back to WxAction.SELECT_PICTURE_LIST.
        if (wxAction != 0) {//跳转页面
            notifyListBack(wxAction, albumsPresenter.getCheckedPictures());
        } else {//返回上一页结果值
            notifyListBack(WxAction.SELECT_PICTURE_LIST, albumsPresenter.getCheckedPictures());
        }
        OnLeftMenuClick();
    }


    /**
     * Builds a temporary file path in AppStorage's tmp directory, named from the local time; "kk"
     * is the 1–24 hour field. The name changes only once per second, so two shots taken in the
     * same second get the same path. The directory string is joined without a separator, so
     * getTmpPath must end with one.
     */
    public String tmpImagePathByTime() {
        CharSequence timestamp = DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA));
        String filename = AppStorage.getTmpPath() + timestamp + ".jpg";
        return filename;
    }


    SimpleViewHolderAdapter<Picture> adapter;

    @Override
    public void setFolders(Map<String, List<Picture>> folders) {

    }

    @Override
    public void setAllPictures(List<Picture> allPictures) {

        showLoaded();
        adapter = new SimpleViewHolderAdapter<Picture>(getHoldingActivity()) {
            @Override
            public int getItemViewType(int position) {
                if (canTakePicture && position == 0) {
                    return 0;
                }
                return 1;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getCount() {
                // Adds one extra cell for the camera when canTakePicture is set. For example, with
                // 10 pictures the count is 11.
                return canTakePicture ? super.getCount() + 1 : super.getCount();
            }

            @Override
            public Picture getItem(int position) {
                // Undoes the camera-cell shift: with canTakePicture, position 3 maps to picture
                // index 2. Position 0 would map to -1, so this is only called for type-1
                // positions.
                return super.getItem(canTakePicture ? position - 1 : position);
            }

            @Override
            public int getItemLayoutRes(ViewGroup parent, int position) {
                if (getItemViewType(position) == 0) {
                    return R.layout.square_image_item;
                }
                return R.layout.item_picture_select;
            }

            @Override
            public void onBindViewHolder(SimpleViewHolder holder, int position) {
                int itemViewType = getItemViewType(position);
                if (itemViewType == 1) {
                    final Picture picture = getItem(position);
                    ImageView viewById = holder.getView(ImageView.class, R.id.iv_select);
                    if (picture.isChecked()) {
                        viewById.setImageResource(R.drawable.ic_a_shouy_ac_xh);
                    } else {
                        viewById.setImageResource(R.drawable.ic_a_shouy_bt_xh);
                    }
                    WxImageView ivSquare = holder.getView(WxImageView.class, R.id.iv_square);
                    // Any exception from the image load is ignored, so a picture that fails to
                    // load leaves its cell as it was bound and the grid keeps drawing.
                    try {
                        GlideHelps.showLocalImage(picture.getFile(), ivSquare);
                    } catch (Exception e) {

                    }
                    if (isSeeLocal) {
                        holder.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectSingleOk(picture);
                            }
                        });
                    }
                } else {
                    holder.getView(WxImageView.class, R.id.square_image_item_squareimage).setImageResource(R.drawable.publish_ic_photo_xh);
                }


            }
        };
        gvAlbums.setAdapter(adapter.replaceAll(allPictures));

        gvAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 0 is the camera cell. Taking a photo is blocked once the selection limit is
                // reached, and the camera needs both camera and write-storage permission.
                if (adapter.getItemViewType(position) == 0) {
                    if (checkMaxSelectedNum()) {
                        ToastTool.showLongToast(getHoldingActivity(), "最多选择" + maxSelectedNum + "张");
                        return;
                    }
                    checkPermission(new CheckPermListener() {
                        @Override
                        public void superPermission() {
                            //拍照
                            String path = tmpImagePathByTime();
                            // Saved in the field so onActivityResult can recover the photo's
                            // location when the camera returns no Uri.
                            photoUri = toTakePicture(getContext(), AlbumActivity.this, path);
                        }
                    }, "拍照需要开启摄像头权限、访问设备存储权限", new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    final Picture picture = adapter.getItem(position);

                    switch (selectMode) {
                        case MULTI: //多选【限制文件大小】
                            // The size check runs only for an existing file and a nonzero
                            // maxFileSize. The toast value uses whole megabytes: a limit of
                            // 5242880 bytes reads "5MB".
                            if (picture.getFile() != null && picture.getFile().exists()) {
                                long length = picture.getFile().length();
                                if (maxFileSize != 0 && length > maxFileSize) {
                                    int mb = maxFileSize / 1024 / 1024;
                                    ToastTool.showShortToast(getContext(), "大小不超过" + mb + "MB");
                                    return;
                                }
                            }

                            //Multi select image
                            if (checkMaxSelectedNum()) {
                                if (!picture.isChecked()) {
                                    ToastTool.showLongToast(getHoldingActivity(), "最多选择" + maxSelectedNum + "张");
                                    return;
                                }
                            }
                            // Toggles the picture in place, then refreshes the title count and the
                            // grid so the check icon follows the new state.
                            picture.setChecked(!picture.isChecked());
                            showCheckPicCount();
                            adapter.notifyDataSetChanged();
                            break;
                        case SINGLE: //单选
                            if (isSeeLocal) {
                                selectSingleOk(picture);
                            } else {
                                selectSingleOk(picture);

                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    //    选择的达到最大
    private boolean checkMaxSelectedNum() {
        // Returns false when maxSelectedNum is 0, so there is no limit. For example, with a limit
        // of 9 and 9 pictures checked, it returns true.
        return maxSelectedNum > 0 && albumsPresenter.getCheckedPictures().size() >= maxSelectedNum;
    }

    private void showCheckPicCount() {
        int size = albumsPresenter.getCheckedPictures().size();
        // Shows "确定" followed by the count in parentheses when at least one picture is checked.
        // With 3 checked this gives "确定(3)"; with none it gives plain "确定".
        mTitleLayout.setRightText(String.format("确定%s", size <= 0 ? "" : "(" + size + ")"));
    }

    /**
     * Uri of the MediaStore row made for the last camera launch; it is null until the camera has
     * been opened once.
     */
    Uri photoUri;

    private void selectSingleOk(Picture picture) {
        // Posts the picture and the requestCode from the config in one event, each stored under
        // its class as the key, and then runs the left-menu handler.
        Event event = Event.create(R.id.event_album_select_ok);
        event.putParam(Picture.class, picture);
        event.putParam(Integer.class, requestCode);
        EventWrapper.post(event);
        OnLeftMenuClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PIC:
                switch (resultCode) {
                    case RESULT_OK:
                        // When EXTRA_OUTPUT is given, camera apps often return no data Uri. In
                        // both null cases the saved photoUri is used instead, and if that is
                        // missing too the result is dropped.
                        if (data == null) {
                            if (photoUri == null) {
                                return;
                            }
                            data = new Intent();
                            data.setData(photoUri);
                        } else {
                            if (data.getData() == null) {
                                if (photoUri == null) {
                                    return;
                                } else {
                                    data.setData(photoUri);
                                }
                            }
                        }
                        Picture picture = LocalImageHelper.getHelper(getHoldingActivity()).addNewOneToPath(data.getData(), true);
                        // In single mode the new shot is unchecked and returned straight away. In
                        // multi mode the grid is reloaded from the helper's "所有图片" list so the new
                        // picture shows up.
                        if (selectMode == SelectMode.SINGLE) {
                            picture.setChecked(false);
                            selectSingleOk(picture);
                        } else {
                            adapter.replaceAll(LocalImageHelper.getHelper(getHoldingActivity()).getPictures("所有图片"));
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    public Uri toTakePicture(Context mContext, Activity mActivity, String origFile) {
        // The timestamp is used only as the title of the new MediaStore image row. The Uri of that
        // row is set as EXTRA_OUTPUT, so the camera writes its image into the row.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = sdf.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        Uri photoUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = IntentFactory.takePhoto(origFile);
        // putExtra replaces any EXTRA_OUTPUT that takePhoto may have set from origFile, so the
        // MediaStore Uri is the output that takes effect.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        mActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PIC);
        return photoUri;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only if the permission callback ran, hence the null check before
        // detaching.
        maxSelectedNum = 0;
        if (albumsPresenter != null) {
            albumsPresenter.detachView(false);
        }
    }
}
