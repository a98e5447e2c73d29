// Stand-in for the device's download manager service; see the class comment.
package host;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the device's download manager service, which Robolectric only records: enqueue
 * really fetches the request's URL (through network.ContentUrl, so content.example and
 * updates.example come from the local ContentServer) and writes the body to the request's
 * destination file before returning; query then reports that download with its size as bytes
 * downloaded and total size, first as STATUS_RUNNING (as a device does for a moment after the last
 * bytes arrive), then as STATUS_SUCCESSFUL; if the fetch failed, as STATUS_FAILED with 0 bytes of an
 * unknown (-1) total, as a device reports a download that never started.
 * A Robolectric shadow: a test names it in {@code @Config(shadows = DownloadManagerShadow.class)}.
 */
@Implements(DownloadManager.class)
public class DownloadManagerShadow {
    private static final String[] COLUMNS = {
            DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES};
    /** Download id -> its cursor row. */
    private static final Map<Long, Object[]> downloads = new LinkedHashMap<>();
    private static long lastId;

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
        int status = DownloadManager.STATUS_RUNNING;
        long size = 0;
        long total = -1;
        try {
            byte[] body = fetch(network.ContentUrl.resolve(shadow.getUri().toString()));
            File file = new File(shadow.getDestination().getPath());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body);
            size = body.length;
            total = size;
        } catch (IOException e) {
            e.printStackTrace();
            status = DownloadManager.STATUS_FAILED;
        }
        synchronized (downloads) {
            long id = ++lastId;
            downloads.put(id, new Object[] {id, status, size, total});
            return id;
        }
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        long[] ids = ((ShadowDownloadManager.ShadowQuery) Shadow.extract(query)).getIds();
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        synchronized (downloads) {
            for (Map.Entry<Long, Object[]> entry : downloads.entrySet()) {
                if (ids == null || contains(ids, entry.getKey())) {
                    cursor.addRow(entry.getValue());
                    if ((int) entry.getValue()[1] == DownloadManager.STATUS_RUNNING) {
                        entry.getValue()[1] = DownloadManager.STATUS_SUCCESSFUL;
                    }
                }
            }
        }
        return cursor;
    }

    private static boolean contains(long[] ids, long id) {
        for (long each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }
}
