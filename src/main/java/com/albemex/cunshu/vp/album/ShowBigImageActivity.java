/*
 * Shows a list of image URLs full-screen in a paging layout and can save the current image into
 * the device's DCIM/Camera folder. The static show methods pack the list, start index, looping
 * flag and tip flag into intent extras. init reads them back and configures the layout through
 * setImages. The download button first asks for storage permission, then fetches the current URL
 * through the shared snapshot object, then sends a media-scan broadcast.
 */
package com.albemex.cunshu.vp.album;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.ui.photo.ImageListLayout;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.base.CheckPermListener;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.uikit.CustomTIMSnapshot;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowBigImageActivity extends WxActivtiy {


    @BindView(R.id.fragment_show_bigimage_images)
    ImageListLayout imageListLayout;
    private List<String> urls;

    private int position;
    private boolean isCycle = true;
    private boolean isShowTip = false;
    @BindView(R.id.tv_download)
    TextView mTvDownload;

    /**
     * Opens with looping off and the tip on.
     */
    public static void show(Context context, Activity activity, ArrayList<String> urls, int position) {
        show(context, activity, urls, position, false, true);
    }

    public static void show(Context context, Activity activity, ArrayList<String> urls, int position, boolean isCycle, boolean isShowTip) {

        // When Pub.isListExists rejects the list, nothing is started and no transition override is
        // applied.
        if (!Pub.isListExists(urls)) {
            return;
        }

        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putStringArrayListExtra("list", urls);
        intent.putExtra("position", position);
        intent.putExtra("isCycle", isCycle);
        intent.putExtra("isShowTip", isShowTip);
        context.startActivity(intent);
        // Zero for both animations turns off the open transition; onBackPressed does the same on
        // close.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is attached, so these calls stay ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_show_bigimage;
    }

    @Override
    protected void init() {

        // Set before super.init so the base setup already sees the flag when it runs.
        isUserTitleLayout = false;
        super.init();

        urls = getIntent().getStringArrayListExtra("list");
        // With no position extra this is -1, and isCycle defaults to true here even though the
        // four-argument show passes false.
        position = getIntent().getIntExtra("position", -1);
        isCycle = getIntent().getBooleanExtra("isCycle", true);
        isShowTip = getIntent().getBooleanExtra("isShowTip", false);

        // Runs after every extra is read, because setImages uses urls, position, isCycle and
        // isShowTip.
        setImages();

        mTvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {

                        // If the pager is not there yet, the tap does nothing.
                        if (imageListLayout.getViewPager() == null) return;

                        int currentItem = imageListLayout.getViewPager().getCurrentItem();
                        String url = urls.get(currentItem);
                        // The snapshot keeps its URL list between taps, so it is cleared to make
                        // the current image the only one fetched.
                        customSnapshot.getUrls().clear();
                        customSnapshot.addUrl(GlideHelps.initImageUrl(url));

                        String path = android.os.Environment.getExternalStorageDirectory()
                                + File.separator
                                + Environment.DIRECTORY_DCIM
                                + File.separator
                                + "Camera"
                                + File.separator;
                        // The file name is the text after the last slash, e.g. "x/y/b.jpg" gives
                        // "b.jpg"; a URL with no slash is used whole.
                        String[] split = url.split("/");
                        String picName = split[split.length - 1];
                        final String picturePath = path + picName;

                        File file = new File(picturePath);
                        // A file with that name already in the folder counts as saved: the same
                        // toast shows and nothing is downloaded.
                        if (!file.exists()) {
                            customSnapshot.getImage(picturePath, new TIMCallBack() {
                                @Override
                                public void onError(int code, String msg) {
                                    ToastTool.showShort(getBaseContext(), msg);
                                }

                                @Override
                                public void onSuccess() {
                                    // The scan broadcast lets the system gallery index the new
                                    // file.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(new File(picturePath)));
                                    sendBroadcast(intent);
                                    ToastTool.showShort(getBaseContext(), "已保存到系统相册");
                                }
                            });
                        } else {
                            ToastTool.showShort(getBaseContext(), "已保存到系统相册");
                        }

                    }
                }, "下载需要访问设备存储权限", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animations after the normal back handling so the screen closes without a
        // transition.
        overridePendingTransition(0, 0);
    }

    private void setImages() {
        imageListLayout.setVisibility(View.VISIBLE);
        imageListLayout.setCycle(isCycle);
        if (isShowTip) imageListLayout.setShowTip();
        imageListLayout.setImageResources(urls, position);
        imageListLayout.pushImageCycle();
        // A request from the layout to open a big view is routed to OnLeftMenuClick, and the
        // passed list and position are ignored.
        imageListLayout.setToShowBigImage(new ImageListLayout.ToShowBigImage() {
            @Override
            public void toShowBigImage(ArrayList<String> urlList, int position) {
                OnLeftMenuClick();
            }
        });
    }

    /**
     * One snapshot instance, made when the activity is constructed, serves every download tap.
     */
    CustomTIMSnapshot customSnapshot = new CustomTIMSnapshot();

    @Override
    public String setAppTitle() {
        // There is no title, since init turns off the title layout.
        return null;
    }
}
