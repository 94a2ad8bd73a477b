/*
 * Fills one income row of a RecyclerView list from the MyIncomeBeanItemBo given at construction.
 * On every bind, onBindData looks up the row's views through the holder's containerView. It then
 * writes the avatar, nickname, time, money text and points text. getItemLayoutRes names the layout
 * to inflate, and getSpanSize gives the number of grid spans the row takes.
 */
package app.income;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.util.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import ui.item.ListItemWrapper;
import ui.item.ViewHolder;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.MyIncomeBeanItemBo;

public final class IncomeItem extends ListItemWrapper {

    public final MyIncomeBeanItemBo item;
    public final boolean isMine;

    /**
     * The holder is cast to ui.item.ViewHolder without a check, so it must be that type. A null
     * holder throws before any view is touched.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        MyIncomeBeanItemBo item = this.item;
        if (item != null) {
            // A null or empty URL skips the load, which leaves the ImageView as the layout or an
            // earlier bind left it.
            if (!TextUtils.isEmpty(item.getAvaterUrl())) {
                ImageView imageView = (ImageView) viewHolder.containerView.findViewById(R.id.img_income_avater);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.img_income_avater");
                ImageLoader.loadImage(imageView, item.getAvaterUrl());
            }
            TextView nameView = (TextView) viewHolder.containerView.findViewById(R.id.tv_income_name);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "holder.tv_income_name");
            nameView.setText(item.getNickName());
            TextView calendarView = (TextView) viewHolder.containerView.findViewById(R.id.tv_income_calendar);
            Intrinsics.checkExpressionValueIsNotNull(calendarView, "holder.tv_income_calendar");
            calendarView.setText(item.getTime());
            TextView fanliTextView = (TextView) viewHolder.containerView.findViewById(R.id.tv_income_fanli);
            Intrinsics.checkExpressionValueIsNotNull(fanliTextView, "holder.tv_income_fanli");
            // A yen sign goes in front of the amount, so a returnMoney of 12.5 shows as "¥12.5".
            // The points line below does the same with "积分": a value of 30 gives "积分30".
            fanliTextView.setText(new StringBuilder().append("¥").append(String.valueOf(item.getReturnMoney())).toString());
            TextView jifenTextView = (TextView) viewHolder.containerView.findViewById(R.id.tv_income_jifen);
            Intrinsics.checkExpressionValueIsNotNull(jifenTextView, "holder.tv_income_jifen");
            jifenTextView.setText(new StringBuilder().append("积分").append(String.valueOf(item.getProIntergel())).toString());
        }
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.me_income_item_layout;
    }


    /**
     * Only the mine flag from the constructor decides this: true gives 0 spans and false gives 1.
     */
    @Override
    public int getSpanSize() {
        return isMine ? 0 : 1;
    }

    public IncomeItem(MyIncomeBeanItemBo goodsModel, boolean mine) {
        super(goodsModel);
        if (goodsModel == null) {
            Intrinsics.checkNotNullParameter(goodsModel, "goodsModel");
            throw null;
        }
        item = goodsModel;
        isMine = mine;
    }

}
