/*
 * Label row of the CONTENT type with one extra text value; its constructors only forward to
 * LabelMultiBaseIM with the type fixed.
 */
package cc.pet.video.data.model.item;

import android.content.res.ColorStateList;

import cc.pet.video.common.constant.CSTLabelMultiTypeAdapter;

/**
 * 标签，标签中间显示内容
 */
public class LabelContentIM extends LabelMultiBaseIM {
    /**
     * Null until setContentStr is called, since no constructor takes it; getContentStr returns it
     * unchanged.
     */
    private String contentStr;

    public LabelContentIM(String labelStr) {
        // CONTENT is the item type for this row, and all three constructors must pass the same value.
        super(CSTLabelMultiTypeAdapter.CONTENT, labelStr);
    }

    public LabelContentIM(String labelStr, int labelIcon, int iconWidth, int iconHeight) {
        super(CSTLabelMultiTypeAdapter.CONTENT, labelStr, labelIcon, iconWidth, iconHeight);
    }

    public LabelContentIM(String labelStr, int labelIcon, int iconWidth, int iconHeight, ColorStateList iconColorState) {
        super(CSTLabelMultiTypeAdapter.CONTENT, labelStr, labelIcon, iconWidth, iconHeight, iconColorState);
    }

    public String getContentStr() {
        return contentStr;
    }

    /**
     * Returns LabelContentIM, not the base type, so it can follow a constructor in one chain.
     */
    public LabelContentIM setContentStr(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }
}
