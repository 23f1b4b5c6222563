package cc.pet.lib.views.picker.option;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import cc.pet.lib.views.R;
import cc.pet.lib.views.dialog.BaseDialog;

/**
 * A picker at the bottom of the screen: wheels under a cancel and a submit button. Submit reports
 * the wheels' choice and closes it.
 */
abstract class BasePickerView extends BaseDialog {

    private final View mContent;

    BasePickerView(Context context) {
        super(context, 0.5f, Gravity.BOTTOM);
        mContent = LayoutInflater.from(context).inflate(R.layout.lib_picker, null);
        mContent.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        mContent.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        setContentView(mContent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the wheel of that id; typing into it is off, it is scrolled only. */
    NumberPicker showWheel(int id) {
        NumberPicker wheel = mContent.findViewById(id);
        wheel.setVisibility(View.VISIBLE);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /** Gives the wheel the values min..max, showing labels if given; it does not wrap round. */
    static void setValues(NumberPicker wheel, int min, int max, String[] labels) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
    }

    abstract void onSubmit(View v);
}
