/*
 * Adds a cat_id string to the UidTSignRQM fields.
 */
package cc.pet.video.data.model.request;

public class TopCourseRQM extends UidTSignRQM {
    public String cat_id;

    public TopCourseRQM(String uid, String cat_id) {
        super(uid);
        this.cat_id = cat_id;
    }
}
