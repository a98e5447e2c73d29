/*
 * Predicate that matches a FileEntry whose fileName equals a fixed GfxFile's fileName, used with
 * selectedFiles for anyMatch and removeIf.
 */
package app.gfx;

import java.util.function.Predicate;

import app.model.FileEntry;
import app.model.GfxFile;

public final class SelectedFileMatcher implements Predicate {
    public final GfxFile file;

    public SelectedFileMatcher(GfxFile gfxFile) {
        file = gfxFile;
    }

    @Override
    public final boolean test(Object obj) {
        boolean equals;
        equals = ((FileEntry) obj).fileName.equals(this.file.fileName);
        return equals;
    }
}
