/*
 * Paged list result that Gson can fill from a response: the JSON key result maps to listData,
 * while pagecnt, pageindex and nickname map by field name.
 */
package cc.pet.video.data.model.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据封装
 */
public class ListIM<T> extends BaseMultiItemIM {
    private int pagecnt;
    private int pageindex;
    private String nickname;
    //视频列表数据，随便赋值
    @SerializedName("result")
    private List<T> listData;

    public ListIM(int itemType) {
        super(itemType);
    }

    public ListIM setListData(List<T> listData) {
        this.listData = listData;
        return this;
    }

    /**
     * Creates and keeps an empty list when none is set, so it never returns null, and later calls
     * return that same list, whose changes stay in this item.
     */
    public List<T> getListData() {
        if (listData == null) {
            listData = new ArrayList<>();
        }
        return listData;
    }

    public int getPagecnt() {
        return pagecnt;
    }

    public int getPageindex() {
        return pageindex;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setPagecnt(int pagecnt) {
        this.pagecnt = pagecnt;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }
}
