// Replacement for the comScore SDK's Analytics: "sends" a measurement by writing it to android.util.Log.
package com.comscore;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Analytics {

    private static final Configuration sConfiguration = new Configuration();
    private static boolean sStarted;

    public static Configuration getConfiguration() {
        return sConfiguration;
    }

    public static void start(Context context) {
        sStarted = true;
    }

    /**
     * Once started, sends one measurement per client: its c2 and app name, the persistent labels,
     * then the event's labels.
     */
    public static void notifyViewEvent(Map<String, String> labels) {
        if (!sStarted) {
            return;
        }
        for (PublisherConfiguration client : sConfiguration.getClients()) {
            Map<String, String> measurement = new LinkedHashMap<>();
            measurement.put("c2", client.getPublisherId());
            measurement.put("ns_ap_an", client.getApplicationName());
            measurement.putAll(sConfiguration.getPersistentLabels());
            measurement.putAll(labels);
            Log.i("comScore", measurement.toString());
        }
    }
}
