package app.filemodel;

import androidx.annotation.NonNull;

import loader.ModelLoader;
import loader.Options;

import java.io.File;

import fetcher.DataFetcher;

/**
 * Loads a File model as itself; any File is accepted and passed through unchanged.
 */
public final class FileModelLoader implements ModelLoader<File, File> {
    @Override
    public final boolean handles(@NonNull File object, @NonNull Options options) {
        return true;
    }
    @Override
    public final DataFetcher<File> buildLoadData(@NonNull File file, int width, int height, @NonNull Options options) {
        // No size handling here: width, height and options are ignored.
        return new FileFetcher(file);
    }
}
