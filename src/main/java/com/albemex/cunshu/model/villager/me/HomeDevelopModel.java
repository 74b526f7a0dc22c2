/*
 * Adds an image type and a video source to the notice model; the revitalize presenter fills both
 * from the detail response and puts a video item first when the source is non-empty.
 */
package com.albemex.cunshu.model.villager.me;

import com.albemex.cunshu.model.villager.home.HomeNoticeModel;

public class HomeDevelopModel extends HomeNoticeModel{

    private String image_type;
    private String video_src;

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getVideo_src() {
        return video_src;
    }

    public void setVideo_src(String video_src) {
        this.video_src = video_src;
    }
}
