// Stand-in for the Matisse image and video picker: hands on to the system's picker and gives the picked Uris to the callback.
package com.tencent.qcloud.uikit.common.component.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.qcloud.uikit.common.IUIKitCallBack;

import java.util.ArrayList;

/**
 * Unlike the Matisse library, which shows its own gallery of the device's media, this opens the
 * system picker.
 */
public class Matisse extends Activity {
    private static IUIKitCallBack sCallBack;

    /**
     * The callback gets an ArrayList of Uris; a cancelled pick calls nothing.
     */
    public static void circleFrom(Activity activity, IUIKitCallBack callBack) {
        sCallBack = callBack;
        activity.startActivity(new Intent(activity, Matisse.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (!uris.isEmpty()) {
            sCallBack.onSuccess(uris);
        }
        finish();
    }
}
