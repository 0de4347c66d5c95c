/*
 * Binds AddressBean rows in a BaseQuickAdapter list. The check mark shows only on the row whose id
 * equals the stored userAddressId, and the default marker shows where defaultStatus is 1.
 */
package com.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.activity.R;
import com.game.bean.AddressBean;


import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    private String userAddressId;

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AddressAdapter(int layoutResId, List<AddressBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the id, so rows already bound keep their old check state until they are bound
     * again.
     */
    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressBean item) {
        holder.setGone(R.id.checked, !item.getId().equals(userAddressId));
        holder.setText(R.id.name, item.getReceiveName());
        holder.setText(R.id.phone, item.getReceiveTel());
        holder.setText(R.id.address, item.getReceiveAddress());
        // setVisible keeps the marker's space when it is hidden, unlike the setGone call above.
        holder.setVisible(R.id.isDefault, item.getDefaultStatus() == 1);
    }
}
