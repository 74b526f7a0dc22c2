/*
 * A compound LinearLayout that inflates view_find_villager and fills its grid RecyclerView through
 * MeFindVillagerAdapter, in a mode picked by an integer XML attribute. In mode 1, init calls
 * setData, which builds five fixed entries with zero counts and moves the fifth into the separate
 * bottom row. Later, setRoleNumList or setServerData write real counts into those same objects and
 * refresh the adapter. In mode 2, it starts with four placeholder entries, and
 * setManagerData(List) replaces them with one entry per ManageEmailCountModel, showing a pending
 * count and a floored judged-over-total percentage. The list field is created only by setData, so
 * the count setters depend on mode 1 having run.
 */
package com.albemex.cunshu.ui.view.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.me.FindVillagerModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.model.villager_manager.ManageEmailCountModel;
import com.albemex.cunshu.vp.villager_manager.home.MeFindVillagerAdapter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManageEmailRecycleView extends LinearLayout {

    /**
     * Built once in init and given mType as well; getmAdapter returns this same instance, so
     * outside code and the setters share it.
     */
    MeFindVillagerAdapter mAdapter;
    private Context context;
    private int mType;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvValue;
    private TextView tvValuePercent;
    private LinearLayout llBottom;
    /**
     * Mode-1 entries, assigned only by setData and then edited in place by setRoleNumList and
     * setServerData, which read positions 0 to 3.
     */
    private List<FindVillagerModel> list;
    /**
     * Type id given to every placeholder from setManagerData(); real ids come later from
     * ManageEmailCountModel.getType_id.
     */
    String typeId = " ";
    public ManageEmailRecycleView(Context context) {
        super(context);
        this.init(context,null);
    }

    public ManageEmailRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context,attrs);
    }

    public ManageEmailRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.view_find_villager, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view_find_villager);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvValue = (TextView) findViewById(R.id.tv_value);
        tvValuePercent = (TextView) findViewById(R.id.tv_value_percent);
        // Index 0 of this styleable chooses the mode. When the attribute is absent, getInt returns
        // 0, which matches neither branch below, so the grid stays empty until a setter is called.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeFindVillagerRecycleView);
        mType = typedArray.getInt(0, 0);
        typedArray.recycle();
        // The adapter must exist before the branch below, since setData and setManagerData push
        // data into it.
        mAdapter = new MeFindVillagerAdapter(0, mType,getContext());
        RecyclerViewUtils.initGridRecyclerView(recyclerView, getContext(), 2);
        recyclerView.setAdapter(mAdapter);
        if (mType == 1) {
            setData();
        } else if (mType == 2) {
            setManagerData();
        }
    }

    public LinearLayout getLlBottom() {
        return llBottom;
    }

    public MeFindVillagerAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Builds five fixed entries whose counts are the string resources formatted with 0, so the
     * layout appears before server data arrives. It replaces list with a new ArrayList, which
     * drops any counts written earlier.
     */
    public void setData() {
        String familyCount = String.format(this.context.getString(R.string.manage_house_hold), String.valueOf(0));
        String peopleCount = String.format(this.context.getString(R.string.manage_people_hold), String.valueOf(0));
        FindVillagerModel item1 = new FindVillagerModel(R.drawable.me_shape_r_blue, "所有家庭", familyCount);
        FindVillagerModel item2 = new FindVillagerModel(R.drawable.me_shape_r_red, "党组织成员", peopleCount);
        FindVillagerModel item3 = new FindVillagerModel(R.drawable.me_shape_r_yellow, "所有村民", peopleCount);
        FindVillagerModel item4 = new FindVillagerModel(R.drawable.me_shape_r_green, "村委会成员", peopleCount);
        FindVillagerModel item5 = new FindVillagerModel(R.drawable.me_shape_r_purple, "其他组织成员", peopleCount);
        list = new ArrayList<>(Arrays.asList(item1, item2, item3, item4, item5));
        // The five fixed entries always give an odd size, so this branch always runs. The fifth
        // entry leaves the grid and is shown alone in llBottom, leaving four grid entries.
        if (list.size() % 2 == 1) { //如果数据个数为奇数
            FindVillagerModel model = list.get(list.size() - 1);
            list.remove(list.size() - 1);
            llBottom.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(model.getRes());
            tvTitle.setText(model.getName());
            // The bottom row shows the shared zero peopleCount. setRoleNumList and setServerData
            // later overwrite this text directly rather than through the model.
            tvValue.setText(peopleCount);
        } else { //如果数据个数为偶数
            llBottom.setVisibility(View.GONE);
        }
        mAdapter.setNewData(list);
    }

    /**
     * Ignores a missing list or any size other than five. Index 0 becomes a household count,
     * indices 1 to 3 become people counts on grid entries two to four, and index 4 goes to the
     * bottom row.
     */
    public void setRoleNumList(List<Integer> roleNumList) {
        if (!Pub.isListExists(roleNumList) || Pub.getListSize(roleNumList) != 5)
            return;
        // Each item is mutated in place, and list.set puts the same object back. The setNewData
        // call after the four edits is what refreshes the grid.
        FindVillagerModel item1 = list.get(0);
        item1.setCount(String.format("(%s户)", roleNumList.get(0)));
        list.set(0, item1);
        FindVillagerModel item2 = list.get(1);
        item2.setCount(String.format("(%s人)", roleNumList.get(1)));
        list.set(1, item2);
        FindVillagerModel item3 = list.get(2);
        item3.setCount(String.format("(%s人)", roleNumList.get(2)));
        list.set(2, item3);
        FindVillagerModel item4 = list.get(3);
        item4.setCount(String.format("(%s人)", roleNumList.get(3)));
        list.set(3, item4);
        mAdapter.setNewData(list);
        tvValue.setText(String.format("(%s人)", roleNumList.get(4)));
    }
    /**
     * Four placeholders carrying typeId, a pending count of "0" and a percent of "0", shown until
     * setManagerData(List) supplies real data. This local list shadows the field, so the mode-1
     * list is left untouched.
     */
    public void setManagerData() {
        List<FindVillagerModel> list=Arrays.asList(
                new FindVillagerModel(typeId,R.drawable.me_shape_r_blue,true,"村民求助","0","0"),
                new FindVillagerModel(typeId,R.drawable.me_shape_r_red,true,"村民投诉","0","0"),
                new FindVillagerModel(typeId,R.drawable.me_shape_r_yellow,true,"村民建议","0","0"),
                new FindVillagerModel(typeId,R.drawable.me_shape_r_green,true,"异常反映","0","0"));
        mAdapter.setNewData(list);

    }
    /**
     * Rebuilds the grid with one entry per input element, in input order, and replaces whatever
     * the adapter held.
     */
    public void setManagerData(List<ManageEmailCountModel> list) {
        List<FindVillagerModel> mList=new ArrayList<>();
        int img=0;
     for (int i=0;i<list.size();i++){
         // Positions 0 to 3 map to blue, red, yellow and green. From position 4 on, no case
         // matches, so img keeps the green value set at position 3.
         switch (i){
             case 0:
                 img=R.drawable.me_shape_r_blue;
                 break;
             case 1:
                 img=R.drawable.me_shape_r_red;
                 break;
             case 2:
                 img=R.drawable.me_shape_r_yellow;
                 break;
             case 3:
                 img=R.drawable.me_shape_r_green;
                 break;
         }

         String typeName = TextUtils.isEmpty(list.get(i).getType_name()) ? "" : list.get(i).getType_name();

         // Each count falls back to "0" when the element, its data object or the string itself is
         // null or empty.
         String ready_kill_count = list.get(i) != null && list.get(i).getData() != null && !TextUtils.isEmpty(list.get(i).getData().getReady_kill_count()) ? list.get(i).getData().getReady_kill_count() : "0";
         String ready_reply_count = list.get(i) != null && list.get(i).getData() != null && !TextUtils.isEmpty(list.get(i).getData().getReady_reply_count()) ? list.get(i).getData().getReady_reply_count() : "0";
         String judged_count = list.get(i) != null && list.get(i).getData() != null && !TextUtils.isEmpty(list.get(i).getData().getJudged_count()) ? list.get(i).getData().getJudged_count() : "0";
         // The pending count is ready_kill_count plus ready_reply_count, so "2" and "1" give 3.
         // This sum becomes the entry's count text.
         int  readyCount=Pub.GetInt(ready_kill_count)+Pub.GetInt(ready_reply_count);
         // Total is read from getTotal only when it is non-empty. Otherwise it is
         // "0", and the percentage stays 0.
         String total = list.get(i) != null && list.get(i).getData() != null && !TextUtils.isEmpty(list.get(i).getData().getTotal()) ? list.get(i).getData().getTotal() : "0";
        // The percentage is judged_count divided by total, times 100, then floored. For example,
        // judged 3 and total 7 give 42.857…, which floors to 42.0.
        double min= 0.00;
        if (Pub.GetInt(total)!=0){
            min= Math.floor(((double) Pub.GetInt(judged_count) / Pub.GetInt(total))*100);
        }

        // Pub.decimalFormat0Left0 turns the double into the percent string stored on the entry.
        String minPrice = Pub.decimalFormat0Left0(min);
         mList.add(new FindVillagerModel(list.get(i).getType_id(),img,true,typeName, String.valueOf(readyCount), minPrice));
        }
        mAdapter.setNewData(mList);
    }
    /**
     * Writes server counts into the mode-1 entries. It returns early on a null bean or a missing
     * role_member list.
     */
    public void setServerData(HttpMeIndex.VillageBean bean) {
        if (bean == null)
            return;
        List<Integer> roleNumList = bean.getRole_member();
        if (!Pub.isListExists(roleNumList))
            return;

        String familyCount = String.valueOf(bean.getAll_family());
        String peopleCount = "";
        // role_member is not applied in order: index 1 goes to the second entry, index 0 to the
        // third, index 2 to the fourth and index 3 to the bottom row. Any exception in the block
        // is caught and dropped; if it occurs before setNewData, items already edited are not
        // redrawn.
        try {
            FindVillagerModel item1 = list.get(0);
            item1.setCount(String.format(this.context.getString(R.string.manage_house_hold), familyCount));
            list.set(0, item1);

            FindVillagerModel item2 = list.get(1);
            item2.setCount(String.format(this.context.getString(R.string.manage_people_hold), String.valueOf(roleNumList.get(1))));
            list.set(1, item2);
            FindVillagerModel item3 = list.get(2);
            item3.setCount(String.format(this.context.getString(R.string.manage_people_hold), String.valueOf(roleNumList.get(0))));
            list.set(2, item3);
            FindVillagerModel item4 = list.get(3);
            item4.setCount(String.format(this.context.getString(R.string.manage_people_hold), String.valueOf(roleNumList.get(2))));
            list.set(3, item4);
            mAdapter.setNewData(list);
            peopleCount = roleNumList.get(3).toString();
            String str = String.format(this.context.getString(R.string.manage_people_hold), peopleCount);
            tvValue.setText(str);
        } catch (Exception e) {

        }
    }
}
