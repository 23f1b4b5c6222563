package cc.pet.video.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.video.R;

/**
 * Empty-list view. It shows nothing until an image or a text is set; then the image stands
 * centred above the text, which reads "暂无数据" unless set.
 */
public class ListEmptyView extends FrameLayout {
    private ImageView image;
    private TextView text;

    public ListEmptyView(Context context) {
        super(context);
    }

    private void build() {
        if (text != null) return;
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        image = new ImageView(getContext());
        text = new TextView(getContext());
        text.setText(R.string.home_list_empty);
        text.setTextColor(RxResTool.getResColor(getContext(), R.color.fontGrey));
        content.addView(image);
        content.addView(text);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * @param gapDp space between the image and the text
     */
    public ListEmptyView setEmptyImg(Drawable img, int gapDp) {
        build();
        image.setImageDrawable(img);
        ((LinearLayout.LayoutParams) text.getLayoutParams()).topMargin = RxDensityTool.dp2px(getContext(), gapDp);
        return this;
    }

    public ListEmptyView setEmptyTextSize(int sp) {
        build();
        text.setTextSize(sp);
        return this;
    }

    public ListEmptyView setEmptyText(String emptyText) {
        build();
        text.setText(emptyText);
        return this;
    }
}
