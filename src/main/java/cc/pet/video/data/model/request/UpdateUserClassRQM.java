/*
 * Carries the same title, desc, catecode and coverurl as AddUserClassRQM, but with a cid from
 * UidTCSignRQM and no int type.
 */
package cc.pet.video.data.model.request;

public class UpdateUserClassRQM extends UidTCSignRQM {
    public String title, desc, catecode, coverurl;

    public UpdateUserClassRQM(String uid, String cid, String title, String desc, String catecode, String coverurl) {
        super(uid, cid);
        this.title = title;
        this.desc = desc;
        this.catecode = catecode;
        this.coverurl = coverurl;
    }
}
