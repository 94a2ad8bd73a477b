package app.starbar;

/**
 * Each section is either a header built from a title or an item wrapping ItemData.
 */
public class StarbarSection extends o.d.a.c.a.f.a<StarbarSection.ItemData> {

    public static class ItemData {
        public ItemData(Integer id, String kakuaiLeftTitle, String kakuaiRightTitle, String kakuaiRightImg, String kakuaiRightStandard, Float kakuaiRightNowprice, Float kakuaiRightOriginprice) {
        }
    }

    public StarbarSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public StarbarSection(ItemData itemData) {
        super(itemData);
    }

}
