/*
 * Renders a form list where each row is a label with one of five bodies: a round head image, plain
 * text, an editable field, a switch, or read-only content. The constructor maps each type key from
 * CSTLabelMultiTypeAdapter to a layout. convert picks the binder by view type and casts the item
 * to the matching model, and every binder first draws the shared label through loadLabel. Switch
 * and input rows write user changes back into their items, so the list data holds the current
 * values. The first input row bound while a RecyclerView is present also installs a scroll
 * listener that hides the keyboard through the fragment.
 */
package cc.pet.video.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Switch;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseMultiItemQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.edittext.material.MaterialEditText;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.constant.CSTLabelMultiTypeAdapter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.item.LabelContentIM;
import cc.pet.video.data.model.item.LabelHeadImgIM;
import cc.pet.video.data.model.item.LabelInputIM;
import cc.pet.video.data.model.item.LabelMultiBaseIM;
import cc.pet.video.data.model.item.LabelNormalIM;
import cc.pet.video.data.model.item.LabelSwitchIM;

import java.util.List;

/**
 * 普通版 Item Adapter
 */
public class LabelMultiTypeAdapter extends BaseMultiItemQuickAdapter<LabelMultiBaseIM, BaseViewHolder> {

    /**
     * Used to hide the keyboard on scroll and as the Glide context for head images.
     */
    private BaseFragment mFragment;
    // The list hides the keyboard on scroll once its first input row is bound.
    private boolean hidesInputOnScroll;

