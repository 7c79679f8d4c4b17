/*
 * Hosts the phone-number change steps in phoneChange_fragment. onCreate adds PhoneOldFragment, and
 * later steps are switched in with addOrShowFragment, which keeps earlier fragments added but
 * hidden. The title back arrow finishes the whole activity from any step.
 */
package com.vallania.yjsj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.fragment.PhoneOldFragment;

/**
 * 更换手机号: hosts the four steps PhoneOld, PhoneOldCode, PhoneNew and PhoneNewCode; each step
 * hides itself and shows the next through addOrShowFragment.
 */
public class PhoneChangeActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
        // getString returns a String, so this calls the String overload below. That writes into
        // the custom title bar text rather than going through Activity.setTitle.
        setTitle(getString(R.string.change_phone));
        getSupportFragmentManager().beginTransaction().add(R.id.phoneChange_fragment, new PhoneOldFragment()).commit();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_phone_change;
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * Shows the title in the custom title bar.
     */
    public void setTitle(String title) {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(title);
    }

    /**
     * Hides from and shows to, adding to the first time.
     */
    public void addOrShowFragment(Fragment from, Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Checking isAdded avoids adding the same fragment instance twice, which the fragment
        // manager rejects. A fragment seen before is simply shown again.
        if (!to.isAdded()) {
            // No back-stack entry is recorded, so the system back key does not step back through
            // the fragments.
            transaction.hide(from).add(R.id.phoneChange_fragment, to).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
    }
}
