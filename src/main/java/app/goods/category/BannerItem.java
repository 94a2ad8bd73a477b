package app.goods.category;

import app.kit.lib.ui.slider.model.BannerModel;

/**
 * Concrete BannerModel so showBanner can create one per banner and set its url.
 */
public final class BannerItem extends BannerModel {
}
