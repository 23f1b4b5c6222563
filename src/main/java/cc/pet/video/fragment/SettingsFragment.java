/*
 * Settings screen built on ListFragment. initAdapter seeds two navigation rows whose tag is the
 * Class of the fragment to open, and onInit sets up the toolbar and the row clicks. When the enter
 * transition ends, the current settings are fetched and four switch rows are put in front of the
 * navigation rows. Every later switch change sends all four flags back through saveSettings. The
 * four switch fields are null until the fetch succeeds, and saveSettings is reached only from
 * listeners created after that point.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import butterknife.BindView;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.LabelMultiTypeAdapter;
import cc.pet.video.common.constant.CSTHttpUrl;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.LabelMultiBaseIM;
import cc.pet.video.data.model.item.LabelNormalIM;
import cc.pet.video.data.model.item.LabelSwitchIM;
import cc.pet.video.data.model.request.SaveSettingsRQM;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.response.GetSettingsRPM;
import cc.pet.video.presenter.request.LongRP;

/**
 * 设置：服务器上的四个开关（改动即保存），关于我们，账号注销
 */
public class SettingsFragment extends ListFragment<LabelMultiTypeAdapter, LabelMultiBaseIM> {
    /**
     * These fields are filled by SettingsFragment_ViewBinding before onInit uses them.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarTitle) CustomTextView toolbarTitle;

    /**
     * All four are assigned together in onSuccess, and saveSettings reads every one of them.
     */
    private LabelSwitchIM notice, autoplay, play4g, down4g;

    @Override
    public LabelMultiTypeAdapter initAdapter() {
        // The tag carries the target fragment's Class, which the click handler in onInit casts
        // back to open it.
        mList.add(new LabelNormalIM("关于我们").setTag(AboutFragment.class));
        mList.add(new LabelNormalIM("账号注销").setTag(DeleteAccountFragment.class));
        return new LabelMultiTypeAdapter(mList, this);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_settings);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onInit() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("设置");
        toolbarTitle.setFontBold();
        // Only LabelNormalIM rows navigate. Switch rows handle changes through their own listener.
        // After the fetch the order is notice, autoplay, play4g, down4g, about, delete account, so
        // tapping position 4 opens AboutFragment. Before the fetch the same row is at position 0.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LabelMultiBaseIM item = mAdapter.getData().get(position);
            // This is an unchecked cast, so every LabelNormalIM tag must be a BaseFragment
            // subclass.
            if (item instanceof LabelNormalIM)
                start(getInstance((Class<BaseFragment>) ((LabelNormalIM) item).getTag()));
        });
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return ViewsInitHelper.getSameIntervalDecoration(getContext(), 1);
    }

    /**
     * 开关在取到服务器的值后才加入列表
     */
    @Override
    protected void onFragmentEnterEnd() {
        showProgress();
        // The request carries only the uid. The response fills the four switch states.
        networkManager.requestJsonServer(CSTHttpUrl.GET_SETTINGS, new UidTSignRQM(getUid()))
                .request(new ABaseRP<GetSettingsRPM>(this) {
                    @Override
                    public void onSuccess(GetSettingsRPM data) {
                        notice = switchItem("消息通知", data.getNotice());
                        autoplay = switchItem("自动播放", data.getAutoplay());
                        play4g = switchItem("移动网络播放", data.getPlay4g());
                        down4g = switchItem("移动网络下载", data.getDown4g());
                        // Inserting at index 0 in this order places the four switches above the
                        // two navigation rows, giving six rows in total.
                        mAdapter.getData().addAll(0, Arrays.asList(notice, autoplay, play4g, down4g));
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private LabelSwitchIM switchItem(String label, String value) {
        // Only the exact string "1" turns a switch on, so "0", other values and null all leave it
        // off. The listener ignores isChecked and saves the whole set.
        return new LabelSwitchIM(label).setCheck("1".equals(value)).setCheckedChangeListener(isChecked -> saveSettings());
    }

    private static String flag(LabelSwitchIM item) {
        // The inverse of switchItem: on gives "1", off gives "0".
        return item.isCheck() ? "1" : "0";
    }

    private void saveSettings() {
        // All four flags are sent on every change. For example, turning only autoplay on sends
        // notice 0, autoplay 1, play4g 0, down4g 0, in the constructor's order.
        networkManager.requestJsonServer(CSTHttpUrl.SAVE_SETTINGS,
                new SaveSettingsRQM(getUid(), flag(notice), flag(autoplay), flag(play4g), flag(down4g)))
                .request(new LongRP(this, (result, success) -> {
                    // On success only the autoplay state is mirrored locally, under the key
                    // "AutoPlay". On failure a toast is shown and the switch keeps its new
                    // position.
                    if (success) RxSPTool.putBoolean(getContext(), "AutoPlay", autoplay.isCheck());
                    else RxToast.normal("保存失败");
                    return false;
                }));
    }
}
