/*
 * Stand-in for the video cache library com.danikula.videocache, which is not served: the listener
 * that the small replacement HttpProxyCacheServer tells when a video is cached.
 */
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
