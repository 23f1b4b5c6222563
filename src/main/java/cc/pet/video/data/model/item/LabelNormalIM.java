/*
 * Label row of the NORMAL type with a body text, a hint for that text, a stamp flag and a free tag
 * object; each setter returns LabelNormalIM for chaining.
 */
package cc.pet.video.data.model.item;

import android.content.res.ColorStateList;

import cc.pet.video.common.constant.CSTLabelMultiTypeAdapter;

/**
 * 标签 标签右边显示内容
 */
public class LabelNormalIM extends LabelMultiBaseIM {
    /**
     * bodyStr and bodyHint stay null until set, and their getters return them as they are.
     */
    private String bodyStr;
    private String bodyHint;
    /**
     * Starts true, so the stamp is on unless setShowStamp(false) is called.
     */
    private boolean isShowStamp = true;
    /**
     * Untyped slot for caller data that this class never reads; whoever reads it must cast it back
     * to the type stored.
     */
    private Object tag;

    public LabelNormalIM(String labelStr) {
        // NORMAL is the item type for this row, shared by all three constructors.
        super(CSTLabelMultiTypeAdapter.NORMAL, labelStr);
    }

    public LabelNormalIM(String labelStr, int labelIcon, int iconWidth, int iconHeight) {
        super(CSTLabelMultiTypeAdapter.NORMAL, labelStr, labelIcon, iconWidth, iconHeight);
    }

    public LabelNormalIM(String labelStr, int labelIcon, int iconWidth, int iconHeight, ColorStateList iconColorState) {
        super(CSTLabelMultiTypeAdapter.NORMAL, labelStr, labelIcon, iconWidth, iconHeight, iconColorState);
    }

    public String getBodyStr() {
        return bodyStr;
    }

    public LabelNormalIM setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
        return this;
    }

    public boolean isShowStamp() {
        return isShowStamp;
    }

    public LabelNormalIM setShowStamp(boolean showStamp) {
        isShowStamp = showStamp;
        return this;
    }

    public String getBodyHint() {
        return bodyHint;
    }

    public LabelNormalIM setBodyHint(String bodyHint) {
        this.bodyHint = bodyHint;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public LabelNormalIM setTag(Object tag) {
        this.tag = tag;
        return this;
    }
}
