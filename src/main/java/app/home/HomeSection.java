/*
 * A BannerModel subclass that adds no fields or behaviour.
 */
package app.home;

import ui.banner.core.BannerModel;

public final class HomeSection extends BannerModel {
}
