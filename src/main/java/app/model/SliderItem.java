package app.model;

/**
 * One slide of the GFX tool host's image slider.
 */
public final class SliderItem {
    public final String imageUrl;
    /** Opened when the slide is tapped. */
    public final String link;

    public SliderItem(String imageUrl, String link) {
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
