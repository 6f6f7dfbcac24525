package n3;

/**
 * The reporter's settings that a recovered crash is stamped with: app version and channel.
 */
public class CrashStrategy {
    /**
     * Mutable; parseRecord copies the values into each bean at the moment it runs.
     */
    public String appVersion;
    public String appChannel;

    public CrashStrategy(String appVersion, String appChannel) {
        this.appVersion = appVersion;
        this.appChannel = appChannel;
    }
}
