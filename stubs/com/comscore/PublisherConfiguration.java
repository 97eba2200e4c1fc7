// Replacement for the comScore SDK's PublisherConfiguration: one publisher client's settings.
package com.comscore;

public final class PublisherConfiguration {

    private final String mPublisherId;
    private final String mApplicationName;

    private PublisherConfiguration(Builder builder) {
        mPublisherId = builder.mPublisherId;
        mApplicationName = builder.mApplicationName;
    }

    String getPublisherId() {
        return mPublisherId;
    }

    String getApplicationName() {
        return mApplicationName;
    }

    public static final class Builder {

        private String mPublisherId;
        private String mApplicationName;

        public Builder publisherId(String publisherId) {
            mPublisherId = publisherId;
            return this;
        }

        /**
         * This stub drops the secret, while the comScore SDK's builder keeps it for the client.
         */
        public Builder publisherSecret(String publisherSecret) {
            return this;
        }

        public Builder applicationName(String applicationName) {
            mApplicationName = applicationName;
            return this;
        }

        public Builder usagePropertiesAutoUpdateMode(int mode) {
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}
