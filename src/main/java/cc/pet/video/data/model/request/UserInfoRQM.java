/*
 * Adds six String fields to UidTSignRQM, copied unparsed; since all share one type, callers must
 * keep the argument order nickname, sex, birthtime, signature, headimgurl, jobtype.
 */
package cc.pet.video.data.model.request;

public class UserInfoRQM extends UidTSignRQM {
    public String nickname;
    public String sex;
    public String birthtime;
    public String signature;
    public String headimgurl;
    public String jobtype;

    public UserInfoRQM(String uid, String nickname, String sex, String birthtime, String signature,
                       String headimgurl, String jobtype) {
        super(uid);
        this.nickname = nickname;
        this.sex = sex;
        this.birthtime = birthtime;
        this.signature = signature;
        this.headimgurl = headimgurl;
        this.jobtype = jobtype;
    }
}
