/*
 * Binds GoodsItem rows for a paging list. Each row loads the first image URL through Glide with
 * rounded corners and fills the name, price and stock texts; LoadMoreModule turns on the adapter's
 * load-more support.
 */
package com.game.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.GameApplication;
import com.game.activity.R;
import com.game.bean.GoodsItem;


import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> implements LoadMoreModule {
    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GoodsAdapter(int layoutResId, List<GoodsItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsItem item) {
        // The application context ties the load to the app rather than to the hosting screen's
        // lifecycle. RoundedCorners(20) rounds the image with a 20-pixel radius.
        Glide.with(GameApplication.getAppContext())
                .load(item.getImageUrl1())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.image));
        holder.setText(R.id.name, item.getName());
        // Each number is joined to fixed label text; for example, an exchange value of 100 shows
        // "100金币".
        holder.setText(R.id.exchangeValue, item.getExchangeValue() + "金币");
        holder.setText(R.id.exchangeTotalCount, "剩余" + item.getExchangeTotalCount() + "件");
        holder.setText(R.id.exchangeCount, "已兑换" + item.getExchangeCount() + "件");
    }
}
