/*
 * Plain title and description pair, displayed one per row by PermissionListAdapter; either field
 * is null until it is set.
 */
package cc.pet.lib.net.basic.permission;

/**
 * 一条权限使用说明
 */
public class PermissionBean {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
