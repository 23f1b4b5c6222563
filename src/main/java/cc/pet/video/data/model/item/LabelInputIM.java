/*
 * Label row of the INPUT type holding the state of an editable field: current text, hint, an input
 * type string, an index and an optional auto-input request url. Text, hint and type start as empty
 * strings rather than null, so they can be read before any setter runs.
 */
package cc.pet.video.data.model.item;

import android.content.res.ColorStateList;

import cc.pet.video.common.constant.CSTLabelMultiTypeAdapter;

/**
 * 标签，标签右边可输入
 */
public class LabelInputIM extends LabelMultiBaseIM {
    /**
     * Defaults to 0 and is stored and returned unchanged, with no range check.
     */
    private int inputItemIndex;
    private String inputStr = "";
    private String inputHint = "";
    /**
     * Kept as a String rather than an int flag; no conversion to a keyboard type is done in this
     * class.
     */
    private String inputType = "";
    /**
     * Null unless setAutoInputBean is called.
     */
    private AutoInputBean autoInputBean;

    public LabelInputIM(String labelStr) {
        // INPUT is the item type for this row, shared by all three constructors.
        super(CSTLabelMultiTypeAdapter.INPUT, labelStr);
    }

    public LabelInputIM(String labelStr, int labelIcon, int iconWidth, int iconHeight) {
        super(CSTLabelMultiTypeAdapter.INPUT, labelStr, labelIcon, iconWidth, iconHeight);
    }

    public LabelInputIM(String labelStr, int labelIcon, int iconWidth, int iconHeight, ColorStateList iconColorState) {
        super(CSTLabelMultiTypeAdapter.INPUT, labelStr, labelIcon, iconWidth, iconHeight, iconColorState);
    }

    public int getInputItemIndex() {
        return inputItemIndex;
    }

    public LabelInputIM setInputItemIndex(int inputItemIndex) {
        this.inputItemIndex = inputItemIndex;
        return this;
    }

    public String getInputStr() {
        return inputStr;
    }

    public LabelInputIM setInputStr(String inputStr) {
        this.inputStr = inputStr;
        return this;
    }

    public String getInputHint() {
        return inputHint;
    }

    public LabelInputIM setInputHint(String inputHint) {
        this.inputHint = inputHint;
        return this;
    }

    public String getInputType() {
        return inputType;
    }

    public LabelInputIM setInputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    public AutoInputBean getAutoInputBean() {
        return autoInputBean;
    }

    public LabelInputIM setAutoInputBean(AutoInputBean autoInputBean) {
        this.autoInputBean = autoInputBean;
        return this;
    }

    /**
     * Wraps a request url fixed at construction; there is no setter, so a different url needs a
     * new instance.
     */
    public static class AutoInputBean {

        public AutoInputBean(String requestUrl) {
            this.requestUrl = requestUrl;
        }

        private String requestUrl;

        public String getRequestUrl() {
            return requestUrl;
        }
    }
}
