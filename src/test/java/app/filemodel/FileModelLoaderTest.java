/*
 * Checks that FileModelLoader accepts a File model and decodes it into a Resource that returns the
 * very same File instance and reports File as its class. The path is never created on disk here.
 */
package app.filemodel;

import static org.junit.Assert.*;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileModelLoaderTest {
    @Test
    public void fileLoadsAsItself() {
        File file = new File("/sdcard/Pictures/a.jpg");
        FileModelLoader loader = new FileModelLoader();
        assertTrue(loader.handles(file, new Options()));
        Resource<File> fetcher = loader.decode(file, 100, 100, new Options());
        assertSame(file, fetcher.get());
        assertEquals(File.class, fetcher.getResourceClass());
    }
}
