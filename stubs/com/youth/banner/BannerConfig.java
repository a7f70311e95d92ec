// Stand-in for the com.youth.banner library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.youth.banner;

public class BannerConfig {
    // Banner style without the banner's own indicator (the app draws its dots in ll_indicator).
    public static final int NOT_INDICATOR = 0;
    // Indicator gravity: right.
    public static final int RIGHT = 7;
}
