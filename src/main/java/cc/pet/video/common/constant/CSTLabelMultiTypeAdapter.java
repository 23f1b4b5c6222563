package cc.pet.video.common.constant;

/**
 * Integer view-type codes 60 to 64 for row kinds (head image, plain, input, switch, text);
 * distinct values let code branch on the row kind.
 */
public class CSTLabelMultiTypeAdapter {
    /**
     * 普通
     */
    public static final int NORMAL = 61;

    /**
     * 个人信息的头像
     */
    public static final int HEAD_IMG = 60;

    /**
     * 带输入框
     */
    public static final int INPUT = 62;

    /**
     * 开关类型
     */
    public static final int SWITCH = 63;

    /**
     * 单纯文字
     */
    public static final int CONTENT = 64;

}
