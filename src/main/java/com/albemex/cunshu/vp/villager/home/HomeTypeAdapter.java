/*
 * Binds home shortcut entries to an icon and a label. The entry's numeric type picks a fallback
 * drawable, which is passed with the image URL to GlideHelps.showRoundImage. Tapping a row opens
 * the village handler for that entry's type and name.
 */
package com.albemex.cunshu.vp.villager.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.villager.HomeItemModel;
import com.raltevia.common.base.Pub;

public class HomeTypeAdapter extends BaseQuickAdapter<HomeItemModel, BaseViewHolder> {

    public HomeTypeAdapter(int layoutResId) {
        super(R.layout.item_home_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemModel item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv);
        TextView tv = (TextView) helper.getView(R.id.tv);
        // Example: a type of "2" selects the tousu icon; any value outside 1 to 4 leaves tou at 0,
        // so no drawable is chosen.
        int tou = 0;
        int n =Pub.GetInt(item.getType());
        switch (n) {
            case 1://求助
                tou = R.drawable.ic_a_b_qiuzhu_xxh;
                break;
            case 2://投诉
                tou = R.drawable.ic_a_b_tousu_xxh;
                break;
            case 3://建议
                tou = R.drawable.ic_a_b_jianyi_xxh;
                break;
            case 4://异常访问
                tou = R.drawable.ic_a_b_yichangfy_xxh;
                break;
        }
        GlideHelps.showRoundImage(item.getImg_url(), iv, tou);
        tv.setText(item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty type makes the tap do nothing; the raw type string, not the parsed
                // number, is passed on.
                if (!TextUtils.isEmpty(item.getType())) {
                    StwActivityChangeUtil.toVillageHandler(mContext, item.getType(), item.getName());
                }
            }
        });
    }
}
