package app.filemodel;

import static org.junit.Assert.*;

import fetcher.DataFetcher;
import java.io.File;
import loader.Options;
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
        DataFetcher<File> fetcher = loader.buildLoadData(file, 100, 100, new Options());
        assertSame(file, fetcher.get());
        assertEquals(File.class, fetcher.getDataClass());
    }
}
