/*
 * Base class for nested settings screens that sets up a shared header and routes back navigation.
 * A subclass supplies its view binding through inflateBinding, which onCreateView calls first.
 * onViewCreated then looks for an optional title, back button and placeholder in that layout, and
 * fills them from the overridable title and visibility hooks. The header back button and the
 * system back key both go through handleBackPressed. When the parent is a SettingsFragmentV2, that
 * method pops the parent's child back stack or hands control to the parent; otherwise it passes
 * the back event on to the activity. The class also has small helpers for filling rows and mapping
 * category codes to strings.
 */
package com.selveto.hyperterminal.core.settingv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * 抽象 二级 三级 Fragment
 */
public abstract class BaseSubFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Set in onCreateView before onViewCreated runs, and every header lookup below reads through
     * it, so inflateBinding must not return null.
     */
    protected VB binding;

    /**
     * Each of these views is optional: findViewById returns null when a subclass layout lacks the
     * id, and each step that uses one is skipped.
     */
    private TextView tvTitle;
    private ImageView backButton;
    private View placeHolder;
    private OnBackPressedCallback backPressedCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass's binding root becomes the fragment's view.
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle = binding.getRoot().findViewById(R.id.tv_title);
        backButton = binding.getRoot().findViewById(R.id.btn_back);
        placeHolder = binding.getRoot().findViewById(R.id.back_placeholder);

        if (tvTitle != null) {
            // A nonzero resource id wins; with the default 0 the text hook is used, which gives an
            // empty title unless a subclass overrides it.
            int resId = getTitleResId();
            if (resId != 0) {
                tvTitle.setText(resId);
            } else {
                tvTitle.setText(getTitleText());
            }
        }

        if (backButton != null) {
            // The placeholder always gets the opposite visibility of the back button, but it is
            // only updated when a back button exists.
            backButton.setVisibility(getBackButtonVisible() ? View.VISIBLE : View.GONE);
            if (placeHolder != null) {
                placeHolder.setVisibility(getBackButtonVisible() ? View.GONE : View.VISIBLE);
            }
            // Tapping the header button and pressing system back share one path,
            // handleBackPressed.
            backButton.setOnClickListener(v -> handleBackPressed());
        }

        // 注册 Fragment 生命周期感知的系统返回事件回调
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        };

        // 注意：这里需要用 requireActivity()，依赖于 Activity
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    // 标题文本，要么用字符串，要么用资源 id（0 表示不使用），子类可重写
    protected int getTitleResId() {
        return 0;
    }

    protected String getTitleText() {
        return "";
    }

    protected boolean getBackButtonVisible() {
        return true;
    }

    /**
     * 处理返回事件
     */
    protected void handleBackPressed() {
        // There are three cases. A SettingsFragmentV2 parent with child back stack entries gets
        // one entry popped. A SettingsFragmentV2 parent with an empty stack is notified instead.
        // Any other parent forwards the event to the activity, and if the fragment is not added
        // nothing happens.
        Fragment parent = getParentFragment();
        if (parent instanceof SettingsFragmentV2) {
            SettingsFragmentV2 settingsParent = (SettingsFragmentV2) parent;
            if (settingsParent.getChildFragmentManager().getBackStackEntryCount() > 0) {
                settingsParent.getChildFragmentManager().popBackStack();
            } else {
                // This code never turns the callback back on, so later system back presses skip
                // this fragment and reach the parent's handling.
                if (backPressedCallback != null) {
                    // 关闭回调，禁用返回键事件拦截
                    // 通知给 SettingsFragmentV2 处理
                    backPressedCallback.setEnabled(false);
                }
                settingsParent.onBackPressedFromChild();
            }
        } else if (isAdded()) {
            // 不是嵌套 fragment，交给 Activity 的返回分发器处理
            boolean wasEnabled = backPressedCallback != null && backPressedCallback.isEnabled();
            if (wasEnabled) {
                backPressedCallback.setEnabled(false);
            }
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
            if (wasEnabled) {
                backPressedCallback.setEnabled(true);
            }
        }
    }

    // 子类调用此方法向父 SettingsFragmentV2 请求 showDetailFragment
    protected void jumpSubFragment(Fragment fragment) {
        // By default the new screen is added to the back stack, so handleBackPressed can pop back
        // to this one.
        jumpSubFragment(fragment, true);
    }

    /**
     * @param needBack 是否需要BackToStack
     */
    protected void jumpSubFragment(Fragment fragment, boolean needBack) {
        // Calls made while detached are ignored, and so are calls when the parent is not a
        // SettingsFragmentV2.
        if (!isAdded()) return;

        Fragment parent = getParentFragment();
        if (parent instanceof SettingsFragmentV2) {
            ((SettingsFragmentV2) parent).showDetailFragment(fragment, needBack);
        }
    }

    // 通用子类填充row的方法
    protected void setupRow(View row, int nameResId, String value) {
        ((TextView) row.findViewById(R.id.item_name)).setText(nameResId);
        ((TextView) row.findViewById(R.id.item_status)).setText(value);
    }

    // 通用子类填充row的方法
    protected void setupRow(View row, String name, String value) {
        ((TextView) row.findViewById(R.id.item_name)).setText(name);
        ((TextView) row.findViewById(R.id.item_status)).setText(value);
    }


    // 辅助 get string
    protected String getCategoryDisplayName(String category) {
        // Matching is exact and case-sensitive. For example, "DEVICE" maps to the device string,
        // while "device" or "PAYMENT" falls to the default and gives "device Service" or "PAYMENT
        // Service". A null category throws NullPointerException, because Java's switch on a String
        // does so.
        switch (category) {
            case "FINANCIAL":
                return getString(R.string.category_financial_service);
            case "DEVICE":
                return getString(R.string.category_device_service);
            case "SYSTEM":
                return getString(R.string.category_system_service);
            case "ADMINISTRATIVE":
                return getString(R.string.category_administrative_service);
            case "GENERAL":
                return getString(R.string.category_general_service);
            default:
                return category + " Service";
        }
    }

    // 辅助 get string res id
    protected int getCategoryTextId(String category) {
        // Unlike getCategoryDisplayName, any unknown code maps to the general-service string
        // instead of building text.
        switch (category) {
            case "FINANCIAL":
                return R.string.category_financial_service;
            case "DEVICE":
                return R.string.category_device_service;
            case "SYSTEM":
                return R.string.category_system_service;
            case "ADMINISTRATIVE":
                return R.string.category_administrative_service;
            case "GENERAL":
            default:
                return R.string.category_general_service;
        }
    }

    /**
     * 判断 TerminalService 的名称是否包含 newland
     */
    protected boolean isNewlandService(TerminalService service) {
        // Returns false for a null service or an empty name. Otherwise the name is lowercased with
        // the default locale and checked for a fixed substring, so the match ignores case.
        if (service == null) return false;
        if (TextUtils.isEmpty(service.serviceName)) return false;
        return service.serviceName.toLowerCase().contains("newland");
    }

    /**
     * Called from onCreateView. The returned binding's root becomes the fragment view and must
     * contain any header ids the subclass wants handled.
     */
    protected abstract VB inflateBinding(LayoutInflater inflater, ViewGroup container);
}
