// Stand-in for androidx DocumentFile: a file or folder reached through a documents provider.
package androidx.documentfile.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class DocumentFile {
    /** The top document of a granted tree. */
    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        String documentId = DocumentsContract.getTreeDocumentId(treeUri);
        return new TreeDocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    /** The child with that display name, or null. */
    public abstract DocumentFile findFile(String displayName);

    public abstract boolean exists();

    /** True when the provider renamed it. */
    public abstract boolean renameTo(String newName);
}
