/*
 * Adds uid to SignRQM and copies AppUtil.version in at construction.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.utils.AppUtil;

public class UidSignRQM extends SignRQM {
    public String uid;
    public String version;

    public UidSignRQM(String uid) {
        this.uid = uid;
        version = AppUtil.version;
    }
}
