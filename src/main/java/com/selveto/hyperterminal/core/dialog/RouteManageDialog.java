/*
 * Edits one route: an address field plus a single choice among Wi-Fi, mobile and Ethernet, with
 * Save and Cancel, and Delete for an existing entry. newInstance puts the title, address and
 * preselected type name into the arguments, while the listener is set separately and kept in a
 * field. onCreateDialog builds the radio rows by hand and tracks the choice in selectedIndex,
 * which Save turns back into a NetWorkType; onStart later resets the window width by orientation.
 */
package com.selveto.hyperterminal.core.dialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.newland.nsdk.core.api.internal.routemanager.NetWorkType;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.sdkal.route.NsdkRouteOperator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class RouteManageDialog extends DialogFragment {
    private OnRouteListener onRouteListener;
    /**
     * Display names in the fixed order Wi-Fi, mobile, Ethernet; selectedIndex points into it, with
     * -1 meaning no choice.
     */
    private List<String> line1List;
    private int selectedIndex = -1;
    /**
     * The preselected type name from ARG_SELECT; it preselects a row only if it equals one of the
     * names in line1List exactly.
     */
    private String netType;
    private static final String ARG_IP = "arg_ip";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_SELECT = "arg_select";

    // 静态工厂方法，创建实例
    public static RouteManageDialog newInstance(String title,String ip,String select) {
        RouteManageDialog dialog = new RouteManageDialog();
        Bundle args = new Bundle();
        args.putString(ARG_IP, ip);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SELECT, select);
        dialog.setArguments(args);
        return dialog;
    }



    // 回调接口
    public interface OnRouteListener {
        void onRouteSaved(String alias, NetWorkType netWorkType);
        void onRouteDelete(String alias, NetWorkType netWorkType);
    }

    /**
     * Held only in a field; without one, Save and Delete still close the dialog but report
     * nothing.
     */
    public void setOnRouteListener(OnRouteListener l) {
        onRouteListener = l;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The listener is not in the arguments, so a dialog the system recreates (rotation,
        // process restore) would drop the route on Save or Delete: it closes, and the list opens
        // it again.
        if (savedInstanceState != null) {
            dismiss();
        }
        // 1. 加载自定义布局
        View dialogView = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_route_manage, null);

        // 2. 初始化控件
        EditText etAlias = dialogView.findViewById(R.id.et_alias);
        TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
        RadioGroup rgOption = dialogView.findViewById(R.id.rg_options);
        TextView btnSave = dialogView.findViewById(R.id.btn_save);
        TextView btnDelete = dialogView.findViewById(R.id.btn_delete);
        TextView txTitle = dialogView.findViewById(R.id.tv_title);

        // 设置初始值（如果有传入）
        String initAlias = getArguments() != null ? getArguments().getString(ARG_IP, "") : "";
        etAlias.setText(initAlias);
        // Puts the cursor after the prefilled address.
        etAlias.setSelection(initAlias.length());

        String initTitle = getArguments() != null ? getArguments().getString(ARG_TITLE, "Device alias") : "Device alias";
        txTitle.setText(initTitle);

        // 3. 处理按钮事件
        btnCancel.setOnClickListener(v -> dismiss()); // 关闭弹窗
        btnSave.setOnClickListener(v -> {
            String alias = etAlias.getText().toString().trim();
            if(selectedIndex>=0&&!TextUtils.isEmpty(alias)){
                // Turns the chosen display name back into a NetWorkType through NsdkRouteOperator.
                NetWorkType netWorkType=NsdkRouteOperator.getNetworkType(line1List.get(selectedIndex));
                if (onRouteListener != null) {
                    onRouteListener.onRouteSaved(alias, netWorkType); // 把值回传
                }
                dismiss();
            }

        }); // 执行保存
        // Reads getArguments() without a null check from here on, so the dialog has to be built
        // through newInstance.
        netType = getArguments().getString(ARG_SELECT);
        // Delete appears only when both an address and a type were passed in, that is, for an
        // existing entry.
        if(!TextUtils.isEmpty(getArguments().getString(ARG_IP))&&!TextUtils.isEmpty(getArguments().getString(ARG_SELECT))){
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setOnClickListener(v -> {
                if (onRouteListener != null) {
                    // Delete reports the original arguments, not the edited text or the current
                    // radio choice.
                    onRouteListener.onRouteDelete(getArguments().getString(ARG_IP),NsdkRouteOperator.getNetworkType(getArguments().getString(ARG_SELECT)));
                }
                dismiss();
            }); // 执行删除的逻辑
        }

        // 3. 网络类型列表
        line1List = new ArrayList<>(Arrays.asList(
                NsdkRouteOperator.getNetworkTypeName(NetWorkType.NET_WORK_WIFI.getCode()),
                NsdkRouteOperator.getNetworkTypeName(NetWorkType.NET_WORK_MOBILE.getCode()),
                NsdkRouteOperator.getNetworkTypeName(NetWorkType.NET_WORK_ETHERNET.getCode())
        ));

        // 4. 动态添加RadioButton
        rgOption.removeAllViews(); // 清空原有选项
        // Selection rule: an empty address starts with none chosen, then a non-empty netType
        // overrides it via indexOf, which gives -1 for a name not in the list.
        if(TextUtils.isEmpty(getArguments().getString(ARG_IP))){
            selectedIndex = -1;
        }
        if(!TextUtils.isEmpty(netType)){
            selectedIndex = line1List.indexOf(netType);
        }
        for (int i = 0; i < line1List.size(); i++) {
            View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_radio_two_lines, rgOption, false);
            RadioButton radioButton = itemView.findViewById(R.id.radio_button);
            TextView tvLine1 = itemView.findViewById(R.id.text_line1);
            radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#3A76E2")));
            tvLine1.setText(line1List.get(i));
            tvLine1.setTextSize(getLabelTextSize());

            // Checking here, before the listener below is attached, sets the initial state without
            // running the exclusivity loop.
            radioButton.setChecked(i == selectedIndex);

            // 点击整行时选中当前项
            itemView.setOnClickListener(v -> {
                // Checking the button fires its listener below, so a row tap and a direct tap take
                // the same path.
                radioButton.setChecked(true);
            });
            // 监听选中事件，保证互斥（核心逻辑）
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The buttons sit inside inflated rows, not directly in the RadioGroup, so the
                // group does not make them exclusive; the loop unchecks every other row and
                // records the checked row's position, which matches line1List because rows are
                // added in that order.
                if (isChecked) {
                    int newIndex = -1;
                    for (int j = 0; j < rgOption.getChildCount(); j++) {
                        View child = rgOption.getChildAt(j);
                        RadioButton rb = child.findViewById(R.id.radio_button);
                        if (rb != buttonView) {
                            // Unchecking fires the same listener with isChecked false, which does
                            // nothing.
                            rb.setChecked(false); // 取消其他选中项
                        }else{
                            newIndex = j;
                        }
                    }
                    selectedIndex = newIndex; // 更新选中索引
                }
            });
            rgOption.addView(itemView); // 添加到容器
        }

        // 5. 配置弹窗样式
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 6. 设置弹窗宽度为屏幕宽度减去左右边距
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度先占满
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        DisplayMetrics metrics = new DisplayMetrics();
        dialog.getWindow().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics); // 获取屏幕宽度
        int screenWidth = metrics.widthPixels;
        int horizontalMarginDp = 30; // 边距，单位 dp
        // Worked example: at density 3.0 this is 90px, so a 1080px display gives a 900px starting
        // width that onStart then replaces.
        int horizontalMarginPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                horizontalMarginDp,
                getResources().getDisplayMetrics()
        );

        dialog.getWindow().setLayout(
                screenWidth - horizontalMarginPx * 2, // 左右各 px 边距
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
    /**
     * 根据屏幕宽度获取正文字体大小（sp）
     */
    private int getLabelTextSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int widthDp = (int) (dm.widthPixels / dm.density);
        Timber.d("widthDp:"+widthDp);
        // Returns sp values by width in dp: e.g. 1080px at density 2.625 is 411dp, giving 16;
        // 1200px at density 1.5 is 800dp, giving 18.
        if (widthDp > 900) {
            return 24;
        } else if (widthDp >= 600) {
            return 18;
        } else if (widthDp >= 360) {
            return 16;
        } else {
            return 12;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Skipped when the fragment is not shown as a dialog, as getDialog() is then null.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 检测当前屏幕方向
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 【横屏】强制弹窗宽度 = 屏幕的一半
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Landscape example: 2400px wide gives a 1200px dialog; in portrait 1080px gives
                // 972px.
                int dialogWidth = screenWidth / 2;

                getDialog().getWindow().setLayout(
                        dialogWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

            } else {
                // 【竖屏】弹窗宽度 = 屏幕的 90%
                if (dialog != null && dialog.getWindow() != null) {
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

        }
    }
}
