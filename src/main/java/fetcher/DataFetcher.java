package fetcher;

/**
 * Fetches the data of one model.
 */
public interface DataFetcher<T> {
    /** Where the data comes from (1 = a local file or store). */
    int getDataSourceType();

    Class<T> getDataClass();

    /** The data. */
    T get();

    /** Frees what get() opened. */
    void recycle();
}
