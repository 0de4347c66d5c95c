/*
 * Binds HasChange exchange-record rows. The image loads through Glide with rounded corners, and
 * the status code picks a label and decides whether the address button shows. The HTML content is
 * parsed in the way the running platform supports, and each receiver or delivery line hides when
 * its value is empty. Because rows are recycled, the receiver and delivery visibilities are set
 * again on each bind, so a previous item's state does not carry over to them.
 */
package com.game.adapter;

import android.os.Build;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.GameApplication;
import com.game.activity.R;
import com.game.bean.HasChange;
import com.game.utils.DateUtil;

import dev.utils.common.StringUtils;

import java.util.List;

public class HasChangeAdapter extends BaseQuickAdapter<HasChange, BaseViewHolder> implements LoadMoreModule {
    public HasChangeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HasChangeAdapter(int layoutResId, List<HasChange> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HasChange item) {
        Glide.with(GameApplication.getAppContext())
                .load(item.getImageUrl1())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .into((ImageView) holder.getView(R.id.image));
        // The long createTime is handed to DateUtil.getYMD to produce the date text.
        holder.setText(R.id.time, DateUtil.getYMD(item.getCreateTime()));
        // Statuses 2 to 5 hide the address button, while 0 and 1 show it, as a reused row may have
        // hidden it. Any other code sets no status text.
        switch (item.getStatus()) {
            case 0:
                holder.setGone(R.id.btnAddress, false);
                holder.setText(R.id.status, "申请中");
                break;
            case 1:
                holder.setGone(R.id.btnAddress, false);
                holder.setText(R.id.status, "审核通过");
                break;
            case 2:
                holder.setGone(R.id.btnAddress, true);
                holder.setText(R.id.status, "已发货");
                break;
            case 3:
                holder.setGone(R.id.btnAddress, true);
                holder.setText(R.id.status, "已完结（已收货）");
                break;
            case 4:
                holder.setGone(R.id.btnAddress, true);
                holder.setText(R.id.status, "审核失败");
                break;
            case 5:
                holder.setGone(R.id.btnAddress, true);
                holder.setText(R.id.status, "积分回退");
                break;
        }
        holder.setText(R.id.name, item.getGoodsName());
        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.setText(R.id.content, Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.setText(R.id.content, Html.fromHtml(item.getContent()));
        }
        // exchangeValue is a double, so joining it to text prints a decimal part: a value of 100
        // shows "¥100.0". The same text fills both price views.
        holder.setText(R.id.exchangeValue, "¥" + item.getExchangeValue());
        holder.setText(R.id.exchangeValue2, "¥" + item.getExchangeValue());
        // Each label is joined to its value even when the value is empty. The setGone calls below
        // hide such lines rather than leaving a bare label.
        holder.setText(R.id.receiveName, "收货人：" + item.getReceiveName());
        holder.setText(R.id.receiveTel, "联系方式：" + item.getReceiveTel());
        holder.setText(R.id.receiveAddress, "收货地址：" + item.getReceiveAddress());
        holder.setText(R.id.deliveryName, "快递公司：" + item.getDeliveryName());
        holder.setText(R.id.deliveryNo, "快递单号：" + item.getDeliveryNo());
        // Each line's visibility is reset here, so a recycled row that hid a line shows it again
        // once the new item has a value.
        holder.setGone(R.id.receiveName, StringUtils.isEmpty(item.getReceiveName()));
        holder.setGone(R.id.receiveTel, StringUtils.isEmpty(item.getReceiveTel()));
        holder.setGone(R.id.receiveAddress, StringUtils.isEmpty(item.getReceiveAddress()));
        holder.setGone(R.id.deliveryName, StringUtils.isEmpty(item.getDeliveryName()));
        holder.setGone(R.id.deliveryNo, StringUtils.isEmpty(item.getDeliveryNo()));
    }
}
