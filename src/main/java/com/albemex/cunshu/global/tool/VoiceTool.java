/*
 * Uploads the local voice, image and video files of a RecordInputModel, then converts content
 * between app models and the server's list of typed content areas. getRemoteRecordInputModel
 * starts the uploads and polls once a second until every item has a remote URL. It then emits the
 * model, which getServerObjectFormat maps to content areas and getContentMap flattens into indexed
 * form keys. The read-side methods (getVideoList, getVoiceList, getImageList, getLinkList,
 * getDivideFormatList and others) walk areas whose values Gson left as lists of LinkedTreeMap or
 * String. The static disposable holds the poll that is running, so a new call cancels the previous
 * one and onDestory cancels the current one.
 */
package com.albemex.cunshu.global.tool;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.ImageUploadBeanListener;
import com.albemex.cunshu.global.upload.VideoUploadListener;
import com.albemex.cunshu.global.upload.VoiceUploadListener;
import com.albemex.cunshu.global.upload.WxUpload;
import com.albemex.cunshu.global.upload.WxVoiceUpload;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.record.HomeVideoModel;
import com.albemex.cunshu.model.record.HomeVoiceModel;
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.albemex.cunshu.model.record.RecordInputModel;
import com.albemex.cunshu.ui.view.manager.RecycleViewCoverImage;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.ask.ImageAdapter;
import com.albemex.cunshu.vp.villager.home.ask.event.VideoAdapter;
import com.albemex.cunshu.vp.villager.home.ask.event.VoiceAdapter;
import com.albemex.cunshu.vp.villager.home.voice.AttachmentData;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.FileTool;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static, and the poll's disposable is the only state kept between calls.
 */
public class VoiceTool {

    /**
     * One static field is shared by every call. A newer call to getRemoteRecordInputModel
     * disposes the earlier poll before replacing it, so onDestory disposes the most recent poll.
     */
    private static Disposable disposable;

