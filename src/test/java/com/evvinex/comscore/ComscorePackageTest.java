/*
 * Checks ComscorePackage and its module through a fresh HostExample for each test. Calls go to the
 * module with a recording promise. What the stubbed comScore Analytics logs under "comScore" is
 * read back from Robolectric's ShadowLog, so each test asserts both how the promise settled and
 * which analytics calls were made.
 */
package com.evvinex.comscore;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ComscorePackageTest {
  private final HostExample host = new HostExample();

  /**
   * Returns the messages logged under the tag "comScore" in call order; the stub Analytics writes
   * one message per call.
   */
  private List<String> analytics() {
    return ShadowLog.getLogsForTag("comScore").stream().map(item -> item.msg)
        .collect(Collectors.toList());
  }

  @Test
  public void registersTheModuleAndNoViews() {
    assertEquals("Comscore", host.module.getName());
    assertEquals(0, new ComscorePackage().createViewManagers(host.context).size());
  }

  @Test
  public void initConfiguresAndStartsAnalytics() {
    // Only the string label should reach the publisher: the number 2 and the null value are absent
    // from {section=sport} below.
    JavaOnlyMap labels = JavaOnlyMap.of("section", "sport", "page", 2, "none", null);
    host.module.init(JavaOnlyMap.of("comScoreId", "1234567", "comScoreAppName", "News",
        "persistentLabels", labels), host.promise);
    // With an empty app name there is no "application name" line, and with no persistentLabels the
    // publisher gets an empty map.
    host.module.init(JavaOnlyMap.of("comScoreId", "1234567", "comScoreAppName", ""), host.promise);
    assertEquals(asList("resolve null", "resolve null"), host.settled);
    String start = "start " + host.context.getPackageName();
    assertEquals(asList("publisher 1234567 {section=sport}", "application name News", start,
        "publisher 1234567 {}", start), analytics());
  }

  @Test
  public void initWithoutIdRejects() {
    host.module.init(JavaOnlyMap.of("comScoreId", ""), host.promise);
    host.module.init(new JavaOnlyMap(), host.promise);
    // The proxy records the last argument of reject, which here is the exception's toString.
    String rejected = "reject java.lang.Exception: comScoreId id is empty";
    assertEquals(asList(rejected, rejected), host.settled);
    assertEquals(asList(), analytics());
  }

  @Test
  public void foregroundChangesReachAnalytics() {
    host.module.onEnterForeground(host.promise);
    host.module.onExitForeground(host.promise);
    assertEquals(asList("resolve null", "resolve null"), host.settled);
    assertEquals(asList("enter foreground", "exit foreground"), analytics());
  }
}
