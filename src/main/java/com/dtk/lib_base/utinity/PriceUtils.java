/*
 * Parses price strings to double and formats them without trailing zeros.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

public class PriceUtils {

    /**
     * An empty or unreadable price counts as 0.
     */
    public static double toDouble(String price) {
        try {
            // A null price throws on trim and is caught, so it also yields 0.
            return Double.parseDouble(price.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Drops trailing zeros: "12.50" gives "12.5", "12.00" gives "12".
     */
    public static String formatPrice(String price) {
        // Going through String.valueOf keeps 0.1 as 0.1 rather than as its binary expansion.
        return new BigDecimal(String.valueOf(toDouble(price))).stripTrailingZeros().toPlainString();
    }
}
