package com.velremex.koudai.and.en;

import com.adjust.sdk.AdjustConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's settings for the SDKs and its goods.
 */
public class SDKConfig {

    /** Placeholders: the real values come with the game's SDK accounts. */
    public static final String ADJUST_APP_TOKEN = "YOUR_ADJ_TKN";
    public static final String ADJUST_ENVIRONMENT = AdjustConfig.ENVIRONMENT_SANDBOX;
    public static final String HELPSHIFT_API_KEY = "YOUR_HELPSHIFT_API_KEY";
    public static final String HELPSHIFT_DOMAIN = "example.helpshift.com";
    public static final String HELPSHIFT_APP_ID = "example_platform_20170101000000000-abcdefabcdefabc";

    private static final Map<String, Map<String, Object>> GOODS = new HashMap<>();

    static {
        addGood("10654605", "500");
        addGood("10654606", "2000");
        addGood("10654612", "2000");
        addGood("10654619", "2000");
        addGood("10654624", "2000");
    }

    private static void addGood(String goodId, String crystalNum) {
        Map<String, Object> good = new HashMap<>();
        good.put("crystalNum", crystalNum);
        GOODS.put(goodId, good);
    }

    /**
     * @return the good's entry, whose "crystalNum" is the crystal count as a String, or null for a
     * good that is not known
     */
    public static Map<String, Object> goodIDToProductID(String goodId) {
        return GOODS.get(goodId);
    }
}
