/*
 * Turns each string of a list into a TextView inflated from a tag layout, for display as a tag
 * inside a FlowLayout.
 */
package com.albemex.cunshu.vp.villager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.flowlayout.FlowLayout;
import com.albemex.cunshu.ui.flowlayout.TagAdapter;

import java.util.List;

public class MeTagAdapter extends TagAdapter<String> {

    private Context mContext;

    public MeTagAdapter(Context context, List<String> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // With a null root and attachToRoot false, inflate returns the layout's own root, which is
        // cast to TextView, so that layout's top element must be a TextView.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_layout_me_tag, null,false);
        tv.setText(s);
        return tv;
    }
}