    /**
     * Maps each type key from CSTLabelMultiTypeAdapter to its layout; an item whose type has no
     * mapping here gets no layout from this constructor.
     */
    public LabelMultiTypeAdapter(List<LabelMultiBaseIM> data, BaseFragment fragment) {
        super(data);
        mFragment = fragment;
        addItemType(CSTLabelMultiTypeAdapter.HEAD_IMG, R.layout.item_label_head);
        addItemType(CSTLabelMultiTypeAdapter.NORMAL, R.layout.item_label_normal);
        addItemType(CSTLabelMultiTypeAdapter.INPUT, R.layout.item_label_input);
        addItemType(CSTLabelMultiTypeAdapter.SWITCH, R.layout.item_label_switch);
        addItemType(CSTLabelMultiTypeAdapter.CONTENT, R.layout.item_label_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelMultiBaseIM item) {
        // The view type picks both the binder and the cast, so an item must be the model class
        // that matches its type or a ClassCastException follows. Types not listed bind nothing.
        switch (helper.getItemViewType()) {
            case CSTLabelMultiTypeAdapter.HEAD_IMG:
                loadHeadItem(helper, (LabelHeadImgIM) item);
                break;
            case CSTLabelMultiTypeAdapter.NORMAL:
                loadNormalItem(helper, (LabelNormalIM) item);
                break;
            case CSTLabelMultiTypeAdapter.INPUT:
                loadInputItem(helper, (LabelInputIM) item);
                break;
            case CSTLabelMultiTypeAdapter.SWITCH:
                loadSwitchItem(helper, (LabelSwitchIM) item);
                break;
            case CSTLabelMultiTypeAdapter.CONTENT:
                loadContentItem(helper, (LabelContentIM) item);
                break;
        }
    }

    /**
     * Sets the label text, and a left icon only when getLabelIcon is non-zero (none otherwise). An
     * icon padding of 0 means the default of 10dp. A null color state loads the icon untinted.
     */
    private void loadLabel(BaseViewHolder helper, LabelMultiBaseIM item) {
        CustomTextView tv_name = helper.getView(R.id.tv_label);
        tv_name.setText(item.getLabelStr()); //Label

        if (item.getLabelIcon() != 0) { // Icon颜色设置
            // Example: with a padding of 0 on a screen where 1dp is 3px, the gap between icon and
            // text is 30px.
            int padding = item.getIconPadding() == 0
                    ? RxDensityTool.dp2px(mContext, 10)
                    : item.getIconPadding();
            tv_name.setCompoundDrawablePadding(padding); //设置左Icon的padding

            Drawable iDrawable = item.getIconColorState() == null
                    ? RxResTool
                    .getResDrawable(
                            mContext,
                            item.getLabelIcon(),
                            item.getIconWidth(),
                            item.getIconHeight())
                    : RxResTool.
                    getResDrawable(
                            mContext,
                            item.getLabelIcon(),
                            item.getIconWidth(),
                            item.getIconHeight(),
                            item.getIconColorState());
            tv_name.setCompoundDrawables(iDrawable, null, null, null);
        } else {
            // Clearing the drawables keeps a recycled row from showing the icon of the item it
            // held before.
            tv_name.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Label + Content
     */
    private void loadContentItem(BaseViewHolder helper, LabelContentIM item) {
        // The content is written only when non-null; a null content leaves the view's text
        // unchanged.
        loadLabel(helper, item);

        //Content(只支持设置内容)
        if (item.getContentStr() != null)
            helper.setText(R.id.tv_content, item.getContentStr());
    }

    /**
     * Label + Switch
     */
    private void loadSwitchItem(BaseViewHolder helper, LabelSwitchIM item) {
        loadLabel(helper, item);

        //Switch
        Switch i_switch = helper.getView(R.id.i_switch);
        // The listener of the view's earlier item goes first, so setChecked calls no listener.
        i_switch.setOnCheckedChangeListener(null);
        i_switch.setChecked(item.isCheck());
        // A user toggle updates the item first, then calls the item's own callback if it has one.
        i_switch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            item.setCheck(isChecked);
            if (item.getCheckedChangeListener() != null)
                item.getCheckedChangeListener().onCheckedChanged(isChecked);
        });
    }

    /**
     * Label + Input
     */
    private void loadInputItem(BaseViewHolder helper, LabelInputIM item) {
        loadLabel(helper, item);

        //列表滚动时隐藏键盘
        if (getRecyclerView() != null && !hidesInputOnScroll) {
            // The flag is set before the listener is added, so later input rows skip this block.
            // While the adapter has no RecyclerView the block is skipped and tried again on the
            // next input bind.
            hidesInputOnScroll = true;
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // A finger drag or a settling fling hides the keyboard; the idle state does
                    // not.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)
                        mFragment.hideSoftInput();
                }
            });
        }

        //Input
        MaterialEditText et_body = helper.getView(R.id.et_body);
        // This setText also fires watchers added by earlier binds of this view; the index check in
        // inputItemAddTextWatcher decides which of them write.
        et_body.setText(item.getInputStr());
        et_body.setHint(item.getInputHint());
        // A recycled field takes back its defaults, which the cases below change.
        et_body.setFocusableInTouchMode(true);
        et_body.setInputType(InputType.TYPE_CLASS_TEXT);
        String inputType = item.getInputType();
        // Any value not listed keeps the plain-text defaults set above.
        switch (inputType) {
            case "CanNotInput": //不可输入
                et_body.setFocusable(false);
                break;
            case "Number": //只允许输入数字 0123456789
                et_body.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Neither sign nor decimal point is allowed, so only the digits 0 to 9 are
                // accepted.
                et_body.setKeyListener(new DigitsKeyListener(false, false));
                break;
            case "Email":
                // TextView takes its input type from the key listener's getInputType. Each
                // listener below therefore sets both the allowed characters, read from a string
                // resource, and the keyboard variant.
                et_body.setKeyListener(new NumberKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        return RxResTool.getResString(mContext, R.string.email_digits).toCharArray();
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                    }
                });
                break;
            case "Password":
                et_body.setKeyListener(new NumberKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        return RxResTool.getResString(mContext, R.string.password_digits).toCharArray();
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }
                });
                break;
            case "License":
                // Uses the password character set but a number keyboard.
                et_body.setKeyListener(new NumberKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        return RxResTool.getResString(mContext, R.string.password_digits).toCharArray();
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_NUMBER;
                    }
                });
                break;
        }
        // Runs on every bind, so a recycled field gains one more watcher each time.
        inputItemAddTextWatcher(helper, item, et_body);
    }

    /**
     * Label + Text
     */
    private void loadNormalItem(BaseViewHolder helper, LabelNormalIM item) {
        loadLabel(helper, item);

        //Text
        CustomTextView tv_body = helper.getView(R.id.tv_body);
        tv_body.setText(item.getBodyStr());
        tv_body.setHint(item.getBodyHint());

        //Stamp(占位标识符)
        View v_rightStamp = helper.getView(R.id.v_rightStamp);
        // INVISIBLE keeps the stamp's space, so the row's layout does not shift whether or not it
        // shows.
        v_rightStamp.setVisibility(item.isShowStamp() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Label + Image(暂时只支援圆形)
     */
    private void loadHeadItem(BaseViewHolder helper, LabelHeadImgIM item) {
        loadLabel(helper, item);

        //Image
        CircleImageView civ_head = helper.getView(R.id.civ_head);
        String urlHead = item.getHeadImgUrl();
        // A null or empty URL shows a local image: the item's resource, or img_head_load when that
        // id is 0. Otherwise Glide loads the URL, with the same resource choice passed to
        // initOptions.
        if (urlHead == null || urlHead.equals(""))
            civ_head.setImageResource(item.getHeadImgResId() != 0
                    ? item.getHeadImgResId()
                    : R.drawable.img_head_load);
        else GlideHelper.getInstance().
                initOptions(item.getHeadImgResId() != 0
                        ? item.getHeadImgResId()
                        : R.drawable.img_head_load)
                .setImageView(civ_head)
                .loadImg(mFragment, item.getHeadImgUrl());
    }

    /**
     * 输入内容写回当前位置对应的 item
     */
    private void inputItemAddTextWatcher(BaseViewHolder helper, LabelInputIM item, MaterialEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A recycled field carries watchers from earlier binds. Only the watcher whose
                // item's getInputItemIndex equals the holder's current position writes, so setText
                // during a later bind does not overwrite another item's value.
                if (item.getInputItemIndex() == helper.getAdapterPosition())
                    item.setInputStr(editable.toString());
            }
        });
    }

}
