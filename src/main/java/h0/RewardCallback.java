package h0;

/**
 * Events of one reward-video ad, whichever platform plays it: load, playback and the reward.
 */
public interface RewardCallback {
    void onRewardVideoCached();

    void onVideoError();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdClose();

    /** The reward arrived. */
    void onSuccess();

    /**
     * The only event that carries details: a numeric code and a message.
     */
    void onError(int code, String message);
}
