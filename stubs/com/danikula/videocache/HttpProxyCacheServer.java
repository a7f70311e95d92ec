// Stand-in for the com.danikula.videocache AndroidVideoCache library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.danikula.videocache;

import android.content.Context;

/**
 * Caches nothing: the url to play is the original url.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
