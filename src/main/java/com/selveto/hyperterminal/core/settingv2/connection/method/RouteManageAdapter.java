/*
 * Adapter for RouteInfo rows. Each row shows the address followed by the network type name.
 * Tapping a row's setting area passes the row position to the listener set through
 * setOnItemClickListener. removeRoute deletes a row and rebinds the rows after it.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import com.newland.nsdk.core.api.internal.routemanager.RouteInfo;
import com.selveto.nexo.base.ui.BaseAdapter;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemRouteBinding;
import com.selveto.nexo.scap.sdkal.route.NsdkRouteOperator;

public class RouteManageAdapter
        extends BaseAdapter<RouteInfo, ItemRouteBinding> {
    private FunctionVoid1<Integer> mOnItemClickListener;

    @Override
    protected void initAdapter(ViewHolder holder, ItemRouteBinding binding, RouteInfo routeInfo, int position) {
        // The type name goes through nullSafeGet, with an empty string as its fallback.
        String netWoktype = NullUtils.nullSafeGet(() -> NsdkRouteOperator.getNetworkTypeName(routeInfo.getNetworkType()), "");
        binding.tvRouteIp.setText(routeInfo.getAddress() + "  " + netWoktype);
        binding.layoutRouteSetting.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is captured at bind time, which is why removeRoute rebinds the rows
                // that follow.
                mOnItemClickListener.invoke(position);
            }
        });
    }

    public void removeRoute(int postion) {
        // Out-of-range positions are ignored.
        if (postion >= 0 && postion < getData().size()) {
            getData().remove(postion);
            notifyItemRemoved(postion);
            // Rebinds the rows after the removed one so their captured positions shift down; e.g.
            // removing 1 from 5 rows leaves 4 and rebinds positions 1 to 3.
            if (postion < getData().size()) {
                notifyItemRangeChanged(postion, getData().size() - postion);
            }
        }
    }

    public void setOnItemClickListener(FunctionVoid1<Integer> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
