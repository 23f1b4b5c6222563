/*
 * Static helpers that apply one page of a paged response to a list adapter. The first page
 * replaces the adapter data and shows an empty view when it is empty. Later pages up to pagecnt
 * are appended, and a page index past pagecnt ends load-more. listRefresh and
 * listRefreshCustomEmpty treat page 0 as first. Both listRefresh2 overloads treat page 1 as first.
 * listRefreshCustomEmpty takes the caller's empty view instead of building one.
 */
package cc.pet.video.presenter.request;

import android.content.Context;
import android.view.View;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.video.R;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.item.ListIM2;
import cc.pet.video.view.ListEmptyView;

import java.util.ArrayList;

public class ListNormalRP {

    /**
     * With pages counted from 0 and pagecnt 3: page 0 replaces the data, pages 1 to 3 are
     * appended, and page 4 calls loadMoreEnd.
     */
    public static <T> void listRefresh(BaseQuickAdapter adapter, ListIM<T> tListIM, Context context) {
        if (tListIM.getPageindex() == 0) {//初始化页数
            if (!tListIM.getListData().isEmpty()) {//不为空
                adapter.setNewData(tListIM.getListData());
            } else {//为空
                //没数据吧
                adapter.setNewData(new ArrayList<T>());
                // A new empty view is built on each empty first page.
                adapter.setEmptyView(getMatchEmptyView(context));
            }
        } else {//大于初始化页数
            if (tListIM.getPageindex() <= tListIM.getPagecnt()) { //没拉到最后
                // An empty page within range returns without loadMoreComplete or loadMoreEnd, so
                // load-more state is left as it was.
                if (tListIM.getListData().isEmpty()) return;
                adapter.addData(tListIM.getListData());
            } else {
                //到最后了
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Same rules with 1 as the first page, for ListIM2 responses. With pagecnt 2: page 1 replaces,
     * page 2 appends, and page 3 ends load-more. A page index of 0 falls into the append branch.
     */
    public static <T> void listRefresh2(BaseQuickAdapter adapter, ListIM2<T> tListIM, Context context) {
        if (tListIM.getPageindex() == 1) {//初始化页数
            if (!tListIM.getListData().isEmpty()) {//不为空
                adapter.setNewData(tListIM.getListData());
            } else {//为空
                //没数据吧
                adapter.setNewData(new ArrayList<T>());
                adapter.setEmptyView(getMatchEmptyView(context));
            }
        } else {//大于初始化页数
            if (tListIM.getPageindex() <= tListIM.getPagecnt()) { //没拉到最后
                if (tListIM.getListData().isEmpty()) return;
                adapter.addData(tListIM.getListData());
            } else {
                //到最后了
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * The ListIM overload with pages counted from 1; its branches match the ListIM2 version.
     */
    public static <T> void listRefresh2(BaseQuickAdapter adapter, ListIM<T> tListIM, Context context) {
        if (tListIM.getPageindex() == 1) {//初始化页数
            if (!tListIM.getListData().isEmpty()) {//不为空
                adapter.setNewData(tListIM.getListData());
            } else {//为空
                //没数据吧
                adapter.setNewData(new ArrayList<T>());
                adapter.setEmptyView(getMatchEmptyView(context));
            }
        } else {//大于初始化页数
            if (tListIM.getPageindex() <= tListIM.getPagecnt()) { //没拉到最后
                if (tListIM.getListData().isEmpty()) return;
                adapter.addData(tListIM.getListData());
            } else {
                //到最后了
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Paging as in listRefresh; only the empty view supplied by the caller differs.
     */
    public static <T> void listRefreshCustomEmpty(BaseQuickAdapter adapter, ListIM<T> tListIM, Context context, View emptyView) {
        if (tListIM.getPageindex() == 0) {//初始化页数
            if (!tListIM.getListData().isEmpty()) {//不为空
                adapter.setNewData(tListIM.getListData());
            } else {//为空
                //没数据吧
                adapter.setNewData(new ArrayList<T>());
                adapter.setEmptyView(emptyView);
            }
        } else {//大于初始化页数
            if (tListIM.getPageindex() <= tListIM.getPagecnt()) { //没拉到最后
                if (tListIM.getListData().isEmpty()) return;
                adapter.addData(tListIM.getListData());
            } else {
                //到最后了
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * The empty view shared by listRefresh and both listRefresh2 overloads, built anew on each
     * call.
     */
    public static ListEmptyView getMatchEmptyView(Context context) {
        return new ListEmptyView(context).
                setEmptyImg(RxResTool.getResDrawable(context, R.mipmap.img_match_list_empty,
                        219, 168), 35).setEmptyTextSize(16);
    }
}
