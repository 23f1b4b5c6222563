/*
 * Holds one fixed channel string, the class's only constant.
 */
package cc.pet.video.common.constant;

public class CSTLogin {
    public static final String CHANNEL = "pethr_video";
}
