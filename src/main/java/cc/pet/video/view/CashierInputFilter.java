/*
 * Rejects any edit whose resulting text would not be a valid amount.
 */
package cc.pet.video.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：数字，不以多余的 0 或小数点开头，最多两位小数；不合规的输入不接受
 */
public class CashierInputFilter implements InputFilter {
    private static final Pattern AMOUNT = Pattern.compile("((0|[1-9]\\d*)(\\.\\d{0,2})?)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit, for example "12.3" with "4" appended
        // gives "12.34", which matches, and a further "5" gives "12.345", which is rejected.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit and "" drops it, and the empty string matches, so the
        // field can be cleared.
        return AMOUNT.matcher(result).matches() ? null : "";
    }
}
