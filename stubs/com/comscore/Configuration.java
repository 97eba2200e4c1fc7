// Replacement for the comScore SDK's Configuration: the publisher clients and the persistent labels.
package com.comscore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Configuration {

    private final List<PublisherConfiguration> mClients = new ArrayList<>();
    private volatile Map<String, String> mPersistentLabels = new HashMap<>();

    public void addClient(PublisherConfiguration client) {
        mClients.add(client);
    }

    List<PublisherConfiguration> getClients() {
        return mClients;
    }

    public void setPersistentLabels(Map<String, String> labels) {
        mPersistentLabels = new HashMap<>(labels);
    }

    Map<String, String> getPersistentLabels() {
        return mPersistentLabels;
    }
}
