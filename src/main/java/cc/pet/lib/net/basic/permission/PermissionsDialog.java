/*
 * Builds dialogs pinned to the top of the screen that explain, in a list, why the app asks for
 * certain permissions. The two getDialog overloads differ only in how the permissions are passed
 * and in whether a failure's stack trace is printed. Both map names to title and description
 * entries through getPermissionsDescriptions, while getFaceDialog shows one fixed camera entry.
 * Any exception while building leaves the returned dialog null, so callers must check the result
 * before showing it.
 */
package cc.pet.lib.net.basic.permission;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cc.pet.lib.net.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 权限使用说明弹窗
 *
 */
public class PermissionsDialog {

    public static Dialog getDialog(Context context, String... permissions) {
        Dialog dialog = null;
        try {
            View view = View.inflate(context, R.layout.dialog_permissions_tips, null);
            RecyclerView recyclerView = view.findViewById(R.id.list_content);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Arrays.asList is copied into an ArrayList because getPermissionsDescriptions only
            // accepts an ArrayList.
            PermissionListAdapter adapter = new PermissionListAdapter(getPermissionsDescriptions(new ArrayList<String>(Arrays.asList(permissions))));
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);
            dialog = new Dialog(context, R.style.emptydialog);
            dialog.setContentView(view);
            // The window is pinned to the top and uses the AnimTop animation style, so the
            // explanation appears above the content rather than centred.
            dialog.getWindow().setGravity(Gravity.TOP);
            dialog.getWindow().setWindowAnimations(R.style.AnimTop);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            // The window spans the full width and is only as tall as the list of entries it holds.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.
                            MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Same as the varargs form but copies the given list; a null list throws inside the try, and
     * since this catch is empty the method just returns null without any trace.
     */
    public static Dialog getDialog(Context context, List<String> permissions) {
        Dialog dialog = null;
        try {
            View view = View.inflate(context, R.layout.dialog_permissions_tips, null);
            RecyclerView recyclerView = view.findViewById(R.id.list_content);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            PermissionListAdapter adapter = new PermissionListAdapter(getPermissionsDescriptions(new ArrayList<String>(permissions)));
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);
            dialog = new Dialog(context, R.style.emptydialog);
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.TOP);
            dialog.getWindow().setWindowAnimations(R.style.AnimTop);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.
                    MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }catch (Exception e){

        }
        return dialog;
    }

    /**
     * Does not use getPermissionsDescriptions; it always shows one hard-coded camera entry worded
     * for the real-person verification feature.
     */
    public static Dialog getFaceDialog(Context context) {
        Dialog dialog = null;
        try {
            View view = View.inflate(context, R.layout.dialog_permissions_tips, null);
            RecyclerView recyclerView = view.findViewById(R.id.list_content);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            PermissionBean permissionBean = new PermissionBean();
            permissionBean.setTitle("相机权限使用说明");
            permissionBean.setDescription("为确保您能使用实人认证，阿里云实人认证需要申请您的相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            ArrayList<PermissionBean> permissionBeans = new ArrayList<>();
            permissionBeans.add(permissionBean);
            PermissionListAdapter adapter = new PermissionListAdapter(permissionBeans);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);
            dialog = new Dialog(context, R.style.emptydialog);
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.TOP);
            dialog.getWindow().setWindowAnimations(R.style.AnimTop);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.
                    MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }catch (Exception e){

        }
        return dialog;
    }

    /**
     * Maps each permission name to a PermissionBean, and names with no matching branch are
     * skipped. Storage, location and calendar each cover two permission names and share one entry,
     * found by scanning for a bean with the same title. Camera, microphone and phone state add one
     * entry per occurrence, so a repeated CAMERA yields two entries. A null element throws at
     * equals.
     */
    public static ArrayList<PermissionBean> getPermissionsDescriptions(ArrayList<String> permissions) {
        ArrayList<PermissionBean> permissionDescriptions = new ArrayList<>();
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                boolean hasSame = false;
                for (PermissionBean permissionBean : permissionDescriptions) {
                    // The title text itself is the dedup key, so if the title set below is edited
                    // without editing this check, read and write storage will produce two entries.
                    if (permissionBean.getTitle().equals("文件存储权限使用说明")) {
                        hasSame = true;
                        break;
                    }
                }
                if (!hasSame) {
                    PermissionBean permissionBean = new PermissionBean();
                    permissionBean.setTitle("文件存储权限使用说明");
                    permissionBean.setDescription("我们需要您的文件存储权限，将用于上传、发布、保存图片或视频等场景中，读取或写入相册和文件内容");
                    permissionDescriptions.add(permissionBean);
                }
            } else if (permission.equals(Manifest.permission.CAMERA)) {
                // No duplicate check in this branch, unlike the storage, location and calendar
                // branches.
                PermissionBean permissionBean = new PermissionBean();
                permissionBean.setTitle("相机权限使用说明");
                permissionBean.setDescription("我们需要您的相机权限，将用于拍照、视频录制、头像上传、内容发布");
                permissionDescriptions.add(permissionBean);
            } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                PermissionBean permissionBean = new PermissionBean();
                permissionBean.setTitle("麦克风权限使用说明");
                permissionBean.setDescription("我们需要您的麦克风权限，将音视频录制、音视频通话");
                permissionDescriptions.add(permissionBean);
            } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                PermissionBean permissionBean = new PermissionBean();
                permissionBean.setTitle("读取手机状态权限说明");
                permissionBean.setDescription("我们需要您手机状态权限，将用于账号安全服务(手机号码、IMEI、IMSI)");
                permissionDescriptions.add(permissionBean);
            } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // FINE and COARSE location collapse into one entry the same way, again keyed on
                // the exact title string.
                boolean hasSame = false;
                for (PermissionBean permissionBean : permissionDescriptions) {
                    if (permissionBean.getTitle().equals("位置权限使用说明")) {
                        hasSame = true;
                        break;
                    }
                }
                if (!hasSame) {
                    PermissionBean permissionBean = new PermissionBean();
                    permissionBean.setTitle("位置权限使用说明");
                    permissionBean.setDescription("我们需要您的定位权限，将用于城市定位、搜索服务、位置分享。若您拒绝，不会影响基本功能");
                    permissionDescriptions.add(permissionBean);
                }
            } else if (permission.equals(Manifest.permission.READ_CALENDAR) || permission.equals(Manifest.permission.WRITE_CALENDAR)) {
                boolean hasSame = false;
                for (PermissionBean permissionBean : permissionDescriptions) {
                    if (permissionBean.getTitle().equals("日历权限使用说明")) {
                        hasSame = true;
                        break;
                    }
                }
                if (!hasSame) {
                    PermissionBean permissionBean = new PermissionBean();
                    permissionBean.setTitle("日历权限使用说明");
                    permissionBean.setDescription("我们需要您的日历权限，将用于面试日程写入日历、删除无效面试日程");
                    permissionDescriptions.add(permissionBean);
                }
            }
        }
        // Entries come out in reverse input order: for [WRITE_EXTERNAL_STORAGE, CAMERA,
        // READ_EXTERNAL_STORAGE] the list is built as [storage, camera], with the read name
        // skipped, then reversed to [camera, storage].
        Collections.reverse(permissionDescriptions);
        return permissionDescriptions;
    }
}
