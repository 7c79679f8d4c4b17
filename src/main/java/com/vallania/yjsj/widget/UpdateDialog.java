/*
 * Shows an update dialog and can download and install a new package. builder() must be called
 * before show(), since it creates the dialog and fills in the views. doUpdate swaps the buttons
 * for a progress bar and downloads the file with OkHttp to the external cache. Callbacks run off
 * the main thread, so each UI change is posted through the progress bar. A successful download
 * hands the file to the system installer; a failure shows a toast and brings the buttons back so
 * the user can retry.
 */
package com.vallania.yjsj.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.vallania.yjsj.R;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.widget.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新弹窗：显示更新说明；强制更新时不能取消。点击更新后下载安装包并显示进度，下载完成后打开安装界面。
 */
public class UpdateDialog {
    TextView updateDesc;
    View updateCancelBtn;
    View updateVLine;
    View progress_layout;
    View bottom_layout;
    NumberProgressBar mProgressbar;

    private Context mContext;
    private OnCancelClick onCancelClick;
    private Dialog dialog;
    private AppConfigInfo.UserUpdateBean updateInfo;

    public interface OnCancelClick {
        void cancelClick();
    }

    public UpdateDialog(Context context, OnCancelClick onCancelClick) {
        this.mContext = context;
        this.onCancelClick = onCancelClick;
    }

    /**
     * A forced update hides the cancel button and its divider, and since the dialog cannot be
     * cancelled, the user can only update.
     */
    public UpdateDialog builder(AppConfigInfo.UserUpdateBean info, boolean forceUpdate) {
        this.updateInfo = info;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        ButterKnife.bind(this, view);
        dialog = new Dialog(mContext, R.style.UpdateDialog);
        dialog.setContentView(view);
        // 只能通过按钮关闭，返回键不关闭
        dialog.setCancelable(false);
        updateDesc.setText(info.getDesc());
        if (forceUpdate) {
            updateCancelBtn.setVisibility(View.GONE);
            updateVLine.setVisibility(View.GONE);
        }
        // Progress stays hidden until doUpdate starts.
        progress_layout.setVisibility(View.GONE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    void cancel() {
        dialog.dismiss();
        if (onCancelClick != null) {
            onCancelClick.cancelClick();
        }
    }

    void doUpdate() {
        bottom_layout.setVisibility(View.GONE);
        progress_layout.setVisibility(View.VISIBLE);
        // Progress is a percentage, so the maximum is 100.
        mProgressbar.setMax(100);
        mProgressbar.setProgress(0);
        // 外部缓存目录，安装程序才能读取（7.0及以上通过FileProvider授权）
        final File apk = new File(mContext.getExternalCacheDir(), "update.apk");
        // Runs asynchronously; both callbacks arrive on an OkHttp thread, hence the posts below.
        new OkHttpClient().newCall(new Request.Builder().url(updateInfo.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mProgressbar.post(() -> downloadFail());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body, the input and the file on every path,
                // including the failed-status throw.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    // A non-2xx reply goes to the same failure path as a network error.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when the server does not send a length; then no progress
                    // is posted until install fills the bar.
                    long total = body.contentLength(), done = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Uses long math to avoid overflow: 2,500,000 of 10,000,000 bytes
                            // gives 25.
                            final int percent = (int) (done * 100 / total);
                            mProgressbar.post(() -> mProgressbar.setProgress(percent));
                        }
                    }
                } catch (IOException e) {
                    mProgressbar.post(() -> downloadFail());
                    // Return skips install, so a partial or failed file is never opened.
                    return;
                }
                // Runs after the try block, so the file is fully written and closed before
                // install.
                mProgressbar.post(() -> install(apk));
            }
        });
    }

    private void downloadFail() {
        Toast.makeText(mContext, "下载失败，请重试", Toast.LENGTH_SHORT).show();
        progress_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
    }

    private void install(File apk) {
        // Fills the bar, which also covers downloads with no known length.
        mProgressbar.setProgress(mProgressbar.getMax());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 the file is shared through a content URI; the authority must match
            // a provider declared as the package name plus ".fileprovider".
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
