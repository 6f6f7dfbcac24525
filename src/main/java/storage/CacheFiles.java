package storage;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.App;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ads.reward.Logger;
import model.AppConfig;

/**
 * Keeps the signed-in user (AppConfig) as JSON in the app's files, so the session survives a restart.
 */
public final class CacheFiles {

    private static final String FILE_NAME = "app_config.json";

    private CacheFiles() {}

    /**
     * Stores config with moduleDefault as its default module; the file is replaced.
     */
    public static synchronized void update(AppConfig config, String moduleDefault) {
        // The caller's config object keeps the new moduleDefault as well, since it is changed in
        // place.
        config.moduleDefault = moduleDefault;
        // FileOutputStream empties the file first, so a write that fails midway leaves a partial
        // file; read() then logs it and returns null.
        try (FileOutputStream out = new FileOutputStream(file())) {
            out.write(JSON.toJSONString(config).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.logError("缓存文件", "保存用户信息失败", e);
        }
    }

    /**
     * The stored user, or null when none is stored (or the file cannot be read).
     */
    public static synchronized AppConfig read() {
        File file = file();
        // No file means no stored user, not an error.
        if (!file.exists()) {
            return null;
        }
        try {
            return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                    AppConfig.class);
        } catch (Exception e) {
            Logger.logError("缓存文件", "读取用户信息失败", e);
            return null;
        }
    }

    /**
     * Removes the stored user.
     */
    public static synchronized void delete() {
        // A missing file counts as deleted; only a failed delete is logged.
        if (file().exists() && !file().delete()) {
            Logger.logWarn("缓存文件", "删除失败");
        }
    }

    private static File file() {
        // Needs App.context to be set.
        return new File(App.context.getFilesDir(), FILE_NAME);
    }
}
