/*
 * Places a JoinBikerFragment into the joinBiker_fragment container when the screen is created. The
 * screen reads no bundle data itself.
 */
package com.vallania.yjsj;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.fragment.JoinBikerFragment;

/**
 * Hosts the rider application: JoinBikerFragment, then JoinBikerCompleteFragment, which sets
 * RESULT_OK and closes this screen.
 */
public class JoinBikerActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit() only schedules the add, so the fragment is attached after onCreate returns, not
        // on this line.
        fragmentTransaction.add(R.id.joinBiker_fragment, new JoinBikerFragment()).commit();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_biker;
    }

    @Override
    protected void initBundleData() {

    }
}
