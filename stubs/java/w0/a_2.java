// Stand-in for androidx DocumentFile: a file or folder reached through a documents provider.
package w0;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class a_2 {
    /** fromTreeUri: the top document of a granted tree. */
    public static a_2 d(Context context, Uri treeUri) {
        String documentId = DocumentsContract.getTreeDocumentId(treeUri);
        return new c_2(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    /** findFile: the child with that display name, or null. */
    public abstract a_2 c(String displayName);

    /** exists. */
    public abstract boolean b();

    /** renameTo: true when the provider renamed it. */
    public abstract boolean e(String newName);
}
