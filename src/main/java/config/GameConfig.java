package config;

/**
 * The game this tool works on. Every screen reads the chosen package here.
 */
public final class GameConfig {
    /**
     * The chosen game's package, "none" until one is picked in GameVersionSheet. GamePrefs saves it
     * and StatusUtils.update loads it back.
     */
    public static String selectedPackage = "none";
    /**
     * The game version the content server reports, shown as "Now Supports ...".
     */
    public static String supportedVersion = "";
}
