/*
 * Holds a contact number string and a key string named for an agreement-accepted flag.
 */
package cc.pet.video.common.constant;

public class Constant {
    public static final String LinkUs = "0000-00000000";
    public static final String KeyAgreedAgreement = "key_has_agreed_agreement_video";
}
