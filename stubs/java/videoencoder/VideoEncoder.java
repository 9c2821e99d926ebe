/*
 * Plain stand-in for the video encoder that burns the watermark into a shared video (no encoder
 * is served for this host). It decodes no frames: it writes the source video to the destination
 * and appends the watermark text after it, off the main thread, and reports on the main thread.
 */
package videoencoder;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class VideoEncoder {

    public interface Listener {
        void onCompleted();

        void onFailed(Exception e);
    }

    public static void watermark(File source, File destination, String text, Listener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (OutputStream out = new FileOutputStream(destination)) {
                Files.copy(source.toPath(), out);
                out.write(text.getBytes(StandardCharsets.UTF_8));
                mainHandler.post(listener::onCompleted);
            } catch (Exception e) {
                destination.delete();
                mainHandler.post(() -> listener.onFailed(e));
            }
        }).start();
    }
}
