/*
 * Entries for the right grid: either a header carrying a section name, or a goods entry carrying
 * an ItemData with title, image, standard, and current and original prices.
 */
package app.starbar;

import com.chad.library.adapter.base.entity.SectionEntity;

public class StarbarSection extends SectionEntity<StarbarSection.ItemData> {

    public static class ItemData {
        public String kakuaiRightTitle;
        public String kakuaiRightImg;
        public String kakuaiRightStandard;
        public Float kakuaiRightNowprice;
        public Float kakuaiRightOriginprice;

        public ItemData(Integer id, String kakuaiLeftTitle, String kakuaiRightTitle, String kakuaiRightImg, String kakuaiRightStandard, Float kakuaiRightNowprice, Float kakuaiRightOriginprice) {
            this.kakuaiRightTitle = kakuaiRightTitle;
            this.kakuaiRightImg = kakuaiRightImg;
            this.kakuaiRightStandard = kakuaiRightStandard;
            this.kakuaiRightNowprice = kakuaiRightNowprice;
            this.kakuaiRightOriginprice = kakuaiRightOriginprice;
        }
    }

    /**
     * Header entry; loadRightItems passes the left item's name as the header.
     */
    public StarbarSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Goods entry wrapping itemData, added right after its section's header.
     */
    public StarbarSection(ItemData itemData) {
        super(itemData);
    }

}
