/*
 * Downloads feed videos into the video cache folder before they are played. Each URL maps to a
 * fixed file name, so a finished download is found again later and getPlayUrl returns it instead
 * of the network URL. Tasks live in a map keyed by URL and run one at a time on a single-thread
 * executor. Pausing cancels tasks in one direction and blocks new ones; resuming restarts the
 * tasks ahead of a position.
 */
package com.jaltenor.forfunindia.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the feed's videos into the cache folder ahead of playing them, one at a time. Each bound
 * page adds a task; while the pager is dragged the tasks behind the playing page (in the scroll
 * direction) are cancelled and no new task starts, and at rest the tasks ahead of it run.
 */
public class PreloadManager {

    /**
     * One manager for the application context; rebuilt if that context changes.
     */
    private static PreloadManager sPreloadManager;

    private final Context mContext;
    /**
     * Only one thread, so at most one download runs and tasks run in the order they were
     * submitted.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * URL to its task. A task stays here after it is cancelled, so that resumePreload can restart
     * it.
     */
    private final LinkedHashMap<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    /**
     * False between pausePreload and resumePreload; while false, new tasks are stored but not
     * started.
     */
    private boolean mIsStartPreload = true;

    private PreloadManager(Context context) {
        mContext = context;
    }

    /**
     * The application context is kept, not the caller's, so no activity is held.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sPreloadManager == null || sPreloadManager.mContext != appContext) {
            sPreloadManager = new PreloadManager(appContext);
        }
        return sPreloadManager;
    }

    public void addPreloadTask(String rawUrl, int position) {
        // A URL whose file is already cached gets no task.
        if (isPreloaded(rawUrl)) return;
        PreloadTask task = new PreloadTask(rawUrl, position, getCacheFile(rawUrl));
        // Adding the same URL again replaces its task, and the old one is cancelled.
        PreloadTask previous = mPreloadTasks.put(rawUrl, task);
        if (previous != null) previous.cancel();
        // A task added while paused starts at the next resumePreload, if it lies ahead.
        if (mIsStartPreload) task.executeOn(mExecutorService);
    }

    public void removePreloadTask(String rawUrl) {
        // The task is cancelled as well as removed, so a download of this URL that is running
        // stops.
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        if (task != null) task.cancel();
    }

    public void removeAllPreloadTask() {
        // Every task is cancelled before the map is cleared.
        for (PreloadTask task : mPreloadTasks.values()) {
            task.cancel();
        }
        mPreloadTasks.clear();
    }

    /**
     * For a forward scroll this cancels tasks at or before position, e.g. at 5 it cancels 0 to 5.
     * For a reverse scroll it cancels tasks at or after position.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = false;
        for (PreloadTask task : mPreloadTasks.values()) {
            // The task at position itself is cancelled in both directions.
            if (isReverseScroll ? task.mPosition >= position : task.mPosition <= position) {
                task.cancel();
            }
        }
    }

    /**
     * Only tasks strictly ahead run: forward from 5 runs 6, 7 and so on, and reverse runs 4 and
     * below. Tasks already cached are skipped.
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = true;
        // The loop walks a copy of the values, not the map itself.
        for (PreloadTask task : new ArrayList<>(mPreloadTasks.values())) {
            // executeOn ignores tasks already submitted, so running tasks are not queued twice.
            if ((isReverseScroll ? task.mPosition < position : task.mPosition > position) && !isPreloaded(task.mRawUrl)) {
                task.executeOn(mExecutorService);
            }
        }
    }

    /**
     * True only once the full file exists; partial downloads use another name.
     */
    public boolean isPreloaded(String rawUrl) {
        return getCacheFile(rawUrl).isFile();
    }

    /** The cached copy once the video is preloaded, else the network URL. */
    public String getPlayUrl(String rawUrl) {
        // The URL string is returned unchanged until the whole file is in place.
        File file = getCacheFile(rawUrl);
        return file.isFile() ? file.getAbsolutePath() : rawUrl;
    }

    private File getCacheFile(String rawUrl) {
        // A name-based UUID of the URL bytes, so the same URL always maps to the same file across
        // runs.
        String name = UUID.nameUUIDFromBytes(rawUrl.getBytes(StandardCharsets.UTF_8)) + ".mp4";
        return new File(ProxyVideoCacheManager.getCacheDir(mContext), name);
    }

    /**
     * One download of one URL into its cache file, tagged with its page position for pause and
     * resume.
     */
    private static class PreloadTask implements Runnable {
        final String mRawUrl;
        final int mPosition;
        private final File mFile;
        /**
         * Volatile because cancel() sets it on the caller's thread while run() reads it on the
         * executor thread.
         */
        private volatile boolean mIsCanceled;
        /**
         * Guards against submitting a task twice until cancel() resets it.
         */
        private boolean mIsExecuted;

        PreloadTask(String rawUrl, int position, File file) {
            mRawUrl = rawUrl;
            mPosition = position;
            mFile = file;
        }

        void executeOn(ExecutorService executorService) {
            // A task already submitted is not queued again.
            if (mIsExecuted) return;
            mIsExecuted = true;
            // Clears an earlier cancel so the resubmitted run is allowed to go on.
            mIsCanceled = false;
            executorService.submit(this);
        }

        void cancel() {
            // run() checks this flag between buffers, so a running download stops after its
            // current chunk.
            mIsCanceled = true;
            // Lets executeOn submit the task again later.
            mIsExecuted = false;
        }

        @Override
        public void run() {
            // A cancelled or finished task returns at once. A task that was queued twice finds the
            // file on its second run.
            if (mIsCanceled || mFile.isFile()) return;
            // Data goes to a side file first, so the cache file only ever appears complete.
            File partial = new File(mFile.getPath() + ".download");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(mRawUrl).openConnection();
                // Any status but 200 stores nothing; the finally block still runs.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return;
                // Creates the cache folder on first use.
                mFile.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // A cancel partway through leaves the loop, and the rename below is
                        // skipped.
                        if (mIsCanceled) break;
                        out.write(buffer, 0, read);
                    }
                }
                // Renaming publishes the finished file in one step.
                if (!mIsCanceled) partial.renameTo(mFile);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // After a successful rename there is nothing to delete; after a cancel or a
                // failure this removes the partial file.
                partial.delete();
                if (connection != null) connection.disconnect();
            }
        }
    }
}
