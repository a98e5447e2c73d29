package app.config;

/**
 * Values the content server sets for the booster home.
 */
public final class AppConstants {
    /**
     * True once the server's booster page says the booster items are to be shown.
     */
    public static boolean boosterVisible;
}
