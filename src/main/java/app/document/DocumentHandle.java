package app.document;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * A document in a granted folder tree, as ConfigFile and the copy tasks reach the game's folder.
 */
public class DocumentHandle extends w0.c_2 {
    public final Uri uri;

    public DocumentHandle(Context context, Uri uri) {
        super(context, uri);
        this.uri = uri;
    }

    /**
     * The child with that name, or null.
     */
    public DocumentHandle findFile(String name) {
        w0.a_2 child = c(name);
        return child == null ? null : new DocumentHandle(a, ((w0.c_2) child).b);
    }

    public DocumentHandle find(String name) {
        return findFile(name);
    }

    /**
     * Creates a file (or, with the directory mime type, a folder) here, or null if that fails.
     */
    public DocumentHandle createFile(String mimeType, String name) {
        try {
            Uri created = DocumentsContract.createDocument(a.getContentResolver(), uri, mimeType, name);
            return created == null ? null : new DocumentHandle(a, created);
        } catch (Exception e) {
            return null;
        }
    }

    public DocumentHandle createDocument(String mimeType, String name) {
        return createFile(mimeType, name);
    }
}
