package callback;

/**
 * Marker for the objects a popup action is aimed at.
 */
public interface TagTarget {
}
