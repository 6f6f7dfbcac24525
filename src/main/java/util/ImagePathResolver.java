package util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oblatec.note.App;
import com.oblatec.note.response.NoteBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.ads.reward.Logger;
import callback.ResultCallback;
import executor.ActivityHolder;

/**
 * Picture paths and loading: picked paths to files, the app's private copy of a picked picture,
 * downloads and showing a picture by path or URL.
 */
public final class ImagePathResolver {
    private ImagePathResolver() {}

    /** The file path of a picked picture (a path or a file:// URL). */
    public static String resolvePath(String localUrl, Context context) {
        return localUrl.startsWith("file://") ? localUrl.substring(7) : localUrl;
    }

    /**
     * Copies the picked picture into the app's private storage (context, or the app when null) and
     * returns the copy's path, or null when it cannot be copied.
     */
    public static String resolvePrivatePath(String localUrl, Context context) {
        File source = new File(resolvePath(localUrl, context));
        File dir = new File((context == null ? App.context : context).getFilesDir(), "note_picture");
        // The millisecond prefix keeps two pictures with the same name from overwriting each
        // other.
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
        // The directory is made first; the copy runs only when it exists.
        return (dir.isDirectory() || dir.mkdirs()) && download(source.getPath(), target.getPath()) ? target.getPath() : null;
    }

    /** Copies url (a web URL or a file path) into the file targetPath; false when it fails. */
    public static boolean download(String url, String targetPath) {
        // Any URL starting with "http", https included, is fetched over the network; everything
        // else is opened as a file.
        try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url);
             OutputStream out = new FileOutputStream(targetPath)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger.logError("图片显示工具", "复制失败 " + url, e);
            return false;
        }
    }

    /** The private copy of a note row's picture while it is on this device, else its web URL. */
    public static String pathOf(NoteBean bean) {
        // Falls back to the web URL once the private copy is gone.
        return new File(bean.getPrivate_url()).exists() ? bean.getPrivate_url() : bean.getWeb_url();
    }

    /**
     * Shows the picture at url (a path or web URL; a picture uploaded from here comes from its private
     * copy) in view, with placeholder (0 for none) until it is loaded.
     */
    public static void displayImage(ImageView view, String url, Context context, int placeholder) {
        String local = UrlCache.get(url);
        // A cached local path is used only while its file still exists.
        RequestBuilder<?> request = Glide.with(context).load(local != null && new File(local).exists() ? local : url);
        if (placeholder != 0) {
            request = request.placeholder(context.getDrawable(placeholder));
        }
        request.into(view);
    }

    /** Fetches the picture at url on a worker and hands the path of its local file to callback. */
    public static void loadImage(String url, ResultCallback callback) {
        ActivityHolder.execute(() -> {
            try {
                // submit().get() blocks until Glide has the file, hence the worker; callback runs
                // on that worker and gets null on failure.
                callback.onResult(Glide.with(App.context).downloadOnly().load(url).submit().get().getPath());
            } catch (Exception e) {
                Logger.logError("图片显示工具", "加载失败 " + url, e);
                callback.onResult(null);
            }
        });
    }

    /**
     * Leaves both streams open and unflushed; callers close them.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
    }
}
