/*
 * Declares its own int p and cat_id on UidTSignRQM instead of extending UidTPSignRQM.
 */
package cc.pet.video.data.model.request;

public class HomeCourseListRQM extends UidTSignRQM {
    public int p;
    public String cat_id;

    public HomeCourseListRQM(String uid, int p, String cat_id) {
        super(uid);
        this.p = p;
        this.cat_id = cat_id;
    }
}
