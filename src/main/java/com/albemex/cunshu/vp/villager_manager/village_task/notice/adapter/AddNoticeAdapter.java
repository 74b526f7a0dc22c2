/*
 * Shows each HttpGroupModel as a checkable tag in a FlowLayout and stores the selection on the
 * models themselves, not in the adapter. getView inflates a tag and shows the group name. Each tap
 * on the tag runs the checkbox's check() and copies the checkbox's resulting state into the
 * model's select flag. isSelectGroup and getIds then read those flags back from getDatas() to
 * report whether any group is picked and which ids.
 */
package com.albemex.cunshu.vp.villager_manager.village_task.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager_manager.HttpGroupModel;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.ui.flowlayout.FlowLayout;
import com.albemex.cunshu.ui.flowlayout.TagAdapter;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class AddNoticeAdapter extends TagAdapter<HttpGroupModel> {

    private Context mContext;
    List<HttpGroupModel> selectedGroup;
    public AddNoticeAdapter(Context context, List<HttpGroupModel> datas){
        super(datas);
        this.mContext = context;
        selectedGroup = new ArrayList<>();
    }

    @Override
    public View getView(FlowLayout parent, int position, HttpGroupModel model) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout rl = (LinearLayout)inflater.inflate(R.layout.view_layout_add_notice_tag, null, false);

        ((WxTextView)rl.findViewById(R.id.wx_tv)).setText(model.getGroup_nameX());
        WxCheckBox itemCheckBox = rl.findViewById(R.id.checkbox);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model flag is set from isCheck() read after check(), so it matches whatever
                // state the checkbox holds once the tap has been handled.
                itemCheckBox.check();
                if (itemCheckBox.isCheck()){
                    model.setSelect(true);
                }else{
                    model.setSelect(false);
                }
            }
        });

        return rl;
    }


    /**
     * Returns true at the first model whose select flag is set, and false when Pub.isListExists
     * rejects the data list or no model is selected.
     */
    public boolean isSelectGroup(){
        if (Pub.isListExists(getDatas())){
            for (int i = 0; i < getDatas().size(); i++){
                if (getDatas().get(i).isSelect()){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Collects the group ids of selected, non-null models in list order. Returns null rather than
     * an empty list when Pub.isListExists rejects the data, and an empty list when the data passes
     * but nothing is selected.
     */
    public List<String> getIds(){
        if (Pub.isListExists(getDatas())){
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < getDatas().size(); i++){
                if (getDatas().get(i) != null && getDatas().get(i).isSelect()){
                    ids.add(getDatas().get(i).getGroup_idX());
                }
            }
            return ids;
        }
        return null;
    }
}
