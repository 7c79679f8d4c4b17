// Stand-in for the LoadingDialog library: a small dialog with a spinner and a message.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText("加载中...");
            text.setPadding(pad, 0, 0, 0);
            layout.addView(text);
            dialog.setContentView(layout);
            // Only touches outside the dialog are blocked here, so the back key still closes it;
            // the library's Builder by default makes the dialog not cancelable at all.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
