/*
 * Holds the bundle key under which a page's bean is passed.
 */
package com.dtk.lib_base;

public class BundleKeys {
    public static final String KEY_BEAN = "key_bean";
}
