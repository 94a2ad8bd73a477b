package app.ui.base;

/**
 * Marker interface implemented by {@link BaseActivity}.
 */
public interface MessageHost {
}
