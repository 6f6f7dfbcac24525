/*
 * Wraps an existing File as a Glide Resource, so the file itself rather than decoded content
 * travels through Glide; the only state is that one file reference.
 */
package app.filemodel;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class FileFetcher implements Resource<File> {
    public final File file;

    public FileFetcher(File file) {
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public final int getSize() {
        // Reports one unit regardless of file length.
        return 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Class<File> getResourceClass() {
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final File get() {
        return this.file;
    }

    @Override
    public final void recycle() {
    }
}
