package cc.pet.video.data.model.item;

import android.content.res.ColorStateList;

/**
 * 标签，标签中间显示内容
 */
public class LabelContentIM extends LabelMultiBaseIM {
    private String contentStr;

    public LabelContentIM(String labelStr) {
        // 64 is the item type for this row, and all three constructors must pass the same value.
        super(64, labelStr);
    }

    public LabelContentIM(String labelStr, int labelIcon, int iconWidth, int iconHeight) {
        super(64, labelStr, labelIcon, iconWidth, iconHeight);
    }

    public LabelContentIM(String labelStr, int labelIcon, int iconWidth, int iconHeight, ColorStateList iconColorState) {
        super(64, labelStr, labelIcon, iconWidth, iconHeight, iconColorState);
    }

    /**
     * May return null, because contentStr has no default.
     */
    public String getContentStr() {
        return contentStr;
    }

    public LabelContentIM setContentStr(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }
}
