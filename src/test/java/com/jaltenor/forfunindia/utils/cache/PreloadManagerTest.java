/*
 * Checks PreloadManager, taken per application, against video files that the test server serves.
 * Pausing stops preloads, resuming preloads the positions beyond the given one in the scroll
 * direction, removed tasks are skipped, and a missing file leaves nothing cached. Once a file is
 * preloaded, its play URL points into the proxy cache directory.
 */
package com.jaltenor.forfunindia.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltenor.forfunindia.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PreloadManagerTest extends AppTestBase {

    /**
     * Position 0 gives v101.mp4 and position 3 gives v104.mp4.
     */
    private static String url(int position) {
        return "http://api.example/videos/v10" + (position + 1) + ".mp4";
    }

    @Test
    public void preloadsRunAheadOfThePlayingPageInTheScrollDirectionOnlyAtRest() throws Exception {
        PreloadManager preloads = PreloadManager.getInstance(RuntimeEnvironment.getApplication());
        preloads.pausePreload(1, false);
        for (int position = 0; position < 4; position++) {
            preloads.addPreloadTask(url(position), position);
        }
        // The fixed sleep gives any wrongly started preload time to finish before the check.
        Thread.sleep(300);
        assertFalse("dragging starts no preload", preloads.isPreloaded(url(3)));
        assertEquals(url(3), preloads.getPlayUrl(url(3)));

        preloads.resumePreload(1, false);
        // Resuming forward at position 1 loads only the later positions 2 and 3.
        waitFor(() -> preloads.isPreloaded(url(2)) && preloads.isPreloaded(url(3)));
        assertFalse(preloads.isPreloaded(url(0)));
        assertFalse(preloads.isPreloaded(url(1)));

        preloads.removePreloadTask(url(0));
        // true reverses the direction, so from position 2 the earlier positions 1 and 0 are due,
        // but url(0) has already been removed.
        preloads.resumePreload(2, true);
        waitFor(() -> preloads.isPreloaded(url(1)));
        Thread.sleep(300);
        assertFalse("a removed task is not run", preloads.isPreloaded(url(0)));
        assertTrue(preloads.getPlayUrl(url(1)).startsWith(ProxyVideoCacheManager.getCacheDir(RuntimeEnvironment.getApplication()).getPath()));
    }

    @Test
    public void aVideoTheServerDoesNotHaveIsNotCached() throws Exception {
        PreloadManager preloads = PreloadManager.getInstance(RuntimeEnvironment.getApplication());
        preloads.addPreloadTask("http://api.example/videos/missing.mp4", 0);
        preloads.addPreloadTask(url(0), 1);
        waitFor(() -> preloads.isPreloaded(url(0)));
        assertFalse(preloads.isPreloaded("http://api.example/videos/missing.mp4"));
        assertEquals(1, ProxyVideoCacheManager.getCacheDir(RuntimeEnvironment.getApplication()).list().length);
    }
}
