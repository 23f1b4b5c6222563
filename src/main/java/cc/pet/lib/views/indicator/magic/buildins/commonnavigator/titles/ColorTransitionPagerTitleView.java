/*
 * A single-line, centred text tab with 10 dp side padding. Its text colour switches between two
 * set colours as the navigator selects or deselects it, with no blend in between.
 */
package cc.pet.lib.views.indicator.magic.buildins.commonnavigator.titles;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import cc.pet.lib.views.indicator.magic.buildins.UIUtil;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text tab in the selected colour while its page is selected, else in the normal colour.
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * Both colours stay 0 until their setters are called; onSelected and onDeselected apply
     * whichever value is current at the time of the call.
     */
    private int mNormalColor;
    private int mSelectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
