/*
 * Parsed reply of the nine/config route: the tabs reuse NineNewTabBean, and each Nav entry carries
 * the title, tag and type that choose which gather list opens.
 */
package com.dtk.lib_base.entity;

import com.melnoro.shoppingguide.page.index.nine.bean.NineNewTabBean;

import java.util.List;

/**
 * The 9.9 page: its tabs and its navigation entries (type "snap" opens the snap-up gather list,
 * any other the plain gather list, both for the entry's tag).
 */
public class NineConfigResponse {
    private List<NineNewTabBean> tabs;
    private List<Nav> navs;

    public List<NineNewTabBean> getTabs() {
        return tabs;
    }

    public List<Nav> getNavs() {
        return navs;
    }

    /**
     * One navigation entry; its tag goes to whichever gather list its type selects.
     */
    public static class Nav {
        private String title;
        private String tag;
        private String type;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getType() {
            return type;
        }
    }
}
