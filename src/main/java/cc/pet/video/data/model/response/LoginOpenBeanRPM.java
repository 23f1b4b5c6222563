package cc.pet.video.data.model.response;

/**
 * 登录后弹窗. rate is the hours between two showings, is_active "1" shows it, position "1".."4"
 * places the close button.
 */
public class LoginOpenBeanRPM {
    private String rate;
    private String is_active;
    private String thumb;
    private String position;
    private String jump_type;
    private String jump_url;
    private NewBannerRPM.Banner.Course course;

    public String getRate() { return rate; }
    public String getIs_active() { return is_active; }
    public String getThumb() { return thumb; }
    public String getPosition() { return position; }
    public String getJump_type() { return jump_type; }
    public String getJump_url() { return jump_url; }
    public NewBannerRPM.Banner.Course getCourse() { return course; }
}
