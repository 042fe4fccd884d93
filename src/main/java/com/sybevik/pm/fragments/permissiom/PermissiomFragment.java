/*
 * Bottom-sheet dialog that checks and requests the app's runtime permissions through
 * EasyPermissions. Callers go through haveAll, which reports at once whether all permissions are
 * held and, if not, shows the sheet. refreshState redraws the status icons after creation, after
 * each request and after each grant or denial. Once every group is granted, it tells the listener
 * once and closes the sheet. Closing the sheet while any permission is still missing is reported
 * through onPermisionDialogDismissListener.
 */
package com.sybevik.pm.fragments.permissiom;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import boby.com.common.utils.L;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.dialog.TransStatusBottomSheetDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissiomFragment extends BottomSheetDialogFragment implements EasyPermissions.PermissionCallbacks, DialogInterface.OnDismissListener {
    private static final int RC = 0x0100;
    private PermissionLister permissionLister;
    /**
     * Set the first time refreshState finds every group granted, so onPermisionLister(true) is
     * sent only once for each sheet.
     */
    private boolean havaAllPer = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permissiom, container, false);
        // getView() is still null at this point, so the new view is passed directly; if everything
        // is already granted, the sheet dismisses itself at once.
        refreshState(view);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPerm();
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 透明状态栏
        TransStatusBottomSheetDialog dialog = new TransStatusBottomSheetDialog(getContext());
        // The sheet listens to its own dialog so that onDismiss can report an early close.
        dialog.setOnDismissListener(this);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        //没有获取所有权限的时候
        if (getContext()!=null&&!haveAllPerm(getContext())){
            if (permissionLister!=null){
                permissionLister.onPermisionDialogDismissListener(true);
            }
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("onResume: ");
    }

    /**
     * EasyPermissions calls this method again once every permission of request RC is granted; on
     * that call hasPermissions is true, so it only shows the success toast and refreshes the
     * icons.
     */
    @AfterPermissionGranted(RC)
    private void requestPerm() {
        String[] perms = {Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
        };
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            MyApplication.showToast("获取权限成功");
        } else {
            // 没有权限，拉起对话框申请
            EasyPermissions.requestPermissions(this, "授予权限", RC, perms);
        }
        // Runs right after the system dialog is launched, before the user answers, so the
        // callbacks below refresh again once the outcome is known.
        refreshState(getView());
    }


    private void refreshState(View view) {
        // getView() is null before onCreateView and after the view is destroyed.
        if (view == null) {
            return;
        }
        Context context = getContext();
        boolean netWorkPermission = haveNetworkPerm(context);
        boolean readPermission = haveReadPerm(context);
        boolean writePermission = haveWritePerm(context);
        boolean recordPermission = haveRecordAudioPerm(context);
        boolean cramePermission = haveTakePhotoPerm(context);
        boolean locationPermission = haveLocationPerm(context);
        boolean callPhonePermission = havaCallPhonePerm(context);
        // The groups overlap: the network check also covers record audio, phone state and
        // location, so one missing permission can clear several flags.
        boolean allGranted = netWorkPermission && readPermission && writePermission && recordPermission && cramePermission && locationPermission&&callPhonePermission;
        if (allGranted) {
            //全部权限
            if (permissionLister!=null&&!havaAllPer) {
                havaAllPer = true;
             permissionLister.onPermisionLister(true);
            }
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host
            // has saved its state.
            dismissAllowingStateLoss();
        } else {
            // Each icon is shown when its check above passed and removed from the layout when it
            // failed.
            view.findViewById(R.id.im_state_permission_netwok).setVisibility(callPhonePermission ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.im_state_permission_read).setVisibility(readPermission ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.im_state_permission_write).setVisibility(writePermission ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.im_state_permission_record).setVisibility(recordPermission ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.im_state_permission_creame).setVisibility(cramePermission ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.im_state_permission_location).setVisibility(locationPermission ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        refreshState(getView());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        refreshState(getView());
        // Any denial also opens the app-settings prompt, so the user can grant the permission from
        // there.
        new AppSettingsDialog.Builder(this)
                .setRationale("权限被拒绝")
                .setTitle("提示")
                .build()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, on a full grant, calls requestPerm again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static boolean haveAllPerm(Context context) {
        // Full set used by haveAll and onDismiss; it also checks INTERNET, which requestPerm does
        // not ask for.
        return EasyPermissions.hasPermissions(context,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE

        );
    }

    private static boolean haveNetworkPerm(Context context) {
        return EasyPermissions.hasPermissions(context,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        );
    }

    private static boolean haveReadPerm(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean haveWritePerm(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean haveRecordAudioPerm(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO);
    }

    private static boolean haveTakePhotoPerm(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA);
    }

    private static boolean haveLocationPerm(Context context) {
        // The location icon needs the phone-state permission as well as both location permissions.
        return EasyPermissions.hasPermissions(context,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        );
    }
    private static boolean havaCallPhonePerm(Context context){
       return EasyPermissions.hasPermissions(context, Manifest.permission.CALL_PHONE);

    }
    /**
     * The class name serves as the fragment tag; a null lister leaves the sheet with no callbacks.
     */
    private static void show(FragmentManager fragmentManager, PermissionLister lister) {
        PermissiomFragment permissiomFragment = new PermissiomFragment();
        if (lister != null) {
            permissiomFragment.setPermissionLister(lister);
        }
        permissiomFragment.show(fragmentManager, PermissiomFragment.class.getName());
    }

    /**
     * lister must not be null, since both branches call it. When something is missing, the lister
     * first hears false, then later hears true from refreshState or gets a dismiss notice.
     */
    public static void haveAll(Context context, FragmentManager fragmentManager, PermissionLister lister) {
        if (PermissiomFragment.haveAllPerm(context)) {
            lister.onPermisionLister(true);
        } else {
            lister.onPermisionLister(false);
            PermissiomFragment.show(fragmentManager, lister);
        }
    }

    public PermissionLister getPermissionLister() {
        return permissionLister;
    }

    public void setPermissionLister(PermissionLister permissionLister) {
        this.permissionLister = permissionLister;
    }

    //权限监听
    public interface PermissionLister {
        /**
         * 获取是否获取到所有权限
         */
        void onPermisionLister(boolean isSuccess);

        /**
         * 是否被退出权限申请界面
         */
        void onPermisionDialogDismissListener(boolean isDismiss);
    }
}
