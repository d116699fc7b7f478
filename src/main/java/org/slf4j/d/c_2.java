package org.slf4j.d;

import java.util.Map;

/**
 * Key-value context map with per-key access plus whole-map copy and replacement.
 */
public interface c_2 {
  void put(String key, String val);
  String get(String key);
  void remove(String key);
  void clear();
  Map<String, String> getCopyOfContextMap();
  void setContextMap(Map<String, String> contextMap);
}
