package loader;

import fetcher.DataFetcher;

/**
 * Turns a model of type Model into a fetcher for its data of type Data.
 */
public interface ModelLoader<Model, Data> {
    /** Whether this loader can load the given model. */
    boolean handles(Model model, Options options);

    /** A fetcher for the model's data at the requested size. */
    DataFetcher<Data> buildLoadData(Model model, int width, int height, Options options);
}
