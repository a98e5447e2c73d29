package app.status;

/**
 * What the GFX tool host's status view shows.
 */
public enum LoadState {
    LOADING,
    ERROR,
    COMPLETE
}
