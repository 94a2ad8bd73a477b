/*
 * Handles clicks on a product detail page by branching on a fixed kind code against a
 * ProductDetailFragment. The chat branch fills the chat client's visitor with the stored name and
 * phone. It then opens a chat preloaded with two text messages: the selected standard and its
 * current price. The buy branch packs order fields and the quantity read from the tv_num label
 * into a bundle and routes to the buy page. The quantity branches parse tv_num, change it and
 * rewrite every price label as the new count times the fragment's unit values. In this class, that
 * label text serves as the quantity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.weblibrary.Bean.WebProphetMessage;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsHelper;
import app.goods.standard.NoOpListener;
import app.goods.standard.ProductDetailFragment;
import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;

import app.chat.ChatClient;
import app.chat.ChatConfig;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.ProStandardBean;

public final class ProductOrderClickListener implements View.OnClickListener {
    // 0: customer service chat, 1: buy, 2: decrease quantity, 3: increase quantity
    public final int kind;
    public final Object target;

    public ProductOrderClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // chatPrice stays null when no standard is selected, and the price message then ends in
        // the word "null".
        Float chatPrice = null;
        switch (this.kind) {
            case 0:
                String visitorId = String.valueOf(PrefsHelper.INSTANCE.getString("single_visitorID10439601"));
                // The config is created for the visitor id first. The visitor's name, phone and
                // company are set on it before start() is called. Only after that is the chat
                // opened with the two messages.
                ChatConfig chatConfig = ChatClient.INSTANCE.createConfig("YOUR_CHAT_APP_ID", visitorId);
                String userName = PrefsHelper.INSTANCE.getString("local_username");
                chatConfig.visitor.setName(userName);
                String phoneNumber = PrefsHelper.INSTANCE.getString("local_phonenumber");
                chatConfig.visitor.setPhone(phoneNumber);
                chatConfig.visitor.setCompany("示例商城");
                chatConfig.start();
                WebProphetMessage standardMessage = new WebProphetMessage();
                StringBuilder standardText = new StringBuilder().append("咨询商品规格：");
                ProStandardBean standardForName = ((ProductDetailFragment) this.target).selectedStandard;
                // With no selected standard, the text ends in "null", because appending a null
                // reference writes that word.
                standardText.append(standardForName == null ? null : standardForName.getStandarName());
                standardMessage.setMsg(standardText.toString());
                ProStandardBean standardForImage = ((ProductDetailFragment) this.target).selectedStandard;
                standardMessage.setImg(standardForImage == null ? null : standardForImage.getProImg());
                standardMessage.setType("1");
                WebProphetMessage priceMessage = new WebProphetMessage();
                StringBuilder priceText = new StringBuilder().append("商品现价：");
                ProStandardBean standardForPrice = ((ProductDetailFragment) this.target).selectedStandard;
                if (standardForPrice != null) {
                    // The price is boxed into a Float so that the no-standard case can stay null.
                    chatPrice = Float.valueOf(standardForPrice.getNowPrice());
                }
                priceText.append(chatPrice);
                priceMessage.setMsg(priceText.toString());
                priceMessage.setType("1");
                List<WebProphetMessage> messages = new ArrayList<>();
                messages.add(standardMessage);
                messages.add(priceMessage);
                // The messages reach the chat in list order, standard first and then price.
                ChatClient.INSTANCE.openChat("YOUR_CHAT_APP_ID", "1", "", ((ProductDetailFragment) this.target).getContext(), messages, NoOpListener.INSTANCE);
                break;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("ordersortid", ((ProductDetailFragment) this.target).orderSortId);
                // The quantity is parsed from the label text, so a non-numeric label throws
                // NumberFormatException before any navigation.
                bundle.putInt("num", Integer.parseInt(((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_num)).getText().toString()));
                bundle.putString("prostandard", ((ProductDetailFragment) this.target).standardName);
                // The proIds key carries the fragment's product title, as stored.
                bundle.putString("proIds", ((ProductDetailFragment) this.target).proTitle);
                bundle.putString("brandname", ((ProductDetailFragment) this.target).brandName);
                // The amount is the unit price; the buy page multiplies it by the quantity.
                bundle.putFloat("money", ((ProductDetailFragment) this.target).nowPrice);
                // The buy route uses request code 0 and flag value 8, the same values the login
                // screen uses for registration.
                RouteNavigator.navigate(RouteNavigator.instance, ((ProductDetailFragment) this.target).getContext(), bundle, RouteTarget.ORDER_BUY, 0, 8);
                break;
            case 2:
                int quantity = Integer.parseInt(((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_num)).getText().toString());
                // Decrease stops at 1. At quantity 1 nothing changes, so this button never takes
                // the count below one.
                if (quantity > 1) {
                    // For example, with quantity 3, originPrice 10.0 and nowPrice 8.0, newQuantity
                    // is 2. tv_pro_money shows 20.0, tv_pro_now_money 16.0, tv_fumoney "¥ 16.0"
                    // and tv_coupsemoney "优惠¥ 4.0".
                    int newQuantity = quantity - 1;
                    ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_num)).setText(String.valueOf(newQuantity));
                    ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_pro_money)).setText(String.valueOf(((float) newQuantity) * ((ProductDetailFragment) this.target).originPrice));
                    ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_pro_now_money)).setText(String.valueOf(((float) newQuantity) * ((ProductDetailFragment) this.target).nowPrice));
                    ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_returnmoney)).setText(String.valueOf(((float) newQuantity) * ((ProductDetailFragment) this.target).returnMoney));
                    ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_prointernel)).setText(String.valueOf(((float) newQuantity) * ((ProductDetailFragment) this.target).integral));
                    ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_fumoney)).setText("¥ " + ((float) newQuantity) * ((ProductDetailFragment) this.target).nowPrice);
                    // The discount label is (originPrice − nowPrice) × quantity, as the first render shows it.
                    ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_coupsemoney)).setText("优惠¥ " + ((float) newQuantity) * (((ProductDetailFragment) this.target).originPrice - ((ProductDetailFragment) this.target).nowPrice));
                    break;
                }
                break;
            case 3:
                // Increase has no upper bound and recomputes every label from the new count. For
                // example, going from 1 to 2 with nowPrice 8.0 sets tv_pro_now_money to 16.0 and
                // tv_fumoney to "¥ 16.0".
                int newQuantity = Integer.parseInt(((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_num)).getText().toString()) + 1;
                ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_num)).setText(String.valueOf(newQuantity));
                ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_pro_money)).setText(String.valueOf(((float) newQuantity) * ((ProductDetailFragment) this.target).originPrice));
                ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_pro_now_money)).setText(String.valueOf(((float) newQuantity) * ((ProductDetailFragment) this.target).nowPrice));
                ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_returnmoney)).setText(String.valueOf(((float) newQuantity) * ((ProductDetailFragment) this.target).returnMoney));
                ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_prointernel)).setText(String.valueOf(((float) newQuantity) * ((ProductDetailFragment) this.target).integral));
                ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_fumoney)).setText("¥ " + ((float) newQuantity) * ((ProductDetailFragment) this.target).nowPrice);
                ((TextView) ((ProductDetailFragment) this.target).findViewCached(R.id.tv_coupsemoney)).setText("优惠¥ " + ((float) newQuantity) * (((ProductDetailFragment) this.target).originPrice - ((ProductDetailFragment) this.target).nowPrice));
                break;
            default:
                // Any kind outside 0 to 3 throws a NullPointerException.
                throw null;
        }
    }
}
