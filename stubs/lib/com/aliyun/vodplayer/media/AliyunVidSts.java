// A stand-in for the Aliyun VOD player SDK's STS source: a video id with the temporary credentials
// that would fetch it. The stand-in player streams nothing, so it only keeps them.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
    private String vid, acId, akSecret, securityToken;

    public void setVid(String vid) { this.vid = vid; }

    public void setAcId(String acId) { this.acId = acId; }

    public void setAkSceret(String akSecret) { this.akSecret = akSecret; }

    public void setSecurityToken(String securityToken) { this.securityToken = securityToken; }
}
