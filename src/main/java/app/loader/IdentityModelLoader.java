/*
 * A loader whose data is the model itself. buildLoadData keys the request by an ObjectKey of the
 * model and returns a fetcher that hands the same object straight back. handles() accepts every
 * model, and the factory always returns the one shared instance, cast to the requested type.
 */
package app.loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import e3.DataSource;
import e3.Options;

import y3.ObjectKey;

public final class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final IdentityModelLoader<?> instance = new IdentityModelLoader<>();

    @Deprecated
    public IdentityModelLoader() {
    }

    @Override
    public final boolean handles(Model model) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model), new DirectModelDataFetcher<>(model));
    }

    public static final class IdentityModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final IdentityModelLoaderFactory<?> instance = new IdentityModelLoaderFactory();

        @Deprecated
        public IdentityModelLoaderFactory() {
        }

        @Override
        public final ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return (ModelLoader<Model, Model>) IdentityModelLoader.instance;
        }
    }

    public static final class DirectModelDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public DirectModelDataFetcher(Model model2) {
            this.model = model2;
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback) {
            // Delivers the model synchronously on the calling thread. No resource is opened, so
            // cleanup and cancel have nothing to do.
            callback.onDataReady(this.model);
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final Class<Model> getDataClass() {
            // Returns the runtime class of the model, so a subclass reports itself rather than the
            // declared type.
            return (Class<Model>) this.model.getClass();
        }

        @Override
        public final DataSource getDataSource() {
            // Reported as local because the data is the in-memory model itself.
            return DataSource.LOCAL;
        }
    }
}
