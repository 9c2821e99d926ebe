/*
 * Remembers playback positions in memory, keyed by video URL, so the player can resume a video
 * where it stopped. A null URL is never stored and always reads back as position 0, as does a URL
 * that was never saved.
 */
package com.jaltenor.forfunindia.utils.cache;

import android.util.LruCache;

import com.dueeeke.videoplayer.player.ProgressManager;

/**
 * Keeps the playback position of the last 100 URLs while the app runs.
 */
public class ProgressManagerImpl extends ProgressManager {

    /**
     * LruCache counts entries here, so saving a 101st distinct URL evicts the one used least
     * recently; a get also counts as a use.
     */
    private final LruCache<String, Long> mCache = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null) return;
        mCache.put(url, progress);
    }

    @Override
    public long getSavedProgress(String url) {
        Long progress = url == null ? null : mCache.get(url);
        return progress == null ? 0 : progress;
    }
}
