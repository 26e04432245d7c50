package huya.com.libcommon.datastats;

import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import huya.com.libcommon.CommonApplication;

/**
 * Events sent to the Facebook app-events service.
 */
public class FacebookEventSdk {

    private static final String TAG = "FacebookEventSdk";

    static AppEventsLogger getLogger() {
        return AppEventsLogger.newLogger(CommonApplication.getContext());
    }

    /** A purchase of quantity items of contentId; price is a decimal number in currency. */
    public static void onPurchaseEvent(String price, String currency, int quantity, String contentId, String content) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(currency)) {
            return;
        }
        try {
            Bundle parameters = new Bundle();
            parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, quantity);
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);
            getLogger().logPurchase(new BigDecimal(price), Currency.getInstance(currency), parameters);
        } catch (Exception e) {
            // A price that is no number or an unknown currency code.
            KLog.error(TAG, "onPurchaseEvent: " + e);
        }
    }
}
