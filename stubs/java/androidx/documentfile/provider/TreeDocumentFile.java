// Stand-in for androidx TreeDocumentFile: a document inside a granted tree, worked on through
// DocumentsContract queries on the context's content resolver.
package androidx.documentfile.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

/**
 * Finds a named child of a document in a granted tree, checks whether the document exists and
 * renames it, through DocumentsContract calls on the content resolver. Unlike androidx, whose
 * constructor also takes the parent document, this stub keeps no parent link.
 */
public class TreeDocumentFile extends DocumentFile {
    public Context mContext;
    /** The document's uri. */
    public Uri mUri;

    public TreeDocumentFile(Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    @Override
    public DocumentFile findFile(String displayName) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(mUri, DocumentsContract.getDocumentId(mUri));
        String[] columns = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME};
        try (Cursor cursor = mContext.getContentResolver().query(children, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (displayName.equals(cursor.getString(1))) {
                    return new TreeDocumentFile(mContext, DocumentsContract.buildDocumentUriUsingTree(mUri, cursor.getString(0)));
                }
            }
        } catch (Exception e) {
            // An unreadable folder has no children to find.
        }
        return null;
    }

    @Override
    public boolean exists() {
        String[] columns = {Document.COLUMN_DOCUMENT_ID};
        try (Cursor cursor = mContext.getContentResolver().query(mUri, columns, null, null, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean renameTo(String newName) {
        try {
            Uri renamed = DocumentsContract.renameDocument(mContext.getContentResolver(), mUri, newName);
            if (renamed != null) {
                mUri = renamed;
                return true;
            }
        } catch (Exception e) {
            // The provider refused: nothing was renamed.
        }
        return false;
    }
}
