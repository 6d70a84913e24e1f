/*
 * Data of the user/center route; the amounts and page links arrive as strings, and only the sign
 * flag is turned into a boolean.
 */
package com.dtk.lib_base.entity;

/**
 * The logged-in user on the personal centre: name, picture, sign state, points and estimates,
 * and the pages of the point entries.
 */
public class UserCenterResponse {
    private String name;
    private String avatar;
    /**
     * Kept as the reply's int; isSigned treats only 1 as signed, so 0, 2 or a missing field
     * (Gson's 0) read as not signed.
     */
    private int signed;
    private int points;
    private String estimate_this_month;
    private String estimate_last_month;
    private String rules_url;
    private String withdraw_url;
    private String store_url;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSigned() {
        return signed == 1;
    }

    public int getPoints() {
        return points;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }

    public String getRules_url() {
        return rules_url;
    }

    public String getWithdraw_url() {
        return withdraw_url;
    }

    public String getStore_url() {
        return store_url;
    }
}
