/*
 * Base class for the setup wizard pages: it swaps pages inside the host activity's fl_container,
 * offers a key hook that SetupWizardActivity calls before its own handling, fills two-label rows
 * and tests service names for a fixed vendor keyword.
 */
package com.selveto.hyperterminal.core.wizard;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 基础向导Fragment类
 * 提供向导页共用的导航、按键处理与行显示功能
 */
public abstract class BaseWizardFragment extends RxFragment {

    protected void navigateTo(Fragment next) {
        if (getActivity() == null || next == null) {
            return;
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager()
                .beginTransaction();
        // Each page is pushed onto the back stack so the back action returns to the previous page;
        // commitAllowingStateLoss avoids an exception when called after state was saved, at the
        // cost of losing the change on restore.
        ft.replace(R.id.fl_container, next);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    protected void navigateToClearBackStack(Fragment next) {
        if (getActivity() == null) {
            return;
        }
        getActivity().getSupportFragmentManager()
                .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        navigateTo(next);
    }

    /**
     * 处理按键事件的方法，子Fragment可重写此方法
     * @param event 按键事件对象
     * @return 如果事件已被处理返回true，否则返回false
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    protected void setupRowStatus(View row, String name, String status) {
        TextView itemName = row.findViewById(R.id.item_name);
        TextView itemStatus = row.findViewById(R.id.item_status);

        itemName.setText(name);
        itemStatus.setText(status);
    }

    /**
     * 检查服务是否为厂商自有服务（服务名包含指定关键字，统一的判断逻辑）
     */
    protected boolean isNewlandService(TerminalService service) {
        if (service == null) return false;
        return !TextUtils.isEmpty(service.serviceName)
                && service.serviceName.toLowerCase().contains("newland");
    }
}
