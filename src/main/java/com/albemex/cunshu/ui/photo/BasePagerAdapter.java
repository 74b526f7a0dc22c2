/*
 * Holds a list of items for a ViewPager and turns each page into a plain View from the subclass's
 * getView. instantiateItem adds that View to the container and destroyItem removes it. replaceAll
 * swaps the whole list and notifies the pager, and getItemPosition makes every existing page be
 * rebuilt after such a change.
 */
package com.albemex.cunshu.ui.photo;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BasePagerAdapter<E> extends PagerAdapter{

    private final List<E> mData = new ArrayList<>();

    public void replaceAll(Collection<? extends E> elements){
        mData.clear();

        if(elements != null){
            mData.addAll(elements);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so edits made through it reach the pager only after
     * notifyDataSetChanged is called.
     */
    public List<E> getData(){
        return mData;
    }

    protected final E getItem(int position){
        // Out-of-range positions such as -1 or size() give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getCount(){
        return mData.size();
    }

    @Override
    public int getItemPosition(Object object){
        // Answering POSITION_NONE makes the pager drop and recreate each page on
        // notifyDataSetChanged, so replaced data shows without tracking item identity.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position){
        View view = getView(container,position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,Object object){
        container.removeView((View)object);
    }

    @NonNull
    protected abstract View getView(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the View itself, so an identity check is enough.
        return view == object;
    }

}
