package app.document;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;
import androidx.documentfile.provider.TreeDocumentFile;

/**
 * A document in a granted folder tree, as ConfigFile and the copy tasks reach the game's folder.
 */
public class DocumentHandle extends TreeDocumentFile {
    public final Uri uri;

    public DocumentHandle(Context context, Uri uri) {
        super(context, uri);
        this.uri = uri;
    }

    /**
     * The child with that name, or null.
     */
    @Override
    public DocumentHandle findFile(String name) {
        DocumentFile child = super.findFile(name);
        return child == null ? null : new DocumentHandle(mContext, ((TreeDocumentFile) child).mUri);
    }

    public DocumentHandle find(String name) {
        return findFile(name);
    }

    /**
     * Creates a file (or, with the directory mime type, a folder) here, or null if that fails.
     */
    public DocumentHandle createFile(String mimeType, String name) {
        try {
            Uri created = DocumentsContract.createDocument(mContext.getContentResolver(), uri, mimeType, name);
            return created == null ? null : new DocumentHandle(mContext, created);
        } catch (Exception e) {
            return null;
        }
    }

    public DocumentHandle createDocument(String mimeType, String name) {
        return createFile(mimeType, name);
    }
}
