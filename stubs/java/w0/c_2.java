// Stand-in for androidx TreeDocumentFile: a document inside a granted tree, worked on through
// DocumentsContract queries on the context's content resolver.
package w0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

public class c_2 extends a_2 {
    public Context a;
    /** The document's uri. */
    public Uri b;

    public c_2(Context context, Uri uri) {
        a = context;
        b = uri;
    }

    @Override
    public a_2 c(String displayName) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(b, DocumentsContract.getDocumentId(b));
        String[] columns = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME};
        try (Cursor cursor = a.getContentResolver().query(children, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (displayName.equals(cursor.getString(1))) {
                    return new c_2(a, DocumentsContract.buildDocumentUriUsingTree(b, cursor.getString(0)));
                }
            }
        } catch (Exception e) {
            // An unreadable folder has no children to find.
        }
        return null;
    }

    @Override
    public boolean b() {
        String[] columns = {Document.COLUMN_DOCUMENT_ID};
        try (Cursor cursor = a.getContentResolver().query(b, columns, null, null, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean e(String newName) {
        try {
            Uri renamed = DocumentsContract.renameDocument(a.getContentResolver(), b, newName);
            if (renamed != null) {
                b = renamed;
                return true;
            }
        } catch (Exception e) {
            // The provider refused: nothing was renamed.
        }
        return false;
    }
}
