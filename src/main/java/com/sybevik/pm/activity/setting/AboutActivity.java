/*
 * Shows the app's about screen with a translucent status bar and a label reading "V " followed by
 * the installed package's version name, which is read from the PackageManager once the base class
 * has bound the views.
 */
package com.sybevik.pm.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;

/**
 * 关于界面
 */
public class AboutActivity extends ToolbarActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initRansulcent() {
        TranslucentUtils.setTranslucentStatus(this);
        return -100;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A failed lookup, such as a NameNotFoundException from getPackageInfo, is only printed,
        // and the label keeps the text from its layout.
        try {
            tx_version.setText("V " + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.version)
    TextView tx_version;

    /**
     * 返回当前程序版本名
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0表示不附加额外标志
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // A package with no declared versionName gives null here, and string concatenation then
        // makes the label read "V null".
        return packInfo.versionName;
    }

}
