/*
 * Runs a village circle feed screen: a header with a background image, the user's avatar and name,
 * a card of activities, a chat group entry and a new-message banner, above a list of image or
 * video posts with likes and comments. A refresh fires several presenter requests, and the
 * VillageCircleView callbacks (showVillageCirleView, setActivityList, setRemindingData) fill the
 * header as the answers arrive. Comments are typed into an EditText and send button borrowed from
 * the hosting HomeActivity or HomeManagerActivity. A post's comment or reply action fills the
 * shared params object, and the send button later reads it, so an item action has to come before
 * sending. The background is changed in steps: a tap on it sets isChaneBg and opens the album with
 * request code 100000, setPicture then starts a square crop, and a CHANGE_SHARE_BG event uploads
 * the result only while isChaneBg is still set.
 */
package com.albemex.cunshu.vp.circle;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.ToolsUtils;
import com.albemex.cunshu.model.CallBack;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.chat.ChatGroupModel;
import com.albemex.cunshu.model.chat.VillageCircleModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.ui.CommentListView;
import com.albemex.cunshu.ui.ExpandTextView;
import com.albemex.cunshu.ui.MultiImageView;
import com.albemex.cunshu.ui.PraiseListView;
import com.albemex.cunshu.ui.SnsPopupWindow;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.weight.RatioCornerImageView;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.album.AlbumConfig;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.album.ShowBigImageActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.chat_group.ChatActivity;
import com.albemex.cunshu.vp.circle.dialog.CommentDialog;
import com.albemex.cunshu.vp.circle.message.MessageReminderActivity;
import com.albemex.cunshu.vp.circle.presenter.CirclePresenter;
import com.albemex.cunshu.vp.circle.self_circle.SelfCircleActivity;
import com.albemex.cunshu.vp.circle.video.FullVideoActivity;
import com.albemex.cunshu.vp.common.SpannableUtils;
import com.albemex.cunshu.vp.common.UrlUtils;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.me.info.edit.EditInfoActivity;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.CacheBridge;
import com.raltevia.common.tool.KeyBoardUtils;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;
import com.raltevia.core.event.LiveDataBus;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.DensityUtil;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * List items are HttpVillageCircle records, the view contract is VillageCircleView, and the list
 * presenter is VillageCirclePresenter, which getPresenter() returns.
 */
public class VillageCircleFragment extends WxListQuickFragment<HttpVillageCircle, VillageCircleView,VillageCirclePresenter> implements VillageCircleView {

	/**
	 * Every background crop writes to this same file name inside the holding activity's cache
	 * directory.
	 */
	public static String CROPPED_IMAGE_NAME = "BackImage.jpg";

	/**
	 * Header views stay null until execHeadView looks them up, which is why the unread observer
	 * checks tv_group_unread before using it.
	 */
	LinearLayout messageLayout;// 新消息
	RatioCornerImageView messageHead;
	TextView messageNumber;
	LinearLayout layout_has_chat_group;
	LinearLayout layout_go_chat_group;
	LinearLayout layout_change_chat_group;
	TextView tv_group_name;
	TextView tv_add_chat_group;
	TextView tv_group_unread;

	ImageView takePhoto;
	RatioCornerImageView backImage;
	RatioCornerImageView userHead;
	TextView userName;
	CardView cardView;
	RecyclerView recycleView;
	/**
	 * Adapter for the activity card inside the header; initRecycleViewAdapter creates it and
	 * setActivityList fills it.
	 */
	private EasyAdapter mActivityAdapter;
	/**
	 * Both fields are taken from the host activity in init and stay null under any other host, in
	 * which case no send listener is installed.
	 */
	EditText mEditText;
	WxTextView send;
	/**
	 * Target of the next comment: share id, type ("0" for a comment on the post, "1" for a reply
	 * to a comment) and recipient; the content is added only when send is pressed.
	 */
	private CommentParams params;
	/**
	 * Chat group currently shown; a null model or an empty im_group_id counts as not joined in
	 * showGroupStatus.
	 */
	ChatGroupModel mChatGroupModel;
	@BindView(R.id.iv_shoot)
	ImageView ivShoot;
	@BindView(R.id.title_layout)
	RelativeLayout mTitleLayout;
	/**
	 * A second presenter, separate from getPresenter(), used for creating and deleting comments,
	 * likes and deleting posts.
	 */
	private CirclePresenter mPresenter;
	/**
	 * Disposed in onPause through stopDisposable when it is set and still active.
	 */
	private Disposable disposable;
	private HttpMeIndex mUser;
	/**
	 * Latest circle info; its can_share flag gates posting, commenting and replying, and while it
	 * is null all three are refused.
	 */
	VillageCircleModel mCircleModel;
	/**
	 * Every header click resets this to false before its switch, so it stays true only after the
	 * last header tap was on the background image.
	 */
	private boolean isChaneBg = false;
	/**
	 * Created on first use by whichever path needs it first, then reused by every later path.
	 */
	SelectAddChatGroupView selectAddChatGroupView;
	ReleaseCircleMediaView releaseCircleMediaView;

