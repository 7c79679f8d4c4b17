/*
 * Abstract fragment base whose onCreateView inflates the subclass layout, binds it with
 * ButterKnife, builds a loading dialog and then hands over to initAllMembersView. It also routes
 * runtime permission results to EasyPermissions: checkWriteStorage asks for storage write access,
 * and a permanent denial opens a dialog pointing to the app settings screen. onCreate builds the
 * preferences helper, and onDestroyView releases the view binding.
 */
package com.vallania.yjsj.base;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.vallania.yjsj.utils.PreferencesService;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    protected View mRootView;
    public LoadingDialog loadingDialog;
    public LoadingDialog.Builder builder;
    public PreferencesService preferencesService;
    protected Unbinder unBinder;
    protected Context context;
    public static final  int WRITE_EXTERNAL_STORAGE=100;
    public static final int CAMERA=101;

    protected abstract void initAllMembersView(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so getContext() is available here before any view
        // exists.
        preferencesService=new PreferencesService(getContext());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Log.d("BaseActivity", "Now, onStart activity is " + this.getClass().getSimpleName());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView=inflater.inflate(getContentViewId(),container,false);
        unBinder = ButterKnife.bind(this,mRootView);
        builder = new LoadingDialog.Builder(getContext());
        loadingDialog = builder.create();
        // Set just before initAllMembersView, so subclasses can use it there but not in earlier
        // callbacks.
        context=getActivity();
        initAllMembersView(savedInstanceState);
        return mRootView;
    }

    public abstract int getContentViewId();

    /**
     * 检测储存权限
     * */
    @AfterPermissionGranted(value = WRITE_EXTERNAL_STORAGE)
    public boolean checkWriteStorage() {
        String[] params = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Returns true at once when the permission is held; otherwise it starts the request with a
        // rationale and returns false, and after a grant EasyPermissions calls this method again.
        if (!EasyPermissions.hasPermissions(getContext(), params)) {
            EasyPermissions.requestPermissions(this, "需要读写本地权限", WRITE_EXTERNAL_STORAGE,params);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted re-call.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanent denials open the settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限").setTitle("必需权限").build().show();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unBinder is set only in onCreateView, so the null check covers a view that was never
        // created.
        if (unBinder != null) {
            unBinder.unbind();
        }

    }

}
