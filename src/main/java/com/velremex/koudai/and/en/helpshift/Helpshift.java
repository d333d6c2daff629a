package com.velremex.koudai.and.en.helpshift;

import android.app.Activity;

import com.helpshift.support.Support;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the role's user info and opens the Helpshift conversation with it as custom metadata.
 */
public class Helpshift {

    private static final Helpshift INSTANCE = new Helpshift();

    private Map<String, Object> userInfo = new HashMap<>();

    public static Helpshift getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(Map<String, Object> userInfo) {
        this.userInfo = userInfo;
    }

    public void showConversation(Activity activity) {
        Map<String, Object> config = new HashMap<>();
        config.put(Support.CustomMetadataKey, userInfo);
        Support.showConversation(activity, config);
    }
}
