/*
 * Extends the uid, version and timestamp request base with title, desc, catecode, coverurl and an
 * int type, all copied unchanged from the constructor.
 */
package cc.pet.video.data.model.request;

public class AddUserClassRQM extends UidTSignRQM {
    public String title, desc, catecode, coverurl;
    public int type;

    public AddUserClassRQM(String uid, String title, String desc, String catecode, String coverurl, int type) {
        super(uid);
        this.title = title;
        this.desc = desc;
        this.catecode = catecode;
        this.coverurl = coverurl;
        this.type = type;
    }
}
