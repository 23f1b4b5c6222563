/*
 * Same shape as HomeCourseListRQM, but the string after p is named catecode instead of cat_id.
 */
package cc.pet.video.data.model.request;

public class HomeMoreRQM extends UidTSignRQM {
    public int p;
    public String catecode;

    public HomeMoreRQM(String uid, int p, String catecode) {
        super(uid);
        this.p = p;
        this.catecode = catecode;
    }
}
