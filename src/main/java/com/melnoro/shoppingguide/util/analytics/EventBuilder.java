/*
 * Holds the fields of one event for callers to fill in and read; it does no work of its own.
 */
package com.melnoro.shoppingguide.util.analytics;

import java.util.Map;

/**
 * The parts of one tracked event.
 */
public class EventBuilder {
    /**
     * The type, name, page, mode and extra map match the arguments that EventTracker.onEvent
     * takes.
     */
    private String eventType;
    private String eventName;
    private String eventPage;
    private String eventMode;
    private Map<String, String> eventExtra;
    private String eventRoute;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPage() {
        return eventPage;
    }

    public void setEventPage(String eventPage) {
        this.eventPage = eventPage;
    }

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    public Map<String, String> getEventExtra() {
        return eventExtra;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
