/*
 * Handles taps on six recharge tiles of a RechargeFragment, with type 0 to 5 standing for tile
 * rl_out_1 to rl_out_6. Every case takes the same four steps. It sets all six tile backgrounds so
 * exactly one is selected. It copies the chosen tile's amount label into tv_money and passes that
 * tile's price label text to the host's setOriginPrice. It then sets the host's lowCharge flag.
 * Types 0 to 2 read the tv_man_shou labels and clear lowCharge, while types 3 to 5 read the
 * tv_quick_shou labels and set it.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.category.RechargeFragment;
import org.devio.as.proj.main.R;

// Marks the tapped recharge option (background recharge_tile_selected) and resets the others (recharge_tile_normal),
// then shows its amount and price.
public final class PaymentOptionClickListener implements View.OnClickListener {
    /**
     * Index of the tile this listener stands for. Type n selects rl_out_(n+1), so type 2 marks
     * rl_out_3. Values outside 0 to 5 reach the default branch and throw.
     */
    public final int type;
    /**
     * Cast to RechargeFragment at every use. Any other host type fails with ClassCastException on
     * the first tap.
     */
    public final Object host;

    /**
     * The view argument is ignored. The listener's fixed type, not which view fired, decides the
     * tile, so each tile needs its own instance built with the matching type.
     */
    @Override
    public final void onClick(final View view) {
        // Each case writes all six backgrounds rather than only the old and new tile. The result
        // therefore does not depend on which tile was selected before, and repeated taps on one
        // tile leave the same state.
        switch (this.type) {
            // Tile 1, the first of the three tv_man_shou options.
            case 0: {
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_1))
                        .setBackgroundResource(R.drawable.recharge_tile_selected);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_2))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_3))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_4))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_5))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_6))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                // Views come from the host's findCachedView. A cast to TextView or RelativeLayout
                // fails if an id belongs to another kind of view.
                TextView tvMoney =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_money);
                // The amount is read from this tile's own label, so the displayed amount always
                // matches what the tile shows.
                TextView tvManShou1 =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_man_shou_1);
                // The text is copied as a string: a label reading "50" gives tv_money "50", and an
                // empty label leaves tv_money empty. In this case lowCharge is cleared before
                // setOriginPrice runs, while types 1 to 5 write the flag after the call. Keep this
                // order in mind if setOriginPrice reads the flag.
                tvMoney.setText(tvManShou1.getText().toString());
                ((RechargeFragment) this.host).lowCharge = false;
                ((RechargeFragment) this.host)
                        .setOriginPrice(
                                ((TextView)
                                                ((RechargeFragment) this.host)
                                                        .findCachedView(R.id.tv_rechage_money1))
                                        .getText()
                                        .toString());
                // The click ends here. setOriginPrice is the only call in this case that hands the
                // price to the host.
                return;
            }
            // Tile 2 takes the same steps as type 0 with the second man_shou labels. From here on,
            // lowCharge is written after setOriginPrice.
            case 1: {
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_1))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_2))
                        .setBackgroundResource(R.drawable.recharge_tile_selected);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_3))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_4))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_5))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_6))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                // tv_money is the single shared amount display that all six cases overwrite, so it
                // only ever shows the last tapped tile.
                TextView tvMoney =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_money);
                // Second amount label; type 0 and type 2 read the first and third.
                TextView tvManShou2 =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_man_shou_2);
                // The amount comes from tv_man_shou_2, and the price passed next comes from
                // tv_rechage_money2.
                tvMoney.setText(tvManShou2.getText().toString());
                ((RechargeFragment) this.host)
                        .setOriginPrice(
                                ((TextView)
                                                ((RechargeFragment) this.host)
                                                        .findCachedView(R.id.tv_rechage_money2))
                                        .getText()
                                        .toString());
                ((RechargeFragment) this.host).lowCharge = false;
                // lowCharge ends false here, as for types 0 and 2.
                return;
            }
            // Tile 3, the last of the options that clear lowCharge.
            case 2: {
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_1))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_2))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_3))
                        .setBackgroundResource(R.drawable.recharge_tile_selected);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_4))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_5))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_6))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                // The same tv_money target as the other cases.
                TextView tvMoney =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_money);
                // Third man_shou amount label.
                TextView tvManShou3 =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_man_shou_3);
                // The price is read from tv_rechage_money, the one id in this group with no
                // numeric suffix; types 0 and 1 use tv_rechage_money1 and tv_rechage_money2.
                tvMoney.setText(tvManShou3.getText().toString());
                ((RechargeFragment) this.host)
                        .setOriginPrice(
                                ((TextView)
                                                ((RechargeFragment) this.host)
                                                        .findCachedView(R.id.tv_rechage_money))
                                        .getText()
                                        .toString());
                ((RechargeFragment) this.host).lowCharge = false;
                // After this case rl_out_3 is the only tile with recharge_tile_selected.
                return;
            }
            // Tile 4 is the first of the three quick options. Types 3 to 5 read tv_quick_shou and
            // tv_rechage_money_quick labels and set lowCharge to true.
            case 3: {
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_1))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_2))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_3))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_4))
                        .setBackgroundResource(R.drawable.recharge_tile_selected);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_5))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_6))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                // tv_money is overwritten here as in the other cases.
                TextView tvMoney =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_money);
                // The quick amount label takes the place of the man_shou label used by types 0 to
                // 2.
                TextView tvQuickShou1 =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_quick_shou_1);
                // The amount comes from tv_quick_shou_1, and the price passed next comes from
                // tv_rechage_money_quick_1.
                tvMoney.setText(tvQuickShou1.getText().toString());
                ((RechargeFragment) this.host)
                        .setOriginPrice(
                                ((TextView)
                                                ((RechargeFragment) this.host)
                                                        .findCachedView(R.id.tv_rechage_money_quick_1))
                                        .getText()
                                        .toString());
                ((RechargeFragment) this.host).lowCharge = true;
                // lowCharge stays true until a tap on tiles 1 to 3 clears it. Moving between quick
                // tiles leaves it true.
                return;
            }
            // Tile 5, the same steps as type 3 with the second quick labels.
            case 4: {
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_1))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_2))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_3))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_4))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_5))
                        .setBackgroundResource(R.drawable.recharge_tile_selected);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_6))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                // Same shared amount display.
                TextView tvMoney =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_money);
                // Second quick amount label.
                TextView tvQuickShou2 =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_quick_shou_2);
                // The amount comes from tv_quick_shou_2, and the price from
                // tv_rechage_money_quick_2.
                tvMoney.setText(tvQuickShou2.getText().toString());
                ((RechargeFragment) this.host)
                        .setOriginPrice(
                                ((TextView)
                                                ((RechargeFragment) this.host)
                                                        .findCachedView(R.id.tv_rechage_money_quick_2))
                                        .getText()
                                        .toString());
                ((RechargeFragment) this.host).lowCharge = true;
                // After this case rl_out_5 is the only selected tile, and lowCharge is true.
                return;
            }
            // Tile 6, the same steps as type 3 with the third quick labels.
            case 5: {
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_1))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_2))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_3))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_4))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_5))
                        .setBackgroundResource(R.drawable.recharge_tile_normal);
                ((RelativeLayout)
                        ((RechargeFragment) this.host)
                                .findCachedView(R.id.rl_out_6))
                        .setBackgroundResource(R.drawable.recharge_tile_selected);
                // Same shared amount display.
                TextView tvMoney =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_money);
                // Third quick amount label.
                TextView tvQuickShou3 =
                        (TextView)
                                ((RechargeFragment) this.host)
                                        .findCachedView(R.id.tv_quick_shou_3);
                // The amount comes from tv_quick_shou_3, and the price from
                // tv_rechage_money_quick_3.
                tvMoney.setText(tvQuickShou3.getText().toString());
                ((RechargeFragment) this.host)
                        .setOriginPrice(
                                ((TextView)
                                                ((RechargeFragment) this.host)
                                                        .findCachedView(R.id.tv_rechage_money_quick_3))
                                        .getText()
                                        .toString());
                ((RechargeFragment) this.host).lowCharge = true;
                // After this case rl_out_6 is the only tile with recharge_tile_selected.
                return;
            }
            default:
                // Any type outside 0 to 5 throws a NullPointerException before any tile, text or
                // flag is changed.
                throw null;
        }
    }

    /**
     * Neither value is checked, so a wrong type or host only shows up when the tile is tapped.
     */
    public PaymentOptionClickListener(final int type, final Object host) {
        this.type = type;
        this.host = host;
    }
}
