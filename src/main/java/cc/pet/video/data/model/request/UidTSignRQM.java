/*
 * Adds timestamp t to UidSignRQM.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.core.helper.ReqParamHelper;

public class UidTSignRQM extends UidSignRQM {
    /**
     * Set once at construction; a reused instance keeps its old value.
     */
    public long t = ReqParamHelper.getTimeStamp();

    public UidTSignRQM(String uid) {
        super(uid);
    }
}
