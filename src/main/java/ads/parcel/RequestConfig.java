/*
 * Immutable snapshot of request settings, copied field by field from a mutable
 * RequestConfigBuilder whose public fields are set directly before it is passed in.
 */
package ads.parcel;

import options.MediaOptions;

/**
 * Used for storing request configuration information.
 *
 */
@Deprecated
public final class RequestConfig {
    public final boolean flagOne;
    public final int limit;
    public final int offset;
    public final boolean flagTwo;
    public final int mode;
    public final MediaOptions source;
    public final boolean flagThree;

    /**
     * Later changes to the builder do not affect this object, but source refers to the same
     * MediaOptions instance the builder held.
     */
    public RequestConfig(RequestConfigBuilder builder) {
        flagOne = builder.flagOne;
        limit = builder.limit;
        offset = builder.offset;
        flagTwo = builder.flagTwo;
        mode = builder.mode;
        source = builder.source;
        flagThree = builder.flagThree;
    }

    /**
     * Used for building request configuration information
     */
    public static final class RequestConfigBuilder {
        /**
         * Defaults: all flags false, limit -1, offset 0, mode 1 and source null.
         */
        public boolean flagOne = false;
        public int limit = -1;
        public int offset = 0;
        public boolean flagTwo = false;
        public int mode = 1;
        public MediaOptions source;
        public boolean flagThree = false;
    }
}
