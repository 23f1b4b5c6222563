/*
 * Adds an int type to the uid, version and timestamp of UidTSignRQM.
 */
package cc.pet.video.data.model.request;

public class GetUserClassRQM extends UidTSignRQM {
    public int type;

    public GetUserClassRQM(String uid, int type) {
        super(uid);
        this.type = type;
    }
}
