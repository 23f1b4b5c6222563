/*
 * Static helpers that wire up common page widgets: toolbar back button and menu, refresh colors
 * and listener, and RecyclerView setup. Every RecyclerView overload delegates to the six-argument
 * version, passing null for missing pieces and 0 for the animation, so the setup order lives in
 * one place.
 */
package cc.pet.video.core.helper;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.recyclerview.decoration.IntervalDecoration;
import cc.pet.lib.views.recyclerview.decoration.ItemDecorationModel;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;

/**
 * 页面常用控件的初始化
 */
public class ViewsInitHelper {

    /**
     * 返回按钮：和返回键一样交给宿主 Activity，页面的 onBackPressedSupport 先处理
     */
    public static void initToolbarBack(Toolbar toolbar, BaseFragment fragment) {
        // Uses the black back icon as the default.
        initToolbarBack(toolbar, R.drawable.ic_back_black, fragment);
    }

    public static void initToolbarBack(Toolbar toolbar, @DrawableRes int icon, BaseFragment fragment) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(v -> {
            // Hides the keyboard before going back, so it does not stay open over the previous
            // page.
            fragment.hideSoftInput();
            fragment.getActivity().onBackPressed();
        });
    }

    public static void initToolbarMenu(Toolbar toolbar, @MenuRes int menu, Toolbar.OnMenuItemClickListener listener) {
        toolbar.inflateMenu(menu);
        toolbar.setOnMenuItemClickListener(listener);
    }

    public static void initRefreshLayout(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // The refresh spinner uses colorPrimary.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(listener);
    }

    public static void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        // Defaults: vertical list, no decoration, no load-more, animation type 0.
        initRecyclerView(recyclerView, adapter, null, null, null, 0);
    }

    public static void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        initRecyclerView(recyclerView, adapter, layoutManager, null, null, 0);
    }

    public static void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.ItemDecoration decoration) {
        initRecyclerView(recyclerView, adapter, null, decoration, null, 0);
    }

    public static void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration decoration) {
        initRecyclerView(recyclerView, adapter, layoutManager, decoration, null, 0);
    }

    /**
     * layoutManager 为 null 时纵向列表；listener 为 null 时不分页；animType 为 BaseQuickAdapter 的动画
     */
    public static void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                        RecyclerView.ItemDecoration decoration, BaseQuickAdapter.RequestLoadMoreListener listener, int animType) {
        // The fallback LinearLayoutManager uses the RecyclerView's own context and its default
        // vertical orientation.
        recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(recyclerView.getContext()));
        // A decoration is added, never replaced, so calling this twice on the same RecyclerView
        // stacks decorations.
        if (decoration != null) recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter, so the RecyclerView already holds this adapter when load-more is
        // bound to it.
        if (listener != null) adapter.setOnLoadMoreListener(listener, recyclerView);
        // animType is passed through unchanged, including the 0 from the shorter overloads;
        // BaseQuickAdapter decides what each value means.
        adapter.openLoadAnimation(animType);
    }

    public static IntervalDecoration getSameIntervalDecoration(Context context, float margin) {
        // The result can be passed to the decoration overloads of initRecyclerView to give every
        // item the same margin.
        return new IntervalDecoration(context, new ItemDecorationModel(margin));
    }
}
