/*
 * Sets the push alias through JPush, but only for a request that is marked as an alias action and
 * carries the set code. Callers get the shared instance, fill in a TagAliasBean and pass a
 * sequence number. Other action codes and non-alias requests are ignored.
 */
package com.vallania.yjsj.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名设置
 */
public class TagAliasOperatorHelper {
    /**
     * Action code for setting the alias.
     */
    public static final int ACTION_SET = 2;
    /**
     * Request number; callers increment it before each request.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null bean or a tag request returns here without any call.
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            // The application context is used so the push library holds no activity. The sequence
            // number is passed through so the asynchronous result can be matched to this request.
            JPushInterface.setAlias(context.getApplicationContext(), sequence, tagAliasBean.alias);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
