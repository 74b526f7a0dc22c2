/*
 * Renders each EditModel as a tag made of a selection icon and a label, colored blue when selected
 * and gray otherwise. Tapping a tag clears every model's flag, flags the tapped one and asks the
 * flow layout to redraw, so the tapped tag becomes the only selected one and every tag's icon and
 * color are rebuilt from the models.
 */
package com.albemex.cunshu.vp.villager.me.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.me.EditModel;
import com.albemex.cunshu.ui.flowlayout.FlowLayout;
import com.albemex.cunshu.ui.flowlayout.TagAdapter;

import java.util.List;

public class EditInfoTagAdapter extends TagAdapter<EditModel> {

	private Context mContext;

	public EditInfoTagAdapter(List<EditModel> datas, Context context) {
		super(datas);
		mContext = context;
	}

	public EditInfoTagAdapter(EditModel[] datas) {
		super(datas);
	}


	@Override
	public View getView(FlowLayout parent, final int position, EditModel model) {
		// Inflated with no parent, and the returned view is handed to the flow layout.
		LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_layout_edit_tag, null, false);
		ImageView iv = (ImageView) ll.findViewById(R.id.iv);
		TextView tv = (TextView) ll.findViewById(R.id.tv);
		tv.setText(model.getText());
		if (model.isSelect()) {
			iv.setSelected(true);
			tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue1));
		} else {
			iv.setSelected(false);
			tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray3));
		}
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Example: in a four-tag list with tag 0 selected, tapping tag 2 clears tags 0 to
				// 3 and then flags tag 2, leaving only tag 2 selected.
				for (int i = 0; i < getDatas().size(); i++) {
					getDatas().get(i).setSelect(false);
				}
				EditModel model = getDatas().get(position);
				model.setSelect(true);
				getDatas().set(position, model);
				notifyDataChanged();
			}
		});
		return ll;
	}
}
