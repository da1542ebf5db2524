/*
 * Stand-in for the event-report SDK that DataReportUtil sends every event to, under the short
 * name that the app calls; no registry here serves it. It logs each event and keeps it, in order,
 * in events for a run to read.
 */
package com.b.a.a.a;

import android.util.Log;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {
    /** Each reported event, in order: its name and its parameters (null for none). */
    public static final List<Map.Entry<String, Map<String, String>>> events = new CopyOnWriteArrayList<>();

    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    /** Reports an event. */
    public void a(String eventName, Map<String, String> params) {
        Log.i("EventReport", "event " + eventName + " " + params);
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventName, params));
    }
}
