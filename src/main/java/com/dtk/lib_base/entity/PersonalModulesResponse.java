package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The personal centre's module grids (names of their entries) and its configured activity picture.
 */
public class PersonalModulesResponse {
    private List<String> tk_tools;
    private List<String> activities;
    private List<String> tools;
    private String config_act_pic;

    public List<String> getTk_tools() {
        return tk_tools;
    }

    public List<String> getActivities() {
        return activities;
    }

    public List<String> getTools() {
        return tools;
    }

    public String getConfig_act_pic() {
        return config_act_pic;
    }
}
