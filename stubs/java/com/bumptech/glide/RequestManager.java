// Stand-in for Glide's RequestManager. The adapters pass p, q, r as a RequestBuilder's first and
// fourth arguments in shifted order, so all three are the context the requests are made for.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    public final Context p;
    public final Context q;
    public final Context r;

    public RequestManager(Context context) {
        this.p = context;
        this.q = context;
        this.r = context;
    }
}
