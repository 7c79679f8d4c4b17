/*
 * Lets a user photograph or pick a receipt for an order, compresses it, previews it and uploads it
 * through OrderReceiptPresent. The order arrives in the "orderInfo" intent extra, and
 * initBundleData previews any receipt it already has. When storage permission is held, tapping the
 * camera button or the title's right text opens selectionImage, whose compressed file path is
 * stored in filePath. The upload button sends that path with the order number, a successful upload
 * copies it into successFilePath, and onBackPressed returns that path to the caller. The picker
 * depends on this activity forwarding its activity-result and permission callbacks.
 */
package com.vallania.yjsj;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.presenter.OrderReceiptPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrderReceiptView;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 拍回执单
 */
public class OrderReceiptActivity extends BaseActivity implements IOrderReceiptView {
    @BindView(R.id.order_receipt_layout)
    RelativeLayout mReceiptLayout;
    @BindView(R.id.order_receipt_iv)
    ImageView mReceiptIv;
    @BindView(R.id.order_receipt_btn)
    ImageView mReceiptBtn;
    @BindView(R.id.order_receipt_bg)
    ImageView mReceiptBg;
    @BindView(R.id.app_title_right_txt)
    TextView app_title_right_txt;
    OrderReceiptPresent orderReceiptPresent;
    /**
     * Path of the latest compressed picture. It is empty until one is picked, and the upload
     * button refuses to send while it is empty.
     */
    private String filePath;
    private ImagePicker imagePicker;
    private OrdersItemInfo ordersItemInfo;
    /**
     * Set only after an upload succeeds. onBackPressed returns it as the "receipt" extra.
     */
    private String successFilePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        orderReceiptPresent = new OrderReceiptPresent(this, this);
        imagePicker = new ImagePicker();
        // Cropping is turned off, and the crop callbacks in selectionImage have no body.
        imagePicker.setCropImage(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_receipt;
    }


    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText("拍回执单");

        ImageView buttonleft = findViewById(R.id.app_title_left_btn);
        buttonleft.setOnClickListener(v -> onBackPressed());

