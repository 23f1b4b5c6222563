/*
 * Holds a key/value string pair, rKey and rValue, plus AppUtil.version captured when built; the
 * accessors read and replace the pair, but version has none and keeps its construction value.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.utils.AppUtil;

public class RequestGetRQM {
    public String rKey;
    public String rValue;
    public String version;

    public RequestGetRQM(String rKey, String rValue) {
        this.rKey = rKey;
        this.rValue = rValue;
        version = AppUtil.version;
    }

    public String getRKey() {
        return rKey;
    }

    public void setRKey(String rKey) {
        this.rKey = rKey;
    }

    public String getRValue() {
        return rValue;
    }

    public void setRValue(String rValue) {
        this.rValue = rValue;
    }
}
