/*
 * A Glide decoder that passes a File source through unchanged by wrapping it in a FileFetcher.
 */
package app.filemodel;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public final boolean handles(@NonNull File object, @NonNull Options options) {
        // Returning true claims every File input, whatever the options.
        return true;
    }
    @Override
    public final Resource<File> decode(@NonNull File file, int width, int height, @NonNull Options options) {
        return new FileFetcher(file);
    }
}
