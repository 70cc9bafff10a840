// Stand-in for the comScore SDK, whose native core runs on Android devices only and reports to
// comScore's servers: each call is logged under the tag "comScore" instead.
package com.comscore;

import android.content.Context;
import android.util.Log;

public class Analytics {
  static final String TAG = "comScore";

  public static Configuration getConfiguration() {
    return new Configuration();
  }

  public static void start(Context context) {
    Log.i(TAG, "start " + context.getPackageName());
  }

  public static void notifyEnterForeground() {
    Log.i(TAG, "enter foreground");
  }

  public static void notifyExitForeground() {
    Log.i(TAG, "exit foreground");
  }

  public static class Configuration {
    public void addClient(PublisherConfiguration client) {
      Log.i(TAG, "publisher " + client.publisherId + " " + client.persistentLabels);
    }

    public void setApplicationName(String name) {
      Log.i(TAG, "application name " + name);
    }
  }
}
