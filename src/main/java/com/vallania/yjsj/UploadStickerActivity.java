/*
 * Lets the user photograph a car sticker, compresses the photo with Luban and uploads the
 * compressed file through UploadStickerPresent. initBundleData supplies the preview path, the
 * explanation text and the isExampleImg mode, and onCreate uses them to choose which controls
 * show. selectionImage starts the camera; its result reaches the callback only because
 * onActivityResult and onRequestPermissionsResult forward to the ImagePicker. The upload button
 * sends only mNetImagePath, which is set when compression succeeds, and a successful upload closes
 * the screen.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.presenter.UploadStickerPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.UploadStickerView;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传车贴照片
 **/
public class UploadStickerActivity extends BaseActivity implements UploadStickerView {
    @BindView(R.id.upload_sticker_title)
    TextView mExplainTv;
    @BindView(R.id.app_title_right_txt)
    TextView app_title_right_txt;
    @BindView(R.id.upload_sticker_camera)
    ImageView mCameraImage;
    @BindView(R.id.upload_sticker_image)
    ImageView mUploadImage;
    @BindView(R.id.upload_sticker_shili)
    ImageView mExampleImage;
    private ImagePicker imagePicker;
    /**
     * mImagePath is only shown as a preview. mNetImagePath stays empty until a photo has been
     * compressed, and it is what gets uploaded.
     */
    private String mImagePath = "", mExplain, mNetImagePath = "";//用于上传的图片
    private boolean isExampleImg;
    private UploadStickerPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresent = new UploadStickerPresent(this, this);
        imagePicker = new ImagePicker();
        // With cropping off, the taken photo goes straight to onPickImage, and the crop callbacks
        // below do nothing.
        imagePicker.setCropImage(false);
        TextView tv = findViewById(R.id.app_title_txt);
        tv.setText("车贴审查");

        // These fields must already be filled by initBundleData, where isExampleImg defaults to
        // true if the extra is absent. In example mode the sample image shows and the image area
        // takes a photo. Otherwise the sample and the camera icon are hidden, and only the "修改车贴"
        // title button takes a new photo.
        if (isExampleImg) {//帮助说明
            mExampleImage.setVisibility(View.VISIBLE);
            app_title_right_txt.setVisibility(View.GONE);
        } else {
            mExampleImage.setVisibility(View.GONE);
            app_title_right_txt.setVisibility(View.VISIBLE);
            mCameraImage.setVisibility(View.GONE);
        }
        app_title_right_txt.setText("修改车贴");

        // A null or empty path shows nothing. Paths starting with "http" load through Picasso, and
        // anything else is treated as a local file.
        if (!TextUtils.isEmpty(mImagePath)) {
            if (mImagePath.startsWith("http")) {
                Picasso.with(mContext).load(mImagePath).into(mUploadImage);
            } else {
                Uri bmUri = Uri.fromFile(new File(mImagePath));
                mUploadImage.setImageURI(bmUri);
            }
        }

        mExplainTv.setText(mExplain);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_upload_sticker;
    }

    @Override
    protected void initBundleData() {
        mImagePath = getIntent().getStringExtra("imagePath");
        mExplain = getIntent().getStringExtra("explain");
        isExampleImg = getIntent().getBooleanExtra("isExampleImg", true);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(this, msg);
    }

    @OnClick({
            R.id.app_title_left_btn,
            R.id.upload_sticker_image_layout,
            R.id.app_title_right_txt,
            R.id.upload_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_title_left_btn:
                finish();
                break;
            case R.id.upload_sticker_image_layout:
                // Outside example mode, tapping the image area does nothing.
                if (isExampleImg) {
                    selectionImage();
                }
                break;
            case R.id.app_title_right_txt:
                selectionImage();
                break;
            case R.id.upload_btn:
                // Blocks the upload until a compressed photo exists; a preview passed in through
                // imagePath is not enough.
                if ("".equals(mNetImagePath)) {
                    Utils.shortToast(mContext, "请拍照后再上传");
                    return;
                }
                mPresent.uploadImg(mNetImagePath);
                break;
        }
    }

    public void selectionImage() {
        ImagePicker.Callback callback = new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                // The camera result is compressed before anything is stored, so the uploaded path
                // comes from Luban's result file.
                Luban.with(mContext)
                        .load(imageUri.getPath())                            //传入要压缩的图片
                        .ignoreBy(1024)                                 // 忽略不压缩图片的大小
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，启动 loading UI
                                loadingDialog.show();
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                loadingDialog.dismiss();
                                // This becomes the path the upload button sends, replacing any
                                // earlier photo.
                                mNetImagePath = file.getPath();
                                Uri bmUri = Uri.fromFile(new File(mNetImagePath));
                                mUploadImage.setImageURI(bmUri);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                loadingDialog.dismiss();
                                // On failure mNetImagePath keeps its previous value, so an earlier
                                // compressed photo can still be uploaded.
                                Utils.shortToast(mContext, "出错了");
                            }
                        }).launch();    //启动压缩
            }

            @Override
            public void onCropImage(Uri imageUri) {

            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {

            }

        };
        //拍照
        imagePicker.startCamera(this, callback);
    }

    @Override
    public void uploadImgSuccess(String imagesPath) {
        loadingDialog.dismiss();
        Utils.shortToast(mContext, "上传成功");
        // Closes the screen once the presenter reports success.
        finish();
    }

    @Override
    public void uploadImgFailed() {
        loadingDialog.dismiss();
        // The screen stays open with the chosen photo, so the user can press upload again.
        Utils.shortToast(this, "上传失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the camera result never reaches the callback built in
        // selectionImage.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission answers to the picker, so any permission it asked for reaches it.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
