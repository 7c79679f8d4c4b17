// Stand-in for EasyPermissions' AppSettingsDialog (support-library API): a dialog that explains a
// permanently denied permission and opens this app's system settings page.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Fragment fragment;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Fragment fragment, String title, String rationale) {
        this.fragment = fragment;
        this.title = title;
        this.rationale = rationale;
    }

    public void show() {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                    fragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Fragment fragment;
        private String title;
        private String rationale;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        /**
         * A title or rationale left unset stays null here, so the dialog shows no text for it,
         * while EasyPermissions fills in its own default strings.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(fragment, title, rationale);
        }
    }
}
