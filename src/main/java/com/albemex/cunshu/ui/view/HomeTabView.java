/*
 * Inflates view_home_tab into an icon-and-label tab and switches it between a selected and an
 * unselected look for one of two known positions. A hosting view such as HomeVillageAffairsView
 * calls selectTab whenever a TabLayout tab changes state, passing the tab's index. The view keeps
 * no selection state of its own, so the last call decides what it shows.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;

public class HomeTabView extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    public HomeTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View inflate = inflate(context, R.layout.view_home_tab, this);

        // The lookups go through the view returned by inflate, which is this view itself, because
        // the layout is attached to this as root.
        imageView = (ImageView) inflate.findViewById(R.id.iv);
        textView = (TextView) inflate.findViewById(R.id.tv);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int width = getWidth();
        int measuredWidth = getMeasuredWidth();
    }

    /**
     * 选择
     *
     * @param isSelect
     */
    public void selectTab(int position, boolean isSelect) {
        if (isSelect) {
            if (position == 0) {
                imageView.setImageResource(R.drawable.ic_a_b_cwgongka_xxh);
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.blue1));
                textView.setText(R.string.home_village_business_open);
            } else if (position == 1) {
                textView.setText(R.string.home_village_accounting_open);
                imageView.setImageResource(R.drawable.ic_a_b_caiwugg_xxh);
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.blue1));
            }
        } else {
            if (position == 0) {
                textView.setText(R.string.home_village_business_open);
                imageView.setImageResource(R.drawable.ic_a_b_cwgongka_not_xxh);
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.black1));
            } else if (position == 1) {
                textView.setText(R.string.home_village_accounting_open);
                imageView.setImageResource(R.drawable.ic_a_b_caiwugg_not_xxh);
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.black1));
            }
        }
    }
}
