// Stand-in for the comScore SDK's publisher configuration: it only carries what Analytics logs.
package com.comscore;

import java.util.Map;

public class PublisherConfiguration {
  String publisherId;
  Map<String, String> persistentLabels;

  public static class Builder {
    private final PublisherConfiguration configuration = new PublisherConfiguration();

    public Builder publisherId(String publisherId) {
      configuration.publisherId = publisherId;
      return this;
    }

    public Builder persistentLabels(Map<String, String> persistentLabels) {
      configuration.persistentLabels = persistentLabels;
      return this;
    }

    public PublisherConfiguration build() {
      return configuration;
    }
  }
}
