/*
 * Lets the signed-in user edit gender, age group, industry, company and career, and replace the
 * avatar. initUI fills the views and the picker indexes from the user JSON held by
 * preferencesService. The three pickers update the chosen enum or label together with its index.
 * The title's right button validates the form and hands both a UserInfo and an UpdateUserInfo to
 * UserSettingPresent. settingSuccess then requests getUserInfo(1), whose getUserInfoSuccess branch
 * finishes with RESULT_OK; an avatar upload instead ends in getUserInfo(0), which only shows a
 * toast and keeps the screen open.
 */
package com.vallania.yjsj;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.MessageEvent;
import com.vallania.yjsj.bean.UpdateUserInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.UserSettingPresent;
import com.vallania.yjsj.utils.AgeGroup;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Gender;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IUserSettingView;
import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.MultiSelectPopWindow;

import java.io.File;
import java.util.Arrays;

public class UserSettingActivity extends BaseActivity implements IUserSettingView {


    @BindView(R.id.setting_user_head_layout)
    RelativeLayout setting_user_head_layout;
    @BindView(R.id.setting_head_img)
    CircleImageView setting_head_img;
    @BindView(R.id.setting_nickname_edit)
    TextView setting_nickname_edit;
    @BindView(R.id.sex_text)
    TextView sex_text;
    @BindView(R.id.age_text)
    TextView age_text;
    @BindView(R.id.setting_industry_txt)
    TextView setting_industry_txt;
    @BindView(R.id.setting_company_edit)
    EditText setting_company_edit;
    @BindView(R.id.setting_career_edit)
    EditText setting_career_edit;
    private UserSettingPresent userSettingPresent;

    private UserInfo userInfo;
    /**
     * Current selections sent on save. initUI overwrites these defaults with the stored values,
     * which may be null, and the save button refuses to continue while either is null.
     */
    private Gender gender = Gender.MALE;
    private AgeGroup ageGroup = AgeGroup.SEVEN_0;
    /**
     * Positions in R.array.sexs, R.array.ages and R.array.industry, passed to each popup as its
     * preselected row. They are kept in step with gender and ageGroup, so reopening a picker
     * starts on the last choice.
     */
    private int defaultSexIndex = 0;
    private int defaultAgeIndex = 0;
    private int defaultIndustryIndex = 0;

    /**
     * A single picker per activity, so the forwarded activity and permission results reach the
     * same instance that started the gallery or camera request.
     */
    private ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userSettingPresent = new UserSettingPresent(this, this);
        imagePicker = new ImagePicker();
        // With cropping enabled, the usable result arrives in onCropImage after the crop step, not
        // in onPickImage.
        imagePicker.setCropImage(true);
        initTitle();
        initUI();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initBundleData() {

    }

