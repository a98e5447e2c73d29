package gfx.files;

import model.GfxFile;
import model.SelectedFile;

import java.util.function.Predicate;

public final class NameMatchPredicate implements Predicate {
    public final GfxFile file;

    public NameMatchPredicate(GfxFile file) {
        this.file = file;
    }

    @Override
    public final boolean test(Object obj) {
        return ((SelectedFile) obj).name.equals(file.name);
    }
}
