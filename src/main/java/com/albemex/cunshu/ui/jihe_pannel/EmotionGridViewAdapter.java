/*
 * Grid adapter that draws one square ImageView for each emotion name, plus a trailing delete cell,
 * and looks up each name's drawable in ExpressUtils.sExpressUtilsMap.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.albemex.cunshu.R;

import java.util.List;

public class EmotionGridViewAdapter extends BaseAdapter {
    private List<String> emotionNames;
    private Context mContext;
    private int itemWith;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWith) {
        this.mContext = context;
        this.emotionNames = emotionNames;
        this.itemWith = itemWith;
    }

    @Override
    public int getCount() {
        // The extra cell is the delete button, so three names give a count of four, with the
        // delete icon at position 3.
        return emotionNames.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call; convertView is not reused.
        ImageView imageView = new ImageView(mContext);
        // The padding on each edge is an eighth of the side; with itemWith 96 that is 12 pixels,
        // which leaves a 72-pixel image area.
        imageView.setPadding(itemWith / 8, itemWith / 8, itemWith / 8, itemWith / 8);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemWith,itemWith));
        if(position == getCount() - 1 ) {
            imageView.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            String emotionName = emotionNames.get(position);
            imageView.setImageResource(ExpressUtils.sExpressUtilsMap.get(emotionName));
        }
        return imageView;
    }
}
