/*
 * Builds an OptionsPickerView through chained setters. Each setter stores its value and returns
 * the helper, and create() passes the stored context, listener and lists to a new picker. Set
 * everything before create(): later changes do not reach a picker that is already built.
 */
package cc.pet.video.core.helper;

import android.content.Context;

import java.util.ArrayList;

import cc.pet.lib.views.picker.option.OptionsPickerView;

/**
 * 选项选择器：一列，或设了 setList2 时两列联动
 */
public class OptionsPickerHelper {
    private final Context mContext;
    /**
     * Starts as an empty list, so create() never gives the picker a null first column when
     * setList1 was not called.
     */
    private ArrayList<String> mList1 = new ArrayList<>();
    /**
     * Stays null unless setList2 is called, and in that case the picker receives null as its
     * second column.
     */
    private ArrayList<ArrayList<String>> mList2;
    private OptionsPickerView.OnOptionsSelectListener mListener;

    public OptionsPickerHelper(Context context) {
        mContext = context;
    }

    public OptionsPickerHelper setList1(ArrayList<String> list1) {
        mList1 = list1;
        return this;
    }

    public OptionsPickerHelper setList2(ArrayList<ArrayList<String>> list2) {
        mList2 = list2;
        return this;
    }

    public OptionsPickerHelper setSelectListener(OptionsPickerView.OnOptionsSelectListener listener) {
        mListener = listener;
        return this;
    }

    public OptionsPickerView create() {
        OptionsPickerView picker = new OptionsPickerView(mContext, mListener);
        picker.setPicker(mList1, mList2);
        return picker;
    }
}
