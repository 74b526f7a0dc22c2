/*
 * Lets a villager rate the party member responsible for them on a score from 0 to 10. On refresh
 * the presenter loads the current evaluation, and setCommentArea fills in the prompt, the time
 * window and any earlier grade. The grid holds eleven score cells, which the presenter rebuilds on
 * every selection, and the confirm button submits the chosen grade. The grade field is the shared
 * state: a tap or the loaded data sets it, onClick checks and sends it, and on success the
 * fragment broadcasts a refresh event and then calls OnLeftMenuClick.
 */
package com.albemex.cunshu.vp.user.comment;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.vp.base.WxFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.TimeUtils;

/**
 * 说明:  村民评价党员
 */
public class CommentPartyMemberFragment extends WxFragment<HttpCommentsParty, CommentPartyMemberView, CommentPartyMemberPresenter> implements CommentPartyMemberView {

    @BindView(R.id.need_comment_people)
    TextView mNeedCommentPeople;
    @BindView(R.id.comment_time)
    TextView mCommentTime;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    private EasyAdapter mAdapter;

    /**
     * Holds the chosen score as text, for example "7"; while it is empty, submission is refused.
     */
    private String grade = "";

    @OnClick(R.id.ensure)
    void onClick(View view) {
        if (Pub.isStringEmpty(grade)) {
            showToast("请选择评分");
            return;
        }
        getPresenter().doEvaluate(grade);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getEvaluationPoint();
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The 11 here matches the eleven score cells that the presenter builds.
        RecyclerViewUtils.initGridRecyclerView(mRecycleView, getContext(), 11);
        initAdapter();
        mRecycleView.setAdapter(mAdapter);
        // Starts with no cell selected, because isClick false leaves every item unselected.
        mAdapter.putList(((CommentPartyMemberPresenter) getPresenter()).getListData(0, false));

    }

    private void initAdapter() {
        mAdapter = new EasyAdapter<CommentListModel, ViewHolder>(getContext(), R.layout.fragment_comment_party_member_item) {

            @Override
            public void convert(ViewHolder holder, final CommentListModel model, final int position) {
                ((TextView) holder.getView(R.id.name)).setText(model.getName());
                ((TextView) holder.getView(R.id.name)).setSelected(model.isSelect);
                ((LinearLayout) holder.getView(R.id.item_layout)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A cell's name is its score and names equal positions, so tapping
                        // position 7 stores "7" and rebuilds the list with only that cell marked.
                        grade = model.getName();
                        mAdapter.putList(((CommentPartyMemberPresenter) getPresenter()).getListData(position, true));
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
    }

    @Override
    public CommentPartyMemberPresenter createPresenter() {
        return new CommentPartyMemberPresenter();
    }

    @Override
    public void setCommentArea(HttpCommentsParty data) {
        if (data == null) return;
        // A grade from the server replaces any local choice. The cell at index Pub.GetInt(grade)
        // is then marked, which works because index and score coincide.
        grade = data.getGrade();
        mNeedCommentPeople.setText(Html.fromHtml(String.format("<font color='#333333'>对负责你的党员</font><font color='#2c7ffa'>%s</font><font color='#333333'>进行满意度评分</font>", data.getParty_member_name())));
        if (Pub.isStringNotEmpty(data.getEnd_time())) {
            // Both parts come from end_time: the first keeps its year and month and appends ".01",
            // and the second shows its full date and time.
            mCommentTime.setText(String.format("请在%s~%s",
                    TimeUtils.getTime(TimeUtils.getDate(data.getEnd_time()), TimeUtils.DATE_FORMAT_YEAR_MONTH) + ".01",
                    TimeUtils.getTime(TimeUtils.getDate(data.getEnd_time()), TimeUtils.DATE_FORMAT_DATE_TIME)
            ));
        }
        if (Pub.isStringNotEmpty(grade)) {
            mAdapter.putList(((CommentPartyMemberPresenter) getPresenter()).getListData(Pub.GetInt(grade), true));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commentSuccess() {
        showToast("提交成功");
        Event event = Event.create(R.id.event_notify_onrefresh);
        // Listeners on event_notify_onrefresh receive COMMENT_PARTY_SUCCESS as the Integer
        // parameter.
        event.putParam(Integer.class, WxAction.COMMENT_PARTY_SUCCESS);
        EventWrapper.post(event);
        OnLeftMenuClick();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_comment_party_member;
    }

    @Override
    public String setAppTitle() {
        return "村民评价党员";
    }
}
