/*
 * View callbacks that receive one flat list of pictures and the same kind of pictures grouped
 * under string keys.
 */
package com.albemex.cunshu.vp.album;

import com.raltevia.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface AlbumsView extends BaseView {
    void setAllPictures(List<Picture> allPicturesList);

    void setFolders(Map<String, List<Picture>> mFolderMap);
}
