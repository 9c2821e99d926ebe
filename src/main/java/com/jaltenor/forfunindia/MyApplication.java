/*
 * Application subclass that runs setup once per process before any activity starts. onCreate
 * stores the instance for getInstance, starts the PRDownloader library with a persisted database
 * and 30 second timeouts, and installs a global video player configuration that uses the IJK
 * player, ignores audio focus and cutouts, plays on mobile data and uses ProgressManagerImpl.
 */
package com.jaltenor.forfunindia;

import androidx.multidex.MultiDexApplication;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.jaltenor.forfunindia.utils.cache.ProgressManagerImpl;

public class MyApplication extends MultiDexApplication
{
    /**
     * Set only in onCreate, so getInstance returns null if it is called before the application is
     * created.
     */
    private static MyApplication mInstance;

    private static final String TAG = MyApplication.class.getSimpleName();
    /**
     * 1024 * 1024 * 1024 is 1,073,741,824 bytes (1 GiB), which still fits in an int before it is
     * widened to long.
     */
    public static long exoPlayerCacheSize = 1024 * 1024 * 1024;

    @Override
    public void onCreate()
    {
        super.onCreate();

        mInstance = this;

        initializeDownloader();

        // Set before any activity creates a video view, so every player in the process uses this
        // configuration.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create())
                .setEnableAudioFocus(false)
                .setAdaptCutout(false)
                .setPlayOnMobileNetwork(true)
                .setProgressManager(new ProgressManagerImpl())
                .build());

    }

    public static synchronized MyApplication getInstance()
    {
        return mInstance;
    }

    private void initializeDownloader()
    {
        // Timeouts are in milliseconds, so 30_000 is 30 seconds for both reading and connecting.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
    }

}
