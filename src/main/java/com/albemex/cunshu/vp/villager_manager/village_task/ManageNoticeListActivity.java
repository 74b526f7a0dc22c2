/*
 * Shows one category of village notices as a refreshable list and, for users with manage
 * permission on that category, offers publishing and per-row management actions. The integer type
 * read from the launching intent drives the screen: the presenter sends it as the list filter,
 * init picks the title and button text from it, and each row uses it to choose between notice
 * actions (check reading status, recall) and column actions (edit, delete). Confirmed recall or
 * delete requests go to the presenter. Success events received in event reload the list through
 * onRefresh.
 */
package com.albemex.cunshu.vp.villager_manager.village_task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.ConstatFuncation;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.ui.PraiseItemView;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.view.home.HomeOptionRecycleView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager_manager.home.column.AddColumnActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailActivity;
import com.albemex.cunshu.vp.villager_manager.home.situation.AffairsSituationListActivity;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.AddNoticeActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;

import java.util.List;

public class ManageNoticeListActivity extends WxListQuickActivity<HomeNoticeModel, VillagerTaskListView, VillageTaskListPresenter> implements VillagerTaskListView{

    /**
     * Starts the screen for one category; init reads the type extra back, and a caller that omits
     * it gets 0, which matches none of the titled cases.
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, ManageNoticeListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.wx_button)
    WxButton wxButton;

    /**
     * Category code from the intent; 9 marks the study column, and every other value is treated as
     * a notice category in row rendering, item actions and the publish button.
     */
    private int type;

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.recycler_rf_noc_hastitle_button)
                .setAppTitle(getString(R.string.manager_village_task_open))
                .setSetViewInVisible(17)
                .setItemResourceId(R.layout.item_village_task);
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * Every handled code reloads the list: a notice added or recalled, a column added or deleted,
     * or a reading-status or like screen reporting a change. Other codes are only passed to super.
     */
    @Override
    public void event(int code) {
        super.event(code);
        // 这些事件都需要刷新列表
        switch (code) {
            case WxAction.MANAGE_ADD_NOTICE_SUCCESS:
                onRefresh();
                break;
            case WxAction.MANAGE_RECALL_NEWS_SUCCESS:
                onRefresh();
                break;
            case WxAction.EVENT_ADD_COLUMN_SUCCESS:
                onRefresh();
                break;
            case WxAction.DELETE_COLIMN_SUCCESS:
                onRefresh();
                break;

            case WxAction.MANAGE_AFFAIRS_LIST:
            case WxAction.MANAGE_AFFAIRS_HOME:
            case WxAction.MANAGE_LIKE_LIST:
            case WxAction.MANAGE_LIKE_HOME:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void init() {
        super.init();
        // Defaults to 0 when the extra is missing.
        type = getIntent().getIntExtra("type", 0);

        // The publish button appears only when the user has manage permission for this type; the
        // same check later decides whether each row shows its option bar.
        if(ConstatFuncation.isGetManagePermission(type)) {
            wxButton.setVisibility(View.VISIBLE);
        } else {
            wxButton.setVisibility(View.GONE);
        }


        // The presenter sends this value as the type_id request parameter, so the list request
        // depends on it being set.
        getPresenter().setType(type);


        // Types other than 5, 7, 8 and 9 keep the title from initWxQuickParams and the button text
        // from the layout.
        switch (type) {
            case 5:
                mTitleLayout.setAppTitle("村务公告");
                wxButton.setText(R.string.manager_add_notice_option);
                break;
            case 7:
                mTitleLayout.setAppTitle("财务公告");
                wxButton.setText(R.string.manager_add_notice_option);
                break;
            case 8:
                mTitleLayout.setAppTitle("党务公告");
                wxButton.setText(R.string.manager_add_notice_option);
                break;
            case 9:
                mTitleLayout.setAppTitle("学习专栏");
                wxButton.setText(R.string.manager_add_column_option);
                break;
        }
    }

    @Override
    @NonNull
    public VillageTaskListPresenter createPresenter() {
        return new VillageTaskListPresenter();
    }


    @Override
    protected void doConvert(BaseViewHolder helper, final HomeNoticeModel model, int position) {

        ImageView cover = helper.getView(R.id.cover_image);
        GlideHelps.showImage(model.getImage(), cover);

        ImageView icon = helper.getView(R.id.iv_icon);
        // The leading icon is always hidden in this list.
        icon.setVisibility(View.GONE);

        TextView title = helper.getView(R.id.tv_title);
        TextView personName = helper.getView(R.id.tv_name);
        TextView time = helper.getView(R.id.tv_time);
        TextView tints = helper.getView(R.id.tv_notice_object);

        View lineView = helper.getView(R.id.view_line);

        title.setText(model.getTitle());
        // An empty or null creator leaves the publisher line blank rather than showing a bare
        // label.
        if(!TextUtils.isEmpty(model.getCreater())) {
            personName.setText("发布者:"+model.getCreater());
        } else {
            personName.setText("");
        }
        time.setText(model.getCreated_at());

        // Study-column entries get no unread summary, so it is only built for notice types.
        if(type != 9) {
            // 未查看的家庭数与人数
            int family_unread_num = Pub.GetInt(model.getPush_family()) - Pub.GetInt(model.getView_family());
            int people_unread_num = Pub.GetInt(model.getPush_customer()) - Pub.GetInt(model.getView_customer());
            // Html.fromHtml colors the parts: grey labels, the unread family count in blue and the
            // unread person count in red. The audience text is the presenter's joined group names.
            tints.setText(Html.fromHtml(String.format("<font color='#999999'>通知对象:%s,未查看家庭</font><font color='#2c7ffa'>%s</font><font color='#999999'>户，</font><font color='#ff7d7d'>%s</font><font color='#999999'>人</font>",
                    getPresenter().getPushGroupNme(model.getPush_group()), family_unread_num, people_unread_num)));
            tints.setVisibility(View.VISIBLE);
        } else {
            tints.setVisibility(View.GONE);
        }


        final HomeOptionRecycleView optionRecycleView = helper.getView(R.id.recycle_view_option);

        // The option view is reset on every bind because row views are recycled; the permission
        // flag is stored on the model and then decides whether the option bar is built.
        optionRecycleView.initOptionRecycleView(null);
        boolean isPermission = ConstatFuncation.isGetManagePermission(type);
        model.setPermission(isPermission);
        if(isPermission) {
            setOptionData(model, lineView, optionRecycleView);

        } else {
            optionRecycleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // Tapping the row, the like area or the comment area all open the same detail screen, so
        // no like is sent from the list.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });


        final PraiseItemView pivNotice = helper.getView(R.id.view_praise);
        pivNotice.setLikeData(model.getIsmyself_like());
        pivNotice.setData(model.getLike_count(), model.getComment_count());

        pivNotice.getLLLike().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });

        pivNotice.getLLComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);

            }
        });

    }

    /**
     * Passes the current type so the detail screen knows the category.
     */
    private void toDetail(HomeNoticeModel model) {
        ManageEventDetailActivity.show(getContext(), model, type);
    }

    /**
     * Fills a row's option bar from the model's option list for this type and routes each tapped
     * option.
     */
    private void setOptionData(final HomeNoticeModel model, View lineView, final HomeOptionRecycleView optionRecycleView) {
        final List<HttpTaskTypeEnum> listOption = model.getNoticeListOption(type);

        // The bar and its divider are hidden together when the option list is empty or absent.
        if(Pub.isListExists(listOption)) {
            optionRecycleView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            optionRecycleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        optionRecycleView.setNewData(listOption);
        // The listener is replaced on every bind so it captures this row's model and option list;
        // position indexes listOption, the same list given to setNewData.
        optionRecycleView.getAdatper().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HttpTaskTypeEnum itemData = listOption.get(position);

                // Notice types only handle checkCondition and recallBack, and type 9 only handles
                // alterType and deleteType; any other option does nothing.
                if(type != 9) {

                    switch (itemData) {
                        case checkCondition:
                            AffairsSituationListActivity.show(getContext(),model,type);
                            break;

                        case recallBack:
                            // Recall runs only after the user confirms; the presenter then calls
                            // recallSuccess.
                            showDialog(new DialogModel("确认撤回公告")
                                    .setSureText("确定")
                                    .setSureClickListen(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getPresenter().recallNotice(model);
                                        }
                                    })
                                    .setCancelText("取消").setCancelable(true));
                            break;

                    }
                } else {
                    switch (itemData) {
                        case alterType:
                            AddColumnActivity.showEdit(getContext(), 9, model.getNotice_id());
                            break;

                        case deleteType:
                            // Deletion runs only after confirmation; success comes back as the
                            // DELETE_COLIMN_SUCCESS event rather than a view callback.
                            showDialog(new DialogModel("确认删除，删除后无法找回")
                                    .setSureText("确定")
                                    .setSureClickListen(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getPresenter().delete(model.getNotice_id());
                                        }
                                    })
                                    .setCancelText("取消").setCancelable(true));
                            break;
                    }
                }

            }
        });
    }

    @OnClick({R.id.wx_button})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.wx_button) return;
        // Type 9 opens the column editor fixed to category 9; every other type opens the notice
        // editor for the current type.
        if(type != 9) {
            AddNoticeActivity.show(getContext(), type);
        } else {
            AddColumnActivity.show(getContext(), 9);
        }

    }


    @Override
    public void recallSuccess(HomeNoticeModel model) {
        // Broadcasts the recall so other screens can refresh, then reloads this list directly.
        notifyOtherOnRefresh(WxAction.MANAGE_RECALL_NEWS_SUCCESS);
        onRefresh();
    }

    @Override
    public void setIsPermission(boolean permission) {

    }
}
