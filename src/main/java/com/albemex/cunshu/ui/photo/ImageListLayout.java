/*
 * Shows a list of image URLs in a CycleViewPager inflated from a layout, with a separate indicator
 * group beside it. Auto-advance is driven by a Runnable on a Handler that moves mImageIndex
 * forward and selects that page. A touch-up or a settled scroll reschedules the Runnable for 5
 * seconds later, other touch actions cancel it, and it only runs while cyclable is true.
 * setImageResources stores the list through setImages and then calls setAdapter, which turns
 * auto-advance off and hands the starting position to the pager. Each page is a PhotoView whose
 * click passes the URL list and the page's index to a ToShowBigImage callback.
 */
package com.albemex.cunshu.ui.photo;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Deprecated
public class ImageListLayout extends FrameLayout
{
    private CycleViewPager mBannerPager = null;
    private ImageAdapter mAdvAdapter;
    private ImageView mImageView = null;
    private List<ImageView> mImageViews = null;
    /**
     * Starts at 1 because pager index 0 is the leading wrap copy when cycling.
     */
    private int mImageIndex = 1;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 是否自动轮播
     */
    boolean cyclable = true;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so the task
     * runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * 图片滚动任务
     */
    private Runnable mImageTimerTask = new Runnable() {

        @Override
        public void run() {
            // The task runs once per post: selecting the page leads to an idle scroll state, and
            // GuidePageChangeListener then schedules the next run.
            if (mImageViews != null) {

                // 超过最后一页时回到第一页
                if ((++mImageIndex) == mImageViews.size() + 1) {
                    // Reached when the increment lands on size + 1: with 3 images, index 3 becomes
                    // 4 and resets to 1, the first real page.
                    mImageIndex = 1;
                }
                //系统调用 setOnPageChangeListener.onPageSelected()
                mBannerPager.setCurrentItem(mImageIndex);
            }
        }
    };

    private int position;
    private List<String> images;
    private ViewGroup mGroup;
    private float mScale;
    ToShowBigImage mToShowBigImage;

    public ImageListLayout(Context context) {
        // Inflates nothing; mBannerPager and mGroup are set up only by the constructor that takes
        // attributes.
        super(context);
    }