    /**
     * Starts an upload for each voice, image and video that has a readable local file but no
     * remote URL. Items that already have a URL are collected as they are. A one-second poll then
     * waits until every list is complete, restores the lists to their original order and emits the
     * same model instance once before completing. If any upload fails, that item never reaches its
     * map, so the poll keeps running and nothing is emitted until onDestory or a later call disposes it.
     */
    public static Observable<RecordInputModel> getRemoteRecordInputModel(final RecordInputModel model, final VoiceAdapter vAdapter, final ImageAdapter iAdapter, final VideoAdapter videoAdapter, RecycleViewCoverImage imageContainer, final BaseActivity activity) {

        // Callers get this subject rather than the interval chain. The result is pushed from
        // accept on the main thread, so a caller on the main thread that subscribes right after
        // this returns is subscribed before the item arrives. A PublishSubject does not replay
        // items sent before a subscription.
        final PublishSubject<RecordInputModel> pb = PublishSubject.create();
        // Each map is keyed by the item's position in its model list. A key is added when an item
        // already has its URL or when its upload succeeds. The poll compares the map sizes with
        // the list sizes, and accept sorts the keys to rebuild the lists.
        final HashMap<Integer, ImageUploadBean> imageHashMap = new HashMap<>();
        final HashMap<Integer, MediaDetail> videoHashMap = new HashMap<>();
        final HashMap<Integer, VoiceModel> voiceHashMap = new HashMap<>();

        // These locals keep the original list references, so the poll's size checks use the lists
        // as they were when the call began, even after accept swaps new lists into the model.
        final List<ImageUploadBean> imageList = model.getImageList();
        final List<VoiceModel> voiceList = model.getVoiceList();
        final List<MediaDetail> videoList = model.getVideoList();

        // The container receives this same map instance, so entries added by later upload
        // callbacks are visible through it.
        if (imageContainer != null) {
            imageContainer.setUploadHashMap(imageHashMap);
        }

        // Each voice falls into one of four cases. A readable file with no short URL is uploaded.
        // An item that has a short URL is counted as done, whether or not its file exists. No file
        // and no short URL marks the row as failed. For example, with three voices (uploading,
        // already has a URL, missing), the map ends at size 2 at most. That never equals 3, so
        // voiceIsFinish stays false.
        if (Pub.isListExists(model.getVoiceList())) {
            for (int i = 0; i < model.getVoiceList().size(); i++) {
                final VoiceModel vModel = model.getVoiceList().get(i);
                final int position = i;
                String shortUrl = vModel.getShortUrl();

                String path = vModel.getPath();
                if (!TextUtils.isEmpty(path) && FileTool.isFileExists(path)) {
                    if (TextUtils.isEmpty(shortUrl)) {
                        // The loop position is passed as the index, and each callback receives it
                        // back. The callbacks use it as the map key and the adapter row, so
                        // adapter rows must line up with model list positions.
                        WxVoiceUpload.upLoad(vModel, new VoiceUploadListener() {
                            @Override
                            public void onSuccess(HttpUpyun httpUpyun, VoiceModel voiceModel, int index) {
                                // The remote URL is written onto the model that the callback
                                // returns, and that object goes into the map. This is the object
                                // accept later places in the model's voice list.
                                voiceModel.setUrl(httpUpyun.getFullUrl());
                                voiceHashMap.put(index, voiceModel);
                            }

                            @Override
                            public void onFail(VoiceModel voiceModel, int index) {
                                if (activity != null) {
                                    activity.showLoaded();
                                }
                                // The item never reaches voiceHashMap, so the poll keeps waiting.
                                // The row is only flagged so the user can see the failure.
                                vAdapter.getData().get(index).setUploadFailed(true);
                                vAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onProgress(VoiceModel voiceModel, int progress, int index) {
                                // Each progress tick clears the failed flag, so a retried upload
                                // stops showing as failed once it reports progress.
                                vAdapter.getData().get(index).setUploadFailed(false);
                                vAdapter.getData().get(index).setUploadProgress(progress);
                                vAdapter.notifyDataSetChanged();
                            }
                        }, position);
                    } else {
                        // A voice that already has a short URL counts as done without uploading
                        // again.
                        voiceHashMap.put(position, model.getVoiceList().get(position));
                    }
                } else {
                    // With no local file and no short URL there is nothing to upload. The row is
                    // flagged and the item is never counted.
                    if (TextUtils.isEmpty(shortUrl)) {       // 需手动上传
                        vAdapter.getData().get(position).setUploadFailed(true);
                        vAdapter.notifyDataSetChanged();
                    } else {
                        voiceHashMap.put(position, model.getVoiceList().get(position));
                    }
                }
            }
        }
        // This is how many images are expected to stay out of imageHashMap, and the image check
        // adds it to the map size. Example: three images, one with a URL, one uploading and one
        // with neither, plus noUseResourse of 1. The check becomes true when the map reaches 2,
        // since 2 + 1 = 3.
        final int noUseResourse = model.getNoUseResourse();
        if (Pub.isListExists(model.getImageList())) {
            for (int i = 0; i < model.getImageList().size(); i++) {
                final String url = model.getImageList().get(i).getUrl();
                final String path = model.getImageList().get(i).getPath();
                final ImageUploadBean vModel = model.getImageList().get(i);
                final int position = i;
                // Images test getUrl, while voices test getShortUrl. An image is uploaded only
                // when its path names an existing file and it has no URL yet.
                if (!TextUtils.isEmpty(path) && FileTool.isFileExists(path)) {       //  本地需要上传的
                    if (TextUtils.isEmpty(url)) {       //  需上传
                        // This uses the ImageUploadBean overload of WxVoiceUpload.upLoad, and the
                        // position again travels as the callback index.
                        WxVoiceUpload.upLoad(vModel, new ImageUploadBeanListener() {
                            @Override
                            public void onSuccess(HttpUpyun httpUpyun, ImageUploadBean voiceModel, int index) {
                                voiceModel.setUrl(httpUpyun.getFullUrl());
                                imageHashMap.put(index, voiceModel);
                            }

                            @Override
                            public void onFail(ImageUploadBean voiceModel, int index) {
                                if (activity != null) {
                                    activity.showLoaded();
                                }
                                ToastTool.showShortToast(MainApplication.getContext(), "图片上传失败");
                                // The index is checked against the adapter size before the row is
                                // used, because the adapter's list can differ in length from the
                                // model's image list.
                                if (index < iAdapter.getData().size()) {
                                    iAdapter.getData().get(index).setUploadFailed(true);
                                    iAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onProgress(ImageUploadBean voiceModel, int progress, int index) {
                                if (index < iAdapter.getData().size()) {
                                    iAdapter.getData().get(index).setUploadFailed(false);
                                    iAdapter.getData().get(index).setUploadProgress(progress);
                                    iAdapter.notifyDataSetChanged();
                                }
                            }
                        }, position);
                    } else {
                        imageHashMap.put(position, model.getImageList().get(position));
                    }
                } else {
                    // An image with neither a readable file nor a URL is skipped silently. It
                    // counts toward completion only through noUseResourse.
                    if (!TextUtils.isEmpty(url)) {
                        imageHashMap.put(position, model.getImageList().get(position));
                    }
                }
            }
        }
        // noUseVideoResourse plays the same role for videos that noUseResourse plays for images.
        final int noUseVideoResourse = model.getNoUseVideoResourse();
        if (Pub.isListExists(model.getVideoList())) {
            int videoSize = model.getVideoList().size();
            for (int i = 0; i < videoSize; i++) {
                final String url = model.getVideoList().get(i).getVideoURL();
                final String path = model.getVideoList().get(i).getPath();
                final MediaDetail vModel = model.getVideoList().get(i);
                final int position = i;
                // Same rule as images: upload only when the path names an existing file and the
                // video has no URL yet. Otherwise an existing URL puts the item straight into the
                // map.
                if (!TextUtils.isEmpty(path) && FileTool.isFileExists(path)) {
                    if (TextUtils.isEmpty(url)) {       //  需上传
                        WxVoiceUpload.upLoadVideo(vModel, new VideoUploadListener() {
                            @Override
                            public void onSuccess(HttpUpyun httpUpyun, MediaDetail voiceModel, int index1) {
                                voiceModel.setVideoURL(httpUpyun.getFullUrl());
                                videoHashMap.put(index1, voiceModel);
                            }

                            @Override
                            public void onFail(MediaDetail voiceModel, int index) {
                                if (activity != null) {
                                    activity.showLoaded();
                                }
                                ToastTool.showShortToast(MainApplication.getContext(), "视频上传失败");
                                if (index < videoAdapter.getData().size()) {
                                    // Upload status 2 marks a failure and 1 marks progress. The
                                    // progress value is stored as a String.
                                    videoAdapter.getData().get(index).setUploadStatus(2);
                                    videoAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onProgress(MediaDetail voiceModel, int progress, int index) {
                                if (index < videoAdapter.getData().size()) {
                                    videoAdapter.getData().get(index).setUploadStatus(1);
                                    videoAdapter.getData().get(index).setUploadProgress(String.valueOf(progress));
                                    videoAdapter.notifyDataSetChanged();
                                }
                            }
                        }, position);
                    } else {
                        videoHashMap.put(position, model.getVideoList().get(position));
                    }
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        videoHashMap.put(position, model.getVideoList().get(position));
                    }
                }
            }
        }

        // 单个视频
        final MediaDetail oneVideo = model.getOneVideo();
        // The single video is tracked on the object itself, not in a map. The poll treats it as
        // done once it has both a video URL and a cover URL.
        if (oneVideo != null) {
            if (TextUtils.isEmpty(oneVideo.getVideoURL())) {
                // The index is fixed at 0 and ignored. The callbacks write to oneVideo directly.
                WxVoiceUpload.upLoadVideo(oneVideo, new VideoUploadListener() {
                    @Override
                    public void onSuccess(HttpUpyun httpUpyun, MediaDetail voiceModel, int index) {
                        String fullUrl = httpUpyun.getFullUrl();
                        oneVideo.setVideoURL(fullUrl);
                    }

                    @Override
                    public void onFail(MediaDetail voiceModel, int index) {
                        if (activity != null) {
                            activity.showLoaded();
                        }
                        // On failure the URL stays empty, so the poll for this call never
                        // finishes. An event with UPLOAD_CIRCLE_VIDEO_FAILED is posted so other
                        // screens can react.
                        oneVideo.setUploadStatus(2);
                        Event event = Event.create(R.id.event_notify_onrefresh);
                        event.putParam(Integer.class, WxAction.UPLOAD_CIRCLE_VIDEO_FAILED);
                        EventWrapper.post(event);
                    }

                    @Override
                    public void onProgress(MediaDetail voiceModel, int progress, int index) {
                        oneVideo.setUploadStatus(1);
                        oneVideo.setUploadProgress(String.valueOf(progress));
                    }
                }, 0);
            }
            // 封面图
            if (TextUtils.isEmpty(oneVideo.getCover())) {
                // The cover is uploaded only when no cover URL exists. A null getCoverLocal makes
                // the File constructor throw NullPointerException here, on the calling thread.
                WxVoiceUpload.upLoadImage(new File(oneVideo.getCoverLocal()), new WxUpload.UploadListener() {
                    @Override
                    public void onSuccess(HttpUpyun httpUpyun) {
                        // Setting the cover is the last step oneVideo needs, besides its video
                        // URL, before the filter lets a tick through.
                        String fullUrl = httpUpyun.getFullUrl();
                        oneVideo.setCover(fullUrl);
                    }

                    @Override
                    public void onFail() {
                        if (activity != null) {
                            activity.showLoaded();
                        }
                        Event event = Event.create(R.id.event_notify_onrefresh);
                        event.putParam(Integer.class, WxAction.UPLOAD_CIRCLE_VIDEO_FAILED);
                        EventWrapper.post(event);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }
        }

        // The first tick fires at once and the rest follow every second. The tick value is
        // ignored, and each tick simply re-checks the shared maps and fields.
        Observable<Long> observable = Observable.interval(0, 1, TimeUnit.SECONDS);

        //  每秒检查一次,全部上传完成后发出结果
        if (disposable != null) {
            // Only one poll runs at a time. A caller whose poll is disposed here never gets a
            // result on its subject.
            disposable.dispose();
        }
        // Ticks pass only when every kind of media is complete, so accept does not run until all
        // counts match.
        disposable = observable.filter(new io.reactivex.functions.Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception

            {
                // Example: two videos with one already on the server and one still uploading, plus
                // noUseVideoResourse of 0. That gives 0 + 1 == 2, which is false. It becomes true
                // after the upload callback adds the second entry.
                boolean videoIsFinish = noUseVideoResourse + videoHashMap.size() == Pub.getListSize(videoList);
                boolean imageIsFinish = imageHashMap.size() + noUseResourse == Pub.getListSize(imageList);
                boolean voiceIsFinish = voiceHashMap.size() == Pub.getListSize(voiceList);
                // A null oneVideo counts as finished. Otherwise both the video URL and the cover
                // must be non-empty.
                boolean oneVideoIsFinish = oneVideo == null ?
                        true : Pub.isStringNotEmpty(oneVideo.getVideoURL()) && Pub.isStringNotEmpty(oneVideo.getCover());
                return videoIsFinish && imageIsFinish && voiceIsFinish && oneVideoIsFinish;

            }
        }).takeUntil(new io.reactivex.functions.Predicate<Long>() {

            @Override
            public boolean test(Long aLong) throws Exception {
                // takeUntil passes on the tick that matches this check and then completes, which
                // disposes the interval. This check does not look at the cover.
                boolean videoIsFinish = noUseVideoResourse + videoHashMap.size() == Pub.getListSize(videoList);
                boolean imageIsFinish = imageHashMap.size() + noUseResourse == Pub.getListSize(imageList);
                boolean voiceIsFinish = voiceHashMap.size() == Pub.getListSize(voiceList);
                boolean oneVideoIsFinish = oneVideo == null ?
                    true : Pub.isStringNotEmpty(oneVideo.getVideoURL());
                return videoIsFinish && imageIsFinish && voiceIsFinish && oneVideoIsFinish;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

            @Override
            public void accept(Long aLong) throws Exception {
                // HashMap iteration order does not follow the keys, so the entries are sorted by
                // position first. For example, uploads that finish in the order 2, 0, 1 still
                // produce a list in order 0, 1, 2.
                if (imageHashMap.size() > 0) {
                    List<Map.Entry<Integer, ImageUploadBean>> mapList = new ArrayList<>(imageHashMap.entrySet());
                    //通过比较器排序
                    Collections.sort(mapList, new Comparator<Map.Entry<Integer, ImageUploadBean>>() {
                        @Override
                        public int compare(Map.Entry<Integer, ImageUploadBean> o1, Map.Entry<Integer, ImageUploadBean> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });

                    List<ImageUploadBean> mlist = new ArrayList<>();
                    for (Map.Entry<Integer, ImageUploadBean> a : mapList) {

                        mlist.add(a.getValue());
                    }
                    // The model's list is replaced by the mapped items only. Example: images [a
                    // with URL, b with nothing, c with URL] give the map {0:a, 2:c}, so the new
                    // list is [a, c].
                    model.setImageList(mlist);
                }
                // A list whose map is empty is left unchanged on the model.
                if (voiceHashMap.size() > 0) {
                    List<Map.Entry<Integer, VoiceModel>> mapList = new ArrayList<>(voiceHashMap.entrySet());
                    Collections.sort(mapList, new Comparator<Map.Entry<Integer, VoiceModel>>() {
                        @Override
                        public int compare(Map.Entry<Integer, VoiceModel> o1, Map.Entry<Integer, VoiceModel> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });

                    List<VoiceModel> mlist = new ArrayList<>();
                    for (Map.Entry<Integer, VoiceModel> a : mapList) {

                        mlist.add(a.getValue());
                    }
                    model.setVoiceList(mlist);
                }
                if (videoHashMap.size() > 0) {
                    List<Map.Entry<Integer, MediaDetail>> mapList = new ArrayList<>(videoHashMap.entrySet());
                    Collections.sort(mapList, new Comparator<Map.Entry<Integer, MediaDetail>>() {
                        @Override
                        public int compare(Map.Entry<Integer, MediaDetail> o1, Map.Entry<Integer, MediaDetail> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });

                    List<MediaDetail> mlist = new ArrayList<>();
                    for (Map.Entry<Integer, MediaDetail> a : mapList) {

                        mlist.add(a.getValue());
                    }
                    model.setVideoList(mlist);
                }
                // The same model instance that was passed in is emitted, now carrying remote URLs
                // and compacted lists. The subject then completes.
                pb.onNext(model);
                pb.onComplete();

            }
        });
        return pb;
    }

    public static void onDestory() {
        // This disposes the current poll only. The subject is not completed, so its subscribers
        // get no item and no completion.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 村务 村务办理添加
     */
    @NonNull
    public static LinkedHashMap<String, String> getAddEventMap(String category, List<HttpContentArea> contentAreas) {
        // LinkedHashMap keeps insertion order, so village_id and type come before all content keys
        // when the form is built.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("village_id", Config.getVillageId());
        params.put("type", category);
        // getContentMap adds to this same map and returns it, so the reassignment keeps the same
        // object.
        params = getContentMap(params, contentAreas);
        return params;
    }

    /**
     *  封装对应的提交参数类型
     */
    public static LinkedHashMap<String, String> getContentMap(LinkedHashMap<String, String> params, List<HttpContentArea> contentAreas) {
        // Flattens each content area into form keys under its area index a. For example, [p "hi",
        // img [u1, u2]] becomes content[0][type]=p, content[0][value]=hi, content[1][type]=img,
        // content[1][value][0]=u1 and content[1][value][1]=u2. Each value is cast to the type its
        // area expects: a String for p, List<String> for img and link, HomeVoiceModel items for
        // audio and HomeVideoModel items for video. A value of another type throws. Unknown area
        // types add nothing. The map passed in is modified and returned.
        for (int a = 0; a < contentAreas.size(); a++) {
            // A switch on a String throws NullPointerException when getType returns null.
            switch (contentAreas.get(a).getType()) {
                case "audio":
                    params.put(String.format("content[%s][type]", a), "audio");
                    // The generic cast is unchecked. A list holding other element types fails only
                    // when voices.get(i) is used as a HomeVoiceModel. Each entry becomes keys such
                    // as content[0][value][1][src] and content[0][value][1][duration].
                    List<HomeVoiceModel> voices = (List<HomeVoiceModel>) contentAreas.get(a).getValue();
                    int voiceSize = voices.size();
                    for (int i = 0; i < voiceSize; i++) {
                        params.put("content[" + a + "][value][" + i + "][src]", voices.get(i).getSrc());
                        params.put("content[" + a + "][value][" + i + "][duration]", voices.get(i).getDuration());
                    }
                    break;
                case "p":
                    params.put(String.format("content[%s][type]", a), "p");        //  content[0][type] = "p"
                    // A p area's value must be a String, or this cast throws ClassCastException.
                    String str = (String) contentAreas.get(a).getValue();
                    params.put(String.format("content[%s]", a) + "[value]", str);   //  content[0][value] = "问题描述"
                    break;
                case "img":
                    params.put(String.format("content[%s][type]", a), "img");        //  content[0][type] = "img"
                    List<String> imageList = (List<String>) contentAreas.get(a).getValue();
                    int imageSize = imageList.size();
                    for (int i = 0; i < imageSize; i++) {
                        params.put("content[" + a + "][value][" + i + "]", imageList.get(i));           //  content[0][value][0] = "http://img.example/example.jpg"
                    }
                    break;
                case "video":
                    params.put(String.format("content[%s][type]", a), "video");        //  content[0][type] = "video"
                    // A video entry sends only src and name. Width, height and cover are not
                    // written to the form.
                    List<HomeVideoModel> videos = (List<HomeVideoModel>) contentAreas.get(a).getValue();
                    int videoSize = videos.size();
                    for (int i = 0; i < videoSize; i++) {
                        params.put("content[" + a + "][value][" + i + "][src]", videos.get(i).getSrc());
                        params.put("content[" + a + "][value][" + i + "][name]", videos.get(i).getName());
                    }
                    break;
                case "link":
                    params.put(String.format("content[%s][type]", a), "link");        //  content[0][type] = "link"
                    // Link areas use the same indexed-string layout as img areas.
                    List<String> linkList = (List<String>) contentAreas.get(a).getValue();
                    int linkSize = linkList.size();
                    for (int i = 0; i < linkSize; i++) {
                        params.put("content[" + a + "][value][" + i + "]", linkList.get(i));
                    }
                    break;
            }
        }
        return params;
    }

    // =====================================  ***************** 数据结构转换方法 *****************

    public static Observable<List<HttpContentArea>> getServerObjectFormat(Observable<RecordInputModel> observable) {
        // The mapping runs once for each emitted model. Areas are appended in a fixed order:
        // audio, text, images, links, the video list and then the single video. Any part that is
        // missing or empty is left out.
        return observable.map(new Function<RecordInputModel, List<HttpContentArea>>() {

            @Override
            public List<HttpContentArea> apply(@NonNull RecordInputModel data) throws Exception {
                List<HttpContentArea> ja = new ArrayList<>();

                //  语音
                HttpContentArea voiceContentArea = new HttpContentArea();
                List<VoiceModel> voiceList = data.getVoiceList();
                if (Pub.isListExists(voiceList)) {
                    voiceContentArea.setType("audio");
                    List<HomeVoiceModel> voiceServerList = new ArrayList<>();
                    for (int v = 0; v < voiceList.size(); v++) {
                        HomeVoiceModel voiceModel = new HomeVoiceModel();
                        // The audio src comes from the short URL, which differs from
                        // getServerFormat, where it comes from getUrl.
                        voiceModel.setSrc(voiceList.get(v).getShortUrl());
                        voiceModel.setDuration(String.valueOf(voiceList.get(v).getDuration()));
                        voiceServerList.add(voiceModel);
                    }
                    voiceContentArea.setValue(voiceServerList);
                    ja.add(voiceContentArea);
                }
                //  文字
                HttpContentArea pContentArea = new HttpContentArea();
                String content = data.getContent();
                if (!TextUtils.isEmpty(content)) {
                    pContentArea.setType("p");
                    pContentArea.setValue(content);
                    ja.add(pContentArea);
                }
                //  图片
                HttpContentArea imageContentArea = new HttpContentArea();
                List<ImageUploadBean> imageList = data.getImageList();
                // Images without a URL are dropped. If none remain, no img area is added at all.
                if (Pub.isListExists(imageList)) {
                    List<String> urlList = new ArrayList<>();
                    for (int v = 0; v < imageList.size(); v++) {
                        String url = imageList.get(v).getUrl();
                        if (Pub.isStringNotEmpty(url)) {
                            urlList.add(url);
                        }
                    }
                    if (Pub.isListExists(urlList)) {
                        imageContentArea.setType("img");
                        imageContentArea.setValue(urlList);
                        ja.add(imageContentArea);
                    }
                }
                // 参考链接
                HttpContentArea linkContentArea = new HttpContentArea();
                List<String> linkList = data.getLinkList();
                if (Pub.isListExists(linkList)) {
                    linkContentArea.setType("link");
                    // The links are copied into a new list, so the area does not share the model's
                    // list.
                    List<String> urlList = new ArrayList<>();
                    int linkSize = linkList.size();
                    for (int i = 0; i < linkSize; i++) {
                        urlList.add(linkList.get(i));
                    }
                    linkContentArea.setValue(urlList);
                    ja.add(linkContentArea);
                }

                //  视频
                HttpContentArea videoContentArea = new HttpContentArea();
                List<MediaDetail> videoList = data.getVideoList();
                if (Pub.isListExists(videoList)) {
                    videoContentArea.setType("video");
                    List<HomeVideoModel> videoServerList = new ArrayList<>();
                    int videoSize = videoList.size();
                    for (int i = 0; i < videoSize; i++) {
                        String src = videoList.get(i).getVideoURL();
                        String name = videoList.get(i).getFile_name();
                        HomeVideoModel video = new HomeVideoModel(src, name);
                        videoServerList.add(video);
                    }
                    videoContentArea.setValue(videoServerList);
                    ja.add(videoContentArea);
                }
                // 独立的单个视频
                if (data.getOneVideo() != null) {
                    videoContentArea = new HttpContentArea();
                    videoContentArea.setType("video");
                    List<HomeVideoModel> videoServerList = new ArrayList<>();
                    String src = data.getOneVideo().getVideoURL();
                    String name = data.getOneVideo().getFile_name();
                    // The double from Pub.GetDouble, with 0.0 as the fallback argument, is
                    // truncated by the int cast. For example, 720.9 becomes 720.
                    int w = (int) Pub.GetDouble(data.getOneVideo().getVideo_w(), 0.0);
                    int h = (int) Pub.GetDouble(data.getOneVideo().getVideo_h(), 0.0);
                    String cover = data.getOneVideo().getCover();

                    HomeVideoModel video = new HomeVideoModel(src, name, w, h, cover);
                    videoServerList.add(video);
                    videoContentArea.setValue(videoServerList);
                    ja.add(videoContentArea);
                }
                return ja;
            }
        });
    }


    /**
     * Each item's value is already a JSON string, and extracted serializes the whole list again.
     * The value therefore appears as an escaped string inside the outer JSON. For example, content
     * "hi" is stored as the value "\"hi\"".
     */
    @Deprecated
    public static Observable<String> getServerFormat(Observable<RecordInputModel> observable) {
        return observable.map(new Function<RecordInputModel, String>() {

            @Override
            public String apply(@NonNull RecordInputModel data) throws Exception {

                Gson gson = new GsonBuilder().create();
                List<HomeServerModel> ja = new ArrayList<>();

                //  语音
                HomeServerModel voiceServerModel = new HomeServerModel();
                List<VoiceModel> voiceList = data.getVoiceList();

                if (Pub.isListExists(voiceList)) {
                    voiceServerModel.setType("audio");
                    List<HomeVoiceModel> voiceServerList = new ArrayList<>();
                    for (int v = 0; v < voiceList.size(); v++) {
                        HomeVoiceModel voiceModel = new HomeVoiceModel();
                        // Here the audio src comes from getUrl, which is the field the upload
                        // callbacks fill.
                        voiceModel.setSrc(voiceList.get(v).getUrl());
                        voiceModel.setDuration(String.valueOf(voiceList.get(v).getDuration()));
                        voiceServerList.add(voiceModel);
                    }
                    voiceServerModel.setValue(gson.toJson(voiceServerList));
                    ja.add(voiceServerModel);
                }
                //  文字
                HomeServerModel pServerModel = new HomeServerModel();
                String content = data.getContent();
                if (!TextUtils.isEmpty(content)) {
                    pServerModel.setType("p");
                    pServerModel.setValue(gson.toJson(content));
                    ja.add(pServerModel);
                }
                //  图片
                HomeServerModel imageServerModel = new HomeServerModel();
                List<ImageUploadBean> imageList = data.getImageList();
                if (Pub.isListExists(imageList)) {
                    imageServerModel.setType("img");
                    List<String> urlList = new ArrayList<>();
                    for (int v = 0; v < imageList.size(); v++) {
                        // Unlike getServerObjectFormat, image URLs are not checked, so empty or
                        // null entries are serialized too.
                        urlList.add(imageList.get(v).getUrl());
                    }
                    imageServerModel.setValue(gson.toJson(urlList));
                    ja.add(imageServerModel);
                }

                return extracted(ja, gson);
            }
        });
    }

    @NonNull
    private static String extracted(List<HomeServerModel> ja, Gson gson) {
        // Serialization errors are swallowed, and the empty string is returned in their place.
        String json = "";
        try {
            json = gson.toJson(ja);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Parses a JSON array into HomeServerModel items. The TypeToken keeps the generic element
     * type, which a plain List.class would lose. Any parse failure returns null, so callers must
     * check for null.
     */
    public static List<HomeServerModel> getServerList(Gson gson, String value) {
        List<HomeServerModel> homeViewModelList;
        try {
            java.lang.reflect.Type type = new TypeToken<List<HomeServerModel>>() {
            }.getType();
            homeViewModelList = gson.fromJson(value, type);
            return homeViewModelList;
        } catch (Exception e) {
            homeViewModelList = null;
            return homeViewModelList;
        }
    }

    /**
     * Collects the entries of every video area, in area order, and turns each into a MediaDetail
     * carrying its src and name. Returns null when Pub.isListExists rejects the input, and an
     * empty list when no video entry is found.
     */
    public static List<MediaDetail> getVideoList(List<HttpContentArea> list) {
        if (Pub.isListExists(list)) {
            List<MediaDetail> medias = new ArrayList<>();
            List<HomeVideoModel> videoList = new ArrayList<>();
            if (Pub.isListExists(list)) {

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType().equals("video")) {
                        try {

                            // This expects Gson's untyped form: a list of LinkedTreeMap. A value
                            // in any other shape throws, which the catch below logs. That area's
                            // remaining entries are then skipped, but items added earlier stay.
                            ArrayList<LinkedTreeMap> vList = (ArrayList<LinkedTreeMap>) list.get(i).getValue();

                            if (Pub.isListExists(vList)) {
                                for (int v = 0; v < vList.size(); v++) {
                                    Iterator<Map.Entry> imageEntent = vList.get(v).entrySet().iterator();

                                    HomeVideoModel video = new HomeVideoModel();
                                    while (imageEntent.hasNext()) {
                                        Map.Entry ent = imageEntent.next();
                                        Object key = ent.getKey();
                                        Object obj = ent.getValue();
                                        // src is cast straight to String, so a non-String src
                                        // throws and ends this area. name is copied only when it
                                        // is a String.
                                        if (key.equals("src")) {
                                            video.setSrc((String) obj);
                                        } else if (key.equals("name")) {
                                            if (obj instanceof String) {
                                                video.setName((String) obj);
                                            }
                                        } else if (key.equals("width")) {
                                            // Gson reads untyped JSON numbers as Double, so they
                                            // are narrowed through Number. For example, 720.0
                                            // becomes 720.
                                            video.setWidth(((Number) obj).intValue());
                                        } else if (key.equals("height")) {
                                            video.setHeight(((Number) obj).intValue());
                                        }
                                    }
                                    videoList.add(video);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The same src fills both the play URL and the video URL. Width and height are read
            // above but not copied into the MediaDetail.
            if (Pub.isListExists(videoList)) {
                medias = new ArrayList<>();
                for (int m = 0; m < videoList.size(); m++) {
                    MediaDetail md = new MediaDetail();
                    md.setPlayUrl(videoList.get(m).getSrc());
                    md.setVideoURL(videoList.get(m).getSrc());
                    md.setFile_name(videoList.get(m).getName());
                    medias.add(md);
                }
            }
            return medias;
        }
        return null;
    }

    /**
     * Gathers the entries of every audio area into VoiceModel items with URL, whole-second
     * duration and name. Returns null when Pub.isListExists rejects the input.
     */
    public static List<VoiceModel> getVoiceList(List<HttpContentArea> list) {
        if (Pub.isListExists(list)) {
            List<VoiceModel> medias = new ArrayList<>();
            List<HomeVoiceModel> voiceList = new ArrayList<>();
            if (Pub.isListExists(list)) {

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType().equals("audio")) {
                        try {

                            ArrayList<LinkedTreeMap> vList = (ArrayList<LinkedTreeMap>) list.get(i).getValue();

                            if (Pub.isListExists(vList)) {
                                for (int v = 0; v < vList.size(); v++) {
                                    Iterator<Map.Entry> voiceEntent = vList.get(v).entrySet().iterator();

                                    HomeVoiceModel voice = new HomeVoiceModel();
                                    while (voiceEntent.hasNext()) {
                                        Map.Entry ent = voiceEntent.next();
                                        Object key = ent.getKey();
                                        Object obj = ent.getValue();
                                        if (key.equals("duration")) {
                                            // A numeric duration is turned into its String form.
                                            // For example, 12.0 gives "12.0", which is parsed
                                            // again below.
                                            if (obj instanceof Double) {
                                                voice.setDuration(String.valueOf(obj));
                                            } else if (obj instanceof String) {
                                                voice.setDuration((String) obj);
                                            }
                                        } else if (key.equals("src")) {
                                            voice.setSrc((String) obj);
                                        } else if (key.equals("name")) {
                                            if (obj instanceof String) {
                                                voice.setName((String) obj);
                                            }
                                        } else if (key.equals("size")) {
                                            if (obj instanceof String) {
                                                voice.setSize((String) obj);
                                            }
                                        }
                                    }
                                    voiceList.add(voice);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (Pub.isListExists(voiceList)) {
                medias = new ArrayList<>();
                for (int m = 0; m < voiceList.size(); m++) {
                    VoiceModel md = new VoiceModel();
                    md.setUrl(voiceList.get(m).getSrc());
                    Double d = new Double(0);
                    Double durationD = 0.0;
                    String duration = "";
                    try {
                        // The duration is parsed and formatted with "#0", which rounds with
                        // DecimalFormat's default HALF_EVEN mode. So "12.5" gives "12" and "13.5"
                        // gives "14". If parsing throws, duration stays as initialized and goes to
                        // Pub.GetInt unchanged.
                        durationD = Double.valueOf(voiceList.get(m).getDuration());
                        DecimalFormat df = new DecimalFormat("#0");
                        duration = df.format(durationD);
                    } catch (Exception e) {

                    }
                    md.setDuration(Pub.GetInt(duration));
                    md.setName(voiceList.get(m).getName());
                    medias.add(md);
                }
            }
            return medias;
        }
        return null;
    }

    /**
     * Returns the value of the first p area and ignores any later ones. Returns "" when there is
     * no p area or no list.
     */
    public static String getContentString(List<HttpContentArea> list) {
        if (Pub.isListExists(list)) {

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equals("p")) {
                    return (String) list.get(i).getValue();
                }
            }
        }
        return "";
    }

    /**
     * Concatenates the strings of every link area, in order, and returns an empty list rather than
     * null when none are found.
     */
    public static List<String> getLinkList(List<HttpContentArea> list) {
        List<String> linkList = new ArrayList<>();
        if (Pub.isListExists(list)) {

            for (int i = 0; i < list.size(); i++) {
                // An area is taken only if its value is a non-empty List whose first element is a
                // String. Later elements are not checked before being added.
                if (list.get(i).getType().equals("link") && list.get(i).getValue() instanceof List && Pub.isListExists((List) list.get(i).getValue()) && ((List) list.get(i).getValue()).get(0) instanceof String) {
                    List<String> iList = (List<String>) list.get(i).getValue();
                    try {
                        if (Pub.isListExists(iList)) {
                            for (int im = 0; im < iList.size(); im++) {
                                linkList.add(iList.get(im));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return linkList;
    }


    /**
     * Concatenates the URLs of every img area, in order. The value cast sits before the try, so
     * every img area's value must be a List here.
     */
    public static List<String> getImageList(List<HttpContentArea> list) {
        List<String> imageList = new ArrayList<>();
        if (Pub.isListExists(list)) {

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equals("img")) {
                    List<String> iList = (List<String>) list.get(i).getValue();
                    try {
                        if (Pub.isListExists(iList)) {
                            for (int im = 0; im < iList.size(); im++) {
                                imageList.add(iList.get(im));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return imageList;
    }

    /**
     * Keeps the input order and turns p, img and title areas into display items with mType 1, 2
     * and 7. Other types are skipped.
     */
    public static List<HomeServerModel> getRevitalizetList(List<HttpContentArea> list) {
        List<HomeServerModel> serverModels = new ArrayList<>();
        if (Pub.isListExists(list)) {

            for (int i = 0; i < list.size(); i++) {
                //  文字
                if (list.get(i).getType().equals("p")) {
                    try {
                        // A p value that is not a String throws here. The exception is swallowed
                        // and the area is skipped.
                        String content = (String) list.get(i).getValue();
                        HomeServerModel txtModel = new HomeServerModel();
                        txtModel.setType("p");
                        txtModel.setValue(content);
                        txtModel.setmType(1);
                        serverModels.add(txtModel);
                    } catch (Exception e) {
                    }
                }
                //  图片
                else if (list.get(i).getType().equals("img")) {
                    // Only an img area whose value is a single String is used here. List-valued
                    // img areas are skipped.
                    if (list.get(i).getValue() instanceof String) {
                        String imageUrl = (String) list.get(i).getValue();
                        HomeServerModel imageModel = new HomeServerModel();
                        imageModel.setType("img");
                        imageModel.setValue(imageUrl);
                        imageModel.setmType(2);
                        serverModels.add(imageModel);
                    }
                }
                // 标题
                else if (list.get(i).getType().equals("title")) {
                    if (list.get(i).getValue() instanceof String) {
                        String title = (String) list.get(i).getValue();
                        HomeServerModel imageModel = new HomeServerModel();
                        imageModel.setType("title");
                        imageModel.setValue(title);
                        imageModel.setmType(7);
                        serverModels.add(imageModel);
                    }
                }
            }
        }
        return serverModels;
    }

    /**
     * 根据附件扩展名返回对应图标
     */
    public static int getAttachmentIcon(String name) {
        // Picks a file-type icon from the text after the last dot, compared in lower case. For
        // example, "Report.DOCX" gives "docx", which maps to the word icon. A name with no dot, an
        // empty extension such as "file." or an unknown extension gets the default drawable.
        if (!TextUtils.isEmpty(name)) {
            int lastIndexOf = name.lastIndexOf(".");
            if (lastIndexOf != -1)
            {
                String extra = name.substring(lastIndexOf + 1, name.length());
                switch (extra.toLowerCase()) {
                    case "ppt":
                        return R.drawable.ppt_small_xh;
                    case "pptx":
                        return R.drawable.ppt_small_xh;
                    case "doc":
                        return R.drawable.word_small_xh;
                    case "docx":
                        return R.drawable.word_small_xh;
                    case "pdf":
                        return R.drawable.pdf_small_xh;
                    case "xlsx":
                        return R.drawable.ex_small_xh;
                    case "xls":
                        return R.drawable.ex_small_xh;
                }
            }
        }
        return R.drawable.pic_a_tujia;
    }

    /**
     * Builds display items grouped by kind in a fixed order: attachments (mType 5), audio (0),
     * video (3), links (6), text (1) and images (2). The input order applies only within a kind.
     * For example, areas [p, audio, img] come out as audio, then p, then img.
     */
    public static List<HomeServerModel> getDivideFormatList(List<HttpContentArea> list) {
        List<HomeServerModel> serverModels = new ArrayList<>();
        if (Pub.isListExists(list)) {
            for (int i = 0; i < list.size(); i++) {
                // 附件:
                if (list.get(i).getType().equals("attachment")) {
                    // Attachment values must be lists of Gson maps. Unlike the audio and video
                    // loops below, there is no try here, so a cast failure leaves the method.
                    ArrayList<LinkedTreeMap> vList = (ArrayList<LinkedTreeMap>) list.get(i).getValue();
                    if (Pub.isListExists(vList)) {
                        HomeServerModel aModel = new HomeServerModel();
                        aModel.setmType(4);
                        int aSize = vList.size();
                        for (int a = 0; a < aSize; a++) {
                            Iterator<Map.Entry> imageEntent = vList.get(a).entrySet().iterator();

                            HomeServerModel attachModel = new HomeServerModel();
                            AttachmentData data = new AttachmentData();
                            while (imageEntent.hasNext()) {
                                Map.Entry ent = imageEntent.next();
                                Object key = ent.getKey();
                                Object obj = ent.getValue();
                                if (key.equals("src")) {
                                    if (obj instanceof String) {
                                        data.setSrc((String) obj);
                                    }
                                } else if (key.equals("name")) {
                                    if (obj instanceof String) {
                                        data.setName((String) obj);
                                    }
                                }
                                // The data and mType are set inside the entry loop. An empty map
                                // skips the loop, so its model is still added but has no
                                // attachment data and no mType.
                                attachModel.setAttachmentData(data);
                                attachModel.setmType(5);
                            }
                            serverModels.add(attachModel);
                        }
                    }
                }
            }
            //  语音
            for (int i = 0; i < list.size(); i++) {
                // Audio and video values are used without a null or emptiness check, so these
                // areas must hold non-null lists of maps.
                if (list.get(i).getType().equals("audio")) {

                    ArrayList<LinkedTreeMap> vList = (ArrayList<LinkedTreeMap>) list.get(i).getValue();

                    for (int v = 0; v < vList.size(); v++) {
                        Iterator<Map.Entry> voiceEntent = vList.get(v).entrySet().iterator();

                        HomeServerModel voiceModel = new HomeServerModel();
                        VoiceModel voice = new VoiceModel();
                        while (voiceEntent.hasNext()) {
                            Map.Entry ent = voiceEntent.next();
                            Object key = ent.getKey();
                            Object obj = ent.getValue();
                            if (key.equals("src")) {
                                // src can be a String or a Double, and both are stored as text.
                                if (obj instanceof Double) {
                                    voice.setUrl(String.valueOf(obj));
                                } else if (obj instanceof String) {
                                    voice.setUrl((String) obj);
                                }

                            } else if (key.equals("duration")) {
                                // A String duration that fails to parse is ignored, and the voice
                                // keeps its default duration.
                                if (obj instanceof Double) {
                                    voice.setDuration((Double) obj);
                                } else if (obj instanceof String) {
                                    try {
                                        double duration = Double.valueOf((String) obj);
                                        voice.setDuration(duration);
                                    } catch (Exception e) {

                                    }
                                }
                            } else if (key.equals("name")) {
                                if (obj instanceof String) {
                                    voice.setName((String) obj);
                                }
                            } else if (key.equals("size")) {
                                if (obj instanceof String) {
                                    voice.setSize((String) obj);
                                }
                            }
                            voiceModel.setVoiceModel(voice);
                            voiceModel.setmType(0);
                        }
                        serverModels.add(voiceModel);
                    }
                }
            }
            //  视频
            for (int i = 0; i < list.size(); i++) {
                // Each video entry gives one item, with src as the play URL and name as the file
                // name. Like the attachment loop, the model gets its fields only when its map has
                // entries.
                if (list.get(i).getType().equals("video")) {
                    ArrayList<LinkedTreeMap> vList = (ArrayList<LinkedTreeMap>) list.get(i).getValue();

                    int vSize = vList.size();
                    for (int v = 0; v < vSize; v++) {
                        Iterator<Map.Entry> videoEntent = vList.get(v).entrySet().iterator();

                        HomeServerModel videoModel = new HomeServerModel();
                        MediaDetail video = new MediaDetail();
                        while (videoEntent.hasNext()) {
                            Map.Entry ent = videoEntent.next();
                            Object key = ent.getKey();
                            Object obj = ent.getValue();
                            if (key.equals("src")) {
                                if (obj instanceof String) {
                                    video.setPlayUrl((String) obj);
                                }
                            } else if (key.equals("name")) {
                                if (obj instanceof String) {
                                    video.setFile_name((String) obj);
                                }
                            }
                            videoModel.setMediaDetail(video);
                            videoModel.setmType(3);
                        }
                        serverModels.add(videoModel);
                    }
                }
            }
            // 参考链接
            for (int i = 0; i < list.size(); i++) {
                // This uses the same guard as getLinkList, and each link becomes its own item with
                // mType 6.
                if (list.get(i).getType().equals("link") && list.get(i).getValue() instanceof List && Pub.isListExists((List) list.get(i).getValue()) && ((List) list.get(i).getValue()).get(0) instanceof String) {
                    List<String> linkList = (List<String>) list.get(i).getValue();
                    int linkSize = linkList.size();
                    try {
                        for (int l = 0; l < linkSize; l++) {
                            HomeServerModel imageModel = new HomeServerModel();
                            imageModel.setType("link");
                            imageModel.setValue(linkList.get(l));
                            imageModel.setmType(6);
                            serverModels.add(imageModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //  文字
            for (int i = 0; i < list.size(); i++) {
                // As in getRevitalizetList, a p value that is not a String is swallowed and
                // skipped.
                if (list.get(i).getType().equals("p")) {
                    try {
                        String content = (String) list.get(i).getValue();
                        HomeServerModel txtModel = new HomeServerModel();
                        txtModel.setType("p");
                        txtModel.setValue(content);
                        txtModel.setmType(1);
                        serverModels.add(txtModel);
                    } catch (Exception e) {
                    }
                }
            }
            //  图片
            for (int i = 0; i < list.size(); i++) {
                // A String value gives one image item. Any other value is treated as a list, and
                // each element becomes its own item.
                if (list.get(i).getType().equals("img")) {
                    if (list.get(i).getValue() instanceof String) {
                        String imageUrl = (String) list.get(i).getValue();
                        HomeServerModel imageModel = new HomeServerModel();
                        imageModel.setType("img");
                        imageModel.setValue(imageUrl);
                        imageModel.setmType(2);
                        serverModels.add(imageModel);
                    } else {
                        // If the value is not a List, the exception is logged and this area gives
                        // no items. Items from earlier areas stay.
                        try {
                            List<String> imageArray = (List<String>) list.get(i).getValue();
                            int imageArraySize = imageArray.size();
                            for (int ii = 0; ii < imageArraySize; ii++) {

                                HomeServerModel imageModel = new HomeServerModel();
                                imageModel.setType("img");
                                imageModel.setValue(imageArray.get(ii));
                                imageModel.setmType(2);
                                serverModels.add(imageModel);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return serverModels;
    }
}
