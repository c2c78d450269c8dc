/*
 * Stand-in for the video cache library com.danikula.videocache, which is not served: a small
 * replacement that downloads a video once into the app's cache folder and hands out the cached
 * file's address from then on, instead of a local proxy server.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Set<CacheListener>> listeners = new HashMap<>();
    private final Set<String> loading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cacheRoot = new File(base, "video-cache");
        cacheRoot.mkdirs();
    }

    public boolean isCached(String url) {
        return url != null && cacheFile(url).exists();
    }

    /**
     * Unlike the library, which hands out a local proxy address for an uncached url, this stub
     * returns the url itself and downloads in the background.
     */
    public String getProxyUrl(String url) {
        if (url == null) {
            return null;
        }
        if (isCached(url)) {
            return Uri.fromFile(cacheFile(url)).toString();
        }
        startLoading(url);
        return url;
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        listeners.computeIfAbsent(url, k -> new HashSet<>()).add(listener);
    }

    public synchronized void unregisterCacheListener(CacheListener listener) {
        for (Set<CacheListener> set : listeners.values()) {
            set.remove(listener);
        }
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, Integer.toHexString(url.hashCode()) + ".video");
    }

    private synchronized void startLoading(String url) {
        if (!loading.add(url)) {
            return;
        }
        new Thread(() -> {
            File target = cacheFile(url);
            File part = new File(target.getPath() + ".download");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                part.delete();
            }
            if (part.exists() && part.renameTo(target)) {
                notifyCached(url, target);
            }
            synchronized (HttpProxyCacheServer.this) {
                loading.remove(url);
            }
        }, "video-cache").start();
    }

    private void notifyCached(String url, File file) {
        Set<CacheListener> targets;
        synchronized (this) {
            targets = new HashSet<>(listeners.getOrDefault(url, new HashSet<>()));
        }
        mainHandler.post(() -> {
            for (CacheListener listener : targets) {
                // Listeners are told once, at 100, unlike the library, which also reports partial
                // progress.
                listener.onCacheAvailable(file, url, 100);
            }
        });
    }
}
