package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The choices of the GFX tab's eight spinners. SettingsWriter turns the chosen positions into the
 * game's settings; the graphics choices name the asset folders under "files/Render Quality".
 */
public final class SpinnerAdapters {
    public static final String[] resolutionItems = {"Default", "Resolution 1", "Resolution 2", "Resolution 3",
            "Resolution 4", "Resolution 5", "Resolution 6", "Resolution 7", "Resolution 8", "Resolution 9"};
    public static final String[] fpsItems = {"Default", "FPS 1", "FPS 2"};
    public static final String[] graphicsItems = {"Default", "Smooth", "Balanced", "HD", "HDR", "Ultra HD"};
    public static final String[] stylesItems = {"Classic", "Colorful", "Realistic", "Soft", "Movie"};
    public static final String[] soundItems = {"Low", "Medium", "High"};
    public static final String[] waterItems = {"Disable", "Enable"};
    public static final String[] shadowItems = {"Default", "Shadow 1"};
    public static final String[] detailItems = {"Default", "Detail 1", "Detail 2"};

    public static ArrayAdapter<String> createAdapter(Context context, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
