/*
 * Keeps one process-wide tag in a static field, changed only through setPageTag.
 */
package com.melnoro.shoppingguide.core.tag;

/**
 * The tag of the page in front ("-1" when none).
 */
public class PageTagUtils {
    private static String pageTag = "-1";

    public static void setPageTag(String tag) {
        pageTag = tag;
    }
}
