/*
 * Adds an int fans to the uid, p and viewuid carried by UidTPVUSignRQM.
 */
package cc.pet.video.data.model.request;

public class GetFollowerRQM extends UidTPVUSignRQM {
    public int fans;
    public GetFollowerRQM(String uid, int p, int fans, String viewuid) {
        super(uid, p, viewuid);
        this.fans = fans;
    }
}
