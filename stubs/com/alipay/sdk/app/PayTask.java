// Billing stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No payment is made here: payV2 answers as Alipay does for a payment the user cancelled
 * (resultStatus "6001"). Only a test that has called answerPaidForTest(true) gets the answer of
 * a paid order (resultStatus "9000"). App code never calls answerPaidForTest.
 */
public class PayTask {

    private static volatile boolean answerPaid;

    /**
     * The activity is ignored here; the real SDK shows its payment pages from it.
     */
    public PayTask(Activity activity) {
    }

    // Test hook only.
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", answerPaid ? "" : "用户取消");
        return result;
    }
}
