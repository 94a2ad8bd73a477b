/*
 * Fills a sectioned goods list. BaseSectionQuickAdapter inflates listitem_start_right_head for
 * header sections and passes them to convertHead, and inflates listitem_start_right for the other
 * sections and passes them to convert. Each section is either a header carrying its title or a
 * goods entry carrying its ItemData in t.
 */
package app.starbar;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import common.util.ImageLoader;

import org.devio.as.proj.main.R;

/**
 * The right list of StarbarActivity: a header per left category, then its goods with picture,
 * title, standard, price and struck-through original price.
 */
public final class RightSectionAdapter extends BaseSectionQuickAdapter<StarbarSection, BaseViewHolder> {

    public RightSectionAdapter(List<StarbarSection> sections) {
        super(R.layout.listitem_start_right, R.layout.listitem_start_right_head, sections);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, StarbarSection item) {
        ((TextView) helper.getView(R.id.right_head)).setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarbarSection item) {
        // Goods sections carry their data in t; header sections go to convertHead instead.
        StarbarSection.ItemData data = item.t;
        ImageLoader.loadImage((ImageView) helper.getView(R.id.item_image), data.kakuaiRightImg);
        ((TextView) helper.getView(R.id.item_title)).setText(data.kakuaiRightTitle);
        ((TextView) helper.getView(R.id.item_standard)).setText(data.kakuaiRightStandard);
        ((TextView) helper.getView(R.id.item_price)).setText("¥" + data.kakuaiRightNowprice);
        TextView originPrice = helper.getView(R.id.origin_price);
        // The strike flag is set again on every bind, so a recycled view always shows the original
        // price struck through.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originPrice.setText("¥" + data.kakuaiRightOriginprice);
    }
}
