package app.goods.standard;

import java.util.List;

import lib.ui.tab.common.TabLayout.OnTabSelectedListener;

import org.devio.as.proj.main.model.HomeImgSortGoodsList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tab selection handler. The tab index picks the same index in goodsList, so tabs and list must
 * line up. nextInfo must be non-null; prevInfo may be null.
 */
public final class GoodsItemClickCallback<D> implements OnTabSelectedListener {
    public final ProductDetailFragment fragment;
    public final List goodsList;

    public GoodsItemClickCallback(ProductDetailFragment fragment, List goodsList) {
        this.fragment = fragment;
        this.goodsList = goodsList;
    }

    @Override
    public void onTabSelected(int index, Object prevInfo, Object nextInfo) {
        if (nextInfo == null) {
            Intrinsics.checkNotNullParameter(nextInfo, "nextInfo");
            throw null;
        }
        ProductDetailFragment.selectSortGoods(this.fragment, (HomeImgSortGoodsList) this.goodsList.get(index));
    }
}
