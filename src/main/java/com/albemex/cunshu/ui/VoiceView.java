/*
 * Shows a recorded voice clip as a row whose look is fixed once at inflation by an XML attribute:
 * type 0 shows the animated voice icon with the duration on the right, and type 1 shows an option
 * icon above a start and end time row. Callers pass a VoiceModel to one of the data methods. These
 * write the duration text and size the clickable area, and often the time row, from a width
 * budget. The budget is the window width minus measured text widths and fixed dp margins, and
 * VoiceModel turns it into the final width. ButterKnife binds the inner views right after the
 * layout is inflated in the constructor. Getters hand those inner views to callers.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.BaseActivity;
import com.raltevia.core.tools.DensityUtil;

public class VoiceView extends LinearLayout {

    /**
     * Used only to measure text widths at 14sp for the width budgets below, so changing its text
     * size changes every computed width.
     */
    private Paint mPaint;

    /**
     * Last model passed to any data method; each call replaces it.
     */
    VoiceModel voiceModel;
    @BindView(R.id.iv_option)
    ImageView ivOption;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.ll_voice_click)
    LinearLayout mLLVoiceClick;
    @BindView(R.id.item_message_progress)
    ProgressBar progressBar;
    @Deprecated
    @BindView(R.id.item_message_left_duration)
    WxTextView wxTvTime;
    @BindView(R.id.tv_right_duration)
    TextView tvRightDuration;
    @BindView(R.id.item_message_left_voice_img)
    ImageView ivVoiceGif;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;

    /**
     * Keeps the animation started by startIvAnim so stopIvAnim can stop it; it is null when
     * nothing is running.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set from the model's path by the two delete-data methods; it stays empty until one of them
     * runs.
     */
    private String filePath = "";
    /**
     * Read from the XML attribute at index 1; it decides once, at construction, whether the delete
     * icon is shown.
     */
    private boolean isDelete;
    /**
     * Layout type from the XML attribute at index 2, default 1; initView and setTvDuration act
     * only on 0 and 1.
     */
    private int mVoiceViewType;
    /**
     * Looked up by hand rather than bound; the delete-data methods show it and the other data
     * methods hide it.
     */
    private Space spaceIv;
    private BaseActivity holdingActivity;

    public VoiceView(Context context) {
        super(context);
        initView(context, null);
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TextView getTvRightDuration() {
        return tvRightDuration;
    }

    public LinearLayout getmLLVoiceClick() {
        return mLLVoiceClick;
    }

    public ImageView getIvVoiceGif() {
        return ivVoiceGif;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public ImageView getIvOption() {
        return ivOption;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TextView getTvTimeStart() {
        return tvTimeStart;
    }

    public TextView getTvTimeEnd() {
        return tvTimeEnd;
    }

    private void initView(Context context, AttributeSet attrs) {
        initPaint();
        inflate(context, R.layout.view_voice, this);
        spaceIv = (Space) findViewById(R.id.space_iv);
        // Attributes are read by position, so reordering the VoiceView styleable changes which
        // values land here; with no attrs both defaults apply, giving no delete icon and type 1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceView);
        if (ta != null) {
            isDelete = ta.getBoolean(1, false);
            mVoiceViewType = ta.getInt(2, 1);
            ta.recycle();
        }
        // Binding has to follow inflate, because each lookup searches this view's children and
        // throws for an id it can't find.
        ButterKnife.bind(this);
        // The seek bar starts invisible, so it still keeps its space in the layout.
        seekBar.setVisibility(INVISIBLE);
        if (isDelete) {
            ivDelete.setVisibility(VISIBLE);
        } else {
            ivDelete.setVisibility(GONE);
        }
        // Any type other than 0 or 1 leaves these four views as the layout file sets them.
        switch (mVoiceViewType) {
            case 0:
                ivVoiceGif.setVisibility(VISIBLE);
                ivOption.setVisibility(GONE);
                tvRightDuration.setVisibility(VISIBLE);
                rlTime.setVisibility(GONE);
                break;
            case 1:
                ivVoiceGif.setVisibility(GONE);
                ivOption.setVisibility(VISIBLE);
                tvRightDuration.setVisibility(GONE);
                rlTime.setVisibility(VISIBLE);
                break;
        }
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(0xffffffff);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(DensityUtil.sp2px(getContext(), 14.0F));
    }

    /**
     * Type 0 writes into the right-hand duration label and type 1 into the end time of the time
     * row; any other type drops the text.
     */
    public void setTvDuration(String duration) {
        switch (mVoiceViewType) {
            case 0:
                tvRightDuration.setText(duration);
                break;
            case 1:
                tvTimeEnd.setText(duration);
                break;
        }
    }

    public void setActivity(BaseActivity holdingActivity) {
        this.holdingActivity = holdingActivity;
    }

    @Deprecated
    public void setServerData(VoiceModel voiceModel) {
        this.voiceModel = voiceModel;
        spaceIv.setVisibility(GONE);
        String recordStringDuration = voiceModel.getStringDuration();
        setTvDuration(recordStringDuration);
        // This budget also subtracts the duration text's own width. A zero width from the model
        // leaves the current layout params; any other value is truncated to int and given to both
        // the click area and the time row, each filling the parent's height.
        double containerLength = voiceModel.getContainerLength(this.getMaxContainerLength(recordStringDuration));
        if (containerLength != 0) {
            LinearLayout.LayoutParams msgContainerParams = new LinearLayout.LayoutParams((int) containerLength, ViewGroup.LayoutParams.MATCH_PARENT);
            mLLVoiceClick.setLayoutParams(msgContainerParams);
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams((int) containerLength, ViewGroup.LayoutParams.MATCH_PARENT);
            rlTime.setLayoutParams(timeParams);
        }
    }

    /**
     * Writes only the duration and the loading spinner; the widths stay as they were.
     */
    public void setServerCustomData(VoiceModel voiceModel) {
        this.voiceModel = voiceModel;
        spaceIv.setVisibility(GONE);
        String recordStringDuration = voiceModel.getStringDuration();
        setTvDuration(recordStringDuration);
        setPlayImage(voiceModel);
    }

    public void setEventDetailData(String time, VoiceModel voiceModel) {
        this.voiceModel = voiceModel;
        spaceIv.setVisibility(GONE);
        //设置maxwidth
        String recordStringDuration = voiceModel.getRecordStringDuration();
        setTvDuration(recordStringDuration);
        // Starts from the budget without text width, then takes off the time text's width when the
        // duration is below 120, and always takes off 1dp more. Example: if the model returns 500
        // px, the time text measures 60 px and 1dp is 3 px, a duration of 30 gives 437 px and a
        // duration of 120 gives 497 px.
        double containerLength = voiceModel.getContainerLength(this.getMaxContainerLength());
        if (!(voiceModel.getDuration() >= 120)) {
            containerLength -= mPaint.measureText(time);
        }
        containerLength -= DensityUtil.dp2px(getContext(), 1.0F);
        // The zero check runs after the subtractions, so only a result of exactly zero is skipped.
        if (containerLength != 0) {
            LinearLayout.LayoutParams msgContainerParams = new LinearLayout.LayoutParams((int) containerLength, ViewGroup.LayoutParams.MATCH_PARENT);
            mLLVoiceClick.setLayoutParams(msgContainerParams);
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams((int) containerLength, ViewGroup.LayoutParams.MATCH_PARENT);
            rlTime.setLayoutParams(timeParams);
        }
    }

    public void setManageVoiceData(VoiceModel voiceModel) {
        this.voiceModel = voiceModel;
        spaceIv.setVisibility(GONE);
        //设置maxwidth
        String recordStringDuration = voiceModel.getRecordStringDuration();
        setTvDuration(recordStringDuration);
        // Same steps as setEventDetailData, but the subtracted text is a fixed sample, so the
        // width doesn't depend on the real time, and 60dp is taken off instead of 1dp.
        double containerLength = voiceModel.getContainerLength(this.getMaxContainerLength());
        if (!(voiceModel.getDuration() >= 120)) {
            containerLength -= mPaint.measureText("10'10\"");
        }
        containerLength -= DensityUtil.dp2px(getContext(), 60.0F);
        if (containerLength != 0) {
            LinearLayout.LayoutParams msgContainerParams = new LinearLayout.LayoutParams((int) containerLength, ViewGroup.LayoutParams.MATCH_PARENT);
            mLLVoiceClick.setLayoutParams(msgContainerParams);
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams((int) containerLength, ViewGroup.LayoutParams.MATCH_PARENT);
            rlTime.setLayoutParams(timeParams);
        }
    }

    public void setDeleteDataRight(VoiceModel voiceModel, String start) {
        String recordStringDuration = voiceModel.getRecordStringDuration();
        setTvDuration(recordStringDuration);
        this.filePath = voiceModel.getPath();
        this.voiceModel = voiceModel;
        spaceIv.setVisibility(VISIBLE);
        // ivDelete must hold a drawable, or getDrawable() returns null and this line throws.
        // Example: a 1080 px window, a 120 px start text, a 60 px icon, 89dp at 267 px and a 90 px
        // duration text leave 543 px for getContainerLengthSmall.
        double totalLength = DensityUtil.getWindowWidth(getContext()) - mPaint.measureText(start) - ivDelete.getDrawable().getIntrinsicWidth() - DensityUtil.dp2px(getContext(), 89.0F) - mPaint.measureText(voiceModel.getRecordStringDuration());
        double containerLength = voiceModel.getContainerLengthSmall((int) (totalLength - 0));
        if (containerLength != 0) {
            LinearLayout.LayoutParams msgContainerParams = new LinearLayout.LayoutParams((int) containerLength, ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the click area is resized here; the time row keeps its width.
            mLLVoiceClick.setLayoutParams(msgContainerParams);
        }
    }

    /**
     * Width budget with no text taken off: the window width minus 32, 10 and 40 dp. If these
     * convert to 96, 30 and 120 px, a 1080 px window yields 834 px.
     */
    public float getMaxContainerLength() {
        return DensityUtil.getWindowWidth(getContext()) - DensityUtil.dp2px(getContext(), 32.0F) - DensityUtil.dp2px(getContext(), 10.0F) - DensityUtil.dp2px(getContext(), 40);
    }

    public float getMaxContainerLength(String time) {
        // Like the overload above, but it also subtracts the measured width of time and takes 37dp
        // in place of 40dp.
        float timeWidth = mPaint.measureText(time);
        return DensityUtil.getWindowWidth(getContext()) - DensityUtil.dp2px(getContext(), 32.0F) - timeWidth - DensityUtil.dp2px(getContext(), 10.0F) - DensityUtil.dp2px(getContext(), 37);
    }

    @Deprecated
    public void setDeleteData(VoiceModel voiceModel, String start) {
        String recordStringDuration = voiceModel.getStringDuration();
        setTvDuration(recordStringDuration);
        this.filePath = voiceModel.getPath();
        this.voiceModel = voiceModel;
        spaceIv.setVisibility(VISIBLE);
        // Same as setDeleteDataRight, except the duration comes from getStringDuration and the
        // budget subtracts 83dp with no duration text width.
        double totalLength = DensityUtil.getWindowWidth(getContext()) - mPaint.measureText(start) - ivDelete.getDrawable().getIntrinsicWidth() - DensityUtil.dp2px(getContext(), 83.0F);
        double containerLength = voiceModel.getContainerLengthSmall((int) (totalLength - 0));
        if (containerLength != 0) {
            LinearLayout.LayoutParams msgContainerParams = new LinearLayout.LayoutParams((int) containerLength, ViewGroup.LayoutParams.MATCH_PARENT);
            mLLVoiceClick.setLayoutParams(msgContainerParams);
        }
    }

    public ProgressBar getLoadingProgressBar() {
        return progressBar;
    }

    private void setPlayImage(VoiceModel voiceModel) {
        // The spinner shows while the model reports is_prepare as true and is hidden otherwise.
        if (voiceModel.isIs_prepare()) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    public void setAvailableLength(VoiceModel voiceModel, int containerLength) {
        // 设置语音长度
        double length = voiceModel.getContainerLength(containerLength);
        LinearLayout.LayoutParams msgContainerParams = new LinearLayout.LayoutParams((int) length, ViewGroup.LayoutParams.MATCH_PARENT);
        mLLVoiceClick.setLayoutParams(msgContainerParams);
        // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so the time row gets the same
        // width and height as the click area.
        RadioGroup.LayoutParams timeParams = new RadioGroup.LayoutParams((int) length, ViewGroup.LayoutParams.MATCH_PARENT);
        rlTime.setLayoutParams(timeParams);
    }

    private void stopIvAnim(ImageView ivVoice) {
        // Stops and drops the running animation, then clears the background and shows the fixed
        // sound frame.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        ivVoice.setBackground(null);
        ivVoice.setImageResource(R.drawable.msg_animation_sound_3_xxh);
    }

    private void startIvAnim(ImageView ivVoice) {
        ivVoice.setImageResource(R.drawable.voice_anim);
        // voice_anim must be an animation drawable, because getDrawable() is cast to
        // AnimationDrawable; the field keeps it so stopIvAnim can stop it later.
        animationDrawable = (AnimationDrawable) ivVoice.getDrawable();
        animationDrawable.start();
    }

}
