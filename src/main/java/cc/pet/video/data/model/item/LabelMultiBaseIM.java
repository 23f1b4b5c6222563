/*
 * Common data for every label row: the label text, an optional icon with its size, tint and
 * padding, and the item type passed up to BaseMultiItemIM. Constructors chain from the shortest to
 * the full one, which alone assigns the fields.
 */
package cc.pet.video.data.model.item;

import android.content.res.ColorStateList;

/**
 * 标签
 */
public class LabelMultiBaseIM extends BaseMultiItemIM {
    /**
     * Set only by the constructors; there is no setter.
     */
    private String labelStr;
    private int labelIcon;
    private int iconWidth;
    private int iconHeight;
    private ColorStateList iconColorState;
    /**
     * No constructor takes it, so it stays 0 until setIconPadding, which returns void and cannot
     * be chained.
     */
    private int iconPadding;

    public LabelMultiBaseIM(int itemType, String labelStr) {
        // No icon: labelIcon, iconWidth and iconHeight become 0, and the next constructor sets the
        // tint to null.
        this(itemType, labelStr, 0, 0, 0);
    }

    public LabelMultiBaseIM(int itemType, String labelStr, int labelIcon, int iconWidth, int iconHeight) {
        this(itemType, labelStr, labelIcon, iconWidth, iconHeight, null);
    }

    public LabelMultiBaseIM(int itemType, String labelStr, int labelIcon, int iconWidth, int iconHeight, ColorStateList iconColorState) {
        super(itemType);
        this.labelStr = labelStr;
        this.labelIcon = labelIcon;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.iconColorState = iconColorState;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public int getLabelIcon() {
        return labelIcon;
    }

    /**
     * Base setters return LabelMultiBaseIM, so in a chain on a subclass they must come after the
     * subclass setters, or the result needs a cast.
     */
    public LabelMultiBaseIM setLabelIcon(int labelIcon) {
        this.labelIcon = labelIcon;
        return this;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public LabelMultiBaseIM setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        return this;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public LabelMultiBaseIM setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    public ColorStateList getIconColorState() {
        return iconColorState;
    }

    public LabelMultiBaseIM setIconColorState(ColorStateList iconColorState) {
        this.iconColorState = iconColorState;
        return this;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public void setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
    }
}
