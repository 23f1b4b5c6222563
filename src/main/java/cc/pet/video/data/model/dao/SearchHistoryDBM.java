/*
 * greenDAO entity for one search record: autoincrement id, keyword, uid and time. The keyword, uid
 * and time setters return the entity, so a record can be built in one chained expression. The id
 * stays null until insert fills it in.
 */
package cc.pet.video.data.model.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录, one row per keyword and user. The field name searchTime is read by reflection for
 * sorting.
 */
@Entity
public class SearchHistoryDBM {
    /**
     * AUTOINCREMENT in the created table means ids of deleted rows are not reused.
     */
    @Id(autoincrement = true)
    private Long id;
    private String sKeyWord;
    private String uid;
    /**
     * A primitive long, so it is 0 when never set; its column is NOT NULL.
     */
    private long searchTime;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getSKeyWord() { return sKeyWord; }
    public String getUid() { return uid; }
    public long getSearchTime() { return searchTime; }

    public SearchHistoryDBM setSKeyWord(String sKeyWord) {
        this.sKeyWord = sKeyWord;
        return this;
    }

    public SearchHistoryDBM setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public SearchHistoryDBM setSearchTime(long searchTime) {
        this.searchTime = searchTime;
        return this;
    }
}
