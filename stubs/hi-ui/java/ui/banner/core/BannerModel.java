// Stand-in (stubs/hi-ui) for the hi UI library's banner model, written from the app's calls.
package ui.banner.core;

/** The data of one banner page; subclasses add their own fields. */
public abstract class BannerModel {
    public String url;
}
