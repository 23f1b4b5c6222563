/*
 * Adds a keyword string to the uid, timestamp and p of UidTPSignRQM.
 */
package cc.pet.video.data.model.request;

public class SearchVideoRQM extends UidTPSignRQM {
    public String keyword;

    public SearchVideoRQM(String uid, int p, String keyword) {
        super(uid, p);
        this.keyword = keyword;
    }
}
