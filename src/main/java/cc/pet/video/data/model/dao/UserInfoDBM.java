package cc.pet.video.data.model.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 登录用户, one row per uid: a later login of the same uid replaces its row.
 */
@Entity
public class UserInfoDBM {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String uid;
    private String username;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
