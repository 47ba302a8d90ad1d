// Stand-in for MMKV: served, but its native libraries are Android-only and don't load on the JVM.
// The called members over an in-process map.
package com.tencent.mmkv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {

    private static final MMKV DEFAULT = new MMKV();

    private final Map<String, Double> doubles = new ConcurrentHashMap<>();

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    public double decodeDouble(String key, double defaultValue) {
        return doubles.getOrDefault(key, defaultValue);
    }

    public boolean encode(String key, double value) {
        doubles.put(key, value);
        return true;
    }
}
