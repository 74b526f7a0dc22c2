/*
 * Describes one tile in an image-upload grid, either a picture (IMAGE) or a camera entry (CAMERA),
 * and reports the type field as its item type. A picture can be known by local path, by File or by
 * a server url, and it carries its upload progress and a failure flag. Equality and hashing look
 * only at path, so collections treat beans with the same local path as one item.
 */
package com.albemex.cunshu.model.record;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.Objects;

/*
*  图片显示
*/
public class ImageUploadBean implements MultiItemEntity {
    /**
     * Values for type; getItemType returns type unchanged, so the adapter must register its
     * layouts under these numbers.
     */
    public static final int IMAGE = 1;
    public static final int CAMERA = 2;


    /**
     * 根据地址判断本地状态
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain bean,
        // even with the same path.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ImageUploadBean bean = (ImageUploadBean) obj;
        // Objects.equals treats two null paths as equal, so beans built with only a type or with a
        // File all match one another here.
        return Objects.equals(this.path, bean.path);
    }

    @Override
    public int hashCode() {
        // Hashes only path so that beans equal by path also share a hash code.
        return Objects.hash(this.path);
    }

    public int type;
    private String path;

    /**
     * 上传进度
     */
    public int uploadProgress;
    /**
     * 是否上传失败
     */
    public boolean isUploadFailed;

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public boolean isUploadFailed() {
        return isUploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        isUploadFailed = uploadFailed;
    }

    /**
     * 对应文件
     */
    public File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Leaves path null; the File is kept on its own and takes no part in equals.
     */
    public ImageUploadBean(int type, File file) {
        this.type = type;
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ImageUploadBean(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public ImageUploadBean(int type) {
        this.type = type;
    }

    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        // fullUrl is derived only here and has no setter of its own. Java string concatenation
        // turns a null url into the text "null" after the fixed prefix.
        this.fullUrl = "http://images.example" + url;
    }

    private String fullUrl;

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public String toString() {
        return "ImageUploadBean{" +
                "type=" + type +
                ", path='" + path + '\'' +
                ", uploadProgress=" + uploadProgress +
                ", isUploadFailed=" + isUploadFailed +
                ", file=" + file +
                ", url='" + url + '\'' +
                ", fullUrl='" + fullUrl + '\'' +
                '}';
    }
}
