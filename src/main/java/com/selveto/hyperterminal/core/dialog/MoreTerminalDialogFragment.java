/*
 * Shows further terminals in a centered three-column grid and reports the tapped one to a listener
 * before closing. newInstance copies the list into a field, and onCreateDialog hands that list and
 * the current listener to a new TerminalAdapter. For each item the adapter shows a shortened
 * serial, the model, an optional service name and a model icon whose enabled or disabled variant
 * depends on status, identity and discovery age. Icons and text sizes share one scale factor
 * chosen from the screen width in dp, and scaled icons are cached per model.
 */
package com.selveto.hyperterminal.core.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalItemBean;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreTerminalDialogFragment extends DialogFragment {

    /**
     * Must be set before the dialog is shown: onCreateDialog passes the current value into the
     * adapter's final field, so a later call has no effect on an open grid.
     */
    public void setOnTerminalClickListener(OnTerminalClickListener listener) {
        this.terminalClickListener = listener;
    }

    // 回调接口
    public interface OnTerminalClickListener {
        void onTerminalClick(HyperTerminalItemBean terminal);
    }
    private List<HyperTerminalItemBean> moreTerminals = new ArrayList<>();
    private OnTerminalClickListener terminalClickListener;

    public static MoreTerminalDialogFragment newInstance(List<HyperTerminalItemBean> moreTerminals) {
        MoreTerminalDialogFragment dialog = new MoreTerminalDialogFragment();
        // Copies the list, so later changes to the caller's list do not reach the grid; a null
        // list throws here.
        dialog.moreTerminals = new ArrayList<>(moreTerminals);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The terminals and the listener live only in fields, so a dialog the system recreates
        // (rotation, process restore) would show an empty grid: it closes, and "More" opens it
        // again.
        if (savedInstanceState != null) {
            dismiss();
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_terminal);
        dialog.setCanceledOnTouchOutside(true);

        // 设置窗口尺寸
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }

        // 初始化 RecyclerView，高度为屏幕高度的一半
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_more_terminals);
        // Uses the whole display's metrics from Resources.getSystem(); a 2400px-tall screen gives
        // a 1200px-tall list, which scrolls when the items need more room.
        int dialogHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.5);
        recyclerView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
        );
        // 开启RecyclerView嵌套滚动
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The adapter shares moreTerminals itself, not a copy.
        TerminalAdapter adapter = new TerminalAdapter(moreTerminals, terminalClickListener);
        recyclerView.setAdapter(adapter);

        return dialog;
    }

    // 适配器
    public class TerminalAdapter extends RecyclerView.Adapter<TerminalAdapter.ViewHolder> {

        private final List<HyperTerminalItemBean> terminals;
        private final OnTerminalClickListener terminalClickListener;
        /**
         * Scaled icons are cached per tag, one map per enabled state, for the adapter's lifetime;
         * the scale factor is read only when an icon is first built.
         */
        private final Map<String, Bitmap> iconEnabledMap = new HashMap<>();
        private final Map<String, Bitmap> iconDisabledMap = new HashMap<>();
        public TerminalAdapter(List<HyperTerminalItemBean> terminals, OnTerminalClickListener listener) {
            this.terminals = terminals;
            this.terminalClickListener = listener;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_terminal_grid, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final HyperTerminalItemBean terminal = terminals.get(position);
            // A null entry is skipped, leaving the row's views as last bound.
            if (terminal == null) return;

            // 缩短SN显示
            String displaySn;
            // Keeps only the last four characters: "SN12345678" becomes "(*-5678)", "AB" stays
            // "(*-AB)", an empty serial gives "(*-)" and null gives "(*-N/A)".
            if (!TextUtils.isEmpty(terminal.sn) && terminal.sn.length() > 4) {
                displaySn = terminal.sn.substring(terminal.sn.length() - 4);
            } else {
                displaySn = terminal.sn != null ? terminal.sn : "N/A";
            }
            displaySn = "(*-" + displaySn + ")";
            holder.tvSn.setText(displaySn);
            // setTextSize(float) takes sp, so 14 becomes 8.4, 10.5 or 14sp depending on the width
            // factor.
            holder.tvSn.setTextSize(getFontSizeWithScale(14));
            holder.tvModel.setText(terminal.model);
            holder.tvModel.setTextSize(getFontSizeWithScale(14));
            // 根据启用状态选择图标
            boolean enabled = isItemEnabled(terminal);
            // model must be non-null here, as getModelIcon lowercases it.
            holder.ivIcon.setImageBitmap(getModelIcon(terminal.model, enabled));
            if (terminal.showServiceName) {
                holder.tvServiceName.setVisibility(View.VISIBLE);
                // Falls back to serviceId when serviceName is null or empty.
                holder.tvServiceName.setText(StringUtils.isEmpty(terminal.serviceName) ? terminal.serviceId : terminal.serviceName);
                holder.tvServiceName.setTextSize(getFontSizeWithScale(12));
            } else {
                // 隐藏时显示空格（保留空间）
                holder.tvServiceName.setText(" ");
                holder.tvServiceName.setTextSize(getFontSizeWithScale(12));
            }

            // 计算宽度（屏幕宽度/3）
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int paddingPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12,
                    Resources.getSystem().getDisplayMetrics()
            ); // 12dp内边距
            // Worked example: 1080px wide with 12dp at density 3.0 (36px) gives (1080 - 36) / 3 =
            // 348px per cell.
            int itemWidth = (screenWidth - paddingPx) / 3; // 3列布局

            // 使用itemView设置宽度（兼容GridLayoutManager）
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null) {
                params.width = itemWidth; // 直接设置计算后的宽度
                holder.itemView.setLayoutParams(params);
            }

            // The terminal captured at bind time is reported, then the dialog closes whether or
            // not a listener exists.
            holder.itemView.setOnClickListener(v -> {
                if (terminalClickListener != null) {
                    terminalClickListener.onTerminalClick(terminal);
                }
                dismiss();
            });
        }

        private Bitmap getModelIcon(String model, boolean enabled) {
            // Tag example: "N950 Pro" becomes "n950_pro", so the enabled lookup tries the mipmap
            // icon_n950_pro_enabled.
            String tag = model.toLowerCase().replaceAll(" ", "_");
            Map<String, Bitmap> iconMap = enabled ? iconEnabledMap : iconDisabledMap;
            if (iconMap.containsKey(tag)) {
                return iconMap.get(tag);
            }
            // 1. 加载原始位图
            String iconName = "icon_" + tag + (enabled ? "_enabled" : "_disabled");
            int resId = ResourceUtils.getMipmapIdByName(iconName);
            // No mipmap with that name: fall back to the N950 icon of the same state.
            if (resId == 0) {
                resId = enabled ? R.mipmap.icon_n950_enabled : R.mipmap.icon_n950_disabled;
            }
            Bitmap originalBitmap = ImageUtils.getBitmap(resId);

            // 2. 根据屏幕宽度确定倍率
            float factor = getIconScaleFactor();
            // Scales both sides by the width factor, e.g. a 120x120 icon at 0.75 becomes 90x90.
            int newWidth = (int) (originalBitmap.getWidth() * factor);
            int newHeight = (int) (originalBitmap.getHeight() * factor);

            // 3. 调用缩放函数
            Bitmap bitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);

            // 4. 缓存并返回
            iconMap.put(tag, bitmap);
            return bitmap;
        }

        private float getFontSizeWithScale(float baseSize) {
            // 复用图标的缩放因子
            float factor = getIconScaleFactor();
            return baseSize * factor;
        }

        /**
         * 根据屏幕宽度动态计算图标缩放因子
         */
        private float getIconScaleFactor() {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            // 转换为 dp 单位（与布局中的 dp 一致）
            int widthDp = (int) (dm.widthPixels / dm.density);

            // Example: 1080px at density 3.0 is 360dp, which is not below 360, so the factor is
            // 0.75.
            if (widthDp < 360) {
                return 0.6f; // 超小屏
            } else if (widthDp < 500) {
                return 0.75f; // 普通屏
            } else {
                return 1.0f; // 大屏幕
            }
        }
        /**
         * Rules apply in order and the first match decides; status 0 disables even the local
         * device or a USB terminal, and model must be non-null once the third rule is reached.
         */
        private boolean isItemEnabled(HyperTerminalItemBean terminal) {
            // 1. 状态为0直接禁用
            if (terminal.status == 0) {
                return false;
            }
            // 2. DH10且别名不为空即启用
            if ("DH10".equals(terminal.model) && !TextUtils.isEmpty(terminal.alias)) {
                return true;
            }
            // 3. USB设备及NLY_、HR22型号直接启用
            if ((terminal.sn != null && terminal.sn.startsWith("USB")) || terminal.model.contains("NLY_") || terminal.model.contains("HR22")) {
                return true;
            }
            // 4. 本机设备直接启用
            if (terminal.sn != null && terminal.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
                return true;
            }
            // 5. 最后判断距上次发现是否超时
            long timeoutThreshold = 15000L;
            // Build.MODEL is this device's own model, so the longer 90s window applies only to
            // P300 terminals seen from such a device.
            if((terminal.model.equals("P300") &&Build.MODEL.contains("X5"))){
                timeoutThreshold = 90000L;
            }
            // Math.abs lets a discovery time slightly in the future count too; e.g. last seen 10s
            // ago gives 10000 < 15000, enabled, while 20s ago is disabled.
            return Math.abs(System.currentTimeMillis() - terminal.lastDiscoverTime) < timeoutThreshold;
        }

        @Override
        public int getItemCount() {
            return terminals.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvModel;
            TextView tvSn;
            TextView tvServiceName;
            ImageView ivIcon;

            /**
             * Looks up the four views once per inflated row so each bind reuses them.
             */
            ViewHolder(View itemView) {
                super(itemView);
                tvModel = itemView.findViewById(R.id.tv_model);
                tvSn = itemView.findViewById(R.id.tv_sn);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvServiceName = itemView.findViewById(R.id.tv_service_name);
            }
        }
    }
}
