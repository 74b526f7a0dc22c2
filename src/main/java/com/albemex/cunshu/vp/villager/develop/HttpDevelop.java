package com.albemex.cunshu.vp.villager.develop;

import com.albemex.cunshu.global.GlideHelps;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A village development article. image_type picks the row layout: 0 video, 1 big image, 2 small
 * image, 3 several images.
 */
public class HttpDevelop implements MultiItemEntity {
    private String notice_id;
    private String title;
    private String created_at;
    private int image_type;
    private String video_src;
    private String like_count;
    private List<HttpImage> image;

    public String getNotice_id() {
        return notice_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getImage_type() {
        return image_type;
    }

    public String getVideo_src() {
        return video_src;
    }

    public String getLike_count() {
        return like_count;
    }

    public List<HttpImage> getImage() {
        return image;
    }

    /**
     * The video address, with the media host in front of a relative path.
     */
    public String getPlayUrl() {
        return GlideHelps.initImageUrl(video_src);
    }

    @Override
    public int getItemType() {
        return image_type;
    }
}
