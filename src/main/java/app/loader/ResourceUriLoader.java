package app.loader;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import e3.Options;

import java.io.InputStream;

public final class ResourceUriLoader<Data> implements ModelLoader<Integer, Data> {
    public final Resources resources;
    public final ModelLoader<Uri, Data> uriLoader;

    public ResourceUriLoader(Resources resources2, ModelLoader<Uri, Data> uriLoader2) {
        this.resources = resources2;
        this.uriLoader = uriLoader2;
    }

    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(Integer resourceId, int width, int height, Options options) {
        // Stays null if any of the three lookups throws, which leads to the null return below.
        Uri resourceUri = null;
        try {
            String packageName = this.resources.getResourcePackageName(resourceId.intValue());
            String typeName = this.resources.getResourceTypeName(resourceId.intValue());
            String entryName = this.resources.getResourceEntryName(resourceId.intValue());
            StringBuilder sb = new StringBuilder();
            sb.append("android.resource://");
            sb.append(packageName);
            sb.append('/');
            sb.append(typeName);
            sb.append('/');
            sb.append(entryName);
            resourceUri = Uri.parse(sb.toString());
        } catch (Resources.NotFoundException e) {
            // Logs the bad id only when the ResourceLoader tag is enabled at that level.
            if (Log.isLoggable("ResourceLoader", 5)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Received invalid resource id: ");
                sb2.append(resourceId);
                Log.w("ResourceLoader", sb2.toString(), e);
            }
        }
        if (resourceUri != null) {
            return this.uriLoader.buildLoadData(resourceUri, width, height, options);
        }
        // Null means this loader offers no data for the id.
        return null;
    }

    @Override
    public final boolean handles(Integer num) {
        // Accepts every Integer; an unknown id shows up only when buildLoadData runs.
        return true;
    }

    public static final class ResourceIdStreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        /**
         * The Resources is kept so it can be handed to each loader this factory builds.
         */
        public ResourceIdStreamFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        public final ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader(this.resources, multiFactory.build(Uri.class, InputStream.class));
        }
    }

    public static final class ResourceIdFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public ResourceIdFileDescriptorFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        public final ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static final class ResourceIdParcelFileDescriptorFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public ResourceIdParcelFileDescriptorFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        public final ModelLoader<Integer, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader(this.resources, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class ResourceIdUriFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public ResourceIdUriFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        public final ModelLoader<Integer, Uri> build(MultiModelLoaderFactory multiFactory) {
            // With the identity delegate, the result of the load is the android.resource Uri
            // itself, not its contents.
            return new ResourceUriLoader(this.resources, IdentityModelLoader.instance);
        }
    }
}
