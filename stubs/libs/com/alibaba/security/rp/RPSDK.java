// Stand-in for the Alibaba real-person identity check SDK (an identity service): start shows no
// check and reports, on the main thread, the verdict named by the system property yjsj.rpVerdict
// (AUDIT_PASS unless set; an unknown name reports AUDIT_EXCEPTION).
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RPSDK {

    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    public static void initialize(Context context) {
    }

    /**
     * The verifyToken and context are ignored here, while the real SDK uses the token to run the
     * check.
     */
    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        AUDIT verdict;
        try {
            verdict = AUDIT.valueOf(System.getProperty("yjsj.rpVerdict", AUDIT.AUDIT_PASS.name()));
        } catch (IllegalArgumentException e) {
            verdict = AUDIT.AUDIT_EXCEPTION;
        }
        final AUDIT result = verdict;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(result));
    }
}
