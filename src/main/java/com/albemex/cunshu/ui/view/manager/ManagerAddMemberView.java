/*
 * Shows a list of chosen members as tags in a flow layout, with a label above that counts them and
 * a button whose text callers set. Styled XML attributes decide whether tags can be deleted and
 * whether the count label shows. New data comes in through event, which fills GroupTagAdapter and
 * refreshes the count. Deleting a tag fires the adapter's delete listener, which recounts from the
 * adapter's own data so the label and the tags stay in step. The role passed to setWxAddGroup is
 * kept for later reads and names the button.
 */
package com.albemex.cunshu.ui.view.manager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.flowlayout.TagFlowLayout;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.adapter.GroupTagAdapter;
import com.raltevia.common.base.Pub;

import java.util.List;

public class ManagerAddMemberView extends LinearLayout {

    private WxTextView wxAddGroup;
    private TagFlowLayout tagFlowLayout;
    GroupTagAdapter meTagAdapter;
    private int wxAction;
    private String memberText;
    private TextView tvNum;
    private boolean isSingle;
    private boolean isTagDeleteAble;
    private boolean isChooseNumVisible;
    HttpRoleManagement roleManagement;

    public ManagerAddMemberView(Context context) {
        super(context);
        initView(context,null);
    }

    public ManagerAddMemberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ManagerAddMemberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs){
        // attrs is null only from the one-argument constructor. The flags then keep their Java
        // default of false, so, unlike in XML, the count label is hidden and tags can't be
        // deleted.
        if(attrs!=null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ManagerAddMemberView);
            // These hard-coded indexes must match the attribute positions generated for
            // R.styleable.ManagerAddMemberView; reordering the declared attributes would swap
            // these values.
            isSingle = a.getBoolean(1, false);
            isTagDeleteAble = a.getBoolean(2, true);
            isChooseNumVisible = a.getBoolean(0, true);
            memberText = a.getString(3);
            a.recycle();
        }
        inflate(context, R.layout.view_manager_add_member, this);
        tvNum = (TextView) findViewById(R.id.tv_num);
        wxAddGroup = (WxTextView) findViewById(R.id.wtv_add_group);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.flow_layout);
        if(!isChooseNumVisible){
            tvNum.setVisibility(GONE);
        }else{
            tvNum.setVisibility(VISIBLE);
        }
        // The adapter starts with no data until event supplies a list.
        meTagAdapter = new GroupTagAdapter(getContext(), null);
        meTagAdapter.setIsTagDeleteAble(isTagDeleteAble);
        tagFlowLayout.setAdapter(meTagAdapter);

        meTagAdapter.setOnDeleteListener(new GroupTagAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                setTvChooseNum(meTagAdapter.getDatas());
            }
        });
    }

    public HttpRoleManagement getRoleManagement() {
        return roleManagement;
    }

    /**
     * roleManagement must be non-null, since its display name is read straight away.
     */
    public void setWxAddGroup(HttpRoleManagement roleManagement) {
        this.roleManagement = roleManagement;
        String display_name = roleManagement.getDisplay_name();
        wxAddGroup.setText("+选择"+display_name);
    }

    public WxTextView getWxAddGroup() {
        return wxAddGroup;
    }

    public void setWxAction(int wxAction){
        this.wxAction = wxAction;
    }

    /**
     * action is not read; datas replaces the tags and the count.
     */
    public void event(int action, List datas) {
        meTagAdapter.setDatas(datas);
        setTvChooseNum(datas);
    }

    private void setTvChooseNum(List datas) {
        tvNum.setText("已经选"+ Pub.getListSize(datas)+"人");
    }

    public List<HttpFamilyMember> getDatas() {
        return meTagAdapter.getDatas();
    }

    /**
     * Only the button text changes; the tags are left as they are.
     */
    public void changeLabelText(List datas){
        if (Pub.isListExists(datas)){
            wxAddGroup.setText("+更改成员");
        }else {
            wxAddGroup.setText("+选择成员");
        }
    }
}
