/*
 * Parsed reply of the personal/modules route: three lists of Module (tk_tools, activities, tools)
 * and one picture string, each left null by Gson when the reply omits it.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The personal centre's module grids (their entries: a name and the URL that a tap opens) and its
 * configured activity picture.
 */
public class PersonalModulesResponse {
    private List<Module> tk_tools;
    private List<Module> activities;
    private List<Module> tools;
    private String config_act_pic;

    public List<Module> getTk_tools() {
        return tk_tools;
    }

    public List<Module> getActivities() {
        return activities;
    }

    public List<Module> getTools() {
        return tools;
    }

    public String getConfig_act_pic() {
        return config_act_pic;
    }

    /**
     * name has no getter, so toString is the only way to read it; url is read separately for the
     * tap.
     */
    public static class Module {
        private String name;
        private String url;

        public String getUrl() {
            return url;
        }

        /** The grid shows the entry's name. */
        @Override
        public String toString() {
            return name;
        }
    }
}
