/*
 * Lets a Uri with an http or https scheme be loaded by the loader registered for GlideUrl.
 * handles() accepts only those two schemes, and buildLoadData wraps the Uri's string form in a
 * GlideUrl and delegates. The factory builds the GlideUrl-to-InputStream delegate from the
 * MultiModelLoaderFactory.
 */
package app.loader;

import android.net.Uri;

import e3.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
    public final ModelLoader<GlideUrl, Data> dataLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> dataLoader2) {
        this.dataLoader = dataLoader2;
    }

    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        return this.dataLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public final boolean handles(Uri model) {
        // The match is exact, so a scheme written in capitals or a Uri with no scheme is not
        // handled.
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    public static final class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
