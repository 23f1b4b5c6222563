/*
 * Builds styled text piece by piece in one SpannableStringBuilder. Each append records where its
 * piece begins, and setBold spans from that start to the current end, so setBold must come right
 * after the append it is meant for.
 */
package cc.pet.lib.tools;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * 分段拼接富文本：样式方法作用于最近一次 getBuilder/append 加入的那一段
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Offset where the latest piece begins; e.g. after "ab" then "cd" it is 2, so setBold
         * covers only "cd".
         */
        private int start;

        public Builder append(CharSequence text) {
            start = builder.length();
            builder.append(text);
            return this;
        }

        public Builder setBold() {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later outside the bold span.
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return builder;
        }

        public void into(TextView textView) {
            textView.setText(builder);
        }
    }
}
