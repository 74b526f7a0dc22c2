/*
 * Turns a post's list of typed content areas into one HttpContent for display, and flattens photos
 * into a plain URL list. getContentList walks the areas in order and handles three tags. "img"
 * gathers photo URLs, "video" fills a MediaDetail from map entries, and "p" sets text. All areas
 * write into the same HttpContent, so later areas overwrite the type and fields set by earlier
 * ones. Any collected images set the type to "img" at the end.
 */
package com.albemex.cunshu.vp.circle;

import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.PhotoInfo;
import com.google.gson.internal.LinkedTreeMap;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CircleUtil {
    /**
     * When Pub.isListExists rejects content, the result is a fresh HttpContent with no fields set.
     */
    public static HttpContent getContentList(List<HttpContentArea> content) {
        HttpContent httpContent = new HttpContent();
        List<PhotoInfo> img_list = new ArrayList<>();
        if (Pub.isListExists(content)) {
            for (HttpContentArea httpContentArea : content) {
                switch (httpContentArea.getType()) {
                    case "img":
                        @SuppressWarnings("unchecked")
                        List<String> src = (List<String>) httpContentArea.getValue();
                        // A null list or a non-string element throws inside this try and is
                        // printed. URLs added before the failure stay in img_list.
                        try {
                            for (int i = 0; i < src.size(); i++) {
                                PhotoInfo photoInfo = new PhotoInfo();
                                photoInfo.setUrl(src.get(i));
                                img_list.add(photoInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "video":
                        @SuppressWarnings("unchecked")
                        ArrayList<LinkedTreeMap<String, Object>> value = (ArrayList<LinkedTreeMap<String, Object>>) httpContentArea.getValue();
                        if (Pub.isListExists(value)) {
                            for (int i = 0; i < value.size(); i++) {
                                Set<Map.Entry<String, Object>> entries = value.get(i).entrySet();
                                Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
                                // Each entry gets its own MediaDetail, but all are set on the same
                                // httpContent, so with several entries the last one wins.
                                MediaDetail mediaDetail = new MediaDetail();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, Object> next = iterator.next();
                                    String key = next.getKey();
                                    Object value1 = next.getValue();
                                    // "src" fills both the play URL and the video URL; a src that
                                    // is not a string is ignored.
                                    if (key.equals("src")) {
                                        if (value1 instanceof String) {
                                            String value2 = (String) value1;
                                            mediaDetail.setPlayUrl(value2);
                                            mediaDetail.setVideoURL(value2);
                                        }
                                    } else if (key.equals("name")) {
                                        if (value1 instanceof String) {
                                            mediaDetail.setFile_name((String) value1);
                                        }
                                    } else if (key.equals("width")) {
                                        // String.valueOf turns Gson's parsed numbers into text,
                                        // e.g. 640 read as a Double becomes "640.0", and null
                                        // becomes "null".
                                        mediaDetail.setVideo_w(String.valueOf(value1));
                                    } else if (key.equals("height")) {
                                        mediaDetail.setVideo_h(String.valueOf(value1));
                                    } else if (key.equals("video_image")){
                                        mediaDetail.setCover((String) value1);
                                    }
                                    // Runs once per key inside the entry loop, so the media and
                                    // the "video" type are set only when the map has at least one
                                    // entry.
                                    httpContent.setMediaDetail(mediaDetail);
                                    httpContent.setType("video");
                                }
                            }
                        }
                        break;
                    case "p":
                        try {
                            // If the value is not a String, the cast throws before either setter
                            // runs, so the type and text from earlier areas stay.
                            String value2 = (String) httpContentArea.getValue();
                            httpContent.setType("p");
                            httpContent.setP_text(value2);
                        } catch (Exception e) {
                            // value is not text, skip it
                        }
                        break;
                    default:
                        break;
                }
            }

        }
        // Images take precedence over any "video" or "p" type set earlier. Example: areas [p, img]
        // end with type "img", and p_text is still set.
        if (Pub.getListSize(img_list) > 0) {
            httpContent.setType("img");
            httpContent.setImageList(img_list);
        }
        return httpContent;
    }

    /**
     * Returns a new list, empty for null or empty input, with the URLs in the same order as the
     * photos.
     */
    public static ArrayList<String> getImageUrlList(List<PhotoInfo> photoInfos) {
        ArrayList<String> urlList = new ArrayList<>();
        if (Pub.isListExists(photoInfos)) {
            for (PhotoInfo photoInfo : photoInfos) {
                urlList.add(photoInfo.getUrl());
            }
        }
        return urlList;
    }
}
