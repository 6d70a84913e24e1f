/*
 * Serializable, so a page can receive it as an Intent or Bundle extra; type picks what the
 * receiver does with url.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a push or a jump hands a page: its type (13 a home tab, 6 a web page), the URL and the
 * tracking route.
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