        // The right-hand title text gets the edit label here, but it is made visible only in
        // initBundleData when a receipt exists and after a successful upload.
        app_title_right_txt.setText("修改回执单");
    }

    /**
     * 如果返回的路径不为空把改变后的图片回执单返回
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is RESULT_OK even when nothing was uploaded. The caller tells the cases apart
        // by whether the "receipt" extra is present.
        if (!TextUtils.isEmpty(successFilePath)) {
            intent.putExtra("receipt", successFilePath);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initBundleData() {
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
        // Both empty and null receipts skip the preview. "".equals(null) is false, so the null
        // check after it still catches the null case.
        if (!"".equals(ordersItemInfo.getReceipt()) && ordersItemInfo.getReceipt() != null) {
            String filepath_uri = ordersItemInfo.getReceipt();
            if (!filepath_uri.contains("http")) {
                filepath_uri = "file://" + filepath_uri;
            }
            loadingDialog.show();
            mReceiptIv.setVisibility(View.VISIBLE);
            mReceiptBg.setVisibility(View.GONE);
            mReceiptBtn.setVisibility(View.GONE);
            // The loading dialog is dismissed on both success and error, so a failed load does not
            // leave it showing.
            Picasso.with(mContext).load(filepath_uri).placeholder(R.drawable.icon_receipt_de).into(mReceiptIv, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onError() {
                    loadingDialog.dismiss();
                }
            });
            app_title_right_txt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a two-item list: index 0 starts the gallery and any other index starts the camera.
     * Both share one callback.
     */
    public void selectionImage() {
        AlertDialog actionSheetDialog = new AlertDialog.Builder(this)
                .setTitle("选取回执单图片")
                .setItems(new String[]{"从相册中选取图片", "拍照"}, (dialog, which) -> {
                    final ImagePicker.Callback callback = new ImagePicker.Callback() {

                        @Override
                        public void onPickImage(Uri imageUri) {
                            // The picked file is compressed with Luban before use. ignoreBy(1024)
                            // sets the size threshold, in kilobytes, below which Luban skips
                            // compression.
                            Luban.with(mContext).load(imageUri.getPath()).ignoreBy(1024)
                                    .setCompressListener(new OnCompressListener() {

                                        @Override
                                        public void onStart() {
                                            loadingDialog.show();
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            mReceiptIv.setVisibility(View.VISIBLE);
                                            mReceiptBg.setVisibility(View.GONE);
                                            // Only this success path sets filePath. An existing
                                            // receipt loaded in initBundleData therefore cannot be
                                            // uploaded again without picking a new picture.
                                            filePath = file.getPath();
                                            Uri imageuri = Uri.fromFile(file);
                                            Picasso.with(mContext).load(imageuri).placeholder(R.drawable.icon_receipt_de).into(mReceiptIv, new com.squareup.picasso.Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    loadingDialog.dismiss();
                                                }

                                                @Override
                                                public void onError() {
                                                    loadingDialog.dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A compression failure clears the dialog shown in
                                            // onStart and leaves filePath at its previous value.
                                            loadingDialog.dismiss();
                                            Utils.shortToast(mContext, "出错了");
                                        }
                                    }).launch();
                        }

                        @Override
                        public void onCropImage(Uri imageUri) {

                        }

                        @Override
                        public void cropConfig(CropImage.ActivityBuilder builder) {

                        }
                    };
                    if (which == 0) {
                        imagePicker.startGallery(this, callback);
                    } else {
                        imagePicker.startCamera(this, callback);
                    }
                })
                .show();
        // Moves the shown dialog to the bottom of the screen.
        Window dialogWindow = actionSheetDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);


    }

    /**
     * 上传成功
     */
    @Override
    public void uploadHeadImgSuccess(ImageView imgview, String imagesPath) {
        Utils.shortToast(this, "上传成功");
        // Copies the pending path so onBackPressed can return it. The camera button is then hidden
        // and the title text is shown for replacing the picture.
        successFilePath = filePath;
        loadingDialog.dismiss();
        mReceiptBtn.setVisibility(View.GONE);
        app_title_right_txt.setVisibility(View.VISIBLE);

    }

    /**
     * 上传图片失败
     */
    @Override
    public void uploadImdFaild() {
        loadingDialog.dismiss();
        Utils.shortToast(this, "上传回执单失败");
    }


    /**
     * 获取订单信息成功
     */
    @Override
    public void getOrderInfoSuccess(OrdersItemInfo ordersItemInfo) {
        loadingDialog.dismiss();
        this.ordersItemInfo = ordersItemInfo;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }


    @Override
    public void showToast(String msg) {
        // Dismissing first means a message from the presenter also ends a loading state started by
        // showLoading.
        loadingDialog.dismiss();
        Utils.shortToast(this, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the gallery or camera result to the picker, which then runs the callback given
        // in selectionImage.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission answers to the picker so it can continue a camera or gallery request
        // that needed one.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnClick({R.id.order_receipt_btn, R.id.app_title_right_txt, R.id.upload_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_receipt_btn:
            case R.id.app_title_right_txt:
                // Without storage permission the picker is not opened. The permission is requested
                // with code 100, and this method opens the picker only when the permission is
                // already held.
                if (EasyPermissions.hasPermissions(OrderReceiptActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    selectionImage();
                } else {
                    EasyPermissions.requestPermissions(OrderReceiptActivity.this, "需要存储权限", 100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.upload_btn:
                if (!TextUtils.isEmpty(filePath)) {
                    // Sends the compressed file, not the previewed image, together with the order
                    // number from the intent's order.
                    orderReceiptPresent.uploadImg(mReceiptIv, filePath, ordersItemInfo.getOrderNo());
                } else {
                    Utils.shortToast(mContext, "请拍照后再上传");
                }
                break;
        }
    }
}
