package app.reload;

/**
 * A screen in MainActivity.reloadables: reload() runs on the next bottom-navigation tap after
 * MainActivity.needsReload was set.
 */
public interface Reloadable {
    void reload();
}
