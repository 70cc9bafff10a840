/*
 * Bridges comScore analytics into React Native JavaScript under the module name "Comscore", which
 * also serves as the log tag. init reads a publisher id, an optional app name and persistent
 * labels from a JS map, registers a publisher configuration and starts Analytics. The foreground
 * methods pass app lifecycle changes to the SDK. Each bridged method resolves its promise with
 * null, or rejects it with the thrown exception.
 */
package com.evvinex.comscore;

import android.util.Log;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.HashMap;
import java.util.Map;

public class ComscoreModule extends ReactContextBaseJavaModule {
  private final ReactApplicationContext reactContext;

  public ComscoreModule(ReactApplicationContext reactContext){
    super(reactContext);
    this.reactContext = reactContext;
  }

  @ReactMethod
  public void init(ReadableMap data, Promise promise) { 
    // A missing comScoreId becomes null; that and an empty id are both rejected below before any
    // SDK call.
    String id = data.hasKey("comScoreId") ? data.getString("comScoreId") : null;
    // A missing app name defaults to "", which the check further down treats as not set, so
    // setApplicationName is skipped.
    String appName = data.hasKey("comScoreAppName") ? data.getString("comScoreAppName") : "";
    ReadableMap labels = data.hasKey("persistentLabels") ? data.getMap("persistentLabels") : null;

    if (id == null || id.isEmpty()) {
      promise.reject(new Exception("comScoreId id is empty") );
    } else {
      // Read but not used by the configuration
      String secret = data.hasKey("comScorePublisherSecret")
          ? data.getString("comScorePublisherSecret") : null;
      Log.d(getName(), "comScoreId: " + id);
      try {
        // The client and app name are configured before Analytics.start runs. An exception from
        // building, adding or starting rejects the promise rather than escaping the bridge call.
        PublisherConfiguration myPublisherConfig = new PublisherConfiguration.Builder()
              .publisherId(id)
              .persistentLabels(getPersistentLabels(labels))
              .build();
        Analytics.getConfiguration().addClient(myPublisherConfig);
        if (appName != null && !appName.equals("")) {
          Analytics.getConfiguration().setApplicationName(appName);
        }
        Analytics.start(reactContext);
        promise.resolve(null);
      } catch (Exception ex) {
        promise.reject(ex);
      }
      
    }
  }

  /**
   * Copies only non-null string entries, so {a:"x", b:3, c:null} yields {a=x}. A null map yields
   * an empty map, and a NullPointerException during iteration is printed and returns whatever was
   * copied so far.
   */
  private Map<String, String> getPersistentLabels(ReadableMap labels) {
    HashMap<String, String> persistentLabels = new HashMap<>();
    if (labels != null) {
      try {
        ReadableMapKeySetIterator iterator = labels.keySetIterator();
        while(iterator.hasNextKey()) {
          String key = iterator.nextKey();
          ReadableType type = labels.getType(key);
          if (type == ReadableType.String && !labels.isNull(key)) {
            persistentLabels.put(
              key,
              labels.getString(key)
            );
          }
        }
      } catch (NullPointerException npe) {
        npe.printStackTrace();
      }
    }

    return persistentLabels;
  }

  @ReactMethod
  public void onEnterForeground(Promise promise) {
      try {
          Analytics.notifyEnterForeground();
          Log.d(getName(), "enter foreground");
          promise.resolve(null);
      } catch (Exception e) {
          promise.reject(e);
      }
  }

  @ReactMethod
  public void onExitForeground(Promise promise) {
    try {
        Analytics.notifyExitForeground();
        Log.d(getName(), "exit foreground");
        promise.resolve(null);
    } catch (Exception e) {
        promise.reject(e);
    }
  }

  @Override
  public String getName() {
    return "Comscore";
  }
}
