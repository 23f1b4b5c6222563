/*
 * Label row of the SWITCH type holding an on/off state and an optional listener for changes.
 */
package cc.pet.video.data.model.item;

import android.content.res.ColorStateList;

import cc.pet.video.common.constant.CSTLabelMultiTypeAdapter;

/**
 * 标签 标签右边生效按钮
 */
public class LabelSwitchIM extends LabelMultiBaseIM {
    private boolean isCheck = false;
    /**
     * Null unless set; isCheck starts false.
     */
    private LabelSwitchIM.OnCheckChangeListener checkedChangeListener;

    public LabelSwitchIM(String labelStr) {
        // SWITCH is the item type for this row, shared by all three constructors.
        super(CSTLabelMultiTypeAdapter.SWITCH, labelStr);
    }

    public LabelSwitchIM(String labelStr, int labelIcon, int iconWidth, int iconHeight) {
        super(CSTLabelMultiTypeAdapter.SWITCH, labelStr, labelIcon, iconWidth, iconHeight);
    }

    public LabelSwitchIM(String labelStr, int labelIcon, int iconWidth, int iconHeight, ColorStateList iconColorState) {
        super(CSTLabelMultiTypeAdapter.SWITCH, labelStr, labelIcon, iconWidth, iconHeight, iconColorState);
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Only stores the flag and never invokes checkedChangeListener, so code that toggles the
     * switch must call the listener itself when notification is needed.
     */
    public LabelSwitchIM setCheck(boolean check) {
        isCheck = check;
        return this;
    }

    public LabelSwitchIM.OnCheckChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public LabelSwitchIM setCheckedChangeListener(LabelSwitchIM.OnCheckChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
        return this;
    }

    /**
     * Single-method interface, so a lambda can be passed to setCheckedChangeListener; it receives
     * the new checked state.
     */
    public interface OnCheckChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
