/*
 * Adds commenttxt to the uid, timestamp and cid carried by UidTCSignRQM.
 */
package cc.pet.video.data.model.request;

public class SendVideoDetailCmtRQM extends UidTCSignRQM {
    public String commenttxt;

    public SendVideoDetailCmtRQM(String uid, String cid, String commenttxt) {
        super(uid, cid);
        this.commenttxt = commenttxt;
    }

}
