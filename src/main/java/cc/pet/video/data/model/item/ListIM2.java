/*
 * Same shape as ListIM, but Gson reads the list from the JSON key data instead of result, and the
 * paging fields have no setters.
 */
package cc.pet.video.data.model.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据封装
 */
public class ListIM2<T> extends BaseMultiItemIM {
    private int pagecnt;
    private int pageindex;
    private String nickname;
    //视频列表数据，随便赋值
    @SerializedName("data")
    private List<T> listData;

    public ListIM2(int itemType) {
        super(itemType);
    }

    public ListIM2 setListData(List<T> listData) {
        this.listData = listData;
        return this;
    }

    /**
     * Lazily stores an empty list on the first call, so the result is never null.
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
}
