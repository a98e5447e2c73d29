/*
 * Matches FileEntry objects whose file name equals the given file's name; any other object type
 * makes test throw ClassCastException.
 */
package gfx.files;

import app.model.GfxFile;
import app.model.FileEntry;

import java.util.function.Predicate;

public final class NameMatchPredicate implements Predicate {
    public final GfxFile file;

    public NameMatchPredicate(GfxFile file) {
        this.file = file;
    }

    @Override
    public final boolean test(Object obj) {
        return ((FileEntry) obj).fileName.equals(file.fileName);
    }
}
