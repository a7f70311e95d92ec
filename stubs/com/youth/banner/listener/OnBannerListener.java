// Stand-in for the com.youth.banner library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    // position counts the banner's images from 0.
    void OnBannerClick(int position);
}
