/*
 * Uploads a record's voice clips and images, then emits the record with its entries in their
 * original order once all have addresses. getRemoteRecordInputModel starts uploads for local files
 * lacking an address, collects finished entries into index-keyed maps, and polls once a second
 * until both maps are full; an upload failure disposes the poll and ends the returned subject with
 * an error. getServerObjectFormat then turns the emitted record into content areas. The subscribe
 * field holds the current poll so a new call or onDestroy can dispose it.
 */
package com.albemex.cunshu.vp.base.video;

import android.text.TextUtils;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.ImageUploadBeanListener;
import com.albemex.cunshu.global.upload.VoiceUploadListener;
import com.albemex.cunshu.global.upload.WxVoiceUpload;
import com.albemex.cunshu.model.record.HomeVoiceModel;
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.albemex.cunshu.model.record.RecordInputModel;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.ask.event.VoiceAdapter;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.FileTool;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 上传音频和图片时调用
 */
public class VoiceUploadPresenter {
    /**
     * The poll from the latest getRemoteRecordInputModel call; null until the first call.
     */
    private Disposable subscribe;

    public VoiceUploadPresenter() {

    }

    /**
     * Stops any poll still running; the subject from that call then gets no record from it.
     */
    public void onDestroy() {
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Stops the poll and errors the subject only if it has not already ended, so when several
     * uploads fail the caller still sees a single error. If this runs before the poll is added,
     * the poll is disposed at once on add, because a disposed CompositeDisposable disposes
     * anything added to it.
     */
    private static void failUpload(CompositeDisposable poll, PublishSubject publishSubject) {
        poll.dispose();
        if (!publishSubject.hasThrowable() && !publishSubject.hasComplete()) {
            publishSubject.onError(new Exception("upload failed"));
        }
    }

    /**
     * 上传记录中的音频和图片，全部得到地址后发出该记录
     *
     * @param recordInputModel 待上传的记录
     * @return 发出已填好地址的记录
     */
    public Observable<RecordInputModel> getRemoteRecordInputModel(final RecordInputModel recordInputModel
            , final VoiceAdapter voiceAdapter, final WxActivtiy activity) {
        // Returned to the caller; a PublishSubject still delivers its terminal event to observers
        // that subscribe after it ended, so an error raised during the loops below reaches them.
        final PublishSubject publishSubject = PublishSubject.create();
        final CompositeDisposable poll = new CompositeDisposable();
        // Keyed by position in the source list, so entries finishing out of order can be put back
        // in order later.
        final HashMap<Integer, ImageUploadBean> imageHashMap = new HashMap<>();
        final HashMap<Integer, VoiceModel> voiceHashMap = new HashMap<>();
        final List<ImageUploadBean> imageList = recordInputModel.getImageList();
        final List<VoiceModel> voiceList = recordInputModel.getVoiceList();

        //音频不为空
        if (Pub.isListExists(recordInputModel.getVoiceList())) {
            // A local file without a short URL is uploaded and added on success, an entry with a
            // short URL is added as is, and a missing file with no short URL fails the whole
            // record. Example: voices [A with file and no URL, B without file but with URL] put B
            // at key 1 now and A at key 0 when its upload succeeds.
            for (int i = 0; i < recordInputModel.getVoiceList().size(); i++) {
                final VoiceModel bean = recordInputModel.getVoiceList().get(i);
                // Passed to the upload and handed back in the callbacks, which use it as both the
                // map key and the adapter row; the adapter's data must line up with the voice
                // list.
                final int index = i;
                String voiceUrl = bean.getShortUrl();
                String voicePath = bean.getPath();
                //存在音频文件
                if (!TextUtils.isEmpty(voicePath) && FileTool.isFileExists(voicePath)) {
                    //短地址不存在，上传
                    if (TextUtils.isEmpty(voiceUrl)) {
                        WxVoiceUpload.upLoad(bean, new VoiceUploadListener() {
                            @Override
                            public void onSuccess(HttpUpyun result, VoiceModel bean, int index) {
                                // Adding the entry is what the poll counts, so the record is
                                // emitted only after every pending upload has reported success.
                                bean.setUrl(result.getFullUrl());
                                voiceHashMap.put(index, bean);
                            }

                            @Override
                            public void onFail(VoiceModel bean, int index) {
                                if (activity != null) {
                                    activity.showLoaded();
                                }
                                voiceAdapter.getData().get(index).setUploadFailed(true);
                                voiceAdapter.notifyDataSetChanged();
                                failUpload(poll, publishSubject);
                            }

                            @Override
                            public void onProgress(VoiceModel bean, int progress, int index) {
                                // Progress clears any earlier failure mark on the row and shows
                                // the new progress value.
                                voiceAdapter.getData().get(index).setUploadFailed(false);
                                voiceAdapter.getData().get(index).setUploadProgress(progress);
                                voiceAdapter.notifyDataSetChanged();
                            }
                        }, index);
                    } else {
                        //短地址存在，构建音频实例
                        voiceHashMap.put(i, recordInputModel.getVoiceList().get(i));
                    }
                } else {
                    //不存在音频
                    if (TextUtils.isEmpty(voiceUrl)) {
                        voiceAdapter.getData().get(index).setUploadFailed(true);
                        voiceAdapter.notifyDataSetChanged();
                        if (activity != null) {
                            activity.showLoaded();
                        }
                        failUpload(poll, publishSubject);
                    } else {
                        //短地址存在，构建音频实例
                        voiceHashMap.put(i, recordInputModel.getVoiceList().get(i));
                    }
                }
            }
        }

        //删除不存在且无地址的图片
        if (Pub.isListExists(imageList)) {
            // Walks backwards so removing an entry does not shift the ones still to be checked. An
            // image is dropped when it has neither a readable local file nor a URL, and the poll's
            // target count is imageList's size after this pruning.
            for (int i = imageList.size() - 1; i >= 0; i--) {
                String bitmapPath = imageList.get(i).getPath();
                if ((TextUtils.isEmpty(bitmapPath) || !FileTool.isFileExists(imageList.get(i).getPath()))
                        && TextUtils.isEmpty(imageList.get(i).getUrl())) {
                    imageList.remove(i);
                }
            }
        }
        //添加图片
        if (Pub.isListExists(recordInputModel.getImageList())) {
            for (int i = 0; i < recordInputModel.getImageList().size(); i++) {
                final String imageUrl = recordInputModel.getImageList().get(i).getUrl();
                final String imagePath = recordInputModel.getImageList().get(i).getPath();
                final ImageUploadBean bean = recordInputModel.getImageList().get(i);
                final int index = i;
                // A local file without a URL is uploaded; an entry with a URL is added directly,
                // whether or not its file exists.
                if (!TextUtils.isEmpty(imagePath) && FileTool.isFileExists(imagePath)) {
                    //存在图片
                    if (TextUtils.isEmpty(imageUrl)) {
                        WxVoiceUpload.upLoad(bean, new ImageUploadBeanListener() {
                            @Override
                            public void onSuccess(HttpUpyun result, ImageUploadBean bean, int index) {
                                bean.setUrl(result.getFullUrl());
                                imageHashMap.put(index, bean);
                            }

                            @Override
                            public void onFail(ImageUploadBean bean, int index) {
                                if (activity != null) {
                                    activity.showLoaded();
                                }
                                // Unlike voices, no adapter row is marked; a toast reports the
                                // failure.
                                ToastTool.showShortToast(MainApplication.getContext(), "图片上传失败");
                                failUpload(poll, publishSubject);
                            }

                            @Override
                            public void onProgress(ImageUploadBean bean, int progress, int index) {

                            }
                        }, index);
                    } else {
                        //短地址存在，构建图片实例
                        imageHashMap.put(i, recordInputModel.getImageList().get(i));
                    }
                } else {
                    //不存在图片
                    if (!TextUtils.isEmpty(imageUrl)) {
                        //短地址存在，构建图片实例
                        imageHashMap.put(i, recordInputModel.getImageList().get(i));
                    }
                }
            }
        }
        // Ticks every second, starting at 0 s. filter and takeUntil test the same condition: every
        // remaining image and every voice is in its map. The first matching tick therefore passes
        // once and ends the stream. Example: with 2 images and 1 voice, it emits once imageHashMap
        // has 2 entries and voiceHashMap has 1. If everything already had URLs, the 0 s tick
        // emits. An earlier poll still running is disposed first.
        if (subscribe != null) {
            subscribe.dispose();
        }
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS).filter(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                return imageHashMap.size() == Pub.getListSize(imageList) && voiceHashMap.size() == Pub.getListSize(voiceList);
            }
        }).takeUntil(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                return imageHashMap.size() == Pub.getListSize(imageList) && voiceHashMap.size() == Pub.getListSize(voiceList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Runs on the main thread because of observeOn. HashMap order is not key order, so
                // entries are sorted by index first; for example keys that finished as 2, 0, 1
                // rebuild the list as 0, 1, 2. A map left empty keeps the record's existing list.
                if (imageHashMap.size() > 0) {
                    List<Map.Entry<Integer, ImageUploadBean>> mAppList = new ArrayList<Map.Entry<Integer, ImageUploadBean>>(imageHashMap.entrySet());
                    Collections.sort(mAppList, new Comparator<Map.Entry<Integer, ImageUploadBean>>() {
                        public int compare(Map.Entry<Integer, ImageUploadBean> o1, Map.Entry<Integer, ImageUploadBean> o2) {
                            return (o1.getKey()).compareTo(o2.getKey());
                        }
                    });
                    //构造imaglist
                    List<ImageUploadBean> imageList = new ArrayList<>();
                    for (int i = 0; i < mAppList.size(); i++) {
                        imageList.add(mAppList.get(i).getValue());
                    }
                    // Replaces the record's images with the collected entries, uploaded ones now
                    // carrying their URL.
                    recordInputModel.setImageList(imageList);
                }
                if (voiceHashMap.size() > 0) {
                    List<Map.Entry<Integer, VoiceModel>> mAppList = new ArrayList<Map.Entry<Integer, VoiceModel>>(voiceHashMap.entrySet());
                    Collections.sort(mAppList, new Comparator<Map.Entry<Integer, VoiceModel>>() {
                        public int compare(Map.Entry<Integer, VoiceModel> o1, Map.Entry<Integer, VoiceModel> o2) {
                            return (o1.getKey()).compareTo(o2.getKey());
                        }
                    });
                    //构造voiceList
                    List<VoiceModel> voiceList = new ArrayList<>();
                    for (int i = 0; i < mAppList.size(); i++) {
                        voiceList.add(mAppList.get(i).getValue());
                    }
                    recordInputModel.setVoiceList(voiceList);
                }
                // Emits the finished record once, then completes; takeUntil has already ended the
                // interval on this tick.
                publishSubject.onNext(recordInputModel);
                publishSubject.onComplete();
            }
        });
        // Registered so failUpload can dispose this poll through the composite.
        poll.add(subscribe);
        return publishSubject;
    }

    public Observable<List<HttpContentArea>> getServerObjectFormat(Observable<RecordInputModel> uploadImageObservable) {
        // Builds up to three areas in fixed order: audio, then text as "p", then images as "img",
        // each added only when it has content. Example: two voices, text "hi" and no images give
        // [audio with 2 entries, p with "hi"].
        return uploadImageObservable.map(new Function<RecordInputModel, List<HttpContentArea>>() {
            @Override
            public List<HttpContentArea> apply(RecordInputModel recordInputModel) throws Exception {
                List<HttpContentArea> areaList = new ArrayList<>();
                //音频地址
                HttpContentArea httpContentAreaVoice = new HttpContentArea();
                List<VoiceModel> voiceList = recordInputModel.getVoiceList();
                if (Pub.isListExists(voiceList)) {
                    httpContentAreaVoice.setType("audio");
                    List<HomeVoiceModel> voiceStringList = new ArrayList<>();
                    for (int i = 0; i < voiceList.size(); i++) {
                        HomeVoiceModel voiceModel = new HomeVoiceModel();
                        // Each audio entry carries the short URL and the duration turned into a
                        // string.
                        voiceModel.setSrc(voiceList.get(i).getShortUrl());
                        voiceModel.setDuration(String.valueOf(voiceList.get(i).getDuration()));
                        voiceStringList.add(voiceModel);
                    }
                    httpContentAreaVoice.setValue(voiceStringList);
                    areaList.add(httpContentAreaVoice);
                }
                //纯文本
                HttpContentArea httpContentAreaText = new HttpContentArea();
                String content = recordInputModel.getContent();
                if (!TextUtils.isEmpty(content)) {
                    httpContentAreaText.setType("p");
                    httpContentAreaText.setValue(content);
                    areaList.add(httpContentAreaText);
                }
                //图片包
                HttpContentArea httpContentAreaImg = new HttpContentArea();
                List<ImageUploadBean> imgList = recordInputModel.getImageList();
                if (Pub.isListExists(imgList)) {
                    httpContentAreaImg.setType("img");
                    List<String> imgStringList = new ArrayList<>();
                    for (int i = 0; i < imgList.size(); i++) {
                        // Images contribute only their URLs, in list order.
                        imgStringList.add(imgList.get(i).getUrl());
                    }
                    httpContentAreaImg.setValue(imgStringList);
                    areaList.add(httpContentAreaImg);
                }
                return areaList;
            }
        });
    }


}
