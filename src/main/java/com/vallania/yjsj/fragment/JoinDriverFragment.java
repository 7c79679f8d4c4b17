/*
 * Collects a vehicle application: the car type comes from the arguments, the plate number is a
 * province prefix plus the typed remainder, and there are three photos (driver's licence, vehicle
 * licence, car at 45 degrees). Each photo is picked or shot, cropped by ImagePicker, and then
 * uploaded by the presenter; uploadImdSuccess stores the path in imagePaths by index and displays
 * it. On submit the plate is checked and, for a new application only, all three photos; then
 * applydirver is called, and on success the completion fragment is stacked on top. If the host
 * already holds a JoinDriverInfo, showInfo fills in the saved plate and images.
 */
package com.vallania.yjsj.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.JoinDriverActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.bean.JoinDriverInfo;
import com.vallania.yjsj.presenter.JoinDriverPresent;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IJoinDriverView;
import com.vallania.yjsj.widget.MultiSelectPopWindow;

import java.io.File;
import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 认证车辆页面
 */

public class JoinDriverFragment extends BaseFragment implements IJoinDriverView {
    JoinDriverPresent joinDriverPresent;
    /**
     * Holds only the one-character province prefix; it is replaced by the province picker or by
     * the first character of a saved plate, and is prepended to the typed text on submit.
     */
    private String mPlateNumber = "云";
    /**
     * Index of the last chosen province, handed back to the popup so it reopens with the same row
     * selected; it starts at 0.
     */
    private int mDefaultIndex;
    private CarType carType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single picker instance is created here so the results forwarded in onActivityResult
        // reach the same object; enabling cropping matters because the upload happens only in
        // onCropImage.
        imagePicker = new ImagePicker();
        imagePicker.setCropImage(true);
        joinDriverPresent = new JoinDriverPresent(this,(BaseFragmentActivity)getActivity());
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_join_driver;
    }

    @BindView(R.id.joinDriver_license_img)
    ImageView joinDriver_license_img;
    @BindView(R.id.joinDriver_driving_img)
    ImageView joinDriver_driving_img;
    @BindView(R.id.joinDriver_car_img)
    ImageView joinDriver_car_img;
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle();
        //当前选择车型
        carType = (CarType)getArguments().getSerializable("carType");
        String carTypeStr = getArguments().getString("carTypeStr");
        joinDriver_cartype_txt.setText(carTypeStr);
        // showInfo may overwrite mPlateNumber and the plate field with saved values.
        showInfo();

    }
    @BindView(R.id.joinDriver_cartype_txt)
    TextView joinDriver_cartype_txt;
    @BindView(R.id.joinDriver_carnum_edit)
    EditText joinDriver_carnum_edit;
    private void initTitle() {
        TextView titile = mRootView.findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.joindrivert_title_choicecartype));
        ImageView back_btn = mRootView.findViewById(R.id.app_title_left_btn);
        back_btn.setOnClickListener((View view)->{
            getActivity().onBackPressed();
        });
    }
    /**
     * 认证图片索引
     */
    private final static int DL_IMG1 = 0;//驾驶证
    private final static int VL_IMG1 = 1;//行驶证
    private final static int CAR_IMG1 = 2;//车辆照片

    private ImagePicker imagePicker;
    /**
     * Slots are indexed by DL_IMG1, VL_IMG1 and CAR_IMG1; an empty string means no successful
     * upload yet, and a slot is filled only in uploadImdSuccess.
     */
    private String[] imagePaths = {"","",""};

    @OnClick({R.id.joinDriver_car_img,R.id.joinDriver_driving_img,R.id.joinDriver_license_img,R.id.joinDriver_next_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.joinDriver_car_img://车辆照
                // Storage permission is checked before the picker opens; if it is missing, it is
                // requested with code 100 and the tap goes no further, so the user must tap again
                // after granting it.
                if (EasyPermissions.hasPermissions(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    String title = "请选择车辆45度照片（车牌清晰可见）";
                    selectionImage(title,joinDriver_car_img,CAR_IMG1);
                } else {
                    EasyPermissions.requestPermissions(this,"需要存储权限", 100,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.joinDriver_driving_img://行驶证照
                if (EasyPermissions.hasPermissions(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    String title = "请选择本人（他人）行驶证正副本照片";
                    selectionImage(title,joinDriver_driving_img,VL_IMG1);
                } else {
                    EasyPermissions.requestPermissions(this,"需要存储权限", 100,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.joinDriver_license_img://驾驶证照
                if (EasyPermissions.hasPermissions(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    String title = "请选择本人驾照正副本照片";
                    selectionImage(title,joinDriver_license_img,DL_IMG1);
                } else {
                    EasyPermissions.requestPermissions(this,"需要存储权限", 100,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.joinDriver_next_btn://提交认证
                JoinDriverInfo joinDriverInfo = ((JoinDriverActivity)getActivity()).mJoinDriverInfo;
                // The plate checks look only at the typed part, without the prefix: "A12345" has 6
                // characters and passes, while "A1234" has 5 and is rejected.
                if(TextUtils.isEmpty(joinDriver_carnum_edit.getText().toString())){
                    Utils.shortToast(getContext(),getString(R.string.joindriver_notice_carnum));
                    break;
                }
                if(joinDriver_carnum_edit.getText().toString().length()<6){
                    Utils.shortToast(getContext(),getString(R.string.joindriver_notice_carnum6));
                    break;
                }
                // Photos are required only when the host has no saved application; with saved info
                // the three checks are skipped, so an edit can be submitted without new uploads.
                if(joinDriverInfo==null) {
                    if (TextUtils.isEmpty(imagePaths[DL_IMG1])) {
                        Utils.shortToast(getContext(), getString(R.string.joindriver_notice_carlicense));
                        break;
                    } else if (TextUtils.isEmpty(imagePaths[VL_IMG1])) {
                        Utils.shortToast(getContext(), getString(R.string.joindriver_notice_cardrivering));
                        break;
                    } else if (TextUtils.isEmpty(imagePaths[CAR_IMG1])) {
                        Utils.shortToast(getContext(), getString(R.string.joindriver_notice_carding));
                        break;
                    }
                    // For example, prefix "X" plus typed "A12345" gives "XA12345"; the call
                    // receives only the type and the plate, not the image paths.
                    String plateNo = mPlateNumber+joinDriver_carnum_edit.getText().toString();
                    joinDriverPresent.applydirver(carType, plateNo);
                }else {
                    String plateNo = mPlateNumber+joinDriver_carnum_edit.getText().toString();
                    joinDriverPresent.applydirver(carType, plateNo);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 拍摄或者选择图片
     */
    public void selectionImage(String title, ImageView imgview, int imageIndex) {
        // The dialog offers two items, where which == 0 means the gallery and anything else means
        // the camera; its window is pinned to the bottom of the screen.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(new String[]{"从相册中选取图片", "拍照"}, (dialog, which) -> {

                    // A new callback is made for each choice and captures imgview and imageIndex,
                    // so the upload result updates the right view and slot.
                    ImagePicker.Callback callback = new ImagePicker.Callback() {
                        @Override
                        public void onPickImage(Uri imageUri) {
                        }
                        //图片裁剪之后上传
                        @Override
                        public void onCropImage(Uri imageUri) {
                            // Uploading starts only after cropping; onPickImage is empty, so a
                            // pick that never reaches cropping uploads nothing.
                            joinDriverPresent.uploadImg(imgview,imageUri.getPath(),imageIndex);
                        }

                        @Override
                        public void cropConfig(CropImage.ActivityBuilder builder) {
                            // The crop is locked to a 335:209 aspect ratio, and the requested
                            // output size is the same numbers as dp converted to pixels for this
                            // device.
                            builder.setMultiTouchEnabled(false)
                                    .setGuidelines(CropImageView.Guidelines.OFF)
                                    .setRequestedSize(Utils.dp2px(getActivity(),335),Utils.dp2px(getActivity(),209))
                                    .setAspectRatio(335,209);
                        }
                    };

                    if (which == 0) {
                        imagePicker.startGallery(JoinDriverFragment.this, callback);
                    } else {
                        imagePicker.startCamera(JoinDriverFragment.this, callback);
                    }
                })
                .show()
                .getWindow().setGravity(Gravity.BOTTOM);
    }
    /**
     * 选择车牌号前缀
     */
    @BindView(R.id.joinDriver_province)
    TextView mProvinceView;
    public void selectPlateNumber(){
        new MultiSelectPopWindow.Builder(getActivity())
                .setConfirmListener(messageEvent -> {
                    // The chosen prefix and its index are stored together, so the next submit uses
                    // the new prefix and the popup reopens on it.
                    mPlateNumber = messageEvent.getSelectData();
                    mProvinceView.setText(messageEvent.getSelectData());
                    mDefaultIndex = messageEvent.getSelectId();
                })
                .setDataArray(Arrays.asList(getResources().getStringArray(R.array.province)))
                .setCancel("取消")
                .setTitle("请选择车牌区域")
                .setConfirm("确定")
                .setDefultSelect(mDefaultIndex).build().show(mProvinceView);
    }
    @OnClick(R.id.joinDriver_province)
    public void onClick() {
        selectPlateNumber();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(getContext(),msg);
    }

    @Override
    public void uploadImdSuccess(ImageView imgview, String imagesPath, int imageIndex) {
        // The path passed back from the presenter is stored in its slot and shown through a file
        // Uri, so the preview comes from local storage rather than the server.
        loadingDialog.dismiss();
        Utils.shortToast(getContext(),"照片上传成功");
        imagePaths[imageIndex] = imagesPath;
        Uri uri = Uri.fromFile(new File(imagesPath));
        imgview.setImageURI(uri);
    }

    @Override
    public void uploadImdFaild(int imageIndex) {
        loadingDialog.dismiss();
        Utils.shortToast(getContext(),"照片上传失败,请重新上传");
    }

    @Override
    public void applyDriverSuccess() {
        loadingDialog.dismiss();
        // As on the biker page, the completion page is added on top with a back-stack entry, so
        // Back returns to this form.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        JoinDriverCompleteFragment joinDriverCompleteFragment= new JoinDriverCompleteFragment();
        transaction.add(R.id.joinDriver_fragment,joinDriverCompleteFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery, camera and crop results have to be passed to the picker, or its callback is
        // never called.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the picker continue after its own permission requests for the camera or
        // gallery.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 显示已有信息
     */
    private void showInfo() {
        // The host must be a JoinDriverActivity; its mJoinDriverInfo is null for a first
        // application, in which case nothing is filled in.
        JoinDriverInfo joinDriverInfo = ((JoinDriverActivity)getActivity()).mJoinDriverInfo;
        if(joinDriverInfo!=null){
            //车牌号
            String plateNo = joinDriverInfo.getPlateNo();
            // The first character of the saved plate becomes the prefix and the rest goes into the
            // edit field; an empty plate would make substring throw
            // StringIndexOutOfBoundsException.
            mPlateNumber = plateNo.substring(0,1);
            mProvinceView.setText(mPlateNumber);
            joinDriver_carnum_edit.setText(plateNo.substring(1,plateNo.length()));

            //显示行驶证正副本照片
            Picasso.with(getActivity())
                    .load(joinDriverInfo.getVlImage1())
                    .placeholder(R.drawable.driving_icon)
                    .into(joinDriver_driving_img);

            //显示驾驶证正副本照片
            Picasso.with(getActivity())
                    .load(joinDriverInfo.getDlImage())
                    .placeholder(R.drawable.license_icon)
                    .into(joinDriver_license_img);

            //显示车辆45度照片
            Picasso.with(getActivity())
                    .load(joinDriverInfo.getCarImage1())
                    .placeholder(R.drawable.car_icon)
                    .into(joinDriver_car_img);
        }
    }
}