	/**
	 * The title bar's shoot icon leads into the same posting flow as the header's take_photo
	 * button.
	 */
	@OnClick(R.id.iv_shoot)
	public void onViewClicked(View view) {
		if (view.getId() == R.id.iv_shoot) {
			makeCirclePhoto();
		}
	}

	/**
	 * Sets the fragment layout, the header layout and two item layouts, one for image posts and
	 * one for video posts.
	 */
	@Override
	protected BaseQuickControl.Builder initWxQuickParams() {

		return new BaseQuickControl.Builder()
				.setLayoutResId(R.layout.fragment_village_circle)
				.setHeadViewId(R.layout.fragment_village_circle_head)
				.setItemResourceIds(new int[]{R.layout.fragment_village_circle_item_image, R.layout.fragment_village_circle_item_video})
				.setmAdpaterType((byte) 3);
	}

	@Override
	protected void initLayoutManger() {
		RecyclerViewUtils.initScrollRecyclerView(mRecyclerView, getContext());
	}

	/**
	 * The send listener is installed before params is created, but it reads params only when
	 * clicked, after this method has finished.
	 */
	@Override
	protected void init(View view) {
		super.init(view);
		mPresenter = new CirclePresenter();
		mPresenter.attachView((BaseView) getMvpView());
		if (getHoldingActivity() instanceof HomeActivity) {
			mEditText = ((HomeActivity) getHoldingActivity()).getEditText();
			send = ((HomeActivity) getHoldingActivity()).getSend();
		} else if (getHoldingActivity() instanceof HomeManagerActivity) {
			mEditText = ((HomeManagerActivity) getHoldingActivity()).getEditText();
			send = ((HomeManagerActivity) getHoldingActivity()).getSend();
		}
		if (send != null && mEditText != null) {
			send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empty or blank input only shows a toast; otherwise the content joins the
					// share id, type and recipient set earlier by an item action.
					String content = mEditText.getText().toString();
					if (Pub.isStringEmpty(content)) {
						showToast("评论内容不能为空");
						return;
					}
					params.setContent(content);
					mPresenter.createComment(params);
					// Clearing the input, closing the keyboard and closing the host's panel happen
					// right after the request is handed to the presenter, without waiting for its
					// result.
					mEditText.setText("");
					KeyBoardUtils.closeKeybord(getHoldingActivity());
					if (getHoldingActivity() instanceof HomeActivity) {
						((HomeActivity) getHoldingActivity()).closePanelSwitch();
					} else if (getHoldingActivity() instanceof HomeManagerActivity) {
						((HomeManagerActivity) getHoldingActivity()).closePanelSwitch();
					}
				}
			});
		}
		// One params instance is reused for every comment; each item action overwrites its fields.
		params = new CommentParams();

		// 标题栏随列表滚动渐显
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Alpha grows with how far the first attached child has scrolled up, over 700
				// pixels: a top of -350 gives 0.5 and a top of -1400 gives 2, which is clamped to
				// 1.
				float num = (float) Math.abs(recyclerView.getChildAt(0).getTop()) / 700;
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				// Once the first visible position is past 1, the child's top no longer tracks the
				// header, so alpha is pinned at 0.99.
				if (layoutManager.findFirstVisibleItemPosition() > 1) {
					num = 0.99f;
				}
				if (mTitleLayout != null) {
					if (num < 0) {
						num = 0;
					} else if (num > 1) {
						num = 1;
					}
					mTitleLayout.setAlpha(num);
				}
			}
		});

		// The observer is bound to this fragment's lifecycle. Counts above 99 show "99+"; a
		// one-character label gets 2dp side padding and a longer one gets 5dp, so 7 shows "7" with
		// 2dp and 12 shows "12" with 5dp.
		LiveDataBus.get().with("im_group_unread", Integer.class).observe(this, new Observer<Integer>() {
			@Override
			public void onChanged(@Nullable Integer integer) {
				String num = integer > 99 ? "99+" : String.valueOf(integer);
				if (num.length() > 1) {
					if (getContext() != null && tv_group_unread != null) {
						int p5 = DensityUtil.dp2px(getContext(), 5);
						tv_group_unread.setPadding(p5, 0, p5, 0);
					}
				} else {
					if (getContext() != null && tv_group_unread != null) {
						int p5 = DensityUtil.dp2px(getContext(), 2);
						tv_group_unread.setPadding(p5, 0, p5, 0);
					}
				}
				if (tv_group_unread != null) {
					// The badge is hidden for zero or negative counts, although its text is still
					// set.
					tv_group_unread.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
					tv_group_unread.setText(num);
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getPresenter().getSettingInfo();
		getPresenter().getActivityList();
		initRequest();
		// The key is the customer id followed by "last_time", so each customer has their own
		// stored value; with none stored, no reminder request is made.
		String last_time = SpUtils.getString(getContext(), Config.getCustomer_id() + "last_time");
		if (Pub.isStringNotEmpty(last_time)) {
			getPresenter().getShareReminding(last_time);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Any pending subscription is dropped whenever the fragment pauses.
		stopDisposable();
	}

	private void stopDisposable() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	private void initRequest() {
		getPresenter().getVillageCircleInfo();
	}

	/**
	 * Must run before the presenter callbacks, because they write to these header fields without
	 * null checks; every clickable header view shares one listener created by getListener.
	 */
	@Override
	protected void execHeadView() {
		super.execHeadView();
		backImage = (RatioCornerImageView) domHeadView(R.id.back_image);
		userHead = (RatioCornerImageView) domHeadView(R.id.user_head);
		userName = (TextView) domHeadView(R.id.user_name);
		cardView = (CardView) domHeadView(R.id.card_view);
		recycleView = (RecyclerView) domHeadView(R.id.recycle_view);
		// The adapter is created here, before being attached, so setActivityList always finds it.
		RecyclerViewUtils.initRecyclerView(recycleView, getContext());
		initRecycleViewAdapter();
		recycleView.setAdapter(mActivityAdapter);
		messageLayout = (LinearLayout) domHeadView(R.id.message_layout);
		messageHead = (RatioCornerImageView) domHeadView(R.id.message_head);
		messageNumber = (TextView) domHeadView(R.id.message_number);
		tv_group_unread = (TextView) domHeadView(R.id.tv_group_unread);
		tv_add_chat_group = (TextView) domHeadView(R.id.tv_add_chat_group);
		layout_has_chat_group = (LinearLayout) domHeadView(R.id.layout_has_chat_group);
		layout_go_chat_group = (LinearLayout) domHeadView(R.id.layout_go_chat_group);
		layout_change_chat_group = (LinearLayout) domHeadView(R.id.layout_change_chat_group);
		tv_group_name = (TextView) domHeadView(R.id.tv_group_name);
		takePhoto = (ImageView) domHeadView(R.id.take_photo);
		takePhoto.setOnClickListener(getListener());
		backImage.setOnClickListener(getListener());
		userHead.setOnClickListener(getListener());
		userName.setOnClickListener(getListener());
		tv_add_chat_group.setOnClickListener(getListener());
		layout_go_chat_group.setOnClickListener(getListener());
		layout_change_chat_group.setOnClickListener(getListener());
		messageLayout.setOnClickListener(getListener());
	}

	/**
	 * Returns a new listener on each call; each header view set up in execHeadView gets its own
	 * instance running the same switch.
	 */
	public View.OnClickListener getListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isChaneBg = false;
				switch (view.getId()) {
					case R.id.take_photo:
						makeCirclePhoto();
						break;
					case R.id.back_image:
						isChaneBg = true;
						// Single selection of one picture with the camera allowed; request code
						// 100000 is the value setPicture checks before cropping.
						AlbumConfig.Builder albumBuilder = new AlbumConfig.Builder();
						albumBuilder.setMaxSelectedNum(1);
						albumBuilder.setCanTakePicture(true);
						albumBuilder.setSelectMode(AlbumActivity.SelectMode.SINGLE);
						albumBuilder.setRequestCode(100000);
						AlbumActivity.newInstance(getContext(),albumBuilder.getAlbumConfig());
						break;
					case R.id.user_head:
					case R.id.user_name:
						EditInfoActivity.show(getContext());
						break;
					case R.id.tv_add_chat_group:
						// The callback updates the bound group only when a non-null group is
						// picked, so cancelling keeps the current one.
						if (selectAddChatGroupView == null) {
							selectAddChatGroupView = new SelectAddChatGroupView(getContext(), new CallBack<ChatGroupModel>() {
								@Override
								public void call(ChatGroupModel chatGroupModel) {
									if (chatGroupModel != null) {
										mChatGroupModel = chatGroupModel;
										showGroupStatus();
									}
								}
							}, (BaseView) getMvpView());
						}
						// The current group is passed in so the chooser can start from it.
						selectAddChatGroupView.showSelectView(mChatGroupModel);
						break;
					case R.id.layout_go_chat_group:
						// The village name is put in CacheBridge before the chat opens; the chat
						// opens only when a group is bound.
						CacheBridge.put("key_village_name", Config.getVillageName());
						if (mChatGroupModel != null) {
							ChatActivity.startGroupChat(getContext(), mChatGroupModel.getIm_group_id(), mChatGroupModel.getStation_id());
						}
						break;
					case R.id.layout_change_chat_group:
						if (selectAddChatGroupView == null) {
							selectAddChatGroupView = new SelectAddChatGroupView(getContext(), new CallBack<ChatGroupModel>() {
								@Override
								public void call(ChatGroupModel chatGroupModel) {
									if (chatGroupModel != null) {
										mChatGroupModel = chatGroupModel;
										showGroupStatus();
									}
								}
							}, (BaseView) getMvpView());
						}
						selectAddChatGroupView.showSelectView(mChatGroupModel);
						break;
					case R.id.message_layout:
						// The banner is hidden only locally; the next reminder fetch can show it
						// again.
						MessageReminderActivity.show(getHoldingActivity(), true);
						messageLayout.setVisibility(View.GONE);
						break;
				}
			}
		};
	}

	/**
	 * Posting requires circle info with can_share true. A stored release_share_id reopens
	 * ReleaseCircleFragment for that id; otherwise the media chooser opens, and the picked image
	 * URIs or video detail go to a new ReleaseCircleFragment added to the host activity.
	 */
	private void makeCirclePhoto() {
		if (mCircleModel != null && BoolEnum.isTrue(mCircleModel.getCan_share())) {
			String release_share_id = SpUtils.getString(getContext(), "release_share_id");
			if (Pub.isStringNotEmpty(release_share_id)) {
				addFragment(ReleaseCircleFragment.newInstance(release_share_id));
			} else {
				if (releaseCircleMediaView == null) {
					releaseCircleMediaView = new ReleaseCircleMediaView(getActivity());
				}
				releaseCircleMediaView.showDialog(new ReleaseCircleMediaView.SelectCallBack() {
					@Override
					public void onSelectImages(ArrayList<Uri> uris) {
						getHoldingActivity().addFragment(ReleaseCircleFragment.newInstance(uris));
					}

					@Override
					public void onSelectVideo(MediaDetail mediaDetail) {
						getHoldingActivity().addFragment(ReleaseCircleFragment.newInstance(mediaDetail));
					}
				});
			}
		} else {
			showToast("您无村圈内容发言权限，如有疑问请联系村管理员");
		}
	}

	/**
	 * Status 0 and status 1 each set a label and a background; any other status leaves the label
	 * as it was.
	 */
	private void initRecycleViewAdapter() {
		mActivityAdapter = new EasyAdapter<HttpTaskModel, ViewHolder>(getContext(), R.layout.fragment_village_circle_activity_item) {
			@Override
			public void convert(ViewHolder holder, HttpTaskModel model, int position) {
				if (Pub.GetInt(model.getStatus()) == 0) {
					((TextView) holder.getView(R.id.activity_status)).setText("报名中");
					((TextView) holder.getView(R.id.activity_status)).setBackgroundResource(R.drawable.back_shape_r_blue1_25);
				} else if (Pub.GetInt(model.getStatus()) == 1) {
					((TextView) holder.getView(R.id.activity_status)).setText("进行中");
					((TextView) holder.getView(R.id.activity_status)).setBackgroundResource(R.drawable.back_shape_r_yellow1_25);
				}
				((TextView) holder.getView(R.id.activity_area)).setText(model.getTitle());
			}
		};
	}

	/**
	 * Publishes the group and station ids to CacheBridge, null when no group is bound, then
	 * switches between the add button and the joined layout. A group counts as joined only when
	 * im_group_id is non-empty, and the name is shown with its count, for example "Name（12人）".
	 */
	private void showGroupStatus() {
		CacheBridge.put("key_group_id", mChatGroupModel != null ? mChatGroupModel.getIm_group_id() : null);
		CacheBridge.put("key_station_id", mChatGroupModel != null ? mChatGroupModel.getStation_id() : null);
		tv_add_chat_group.setVisibility(mChatGroupModel != null && Pub.isStringNotEmpty(mChatGroupModel.getIm_group_id()) ? View.GONE : View.VISIBLE);
		layout_has_chat_group.setVisibility(mChatGroupModel != null && Pub.isStringNotEmpty(mChatGroupModel.getIm_group_id()) ? View.VISIBLE : View.GONE);
		tv_group_name.setText(mChatGroupModel != null && Pub.isStringNotEmpty(mChatGroupModel.getIm_group_id()) ? String.format("%s（%s人）", mChatGroupModel.getName(), mChatGroupModel.getCount()) : "");
	}

	@Override
	@NonNull
	public VillageCirclePresenter createPresenter() {
		// Supplies the list presenter that getPresenter() returns.
		return new VillageCirclePresenter();
	}

	/**
	 * @param holder   条目ViewHolder
	 * @param model    bean实体类
	 * @param position 位置
	 */
	@Override
	protected void doConvert(final BaseViewHolder holder, final HttpVillageCircle model, int position) {
		// Every view below is set on each bind, because holders are reused between posts.
		GlideHelps.showRoundImage(model.getAvatar(), (ImageView) holder.getView(R.id.user_head), R.drawable.default_image_user_head);
		((WxTextView) holder.getView(R.id.fullname)).setText(Pub.isStringNotEmpty(model.getFullname()) ? model.getFullname() : "");
		// 内容填充
		final HttpContent content = model.getContent_area();
		// The text is shown only when content exists and its text is non-empty. The expand state
		// is kept on the content object, so a reused holder shows each post's own state.
		if (content != null && Pub.isStringNotEmpty(content.getP_text())) {
			((ExpandTextView) holder.getView(R.id.contentTv)).setExpand(content.isExpand());
			((ExpandTextView) holder.getView(R.id.contentTv)).setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
				@Override
				public void statusChange(boolean isExpand) {
					content.setExpand(isExpand);
				}
			});
			// Type 0 shows formatted text alone, and types 1 and 2 add a bracketed tag in two
			// different styles; other types do not set the text.
			if (Pub.GetInt(model.getType()) == 0) {
				((ExpandTextView) holder.getView(R.id.contentTv)).setText(UrlUtils.formatUrlString(content.getP_text()));
			} else if (Pub.GetInt(model.getType()) == 1) {
				((ExpandTextView) holder.getView(R.id.contentTv)).setText(SpannableUtils.getR1_B1("【买】", UrlUtils.formatUrlString(content.getP_text())));
			} else if (Pub.GetInt(model.getType()) == 2) {
				((ExpandTextView) holder.getView(R.id.contentTv)).setText(SpannableUtils.getY1_B1("【卖】", UrlUtils.formatUrlString(content.getP_text())));
			}
		}
		((ExpandTextView) holder.getView(R.id.contentTv)).setVisibility(content == null || Pub.isStringEmpty(content.getP_text()) ? View.GONE : View.VISIBLE);
		((TextView) holder.getView(R.id.create_time)).setText(DateUtil.getNearByTime(model.getCreated_at()));
		((TextView) holder.getView(R.id.delete)).setVisibility(Pub.GetInt(model.getCan_del_customer_id()) == Pub.GetInt(model.getShare_customer_id()) ? View.VISIBLE : View.GONE);
		((ImageView) holder.getView(R.id.comment_image)).setVisibility((!Pub.isListExists(model.getAll_like()) && !Pub.isListExists(model.getComments())) ? View.GONE : View.VISIBLE);
		((LinearLayout) holder.getView(R.id.digCommentBody)).setVisibility((!Pub.isListExists(model.getAll_like()) && !Pub.isListExists(model.getComments())) ? View.GONE : View.VISIBLE);
		((PraiseListView) holder.getView(R.id.praiseListView)).setVisibility(Pub.isListExists(model.getAll_like()) ? View.VISIBLE : View.GONE);
		((CommentListView) holder.getView(R.id.commentList)).setVisibility(Pub.isListExists(model.getComments()) ? View.VISIBLE : View.GONE);
		// The like-and-comment body shows when either list has entries, but this separator shows
		// only when both do.
		holder.getView(R.id.comment_view).setVisibility((Pub.isListExists(model.getAll_like())) && Pub.isListExists(model.getComments()) ? View.VISIBLE : View.GONE);
		// 点赞列表
		final List<HttpAllLike> allLike = model.getAll_like();
		// Tapping a liker opens that person's circle, using the liker's id and name.
		if (Pub.isListExists(allLike)) {
			((PraiseListView) holder.getView(R.id.praiseListView)).setOnItemClickListener(new PraiseListView.OnItemClickListener() {
				@Override
				public void onClick(int position) {
					String fullname = allLike.get(position).getFullname();
					String like_customer_id = allLike.get(position).getLike_customer_id();
					SelfCircleActivity.show(getContext(), like_customer_id, fullname);
				}
			});
			((PraiseListView) holder.getView(R.id.praiseListView)).setDatas(allLike);
		}
		// 评论列表
		final List<HttpComments> comments = model.getComments();
		if (Pub.isListExists(comments)) {
			((CommentListView) holder.getView(R.id.commentList)).setOnItemClickListener(new CommentListView.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// A comment whose author id equals the post's can_del_customer_id gets the
					// delete dialog; any other comment starts a reply, if can_share allows it.
					HttpComments comment = comments.get(position);
					//自己的评论，显示删除菜单
					if (Pub.GetInt(model.getCan_del_customer_id()) == Pub.GetInt(comment.getIsuse_customer_id()) ) {
						CommentDialog commentDialog = new CommentDialog(getContext(), comment, position);
						commentDialog.setDeleteListener(new CommentDialog.onDeleteListener() {
							@Override
							public void onDelete(String id, int i) {
								// The dialog passes back the comment id and its position in the
								// list.
								mPresenter.deleteComment(id, i);
							}
						});
						commentDialog.show();
					} else {
						//回复评论
						if (mCircleModel != null && BoolEnum.isTrue(mCircleModel.getCan_share())) {
							// A reply needs one of the two host activities, because the keyboard
							// and input belong to them.
							if(getHoldingActivity() instanceof HomeActivity||getHoldingActivity() instanceof HomeManagerActivity){
								if(getHoldingActivity() instanceof HomeActivity){
									((HomeActivity) getHoldingActivity()).showKeyBoard();
								}else if(getHoldingActivity() instanceof HomeManagerActivity){
									((HomeManagerActivity) getHoldingActivity()).showKeyBoard();
								}
								if (mEditText != null) {
									mEditText.setHint(String.format("回复%s", comment.getIsuse_name()));
								}
								// Sets up a reply: type "1" and the comment's author as recipient.
								// Nothing is sent until the send button is pressed.
								params.setShare_id(model.getShare_id());
								params.setType("1");
								params.setTo_customer_id(comment.getIsuse_customer_id());
								}
						} else {
							showToast("您无村圈内容发言权限，如有疑问请联系村管理员");
						}
					}
				}
			});
			((CommentListView) holder.getView(R.id.commentList)).setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
				// A long press offers only deletion, and only on comments that pass the same
				// author check; other long presses do nothing.
				@Override
				public void onItemLongClick(int position) {
					HttpComments comment = comments.get(position);
					if (Pub.GetInt(model.getCan_del_customer_id()) == Pub.GetInt(comment.getIsuse_customer_id())) {
						CommentDialog commentDialog = new CommentDialog(getContext(), comment, position);
						commentDialog.setDeleteListener(new CommentDialog.onDeleteListener() {
							@Override
							public void onDelete(String id, int i) {
								mPresenter.deleteComment(id, i);
							}
						});
						commentDialog.show();
					}
				}
			});
			((CommentListView) holder.getView(R.id.commentList)).setDatas(comments);
		}
		// Item type 0 binds image attachments and type 1 binds a video cover.
		switch (model.getItemType()) {
			case 0:
				// 图片附件
				final List photos = content != null ? content.getImageList() : null;
				((MultiImageView) holder.getView(R.id.multiImagView)).setVisibility(Pub.isListExists(photos) ? View.VISIBLE : View.GONE);
				// Tapping any image opens the viewer with the post's full URL list, starting at
				// the tapped index.
				if (Pub.isListExists(photos)) {
					((MultiImageView) holder.getView(R.id.multiImagView)).setList(photos);
					((MultiImageView) holder.getView(R.id.multiImagView)).setOnItemClickListener(new MultiImageView.OnItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							ShowBigImageActivity.show(getContext(), getHoldingActivity(), CircleUtil.getImageUrlList(photos), position);
						}
					});
				}
				break;
			case 1:
				// 视频附件
				final MediaDetail mediaDetail = content != null ? content.getMediaDetail() : null;
				((RelativeLayout) holder.getView(R.id.video_layout)).setVisibility(mediaDetail != null ? View.VISIBLE : View.GONE);
				if (mediaDetail != null) {
					// The width is the window width minus 164 and the height cap is two thirds of
					// it: a 1080 window gives 916 and a cap of 610.
					int maxWidth = DensityUtil.getWindowWidth(getContext()) - 164;
					if (maxWidth > 0) {
						((ImageView) holder.getView(R.id.video_image)).setMaxHeight(maxWidth * 2 / 3);
					}
					String url = mediaDetail.getCover();
					// The same two-thirds height goes into the suffix added to the cover URL, for
					// example "!/fh/610" for a 1080 window.
					String thumbnail = String.format("!/fh/%s", maxWidth * 2 / 3);
					GlideHelps.showImageHold(url + thumbnail, ((ImageView) holder.getView(R.id.video_image)));
				}
				((RelativeLayout) holder.getView(R.id.video_layout)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Plays the post's media play URL full screen.
						FullVideoActivity.show(getHoldingActivity(), mediaDetail.getPlayUrl());
					}
				});
				break;
		}
		((RatioCornerImageView) holder.getView(R.id.user_head)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The avatar opens the poster's own circle.
				SelfCircleActivity.show(getContext(), model.getShare_customer_id(), model.getFullname());
			}
		});
		((ImageView) holder.getView(R.id.phone)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Pub.callPhone(model.getMobile(), getHoldingActivity());
			}
		});
		// 删除
		((TextView) holder.getView(R.id.delete)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The post is deleted only after the confirm button is pressed.
				showDialog(new DialogModel("确定删除").setSureText("确定")
						.setCancelText("取消")
						.setSureClickListen(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mPresenter.deleteShare(model.getShare_id());
							}
						}));
			}
		});
		// 点赞/评论弹窗，复用缓存在tag中的实例
		SnsPopupWindow snsPopupWindow = (SnsPopupWindow) ((ImageView) holder.getView(R.id.comment_or_zan)).getTag();
		// The popup is cached in the button's tag, so each reused holder builds at most one popup.
		if (snsPopupWindow == null) {
			snsPopupWindow = new SnsPopupWindow(getContext());
			((ImageView) holder.getView(R.id.comment_or_zan)).setTag(snsPopupWindow);
		}
		((ImageView) holder.getView(R.id.comment_or_zan)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item listener is replaced on every click, so it always acts on the post
				// bound at that moment.
				SnsPopupWindow tag = (SnsPopupWindow) ((ImageView) holder.getView(R.id.comment_or_zan)).getTag();
				tag.update();
				tag.setmItemClickListener(new SnsPopupWindow.OnItemClickListener() {
					@Override
					public void onItemClick(int i) {
						switch (i) {
							// Item 0 sends a like at once through the second presenter.
							case 0: // 点赞
								mPresenter.shareLike(model.getShare_id());
								break;
							// Item 1 does not send anything; it opens the keyboard and sets params
							// to type "0" with the post's author as recipient, for the send button
							// to use.
							case 1: // 调出输入界面进行评论
								if (mCircleModel != null && BoolEnum.isTrue(mCircleModel.getCan_share())) {
									if(getHoldingActivity() instanceof HomeActivity||getHoldingActivity() instanceof HomeManagerActivity){
										if(getHoldingActivity() instanceof HomeActivity){
											((HomeActivity) getHoldingActivity()).showKeyBoard();
										}else if(getHoldingActivity() instanceof HomeManagerActivity){
											((HomeManagerActivity) getHoldingActivity()).showKeyBoard();
										}
										params.setShare_id(model.getShare_id());
										params.setType("0");
										params.setTo_customer_id(model.getShare_customer_id());
									}
								} else {
									showToast("您无村圈内容发言权限，如有疑问请联系村管理员");
								}
								break;
						}
					}
				});
				// The post's is_like value goes to the popup when it is shown.
				tag.showPopupWindow(holder.getView(R.id.comment_or_zan), model.getIs_like());
			}
		});
	}

	/**
	 * A null model is ignored. Otherwise the can_share flag is copied to Config and the background
	 * loads only for a non-empty URL, so an empty one keeps the current image.
	 */
	@Override
	public void showVillageCirleView(VillageCircleModel circleModel) {
		if (circleModel == null) {
			return;
		}
		mCircleModel = circleModel;
		Config.setCan_share(circleModel.getCan_share());
		if (Pub.isStringNotEmpty(circleModel.getShare_bg_img())) {
			GlideHelps.showImage169Hold(circleModel.getShare_bg_img(), backImage);
		}
		GlideHelps.showRoundImage(circleModel.getAvatar(), userHead, R.drawable.default_image_user_head);
		User curUser = Config.getUser();
		// The avatar from the circle info is copied into the cached user, which is then written
		// back to Config.
		curUser.setAvatar(circleModel.getAvatar());
		Config.setUser(curUser);
		userName.setText(Pub.isStringNotEmpty(circleModel.getFullname()) ? circleModel.getFullname() : "");
		mChatGroupModel = circleModel.getChat();
		showGroupStatus();
		// 用户没有加群时，首次进入弹出群列表。
		boolean key_first_enter_circle = SpUtils.getBoolean(getContext(), Config.getCustomer_id() + "key_first_enter_circle", true);
		// && binds before ||, so this reads (first && model null) || (first && empty id). When
		// first is false the second clause stops before reading the model, and when the model is
		// null the first clause already holds.
		if (key_first_enter_circle && mChatGroupModel == null || key_first_enter_circle && Pub.isStringEmpty(mChatGroupModel.getIm_group_id())) {
			if (selectAddChatGroupView == null) {
				selectAddChatGroupView = new SelectAddChatGroupView(getContext(), new CallBack<ChatGroupModel>() {
					@Override
					public void call(ChatGroupModel chatGroupModel) {
						if (chatGroupModel != null) {
							mChatGroupModel = chatGroupModel;
							showGroupStatus();
						}
					}
				}, (BaseView) getMvpView());
			}
			selectAddChatGroupView.showSelectView(mChatGroupModel);
			// The flag is cleared for this customer after the chooser is shown, so the automatic
			// prompt appears at most once per customer.
			SpUtils.putBoolean(getContext(), Config.getCustomer_id() + "key_first_enter_circle", false);
		}
	}

	@Override
	public boolean eventEnable() {
		return true;
	}

	/**
	 * The card shows only when the list has entries, and only then does the adapter get new items.
	 */
	@Override
	public void setActivityList(List<HttpTaskModel> activitys) {
		cardView.setVisibility(Pub.isListExists(activitys) ? View.VISIBLE : View.GONE);
		if (Pub.isListExists(activitys)) {
			mActivityAdapter.putList(activitys);
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
		// Pulls the card up by half its estimated height, 25dp per item plus 10dp. For example,
		// two items at density 2 give -(100 + 20) / 2 = -60 px, and zero items give -10 px.
		int margin = -(UIUtil.dip2px(getContext(), 25) * Pub.getListSize(activitys) + UIUtil.dip2px(getContext(), 10)) / 2;
		layoutParams.setMargins(UIUtil.dip2px(getContext(), 16), margin, UIUtil.dip2px(getContext(), 16), UIUtil.dip2px(getContext(), 5));
		cardView.setLayoutParams(layoutParams);
	}

	@Override
	public void setRemindingData(HttpReminding reminding) {
		// The banner shows only for a count above 0, but the avatar and text update whenever
		// reminder data arrives.
		messageLayout.setVisibility(reminding != null && Pub.GetInt(reminding.getCount()) > 0 ? View.VISIBLE : View.GONE);
		if (reminding != null) {
			GlideHelps.showRoundImage(reminding.getAvatar(), messageHead, R.drawable.default_image_user_head);
			messageNumber.setText(String.format("%s条新消息", Pub.GetInt(reminding.getCount())));
		}
	}

	@Override
	public void upDateBgImageSuccess() {
		// Fetches circle info again so the new background comes from the server response.
		getPresenter().getVillageCircleInfo();
	}

	@Override
	public void setIndexInfo(HttpMeIndex meIndex) {
		this.mUser = meIndex;
	}


	@Override
	public void refreshCircle() {
		// Reloads only the list at page 1 plus the reminder count; unlike onRefresh it skips
		// settings, activities and circle info.
		getPresenter().doListHttp(false, 1, false);
		String last_time = SpUtils.getString(getContext(), Config.getCustomer_id() + "last_time");
		if (Pub.isStringNotEmpty(last_time)) {
			getPresenter().getShareReminding(last_time);
		}
	}

	@Override
	public void event(int what) {
		super.event(what);
		switch (what) {
			// Posting or deleting a share runs the full refresh.
			case WxAction.RELEASE_VILLAGE_CIRCLE_SUCCESS:
			case WxAction.DELETE_SHARE_SUCCESS:
				onRefresh();
				break;
			// A name change needs only circle info, which carries the name shown in the header.
			case WxAction.CHANGE_USER_NAME:
				initRequest();
				break;
			// After leaving a group, circle info is fetched again, and showVillageCirleView then
			// resets the group status.
			case WxAction.QUIT_GROUP_SUCCESS:
				getPresenter().getVillageCircleInfo();
				break;
		}
	}

	@Override
	public void event(int what, String obj) {
		super.event(what, obj);
		// The uploaded background path arrives as obj and is applied only when the last header tap
		// was on the background image.
		if (what == WxAction.CHANGE_SHARE_BG) {
			if (isChaneBg) {
				getPresenter().upDateShareBg(obj);
			}
		}
	}

	@Override
	protected void setPicture(Picture picture, int requestCode) {
		super.setPicture(picture, requestCode);
		// Only the background request code leads to a crop. The crop starts 300 ms later, posted
		// through the background view.
		if (requestCode == 100000) {
			final Picture tp = picture;
			backImage.postDelayed(new Runnable() {
				@Override
				public void run() {
					startCrop(ToolsUtils.file2Uri(getContext(), tp.getFile()));
				}
			}, 300);
		}
	}


	/**
	 * 开启UCrop裁剪
	 */
	private void startCrop(@NonNull Uri uri) {
		// UCrop writes its result to the cache file and reports back to the holding activity, not
		// to this fragment.
		String destinationFileName = CROPPED_IMAGE_NAME;
		// 裁剪后图片保存在缓存目录中，比例1:1
		UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getHoldingActivity().getCacheDir(), destinationFileName)))
				.withAspectRatio(1, 1);
		UCrop.Options options = new UCrop.Options();
		// The crop is saved as JPEG at quality 90, with the bottom controls hidden and free-style
		// cropping off, so the 1:1 ratio stays fixed.
		options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
		options.setCompressionQuality(90);
		options.setHideBottomControls(true);
		options.setFreeStyleCropEnabled(false);
		uCrop.withOptions(options).start(getHoldingActivity());
	}
}