    private void initUI() {
        // Every later line reads this parsed object, so a user JSON must already be stored before
        // this screen opens.
        userInfo = (new Gson()).fromJson(preferencesService.getUserInfo(), UserInfo.class);
        Picasso.with(this)
                .load(userInfo.getHeadShot())
                .placeholder(R.drawable.default_headimage)
                .into(setting_head_img);
        // A null or UNDO citizen status shows "-" in place of a name. Because "-" is not empty,
        // the nickname check on save passes and "-" is sent as the nickname.
        if (userInfo.getCitizenStatus() == null || userInfo.getCitizenStatus() == ExamineStatues.UNDO) {
            setting_nickname_edit.setText("-");
        } else {
            setting_nickname_edit.setText(userInfo.getCitizen().getName());
        }
        // Copies the stored values even when they are null. A null clears the MALE and SEVEN_0
        // defaults, so the user must pick a value before saving.
        gender = userInfo.getGender();
        ageGroup = userInfo.getAgeGroup();
        // Example: a stored FEMALE shows sexs[1] and preselects row 1 in selectSex. A null gender
        // leaves the text and index untouched.
        if (userInfo.getGender() != null) {
            switch (userInfo.getGender()) {
                case MALE:
                    sex_text.setText(Arrays.asList(getResources().getStringArray(R.array.sexs)).get(0));
                    defaultSexIndex = 0;
                    break;
                case FEMALE:
                    sex_text.setText(Arrays.asList(getResources().getStringArray(R.array.sexs)).get(1));
                    defaultSexIndex = 1;
                    break;
            }
        }

        // FIVE_0 through ZERO_0 map to rows 0 to 5 of R.array.ages, so EIGHT_0 shows ages[3].
        // selectAge uses the same mapping in reverse, which means the array order and this switch
        // must stay aligned.
        if (userInfo.getAgeGroup() != null) {
            switch (userInfo.getAgeGroup()) {
                case FIVE_0:
                    age_text.setText(Arrays.asList(getResources().getStringArray(R.array.ages)).get(0));
                    defaultAgeIndex = 0;
                    break;
                case SIX_0:
                    age_text.setText(Arrays.asList(getResources().getStringArray(R.array.ages)).get(1));
                    defaultAgeIndex = 1;
                    break;
                case SEVEN_0:
                    age_text.setText(Arrays.asList(getResources().getStringArray(R.array.ages)).get(2));
                    defaultAgeIndex = 2;
                    break;
                case EIGHT_0:
                    age_text.setText(Arrays.asList(getResources().getStringArray(R.array.ages)).get(3));
                    defaultAgeIndex = 3;
                    break;
                case NINE_0:
                    age_text.setText(Arrays.asList(getResources().getStringArray(R.array.ages)).get(4));
                    defaultAgeIndex = 4;
                    break;
                case ZERO_0:
                    age_text.setText(Arrays.asList(getResources().getStringArray(R.array.ages)).get(5));
                    defaultAgeIndex = 5;
                    break;
            }
        }
        setting_industry_txt.setText(userInfo.getIndustry());
        setting_company_edit.setText(userInfo.getCompany());
        setting_career_edit.setText(userInfo.getCareer());

    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.user_setting_title));

        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        // Returns RESULT_OK even when nothing was saved.
        app_title_left_btn.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        TextView app_title_right_txt = findViewById(R.id.app_title_right_txt);
        app_title_right_txt.setText("完成");
        app_title_right_txt.setVisibility(View.VISIBLE);
        // Checks run in order (gender, age group, nickname) and stop at the first failure with a
        // toast. No request is sent until all three pass.
        app_title_right_txt.setOnClickListener(v -> {
            if (gender == null) {
                Utils.shortToast(UserSettingActivity.this, "请选择性别");
                return;
            }
            if (ageGroup == null) {
                Utils.shortToast(UserSettingActivity.this, "请选择年龄段");
                return;
            }
            if (TextUtils.isEmpty(setting_nickname_edit.getText().toString())) {
                Utils.shortToast(UserSettingActivity.this, "请填写昵称");
                return;
            }
            // A new object holds only the edited fields. Avatar and citizen data from the parsed
            // userInfo are not carried into it.
            userInfo = new UserInfo();
            userInfo.setNickname(setting_nickname_edit.getText().toString());
            userInfo.setGender(gender);
            userInfo.setAgeGroup(ageGroup);
            userInfo.setIndustry(setting_industry_txt.getText().toString());
            userInfo.setCompany(setting_company_edit.getText().toString());
            userInfo.setCareer(setting_career_edit.getText().toString());

            // Carries the same values in request form, with the age group passed through setAge.
            UpdateUserInfo updateUserInfo = new UpdateUserInfo();
            updateUserInfo.setNickname(setting_nickname_edit.getText().toString());
            updateUserInfo.setGender(gender);
            updateUserInfo.setAge(ageGroup);
            updateUserInfo.setIndustry(setting_industry_txt.getText().toString());
            updateUserInfo.setCompany(setting_company_edit.getText().toString());
            updateUserInfo.setCareer(setting_career_edit.getText().toString());
            userSettingPresent.settingUserInfo(userInfo , updateUserInfo);

        });
    }

    @OnClick({R.id.setting_user_head_layout, R.id.sex_text, R.id.age_text, R.id.setting_industry_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_user_head_layout:
                selectionImage(setting_head_img);
                break;
            case R.id.sex_text:
                selectSex();
                break;
            case R.id.age_text:
                selectAge();
                break;
            case R.id.setting_industry_txt:
                selectIndustry();
                break;
        }
    }

    /**
     * The two dialog items map by position: 0 opens the gallery and any other index opens the
     * camera. Both share one callback, and imgview travels with the upload so uploadHeadImgSuccess
     * can update the same view.
     */
    public void selectionImage(ImageView imgview) {
        final AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选取头像图片")
                .setItems(new String[]{"从相册中选取图片", "拍照"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ImagePicker.Callback imagePickerCallback = new ImagePicker.Callback() {

                                    @Override
                                    public void onPickImage(Uri imageUri) {
                                    }

                                    @Override
                                    public void onCropImage(Uri imageUri) {
                                        // getPath gives the decoded file path of the cropped
                                        // file, which names the file even with spaces in it.
                                        userSettingPresent.uploadImg(imgview, imageUri.getPath());
                                    }

                                    @Override
                                    public void cropConfig(CropImage.ActivityBuilder builder) {
                                        // Produces a single-touch, guideline-free oval crop locked
                                        // to a 1:1 ratio. The requested output is 200dp per side,
                                        // converted to pixels for the device.
                                        builder.setMultiTouchEnabled(false)
                                                .setGuidelines(CropImageView.Guidelines.OFF)
                                                .setCropShape(CropImageView.CropShape.OVAL)
                                                .setRequestedSize(Utils.dp2px(mContext, 200.0F), Utils.dp2px(mContext, 200.0F))
                                                .setAspectRatio(100, 100);
                                    }
                                };
                                if (which == 0) {
                                    imagePicker.startGallery(UserSettingActivity.this, imagePickerCallback);
                                } else {
                                    imagePicker.startCamera(UserSettingActivity.this, imagePickerCallback);
                                }
                            }
                        }).show();
        // Moves the already shown dialog to the bottom edge of the screen.
        dlg.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * The popup opens on defaultSexIndex. On confirm, it writes the chosen label and maps
     * choiceType 0 to MALE and 1 to FEMALE. Any other choiceType changes only the text.
     */
    public void selectSex() {
        new MultiSelectPopWindow.Builder(this).setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
            @Override
            public void onClick(MessageEvent messageEvent) {
                sex_text.setText(messageEvent.getSelectData());
                switch (messageEvent.getChoiceType()) {
                    case 0:
                        gender = Gender.MALE;
                        defaultSexIndex = 0;
                        break;
                    case 1:
                        gender = Gender.FEMALE;
                        defaultSexIndex = 1;
                        break;
                }
            }
        })
                .setDataArray(Arrays.asList(getResources().getStringArray(R.array.sexs)))
                .setCancel("取消")
                .setTitle("请选择性别")
                .setConfirm("确定")
                .setDefultSelect(defaultSexIndex)
                .build().show(sex_text);
    }

    /**
     * On confirm, choiceType 0 to 5 maps to FIVE_0 through ZERO_0, mirroring initUI, and the index
     * is stored for the next preselection.
     */
    public void selectAge() {
        new MultiSelectPopWindow.Builder(this).setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
            @Override
            public void onClick(MessageEvent messageEvent) {
                age_text.setText(messageEvent.getSelectData());
                switch (messageEvent.getChoiceType()) {
                    case 0:
                        ageGroup = AgeGroup.FIVE_0;
                        defaultAgeIndex = 0;
                        break;
                    case 1:
                        ageGroup = AgeGroup.SIX_0;
                        defaultAgeIndex = 1;
                        break;
                    case 2:
                        ageGroup = AgeGroup.SEVEN_0;
                        defaultAgeIndex = 2;
                        break;
                    case 3:
                        ageGroup = AgeGroup.EIGHT_0;
                        defaultAgeIndex = 3;
                        break;
                    case 4:
                        ageGroup = AgeGroup.NINE_0;
                        defaultAgeIndex = 4;
                        break;
                    case 5:
                        ageGroup = AgeGroup.ZERO_0;
                        defaultAgeIndex = 5;
                        break;
                }
            }
        })
                .setDataArray(Arrays.asList(getResources().getStringArray(R.array.ages)))
                .setCancel("取消")
                .setTitle("请选择年龄段")
                .setConfirm("确定")
                .setDefultSelect(defaultAgeIndex)
                .build().show(sex_text);
    }

    /**
     * Industry is saved as the displayed label text. Only the index is remembered, and it is used
     * just for preselection.
     */
    private void selectIndustry() {
        new MultiSelectPopWindow.Builder(this).setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
            @Override
            public void onClick(MessageEvent messageEvent) {
                setting_industry_txt.setText(messageEvent.getSelectData());
                defaultIndustryIndex = messageEvent.getChoiceType();
            }
        })
                .setDataArray(Arrays.asList(getResources().getStringArray(R.array.industry)))
                .setCancel("取消")
                .setTitle("请选择行业")
                .setConfirm("确定")
                .setDefultSelect(defaultIndustryIndex)
                .build().show(setting_industry_txt);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(UserSettingActivity.this,msg);
    }

    @Override
    public void settingSuccess() {
        // Type 1 sends the refreshed-profile callback down the branch that closes this screen.
        userSettingPresent.getUserInfo(1);
    }

    @Override
    public void getUserInfoSuccess(int type) {
        loadingDialog.dismiss();
        if (type == 0) {
            Utils.shortToast(UserSettingActivity.this, "头像设置成功");
        }else{
            Utils.shortToast(UserSettingActivity.this, "设置成功");
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void uploadHeadImgSuccess(ImageView imgview, String imagesPath) {
        // Shows the local cropped file at once, then refreshes the profile with type 0 to get the
        // avatar-success toast.
        Uri uri = Uri.fromFile(new File(imagesPath));
        imgview.setImageURI(uri);
        userSettingPresent.getUserInfo(0);
    }

    @Override
    public void uploadImdFaild() {
        loadingDialog.dismiss();
        Utils.shortToast(UserSettingActivity.this, "上传头像失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker needs this result to run its crop step and call onCropImage. Without
        // forwarding, gallery and camera picks would never reach the callback.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker can continue a camera or storage request once permission is
        // answered.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
