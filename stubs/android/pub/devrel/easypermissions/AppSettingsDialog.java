// Stand-in for EasyPermissions (pub.devrel.easypermissions), written from this project's callers.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * 权限被拒后的提示框：确定打开本应用的系统设置页（在那里可以手动授予），取消关闭。
 */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Fragment host;
    private final String rationale;
    private final String title;

    private AppSettingsDialog(Fragment host, String rationale, String title) {
        this.host = host;
        this.rationale = rationale;
        this.title = title;
    }

    public void show() {
        final Context context = host.getContext();
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        host.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Fragment host;
        private String rationale;
        private String title;

        public Builder(Fragment fragment) {
            this.host = fragment;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A title or rationale that was never set stays null, so the dialog shows none, whereas
         * the library falls back to its own default texts.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(host, rationale, title);
        }
    }
}
