// Stand-in for the IM ui kit's camera screen: no camera here, so the shutter saves a blank frame as the photo (camera_type 257), or as the cover of an empty recording (258).
package com.tencent.qcloud.uikit.common.component.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;

public class CameraActivity extends Activity {
    /**
     * Gets the photo's path (257), or an Intent with the recording's paths, size and length (258).
     */
    public static IUIKitCallBack mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button shutter = new Button(this);
        shutter.setText("拍摄");
        shutter.setOnClickListener(v -> capture());
        setContentView(shutter);
    }

    private void capture() {
        Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        String imagePath = FileUtil.saveBitmap("JCamera", frame);
        if (getIntent().getIntExtra("camera_type", 257) == 257) {
            mCallBack.onSuccess(imagePath);
        } else {
            File video = new File(new File(imagePath).getParentFile(), "video_" + System.currentTimeMillis() + ".mp4");
            try {
                video.createNewFile();
                mCallBack.onSuccess(new Intent().putExtra("camera_image_path", imagePath)
                        .putExtra("camera_video_path", video.getPath())
                        .putExtra("image_width", frame.getWidth())
                        .putExtra("image_height", frame.getHeight())
                        .putExtra("video_time", 0L));
            } catch (IOException e) {
                mCallBack.onError("CameraActivity", -1, e.getMessage());
            }
        }
        finish();
    }
}
