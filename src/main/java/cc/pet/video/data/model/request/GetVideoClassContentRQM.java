/*
 * Adds catecode to the uid, timestamp and int p carried by UidTPSignRQM.
 */
package cc.pet.video.data.model.request;

public class GetVideoClassContentRQM extends UidTPSignRQM {
    public String catecode;
    public GetVideoClassContentRQM(String uid, int p, String catecode) {
        super(uid, p);
        this.catecode = catecode;
    }
}
