/*
 * Runs the first-time account setup screen. It reads the cached user record and shows the password
 * section, the profile section or both, depending on which of these the record already has. It
 * lets the user pick gender, age group and industry from pop-up lists, and each pick updates both
 * the label text and, for gender and age, the matching field. The Next button validates the inputs
 * for the missing parts and hands a SetUserInfo to the presenter. The presenter reports back
 * through showLoading, showToast and settingSuccess, and settingSuccess confirms with a dialog and
 * returns to MainActivity.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.MessageEvent;
import com.vallania.yjsj.bean.SetUserInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.UserFirstSettingPresent;
import com.vallania.yjsj.utils.AgeGroup;
import com.vallania.yjsj.utils.Gender;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IUserFirstSetView;
import com.vallania.yjsj.widget.MultiSelectPopWindow;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.util.Arrays;

public class UserFirstSettingActivity extends BaseActivity implements IUserFirstSetView {

    @BindView(R.id.first_user_setpass_layout)
    LinearLayout first_user_setpass_layout;
    @BindView(R.id.first_setting_password_edit)
    EditText first_setting_password_edit;
    @BindView(R.id.first_setting_repassword_edit)
    EditText first_setting_repassword_edit;
    @BindView(R.id.first_user_setuser_layout)
    LinearLayout first_user_setuser_layout;
    @BindView(R.id.first_setting_nickname_edit)
    EditText first_setting_nickname_edit;
    @BindView(R.id.first_setting_industry_txt)
    TextView first_setting_industry_txt;
    @BindView(R.id.first_setting_next_btn)
    Button first_setting_next_btn;

    @BindView(R.id.first_sex_text)
    TextView first_sex_text;
    @BindView(R.id.first_age_text)
    TextView first_age_text;

    /**
     * Parsed from the stored JSON in initUI. Its hasPassword and hasUserinfo flags decide both
     * which sections are shown and which validation branch the Next button takes.
     */
    UserInfo userInfo;
    /**
     * Rebuilt on each Next press that passes validation, then passed to the presenter.
     */
    SetUserInfo setUserInfo;

    /**
     * These defaults are replaced by the stored values in initUI and then changed by the pop-up
     * choices. The fields, not the label text, are what go into SetUserInfo.
     */
    private Gender gender = Gender.MALE;
    private AgeGroup ageGroup = AgeGroup.SEVEN_0;
    private int defaultIndustryIndex = 0;

    UserFirstSettingPresent userSettingPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up before the UI, so the Next button always has a presenter to call.
        userSettingPresent = new UserFirstSettingPresent(this, this);
        initTitle();
        initUI();
    }

    private void initUI() {
        // Needs a stored user JSON. Gson returns null for a null input, and userInfo is
        // dereferenced right away.
        userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
        // Only one section is hidden here. If a password exists, the password inputs are hidden
        // even when the profile is also set. The profile section is hidden only when there is no
        // password yet but the profile exists.
        if (userInfo.isHasPassword()) {
            first_user_setpass_layout.setVisibility(View.GONE);
        } else if (userInfo.isHasUserinfo()) {
            first_user_setuser_layout.setVisibility(View.GONE);
        } else {
            // Neither part is set yet, so both sections are shown and the Next button validates
            // all fields together.
            first_user_setpass_layout.setVisibility(View.VISIBLE);
            first_user_setuser_layout.setVisibility(View.VISIBLE);
        }

        // Seeds the pick state from the stored record, so if a pop-up is never used the saved
        // gender and age group are still submitted.
        gender = userInfo.getGender();
        ageGroup = userInfo.getAgeGroup();

        // Only the two known genders get a label. Any other value leaves the label as the layout
        // set it.
        if (gender == Gender.FEMALE) {
            first_sex_text.setText("女");
        }

        if (gender == Gender.MALE) {
            first_sex_text.setText("男");
        }


        // Maps the stored age group to its display label; for example, NINE_0 becomes "90后". An
        // unmatched value leaves the label empty, which the Next validation treats as not chosen.
        String age = "";
        if (AgeGroup.ZERO_0 == ageGroup) {
            age = "00后";
        } else if (AgeGroup.NINE_0 == ageGroup) {
            age = "90后";
        } else if (AgeGroup.EIGHT_0 == ageGroup) {
            age = "80后";
        } else if (AgeGroup.SEVEN_0 == ageGroup) {
            age = "70后";
        } else if (AgeGroup.SIX_0 == ageGroup) {
            age = "60后";
        } else if (AgeGroup.FIVE_0 == ageGroup) {
            age = "50后";
        }

        first_age_text.setText(age);


    }

    /**
     * Sets the title bar text. Its left button leaves setup by opening MainActivity and closing
     * this screen, without saving anything.
     */
    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.user_first_setting_title));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        });
    }

    /**
     * Opens a choice list filled from the sexs array. On confirm, the label takes the chosen text
     * and the list position sets gender, so position 0 must be the male entry and position 1 the
     * female entry. Any other position changes the label but keeps the previous gender.
     */
    public void selectSex() {
        new MultiSelectPopWindow.Builder(this)
                .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onClick(MessageEvent messageEvent) {
                        first_sex_text.setText(messageEvent.getSelectData());
                        switch (messageEvent.getChoiceType()) {
                            case 0:
                                gender = Gender.MALE;
                                break;
                            case 1:
                                gender = Gender.FEMALE;
                                break;
                        }
                    }
                })
                .setDataArray(Arrays.asList(getResources().getStringArray(R.array.sexs)))
                .setCancel("取消")
                .setTitle("请选择性别")
                .setConfirm("确定")
                .build().show(first_sex_text);
    }


    /**
     * The position in the ages array maps from oldest to youngest, from 0 as FIVE_0 up to 5 as
     * ZERO_0, so the array order must match. For example, picking the fourth entry (index 3) sets
     * EIGHT_0.
     */
    public void selectAge() {
        new MultiSelectPopWindow.Builder(this)
                .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onClick(MessageEvent messageEvent) {
                        first_age_text.setText(messageEvent.getSelectData());
                        switch (messageEvent.getChoiceType()) {
                            case 0:
                                ageGroup = AgeGroup.FIVE_0;
                                break;
                            case 1:
                                ageGroup = AgeGroup.SIX_0;
                                break;
                            case 2:
                                ageGroup = AgeGroup.SEVEN_0;
                                break;
                            case 3:
                                ageGroup = AgeGroup.EIGHT_0;
                                break;

                            case 4:
                                ageGroup = AgeGroup.NINE_0;
                                break;

                            case 5:
                                ageGroup = AgeGroup.ZERO_0;
                                break;
                        }
                    }
                })
                .setDataArray(Arrays.asList(getResources().getStringArray(R.array.ages)))
                .setCancel("取消")
                .setTitle("请选择年龄段")
                .setConfirm("确定")
                .build().show(first_age_text);
    }


    /**
     * Industry is kept only as label text. No field is set, and the Next button reads the label
     * directly.
     */
    private void selectIndustry() {
        new MultiSelectPopWindow.Builder(this)
                .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onClick(MessageEvent messageEvent) {
                        first_setting_industry_txt.setText(messageEvent.getSelectData());
                    }
                })
                .setDataArray(Arrays.asList(getResources().getStringArray(R.array.industry)))
                .setCancel("取消")
                .setTitle("请选择行业")
                .setConfirm("确定")
                .build().show(first_setting_industry_txt);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_first_setting;
    }

    /**
     * Single handler for the four clickable views, dispatched by view id. The three labels open
     * their pickers and the button runs the submit flow.
     */
    @OnClick({R.id.first_setting_industry_txt, R.id.first_setting_next_btn, R.id.first_sex_text, R.id.first_age_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_sex_text:
                selectSex();
                break;
            case R.id.first_age_text:
                selectAge();
                break;
            case R.id.first_setting_industry_txt:
                selectIndustry();
                break;
            case R.id.first_setting_next_btn:
                // At least one of the two parts already exists, so only the missing part is
                // validated and sent. When both flags are true, neither inner branch runs and
                // nothing is submitted.
                if (userInfo.isHasPassword() || userInfo.isHasUserinfo()) {
                    // The profile exists but there is no password. The checks run in order: empty,
                    // under 8 characters, Utils.isPassword, empty confirmation, mismatch. The
                    // first failure shows a toast and breaks out of the switch.
                    if (!userInfo.isHasPassword()) {
                        if (TextUtils.isEmpty(first_setting_password_edit.getText().toString())) {
                            Utils.shortToast(this, "请输入密码");
                            break;
                        } else if (first_setting_password_edit.getText().toString().length() < 8) {
                            Utils.shortToast(this, "密码长度不得少于8位");
                            break;
                        } else if (!Utils.isPassword(first_setting_password_edit.getText().toString())) {
                            Utils.shortToast(this, "密码须同时包含数字和字母!");
                            break;
                        } else if (TextUtils.isEmpty(first_setting_repassword_edit.getText().toString())) {
                            Utils.shortToast(this, "请再次输入密码");
                            break;
                        } else if (!first_setting_password_edit.getText().toString().equals(first_setting_repassword_edit.getText().toString())) {
                            Utils.shortToast(this, "两次输入的密码不一致");
                            break;
                        }
                        // Only the password is new here. Nickname and industry come from the
                        // stored record, while gender and age come from the current picks, which
                        // start at the stored values.
                        setUserInfo = new SetUserInfo();
                        setUserInfo.setPassword(first_setting_password_edit.getText().toString());
                        setUserInfo.setNickname(userInfo.getNickname());
                        setUserInfo.setGender(gender);
                        setUserInfo.setAge(ageGroup);
                        setUserInfo.setIndustry(userInfo.getIndustry());
                        userSettingPresent.setUserinfoWithPwd(setUserInfo);
                    } else if (!userInfo.isHasUserinfo()) {
                        if (TextUtils.isEmpty(first_setting_nickname_edit.getText().toString())) {
                            Utils.shortToast(this, "请填写昵称");
                            break;
                        } else if (TextUtils.isEmpty(first_sex_text.getText())) {
                            Utils.shortToast(this, "请选择性别");
                            break;
                        } else if (TextUtils.isEmpty(first_age_text.getText())) {
                            Utils.shortToast(this, "请选择年龄段");
                            break;
                        } else if (TextUtils.isEmpty(first_setting_industry_txt.getText())) {
                            Utils.shortToast(this, "请选择行业");
                            break;
                        } else {
                            setUserInfo = new SetUserInfo();
                            setUserInfo.setNickname(first_setting_nickname_edit.getText().toString());
                            setUserInfo.setGender(gender);
                            setUserInfo.setAge(ageGroup);
                            setUserInfo.setIndustry(first_setting_industry_txt.getText().toString());
                            userSettingPresent.settingUserInfo(setUserInfo);
                        }
                    }
                } else if (TextUtils.isEmpty(first_setting_password_edit.getText().toString())) {
                    Utils.shortToast(this, "请输入密码");
                    break;
                } else if (first_setting_password_edit.getText().toString().length() < 8) {
                    Utils.shortToast(this, "密码长度不得少于8位");
                    break;
                } else if (!Utils.isPassword(first_setting_password_edit.getText().toString())) {
                    Utils.shortToast(this, "密码须同时包含数字和字母!");
                    break;
                } else if (TextUtils.isEmpty(first_setting_repassword_edit.getText().toString())) {
                    Utils.shortToast(this, "请再次输入密码");
                    break;
                } else if (!first_setting_password_edit.getText().toString().equals(first_setting_repassword_edit.getText().toString())) {
                    Utils.shortToast(this, "两次输入的密码不一致");
                    break;
                } else if (TextUtils.isEmpty(first_setting_nickname_edit.getText().toString())) {
                    Utils.shortToast(this, "请填写昵称");
                    break;
                } else if (TextUtils.isEmpty(first_sex_text.getText())) {
                    Utils.shortToast(this, "请选择性别");
                    break;
                } else if (TextUtils.isEmpty(first_age_text.getText())) {
                    Utils.shortToast(this, "请选择年龄段");
                    break;
                } else if (TextUtils.isEmpty(first_setting_industry_txt.getText())) {
                    Utils.shortToast(this, "请选择行业");
                    break;
                } else {
                    setUserInfo = new SetUserInfo();
                    setUserInfo.setPassword(first_setting_password_edit.getText().toString());
                    setUserInfo.setNickname(first_setting_nickname_edit.getText().toString());
                    setUserInfo.setGender(gender);
                    setUserInfo.setAge(ageGroup);
                    setUserInfo.setIndustry(first_setting_industry_txt.getText().toString());
                    userSettingPresent.setUserinfoWithPwd(setUserInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // Opened before the presenter's request; showToast and settingSuccess both dismiss it.
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
    }


    @Override
    public void settingSuccess() {
        loadingDialog.dismiss();
        // Returning needs the user to confirm the dialog. Its button opens MainActivity and
        // finishes this screen, so back navigation does not lead to setup again.
        new AlertDialog(mContext).builder()
                .setMsg("设置成功")
                .setPositiveButton("确定", v -> {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                })
                .show();
    }
}
