/*
 * Collects a short feedback text, caps it at 60 characters while it is typed, and passes the
 * trimmed text to a FeedbackPresent created in onCreate. The presenter reports back through the
 * IFeedbackView methods: showLoading shows the shared loading dialog, showToast hides it and shows
 * a message, and onFeedBackSuccess hides it and shows a confirmation that closes the screen when
 * acknowledged.
 */
package com.vallania.yjsj;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.presenter.FeedbackPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IFeedbackView;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

/**
 * 问题反馈
 */

public class FeedbackActivity extends BaseActivity implements IFeedbackView {

    /**
     * Upper bound on feedback length, used both to cut the text and as the total in the counter
     * shown as "n/60".
     */
    private static final int MAX_NUM = 60;
    @BindView(R.id.fb_ed_complaint_edit)
    EditText mEdComplaintEdit;
    @BindView(R.id.fb_tv_charnum_txt)
    TextView mTvCharnumTxt;

    FeedbackPresent feedbackPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this activity both as the context and as the view it calls back; it
        // must exist before onClick can submit anything.
        feedbackPresent = new FeedbackPresent(this,this);

        initTitle();
        setListener();
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.feedback));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
    }


    private void setListener() {
        mEdComplaintEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //控制反馈内容不超过60字
                if (editable.length() > MAX_NUM) {
                    // Deleting from index MAX_NUM to the end keeps the first 60 characters, so
                    // pasting 75 characters leaves 60. The delete fires this watcher again, where
                    // the length is no longer above the limit, so it stops after one extra pass.
                    editable.delete(MAX_NUM, editable.length());
                }
                // Runs after any cut, so the counter shows the kept length, for example "60/60"
                // after an oversized paste.
                mTvCharnumTxt.setText(editable.length() + "/" + MAX_NUM);
            }
        });
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void onFeedBackSuccess() {
        // Hides the loading dialog that showLoading opened before the confirmation appears on top.
        loadingDialog.dismiss();
        new AlertDialog(mContext).builder().setMsg("提交成功!").setPositiveButton("好的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(mContext, msg);
    }

    @OnClick(R.id.fb_btn_complaint_ok)
    public void onClick() {
        String content = "" + mEdComplaintEdit.getText();
        // Emptiness is tested on the trimmed text, which is also the value handed to the
        // presenter.
        if (!TextUtils.isEmpty(content.trim())){
            feedbackPresent.feedback(content.trim());
        }else {
            // Whitespace-only input also lands here, so nothing is sent to the presenter.
            Utils.shortToast(mContext,"请输入反馈内容");
        }

    }
}
