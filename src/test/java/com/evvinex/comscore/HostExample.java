/*
 * Builds what React Native would hand ComscorePackage: a Robolectric-backed BridgeReactContext,
 * the module from createNativeModules and a Promise that records how it settles. run then calls
 * init and both foreground calls with values from system properties, and prints the record.
 */
package com.evvinex.comscore;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays React Native's part for ComscorePackage (run as README says); the tests reuse its set-up. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
  final List<String> settled = new ArrayList<>();
  /**
   * Each call on the proxy appends the method name and its last argument, so resolve(null) is
   * recorded as "resolve null".
   */
  final Promise promise = (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(),
      new Class<?>[] {Promise.class},
      (proxy, method, args) -> settled.add(method.getName() + " " + args[args.length - 1]));
  final BridgeReactContext context = new BridgeReactContext(RuntimeEnvironment.getApplication());
  final ComscoreModule module =
      (ComscoreModule) new ComscorePackage().createNativeModules(context).get(0);

  @Test
  public void run() {
    JavaOnlyMap labels = new JavaOnlyMap();
    for (String name : System.getProperties().stringPropertyNames()) {
      if (name.startsWith("label.")) {
        // substring(6) drops the six-character "label." prefix, so -Dlabel.section=sport gives the
        // label section with the value sport.
        labels.putString(name.substring(6), System.getProperty(name));
      }
    }
    JavaOnlyMap data = JavaOnlyMap.of("comScoreId", System.getProperty("comScoreId"),
        "comScoreAppName", System.getProperty("comScoreAppName"), "persistentLabels", labels);
    module.init(data, promise);
    module.onEnterForeground(promise);
    module.onExitForeground(promise);
    System.out.println("init, onEnterForeground, onExitForeground: " + settled);
  }
}
