package app.model;

/**
 * One file of the content server's feed.
 */
public final class GfxFile {
    /** The name the file is shown and downloaded under. */
    public final String fileName;
    public final String description;
    public final String extension;
    /** The file's page on the content server, which holds its download link. */
    public final String url;
    public final String size;
    /** Where the file goes in the game's folder (see ConfigFile). */
    public final String path;
    public final String version;
    public final String rating;
    /** "free" or "premium". */
    public final String type;

    public GfxFile(String fileName, String description, String extension, String url, String size,
                   String path, String version, String rating, String type) {
        this.fileName = fileName;
        this.description = description;
        this.extension = extension;
        this.url = url;
        this.size = size;
        this.path = path;
        this.version = version;
        this.rating = rating;
        this.type = type;
    }
}
