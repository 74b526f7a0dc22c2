/*
 * Lets the user choose how to add media to a circle post and reports the result as either one
 * video or a list of image URIs. showDialog shows a type chooser and hands the chosen index to
 * selectType. selectType either asks the hosting activity for permissions and starts the camera
 * screen, or opens the media picker. Camera results come back through CameraActivity's static
 * callback, which must be assigned before the activity starts; picker results come back through
 * the callback given to Matisse. Each successful path ends in one call on the caller's
 * SelectCallBack.
 */
package com.albemex.cunshu.vp.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.vp.circle.dialog.ChooseShootTypeDialog;
import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.CheckPermListener;
import com.tencent.qcloud.uikit.MsgWork;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.component.picture.Matisse;
import com.tencent.qcloud.uikit.common.component.video.CameraActivity;
import com.tencent.qcloud.uikit.common.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseCircleMediaView {
    /**
     * This context serves as the permission host, the activity launcher and the picker's activity,
     * so it has to be the hosting activity for any branch to work.
     */
    Context mContext;

    public ReleaseCircleMediaView(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A successful selection reaches exactly one of these: video details with a local cover image,
     * or image URIs.
     */
    public interface SelectCallBack{
        void onSelectVideo(MediaDetail mediaDetail);
        void onSelectImages(ArrayList<Uri> uris);
    }
    /**
     * The dialog is dismissed before selectType runs, so the camera or picker opens over the
     * screen rather than over the dialog.
     */
    public void showDialog(SelectCallBack selectCallBack) {
        ChooseShootTypeDialog dialog = new ChooseShootTypeDialog(mContext);
        dialog.setListener(new ChooseShootTypeDialog.ClickListener() {
            @Override
            public void onClick(int type) {
                dialog.dismiss();
                selectType(type,selectCallBack);
            }
        });
        dialog.show();

    }
    /**
     * Type 0 starts a camera capture that returns video details, type 1 a camera capture whose
     * result is a single image path, and type 2 the gallery picker; any other value does nothing.
     * Types 0 and 1 also do nothing when the context is not a BaseActivity, because permission
     * checking lives there.
     */
    public void selectType(int type, SelectCallBack callBack) {
        switch (type) {
            case 0:
                if (mContext instanceof BaseActivity) {

                    ((BaseActivity) mContext).checkPermission(new CheckPermListener() {
                        @Override
                        public void superPermission() {
                            Intent intent = new Intent(mContext, CameraActivity.class);
                            intent.putExtra("camera_type", 258);
                            // The callback is a static field on CameraActivity, so each launch
                            // replaces whatever an earlier launch set; it has to be in place
                            // before startActivity.
                            CameraActivity.mCallBack = new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    // Missing extras read as 0 for size and duration. Width and
                                    // height are stored on MediaDetail as strings, e.g. a width of
                                    // 720 becomes "720".
                                    Intent resultIntent = (Intent) data;
                                    String imagePath = resultIntent.getStringExtra("camera_image_path");
                                    String videoPath = resultIntent.getStringExtra("camera_video_path");
                                    int width = resultIntent.getIntExtra("image_width", 0);
                                    int height = resultIntent.getIntExtra("image_height", 0);
                                    long videoTime = resultIntent.getLongExtra("video_time", 0);
                                    MediaDetail mediaDetail = new MediaDetail();
                                    mediaDetail.setCoverLocal(imagePath);
                                    mediaDetail.setPath(videoPath);
                                    mediaDetail.setVideo_w(String.valueOf(width));
                                    mediaDetail.setVideo_h(String.valueOf(height));
                                    mediaDetail.setDuration(videoTime);
                                    callBack.onSelectVideo(mediaDetail);
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {

                                }
                            };


                            mContext.startActivity(intent);
                        }
                    }
                            , "拍摄需要开启摄像头权限、录音权限、访问设备存储权限", new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                }
                break;
            case 1:

                if (mContext instanceof BaseActivity) {

                    ((BaseActivity) mContext).checkPermission(new CheckPermListener() {
                        @Override
                        public void superPermission() {
                            Intent intent = new Intent(mContext, CameraActivity.class);
                            intent.putExtra("camera_type", 257);//只能拍照，不能录制

                            CameraActivity.mCallBack = new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    // The photo result is taken as a file path through toString
                                    // and wrapped as a file URI in a one-element list, so callers
                                    // get the same list shape the picker gives.
                                    Uri uri = Uri.fromFile(new File(data.toString()));
                                    ArrayList<Uri> list = new ArrayList<>();
                                    list.add(uri);
                                    callBack.onSelectImages(list);
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {

                                }
                            };
                            mContext.startActivity(intent);
                        }
                    }, "拍照需要摄像头权限、访问设备存储权限", new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}
                    );
                }
                break;
            case 2:
                // This branch requires the context to be an Activity; unlike types 0 and 1 it has
                // no BaseActivity check or permission request.
                Matisse.circleFrom((Activity) mContext, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof List) {
                            List<Uri> list = (List<Uri>) data;
                            // Only the first picked item decides the branch. If its path has a
                            // video MIME type, the result is treated as a single video; otherwise
                            // the whole list is passed on as images. For example, three photos
                            // give onSelectImages with three URIs, while a video first gives
                            // onSelectVideo for that video alone.
                            String videoPath = FileUtil.getPathFromUri(list.get(0));
                            if (MsgWork.isVideo(MsgWork.getMimeTypeFromUrl(videoPath))) {
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(videoPath);
                                // 获取帧图片
                                Bitmap bitmap = media.getFrameAtTime();
                                // Release errors are ignored because the frame is already in hand.
                                try {
                                    media.release();
                                } catch (Exception e) {
                                }
                                // The frame is written to a file under the "JCamera" name so
                                // MediaDetail can refer to it by local path, just as the camera
                                // flow returns a cover path.
                                String bitmapPath = FileUtil.saveBitmap("JCamera", bitmap);
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                long videoTime = MsgWork.getMediaDuration(videoPath);
                                MediaDetail mediaDetail = new MediaDetail();
                                mediaDetail.setCoverLocal(bitmapPath);
                                mediaDetail.setPath(videoPath);
                                mediaDetail.setVideo_w(String.valueOf(width));
                                mediaDetail.setVideo_h(String.valueOf(height));
                                mediaDetail.setDuration(videoTime);
                                callBack.onSelectVideo(mediaDetail);
                            } else {

                                callBack.onSelectImages((ArrayList<Uri>) list);

                            }
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
                break;
        }
    }
}
