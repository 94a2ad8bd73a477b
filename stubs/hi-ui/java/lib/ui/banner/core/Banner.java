// Stand-in (stubs/hi-ui) for the hi UI library's banner click listener, written from the app's calls.
package lib.ui.banner.core;

/** Holds the banner's click-listener type. */
public interface Banner {

    /** The banner's click listener; it declares no callbacks. */
    interface BindAdapter {
    }
}
