/*
 * Records an MP3 voice note that can be paused and resumed, and returns it to the caller as a
 * VoiceModel. Taps on the record button drive a small state machine, NONE to RECORDING, RECORDING
 * to PAUSE and PAUSE back to RECORDING, and each step runs inside a permission check for audio and
 * storage. A one-second timer shows elapsed time, and the seconds shown when a segment pauses
 * carry over into the next segment. The finish button stops the recorder, checks that the file is
 * non-empty, reads its duration and returns it as RESULT_OK data; back is blocked while a
 * recording is open.
 */
package com.albemex.cunshu.vp.villager.home.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.ibbhub.mp3recorderlib.IAudioRecorder;
import com.ibbhub.mp3recorderlib.Mp3Recorder;
import com.raltevia.common.base.CheckPermListener;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.AppStorage;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.FileTool;
import com.raltevia.core.tools.TimeUtils;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RecordVoiceActivity extends WxActivtiy<Object, RecordVoiceView, RecordVoicePresenter> implements RecordVoiceView {

    /**
     * States held in statue; VOICE_END is set only by the finish button.
     */
    private static final int VOICE_NONE = 0;
    private static final int VOICE_RECORDING = VOICE_NONE+1;
    private static final int VOICE_END = VOICE_RECORDING+1;
    private static final int VOICE_PAUSE = VOICE_END+1;
    private int statue = VOICE_NONE;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private IAudioRecorder mRecorder;
    private String fileName,mp3FileName,mp3Path;
    private GifDrawable gifDrawable;
    @BindView(R.id.gif)
    GifImageView gifImageView;
    /**
     * Minimum segment length in milliseconds. It is compared with whole-second ticks as MIN_SECOND
     * / 1000 = 1.5, so pause or finish is accepted only from tick 2 onward.
     */
    final int MIN_SECOND = 1500;
    //当前这段录制已计的秒数，由每秒一次的定时器更新
    long mRecordTimeBlock;
    long mStopTimeBlock;
    private Disposable mStopTimeDiposable;
    /**
     * Set when the count timer is disposed; the tick handler writes tvTime only while this is
     * false.
     */
    boolean isStop =false;
    /**
     * Guards setupRecorder so the file name and the Mp3Recorder are created once per screen, on
     * the first record tap.
     */
    boolean isInitRecorder = false;
    /**
     * Seconds recorded in earlier segments. It is parsed back from tvTime on each pause and added
     * to the new segment's ticks.
     */
    long mCountSeconds;

    /**
     * Started for a result; when the result is RESULT_OK, the caller's onActivityResult finds a
     * VoiceModel under "model".
     */
    public static void showResult(Activity activity,Context context, int requestCode) {
        activity.startActivityForResult(new Intent(context,RecordVoiceActivity.class),requestCode);
    }

    @Override
    protected void setStatusBarColor(int tintColor) {
        // The passed tint is ignored, and a fixed dark color is always used for this screen.
        super.setStatusBarColor(ContextCompat.getColor(getContext(),R.color._ff141414));
    }

    @Override
    protected void init() {
        super.init();
        try
        {
            // Any GifDrawable already in the view is recycled before it is replaced, then the new
            // animation is paused so it plays only while recording. If loading fails, gifDrawable
            // stays null, which is why every later use checks it.
            gifDrawable = new GifDrawable(this.getResources(), R.drawable.record);
            if(gifImageView.getDrawable() != null && gifImageView.getDrawable() instanceof  GifDrawable){
                GifDrawable gif = (GifDrawable) gifImageView.getDrawable();
                if(!gif.isRecycled()){
                    gif.recycle();
                }
            }
            gifImageView.setImageDrawable(gifDrawable);
            gifDrawable.pause();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    private void setupRecorder() {
        if (!isInitRecorder){
            // file() sets mp3Path before the recorder exists, so the first start call has a target
            // path.
            file();
            mRecorder = new Mp3Recorder();
            isInitRecorder = true;
        }

    }

    private void startCountTime(boolean isContinue){
        isStop =false;
        // interval(0, 1s) emits 0 at once and then 1, 2 and so on each second. The display adds
        // mCountSeconds, so after a pause at 5 seconds, a resumed tick of 3 shows 8.
        timeDisposable = Observable
                .interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mRecordTimeBlock = aLong;
                        if (!isStop && tvTime != null){
                            tvTime.setText(
                                    TimeUtils.secToTime(aLong+mCountSeconds)
                            );
                        }
                    }
                });
    }

    private void stopCountTime(){
        // This second timer keeps counting after the pause until stopRecordeBlock disposes it.
        mStopTimeDiposable = Observable
                .interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mStopTimeBlock = aLong;
                    }
                });
        // Reads the shown total back into seconds, so the next startCountTime continues from it
        // instead of restarting at zero.
        mCountSeconds = TimeUtils.timeToSec(tvTime.getText().toString().trim());
        stopTimeDisposable();
    }

    private void stopRecordeBlock(){
        if (mStopTimeDiposable !=null){
            mStopTimeDiposable.dispose();
            mStopTimeDiposable = null;

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record_voice;
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.i_want_record_voice);
    }

    @OnClick({R.id.iv_record, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_record:
                // Every record-button step runs in the superPermission callback passed to
                // checkPermission, together with the rationale text and the RECORD_AUDIO and
                // WRITE_EXTERNAL_STORAGE permissions.
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        setupRecorder();
                        switch (statue){
                            case VOICE_NONE:
                                mRecorder.start(mp3Path);
                                // The title's back icon is hidden once recording starts, and it is
                                // shown again only when saving fails.
                                mTitleLayout.getIvLeft().setVisibility(View.GONE);
                                startCountTime(false);
                                statue = VOICE_RECORDING;
                                refreshVoiceStatue();
                                if (gifDrawable != null)
                                    gifDrawable.start();
                                break;
                            // mRecordTimeBlock counts only the current segment, so just after a
                            // resume, tick 1 is refused and tick 2 passes.
                            case VOICE_RECORDING:
                                //不足1.5秒的录音时间过短
                                if (mRecordTimeBlock < (float)MIN_SECOND /1000){
                                    ToastTool.showShortToast(MainApplication.getContext(), "录制时间过短，请稍等");
                                    return;
                                }
                                // Disposes any pause timer left from an earlier pause;
                                // stopCountTime then starts a new one.
                                stopRecordeBlock();
                                if (gifDrawable != null)
                                    gifDrawable.pause();
                                mRecorder.onPause();
                                stopCountTime();
                                statue = VOICE_PAUSE;
                                refreshVoiceStatue();
                                break;
                            case VOICE_PAUSE:
                                if (gifDrawable != null)
                                    gifDrawable.start();
                                // The recorder resumes on the same mp3Path, while the counter
                                // restarts at 0 and adds the saved mCountSeconds.
                                mRecorder.onResume();
                                startCountTime(true);
                                statue = VOICE_RECORDING;
                                refreshVoiceStatue();
                                break;
                        }
                    }
                },"录音需要录音和访问设备存储权限",new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.iv_finish:
                // Finishing works only once recording has begun; in VOICE_NONE or VOICE_END the
                // tap does nothing.
                if (statue==VOICE_RECORDING || statue==VOICE_PAUSE){
                    // The same 1.5-second check uses the last segment's tick count, even when the
                    // recording is paused.
                    if (mRecordTimeBlock < (float)MIN_SECOND /1000){
                        ToastTool.showShortToast(MainApplication.getContext(), "录制时间过短，请稍等");
                        return;
                    }else if (gifDrawable != null)
                        gifDrawable.stop();
                    stopRecordeBlock();
                    stopCountTime();
                    // A loading state covers the stop; the success path ends with showLoaded
                    // before finish, and the failure path ends with showContent.
                    showLoading(true);
                    mRecorder.stop();
                    statue = VOICE_END;
                    File check = new File(mp3Path);
                    // An absent or empty file counts as a failed conversion. The state stays
                    // VOICE_END, so neither button acts again, and the restored back icon is the
                    // way out.
                    if (check.exists() && check.length()>0){
                        ToastTool.showShortToast(getContext(),"保存成功"+"\t");
                    }else {
                        showContent();
                        refreshVoiceStatue();
                        mTitleLayout.getIvLeft().setVisibility(View.VISIBLE);
                        ToastTool.showShortToast(getContext(),"转码失败,请检查录音权限"+"\t");
                        return;
                    }
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(mp3Path);
                    String text = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    try {
                        mmr.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The metadata duration is in milliseconds and is truncated to whole seconds,
                    // so 8350 gives 8; a value that Pub.GetInt reads as zero or less becomes 0.
                    int duration = (Pub.GetInt(text)>0)?Pub.GetInt(text)/1000:0;
                    VoiceModel data = new VoiceModel();
                    data.setDuration(duration);
                    data.setPath(mp3Path);
                    data.setFile(check);
                    data.setName(mp3FileName);
                    showLoaded();
                    Intent intent = new Intent();
                    intent.putExtra("model",data);
                    // The caller reads the model from "model" in its onActivityResult.
                    setResult(RESULT_OK,intent);
                    finish();

                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The record icon changes image only while recording, and the finish button is hidden only in
     * VOICE_NONE.
     */
    private void refreshVoiceStatue(){
        switch (statue){
            case VOICE_END:
                ivFinish.setVisibility(View.VISIBLE);
                ivRecord.setImageResource(R.drawable.ic_d_luzhi_yuy_xh);
                break;
            case VOICE_NONE:
                ivRecord.setImageResource(R.drawable.ic_d_luzhi_yuy_xh);
                ivFinish.setVisibility(View.GONE);
                break;
            case VOICE_RECORDING:
                ivRecord.setImageResource(R.drawable.ic_d_luzhi_zant_xh);
                ivFinish.setVisibility(View.VISIBLE);
                break;
            case VOICE_PAUSE:
                ivRecord.setImageResource(R.drawable.ic_d_luzhi_yuy_xh);
                ivFinish.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the output name from the formatted current time, an underscore and a name FileTool
     * derives from the .mp3 files already in the audio folder. It stores fileName, mp3FileName and
     * mp3Path for later use.
     */
    private File file() {
        String path = AppStorage.getAudioPath();
        String fil = FileTool.getNewFileName(FileTool.listAllFiles(path,".mp3"));
        fileName = DateUtil.formatUnixTime(System.currentTimeMillis()) + "_" + fil;
        mp3FileName = fileName +".mp3";
        mp3Path = FileTool.makeFilePath(path,mp3FileName).getAbsolutePath();
        File mp3File = new File(mp3Path);
        return mp3File;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimeDisposable();
        stopRecordeBlock();
        // mRecorder is non-null in these states because leaving VOICE_NONE requires setupRecorder.
        // Stopping here ends an unfinished recording when the screen is destroyed.
        if (statue==VOICE_RECORDING || statue==VOICE_PAUSE){
            mRecorder.stop();
        }
        if(gifDrawable != null && !gifDrawable.isRecycled()){
            gifDrawable.recycle();
            gifDrawable = null;
        }
    }

    private Disposable timeDisposable;
    /**
     * Does nothing when no count timer is running; otherwise it disposes the timer and sets
     * isStop.
     */
    private void stopTimeDisposable(){
        if (timeDisposable != null) {
            timeDisposable.dispose();
            timeDisposable = null;
            isStop = true;

        }
    }

    @Override
    public void onBackPressed() {
        // The back press is swallowed while a recording is open, so the user must tap finish
        // first.
        if (statue==VOICE_RECORDING || statue==VOICE_PAUSE){

            return;
        }
        super.onBackPressed();
    }
}
