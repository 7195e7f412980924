/*
 * Streams one URL to a file on a new background thread with its own OkHttp client. It then reports
 * through the listener on the main thread: onPrepare first, then either onSuccess with the
 * absolute path or onFailed with the exception. The file name comes from the URL's last path
 * segment when that segment is usable. The listener must be set before download, because post
 * drops every callback while it is null.
 */
package cc.shinichi.library.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file into the app's download folder; the listener hears about it on the main thread.
 */
public class AndroidDownloadManager {

    private final Context context;
    private final String url;
    private AndroidDownloadManagerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AndroidDownloadManager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        post(new Runnable() {
            @Override
            public void run() {
                // Posted rather than called directly, so onPrepare reaches the main thread even
                // when download is called from another thread.
                listener.onPrepare();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String name = Uri.parse(url).getLastPathSegment();
                    if (name != null) {
                        // getName keeps only the last part, so a decoded segment such as
                        // a/../b.mp4 yields b.mp4 and the file stays inside dir. Empty, "." and
                        // ".." fall back to a time-based name.
                        name = new File(name).getName();
                        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
                            name = null;
                        }
                    }
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (dir == null) {
                        // Falls back to internal storage when getExternalFilesDir returns null
                        // because external storage is unavailable.
                        dir = context.getFilesDir();
                    }
                    dir.mkdirs();
                    // Without a usable name the file is named by the current time plus .mp4,
                    // whatever the content is. An existing file with the same name is overwritten.
                    final File file = new File(dir, name == null ? System.currentTimeMillis() + ".mp4" : name);
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        // Thrown so that the outer catch reports a bad status through onFailed
                        // like any other error.
                        throw new Exception("HTTP " + response.code());
                    }
                    InputStream in = response.body().byteStream();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream, which stops the loop, and each
                        // pass copies up to 8192 bytes.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } catch (Throwable t) {
                        // Deletes the partial file so a failed download leaves nothing behind,
                        // then rethrows so onFailed is told.
                        file.delete();
                        throw t;
                    } finally {
                        // Closes the response on success and failure alike, which also releases
                        // the body stream.
                        response.close();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void post(Runnable runnable) {
        // Checked at each post, so a download started without a listener runs with nothing posted.
        if (listener != null) {
            handler.post(runnable);
        }
    }

    public interface AndroidDownloadManagerListener {
        void onPrepare();

        void onSuccess(String path);

        void onFailed(Throwable throwable);
    }
}