    public ImageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.viewpager_custom, this);
        mBannerPager = (CycleViewPager) findViewById(R.id.custom_viewpager);

        // CycleViewPager wraps this listener in its own inner listener, so wrap-around keeps
        // working beside it.
        mBannerPager.setOnPageChangeListener(new GuidePageChangeListener());

        mBannerPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-up schedules the next advance 5 seconds later. Down, move and cancel all
                // clear any pending run, so a cancelled touch waits for the idle scroll state
                // instead. Returning false leaves the touch to the pager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 开始图片滚动
                        startImageTimerTask();
                        break;
                    default:
                        stopImageTimerTask();
                        break;
                }
                return false;
            }
        });

        // 滚动图片右下指示器视图
        mGroup = (ViewGroup) findViewById(R.id.custom_sign_layout);
    }

    public ViewPager getViewPager() {
        return mBannerPager;
    }


    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     */
    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * 暂停轮播——用于节省资源
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    /**
     * 设置是否循环
     * @param isCycle
     */
    public void setCyclable(boolean isCycle) {
        cyclable = isCycle;
    }

    /**
     * 开始图片滚动任务
     */
    private void startImageTimerTask() {
        if(cyclable) {
            // Each call posts one run 5 seconds ahead, and only while cyclable is true.
            mHandler.postDelayed(mImageTimerTask, 5000);
        }
    }

    /**
     * 停止图片滚动任务
     */
    private void stopImageTimerTask() {
        // Clears pending runs of the task; it does nothing if none are queued.
        mHandler.removeCallbacks(mImageTimerTask);
    }

    public void setCurrentItem(int position) {
        mBannerPager.setCurrentItem(position);
    }

    /**
     * 图片轮播(用于网络图片)
     *
     * @param imageResources
     *            url集
     */
    public void setImageResources(List<String> imageResources,int position)
    {
        this.images = imageResources;
        // setImages must run first, because it prepares mImageViews, whose size onPageSelected and
        // the timer task read.
        setImages(images,position);
        setAdapter(position);
    }

    public void setAdapter(int position) {
        // This switches auto-advance off, so startImageCycle does nothing afterwards until
        // setCyclable(true) is called.
        setCyclable(false);
        mAdvAdapter = new ImageAdapter(mContext);
        mAdvAdapter.replaceAll(images);
        // The pager's own isCycle flag, which is true by default, decides the position shift and
        // the wrap copies, separately from cyclable.
        mBannerPager.setAdapter(mAdvAdapter,position);
        if(images.size()<=1) {
            // With a single image there is nothing to browse, so the indicator group is hidden.
            hideGroup(true);
        }
        stopImageTimerTask();
    }

    /**
     * 初始广告图片
     */
    public void setImages(List<String> images,int position) {
        this.position = position;
        // If Pub.isListExists rejects the list, this returns before the indicators or mImageViews
        // are touched.
        if (!Pub.isListExists(images)) {
            return;
        }
        mGroup.removeAllViews();
        // mImageViews is non-null only from this point on, so setImages has to run before any page
        // is selected.
        mImageViews = new ArrayList<ImageView>();

        for (int i = 0; i < images.size(); i++) {
        }
        this.images = images;
    }

    public void setToShowBigImage(ToShowBigImage toShowBigImage) {
        mToShowBigImage = toShowBigImage;
    }

    public interface ToShowBigImage{
        void toShowBigImage(ArrayList<String> imageList, int position);
    }


    public void hideGroup(boolean hide){
        if(hide){
            mGroup.setVisibility(View.GONE);
        }else{
            mGroup.setVisibility(View.VISIBLE);
        }
    }

    public void setCycle(boolean isCycle) {
        mBannerPager.setCycle(isCycle);
    }

    /**
     * 滑到首尾两端时提示
     */
    public void setShowTip() {
        // These toasts come from CycleViewPager's drag check, which can fire on every move event
        // past its threshold.
        mBannerPager.setOnSideListener(new CycleViewPager.onSideListener() {
            @Override
            public void onLeftSide() {
                ToastTool.showShortToast(getContext(), "\u5f53\u524d\u4e3a\u7b2c\u4e00\u5f20");
            }

            @Override
            public void onRightSide() {
                ToastTool.showShortToast(getContext(), "\u5df2\u662f\u6700\u540e\u4e00\u5f20");
            }
        });
    }

    /**
     * 轮播控件的监听事件
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Each settled scroll schedules the next advance, which chains the auto-advance runs
            // together.
            if (state == ViewPager.SCROLL_STATE_IDLE)
                startImageTimerTask();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Slots 0 and size + 1 are the wrap copies, so skipping them keeps mImageIndex on a
            // real page; with 3 images, only 1 to 3 are stored.
            if (position == 0 || position == mImageViews.size() + 1)
                return;

            mImageIndex = position;
        }
    }







    /**
     * Keeps the URLs both in mAdList, which page building and clicks use, and in the base list,
     * which getCount uses.
     */
    private class ImageAdapter extends BasePagerAdapter<String> {

        private Collection<? extends String> images = new ArrayList<String>();
        private Context mContext;
        protected List<String> mAdList;

        public ImageAdapter(Context context) {
            mAdList = new ArrayList<>();
            mContext = context;
        }

        @Override
        public void replaceAll(Collection<? extends String> picList) {
            // Copies each URL into mAdList, then lets the base class store the list and notify the
            // pager.
            this.images = picList;
            if(images!=null)
                for (String img:images) {
                    mAdList.add(img);
                }
            super.replaceAll(picList);
        }


        @NonNull
        @Override
        protected View getView(ViewGroup container, final int position) {
            // The position arrives already mapped to a real index by CycleViewPager's wrapper;
            // with 3 images, pager slot 0 reads index 2.
            String path = mAdList.get(position);
            // It is inflated with no parent because BasePagerAdapter.instantiateItem adds the
            // returned view to the container.
            RelativeLayout imageLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.image_list_layout_item,null);
            final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.fragment_show_bigimage_one_image);
            imageView.enable();
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mToShowBigImage == null) return;
                    // mAdList is always created as an ArrayList, so the cast holds. The real index
                    // is passed, so the big-image view opens on the picture that was tapped.
                    mToShowBigImage.toShowBigImage((ArrayList<String>) mAdList,position);
                }
            });
            GlideHelps.showImage(path,imageView);
            return imageLayout;
        }
    }
}
