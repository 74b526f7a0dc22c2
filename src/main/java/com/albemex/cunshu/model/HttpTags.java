/*
 * Models one node in a tree of tags or categories that Gson fills from server data and a selection
 * UI then checks and colours. setParentInChlid links each child back to its node and can prepend a
 * delegate "select all" child whose checked state is really its parent's. Checking stays exclusive
 * between levels: checking a child clears its parent, checking the delegate clears the real
 * children, and each change is reported to that item's ItemChangedListener. UI state is transient,
 * so Java serialization leaves it out and Gson skips it by default.
 */
package com.albemex.cunshu.model;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.albemex.cunshu.R;
import com.google.gson.annotations.SerializedName;
import com.raltevia.common.base.Pub;

import java.io.Serializable;
import java.util.List;

public class HttpTags implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Set only through setParent or setParentInChlid. Because it is transient, it is null after
     * deserialization until the tree is linked again.
     */
    private transient HttpTags parent;
    private String org_tag_id;
    private String title;
    /**
     * Gson reads this field from either a tag_id or a category_id key, so tags and categories
     * share this model.
     */
    @SerializedName(value = "tag_id", alternate = "category_id")
    private String tag_id;
    private String name;
    private String type;
    private String level;
    @SerializedName(value = "parent_id")
    private String parentId;
    private String sort;

    public String getOrg_tag_id() {
        return org_tag_id == null ? tag_id : org_tag_id;
    }

    public void setOrg_tag_id(String org_tag_id) {
        this.org_tag_id = org_tag_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    transient boolean isDelegateParent;
    transient boolean isSelect;
    transient boolean isChecked;
    transient ItemChangedListener mItemChangedListener;

    public boolean isDelegateParent() {
        return isDelegateParent;
    }

    public void setDelegateParent(boolean delegateParent) {
        isDelegateParent = delegateParent;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public HttpTags getParent() {
        return parent;
    }

    public void setParent(HttpTags parent) {
        this.parent = parent;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * A delegate has no checked state of its own and mirrors its parent. It relies on
     * setParentInChlid having run first, since getParent() is null until then.
     */
    public boolean isChecked() {
        if (isDelegateParent)
            return getParent().isChecked();
        else
            return isChecked;
    }

    /**
     * Example: parent P holds delegate D and children A and B, and A is checked.
     * D.setChecked(true) unchecks A, B and their subtrees through P.setAllChildChecked, then
     * checks P. A later A.setChecked(true) unchecks P again. The listener, if one is set on this
     * item, then adds or removes it by the resulting isChecked(), which for D is P's state.
     */
    public void setChecked(boolean checked) {
        if (isDelegateParent) {
            if (checked)
                getParent().setAllChildChecked(false);
            getParent().setChecked(checked);
        } else {
            if (checked && getParent() != null) {//直向父
                getParent().setChecked(false);
            }
            isChecked = checked;
        }
        if (mItemChangedListener != null) {
            if (isChecked())
                mItemChangedListener.addItem(this);
            else
                mItemChangedListener.removeItem(this);
        }
    }

    /**
     * Only forwards to the listener's checkSing. It changes no state here and does nothing when no
     * listener is set.
     */
    public void setSingerCheck() {
        if (mItemChangedListener != null) {
            mItemChangedListener.checkSing(this);
        }
    }

    public ItemChangedListener getItemChangedListener() {
        return mItemChangedListener;
    }

    public void setItemChangedListener(ItemChangedListener itemChangedListener) {
        this.mItemChangedListener = itemChangedListener;
    }

    public interface ItemChangedListener {
        void addItem(HttpTags request);

        void removeItem(HttpTags request);

        void checkSing(HttpTags request);
    }

    public void checked() {
        setChecked(!isChecked());
    }

    private List<HttpTags> children;

    public List<HttpTags> getChildren() {
        return children;
    }

    public void setChildren(List<HttpTags> children) {
        this.children = children;
    }

    public void setTagId(String id) {
        this.tag_id = id;
    }

    public String getTagId() {
        return tag_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies title into name on the first read while name is null, so later calls keep that copy
     * even if title changes. The delegate always shows the select-all label.
     */
    public String getName() {
        if (name == null)
            name = title;
        if (isDelegateParent())
            return "选择全部";
        else
            return name;
    }

    /**
     * Same as getName, but a selected item gets an arrow suffix, e.g. "Farming" becomes "Farming
     * ▶".
     */
    public String getNameWithSelect() {
        if (name == null)
            name = title;
        if (isDelegateParent())
            return "选择全部";
        else if (isSelect())
            return name + "  ▶";
        else
            return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public boolean hashChlid() {
        return Pub.isListExists(children);
    }

    /**
     * Selected wins over checked. A selected item gets a white background with main-colour text.
     * Otherwise a checked item gets a main background with white text, and an unchecked item gets
     * white with black1 text.
     */
    public int getBackgroundColor(Context context) {
        if (isSelect()) {
            return ContextCompat.getColor(context, R.color.white);
        } else {
            return ContextCompat.getColor(context, isChecked() ? R.color.main : R.color.white);
        }
    }

    public int getTextColor(Context context) {
        if (isSelect()) {
            return ContextCompat.getColor(context, R.color.main);
        }
        return ContextCompat.getColor(context, isChecked() ? R.color.white : R.color.black1);
    }

    /**
     * Touches direct children only, unlike setAllChildChecked, which recurses through the whole
     * subtree.
     */
    public void setAllChildSelect(boolean check) {
        if (!hashChlid())
            return;
        for (HttpTags item : getChildren()) {
            item.setSelect(check);
        }
    }

    public void setAllChildChecked(boolean check) {
        if (!hashChlid())
            return;
        for (HttpTags item : getChildren()) {
            item.setChecked(check);
            item.setAllChildChecked(check);
        }
    }

    // 可选地在子项首位插入"选择全部"的代理项，并为所有子项设置父节点
    public void setParentInChlid(boolean addDelegate){
        if (!hashChlid())
            return;
        // The first-child check stops repeated calls from inserting a second delegate. The
        // children list must accept an add at index 0.
        if (addDelegate&&!children.get(0).isDelegateParent){
            HttpTags all = new HttpTags();
            all.setDelegateParent(true);
            children.add(0,all);
        }
        // Runs after the insert so the delegate is linked too, which its isChecked and setChecked
        // depend on.
        for (HttpTags item : getChildren()) {
            item.setParent(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Tags with the same tag id are equal, including two tags with null ids, because
        // TextUtils.equals treats two nulls as equal. Otherwise identity decides.
        if (obj != null && TextUtils.equals(((HttpTags) obj).getTagId(), getTagId())) {
            return true;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the tag id, or 0 for a null id, so tags that equals matches by id share a hash
        // code.
        String id = getTagId();
        return id == null ? 0 : id.hashCode();
    }
}
