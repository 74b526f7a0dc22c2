/*
 * Wraps a caller's adapter so that, when cycling is on and there are at least two pages, a copy of
 * the last page sits at index 0 and a copy of the first page sits at the end.
 * InnerOnPageChangeListener is installed from the constructor and on every setOnPageChangeListener
 * call. Once scrolling settles on a copy, it jumps without animation to the matching real page.
 * dispatchTouchEvent records where a touch starts, and onTouchEvent fires the side callbacks when
 * a drag passes criticalValue on the first or last index. getCount reads isCycle live, so setCycle
 * should come before setAdapter.
 */
package com.albemex.cunshu.ui.photo;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CycleViewPager extends ViewPager {

    private boolean isCycle = true;
    /**
     * The wrapper around the caller's adapter; null until setAdapter(adapter, position) runs.
     */
    protected InnerPagerAdapter mAdapter;
    private int startX;
    private onSideListener mOnSideListener;
    /**
     * Horizontal drag distance in pixels that must be exceeded before a side callback fires.
     */
    private int criticalValue = 200;


    public CycleViewPager(Context context){
        super(context);
        // Passing null still installs the inner listener, so wrap-around works even if no caller
        // listener is ever set.
        this.setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context,AttributeSet attrs){
        super(context,attrs);
        this.setOnPageChangeListener(null);
    }

    public boolean isCycle(){
        return isCycle;
    }


    public void setCycle(boolean isCycle){
        this.isCycle = isCycle;
    }


    public void setOnSideListener(onSideListener onSideListener) {
        this.mOnSideListener = onSideListener;
    }

    public void setAdapter(PagerAdapter adapter,int currentPosition){
        mAdapter = new InnerPagerAdapter(adapter);
        super.setAdapter(mAdapter);
        if(isCycle){
            // Shifts past the leading copy: a caller position of 0 or any negative value becomes
            // 1, the first real page, and 2 becomes 3.
            currentPosition = currentPosition >=1 ? ++currentPosition : 1;
            setCurrentItem(currentPosition);
        }else {
            setCurrentItem(currentPosition);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener){
        // Every caller listener is wrapped, so wrap-around keeps running and the caller still gets
        // each callback.
        super.setOnPageChangeListener(new InnerOnPageChangeListener(listener));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            // dispatchTouchEvent sees the down event before any child page does, so the start x is
            // recorded even when a page consumes the touch.
            startX = (int) ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            // Example: a touch starting at x=500 and moving to 280 is a 220 px left drag, which
            // exceeds 200. On the last index this fires onRightSide, and it fires again on each
            // further move event past the threshold. The index is checked against the wrapped
            // count, so with cycling on, the last index is the trailing copy.
            if(startX - event.getX() > criticalValue&&getCurrentItem()== getAdapter().getCount()-1){
                if(mOnSideListener != null){
                    mOnSideListener.onRightSide();
                }
            }
            // Mirror case: a rightward drag past the threshold while on index 0 fires onLeftSide.
            if (event.getX() - startX > criticalValue&&getCurrentItem() == 0){
                if(mOnSideListener != null){
                    mOnSideListener.onLeftSide();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    protected class InnerPagerAdapter extends PagerAdapter{
        private PagerAdapter adapter;

        public InnerPagerAdapter(PagerAdapter adapter){
            this.adapter = adapter;
            // Forwards change notifications from the wrapped adapter, so the pager recounts its
            // pages when the caller's data changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount(){
            if(isCycle){
                // 不足两页时不添加首尾的循环页
                return adapter.getCount() <= 1 ? adapter.getCount() : adapter.getCount() + 2;
            }else {
                return adapter.getCount();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return adapter.isViewFromObject(view,o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if(isCycle){
                // Maps wrapper slots to real indices. With 3 real pages, slot 0 maps to 2, slot 4
                // maps to 0, and slot 2 maps to 1.
                int newPosition = 0;
                if(position ==0 ){
                    newPosition = adapter.getCount() - 1;
                }else if(position == adapter.getCount() + 1 ){
                    newPosition = 0;
                }else {
                    newPosition = position - 1;
                }
                return adapter.instantiateItem(container,newPosition);
            }else {
                return adapter.instantiateItem(container,position);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            adapter.destroyItem(container,position,o);
        }
    }

    public interface onSideListener{
        void onRightSide();
        void onLeftSide();
    }
    public class InnerOnPageChangeListener implements OnPageChangeListener{
        private OnPageChangeListener listener;
        /**
         * The last selected slot in wrapper indices, read when scrolling settles.
         */
        private int position;

        public InnerOnPageChangeListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if(listener != null){
                listener.onPageScrollStateChanged(state);
            }
            if(!isCycle){
                return;
            }
            // Example with 3 real pages (5 slots): settling on slot 4, the copy of the first page,
            // jumps to 1; settling on slot 0 jumps to 3. Because smooth scrolling is off, the swap
            // is not seen.
            if(state == ViewPager.SCROLL_STATE_IDLE){
                if(position == mAdapter.getCount() -1 ){
                    setCurrentItem(1,false);
                }else if(position == 0){
                    setCurrentItem(mAdapter.getCount() - 2,false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if(listener != null){
                listener.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            this.position = position;
            if(listener != null){
                listener.onPageSelected(position);
            }
        }
    }
}
