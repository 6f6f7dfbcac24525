package loader;

/**
 * The options of one load, passed through to the model loaders; the file-model loader reads none.
 */
public final class Options {
}
