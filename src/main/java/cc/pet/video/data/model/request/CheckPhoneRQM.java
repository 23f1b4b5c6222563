/*
 * Holds a phone plus AppUtil.version read at construction, with no sign, uid or timestamp.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.utils.AppUtil;

public class CheckPhoneRQM {
    public String phone;
    public String version;

    public CheckPhoneRQM(String phone) {
        this.phone = phone;
        version = AppUtil.version;
    }
}
