/*
 * Final, empty BannerModel subclass that the recharge screen creates for each banner URL.
 */
package app.goods.category;

import ui.banner.core.BannerModel;

public final class BannerItem extends BannerModel {
}
