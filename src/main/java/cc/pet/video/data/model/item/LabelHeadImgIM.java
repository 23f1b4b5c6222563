/*
 * Label row of the HEAD_IMG type that can carry an image either as a url or as a drawable resource
 * id; both are set after construction through chaining setters.
 */
package cc.pet.video.data.model.item;

import android.content.res.ColorStateList;

import cc.pet.video.common.constant.CSTLabelMultiTypeAdapter;

/**
 * 标签，标签右边显示内容，标签中间显示图片
 */
public class LabelHeadImgIM extends LabelMultiBaseIM {
    /**
     * Null unless set; the getter does not substitute an empty string.
     */
    private String headImgUrl;
    /**
     * 0 unless set, which Android never uses as a resource id; nothing in this class decides which
     * source wins when both are set.
     */
    private int headImgResId;

    public LabelHeadImgIM(String labelStr) {
        // HEAD_IMG is the item type for this row, shared by all three constructors.
        super(CSTLabelMultiTypeAdapter.HEAD_IMG, labelStr);
    }

    public LabelHeadImgIM(String labelStr, int labelIcon, int iconWidth, int iconHeight) {
        super(CSTLabelMultiTypeAdapter.HEAD_IMG, labelStr, labelIcon, iconWidth, iconHeight);
    }

    public LabelHeadImgIM(String labelStr, int labelIcon, int iconWidth, int iconHeight, ColorStateList iconColorState) {
        super(CSTLabelMultiTypeAdapter.HEAD_IMG, labelStr, labelIcon, iconWidth, iconHeight, iconColorState);
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public LabelHeadImgIM setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        return this;
    }

    public int getHeadImgResId() {
        return headImgResId;
    }

    public LabelHeadImgIM setHeadImgResId(int headImgResId) {
        this.headImgResId = headImgResId;
        return this;
    }
}
