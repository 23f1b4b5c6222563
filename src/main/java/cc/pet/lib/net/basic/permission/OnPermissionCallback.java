package cc.pet.lib.net.basic.permission;

/**
 * 回调
 *
 */
public interface OnPermissionCallback {
    /**
     * 同意
     */
    void onRequestAllow(String permissionName);

    /**
     * 拒绝
     */
    void onRequestRefuse(String permissionName);

    /**
     * 拒绝不再询问
     */
    void onRequestNoAsk(String permissionName);
}
