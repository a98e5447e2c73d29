/*
 * Turns a string model into a Uri and hands it to a Uri loader, with factories for stream,
 * AssetFileDescriptor and ParcelFileDescriptor data. Absolute paths and strings without a scheme
 * become file URIs, and other strings are parsed as they stand. Load data is returned only when
 * the delegate handles the result.
 */
package app.loader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import e3.Options;

import java.io.File;
import java.io.InputStream;

public final class StringUriLoader<Data> implements ModelLoader<String, Data> {
    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader2) {
        this.uriLoader = uriLoader2;
    }

    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(String model, int width, int height, Options options) {
        Uri uri;
        // A null or empty string yields no load data.
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else if (model.charAt(0) == '/') {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();
            // Without a scheme, as with the relative "img/a.png", the string is treated as a file
            // path too.
            if (scheme == null) {
                uri = Uri.fromFile(new File(model));
            }
        }
        // Returning null here keeps a Uri the delegate rejects, such as one with an unsupported
        // scheme, from being loaded.
        if (uri == null || !this.uriLoader.handles(uri)) {
            return null;
        }
        return this.uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public final boolean handles(String str) {
        return true;
    }

    public static final class StringStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public final ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.build(Uri.class, InputStream.class));
        }
    }

    public static final class StringFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public final ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static final class StringParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }
}
