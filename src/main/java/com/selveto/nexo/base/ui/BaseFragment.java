/*
 * Fragment base that captures its host as a BaseActivity, builds a view binding for the concrete
 * subclass, and calls initFragment before returning the root view. Fragment navigation and size
 * queries are forwarded to that host activity.
 */
package com.selveto.nexo.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.FragmentUtils;
import com.selveto.nexo.base.utils.ViewBindingUtil;
import com.selveto.nexo.base.utils.functions.FunctionVoid;

import timber.log.Timber;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;
    protected Context context;
    private String tag = this.getClass().getSimpleName();
    public BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(tag).i("onCreate");
        this.context = getActivity();
        // The cast throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.tag(tag).i("onCreateView");
        binding = ViewBindingUtil.create(this.getClass(), inflater, container);
        // initFragment runs before the root is returned, so the views exist but are not yet
        // attached to the container.
        initFragment();
        return binding.getRoot();
    }

    public void setTransparentStatusBar() {
        View decorView = activity.getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        setStatusBarColor(Color.TRANSPARENT);
        // This replaces the flags set above. Unlike the activity version, no top margin is added
        // here.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
    }

    protected abstract void initFragment();

    /**
     * 设置返回事件
     */
    protected void setupBackEvent() {
        setupBackEvent(null);
    }

    /**
     * 设置返回事件
     */
    protected void setupBackEvent(FunctionVoid beforeBack) {
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started and is removed when the fragment is destroyed. When
        // beforeBack is given it fully replaces the removal, so it must remove or navigate by
        // itself if that is needed.
        activity.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (beforeBack != null)
                    beforeBack.invoke();
                else
                    FragmentUtils.remove(BaseFragment.this);
            }
        });
    }

    public int getWidth() {
        // The measured size is 0 until the activity's root has been measured.
        return activity.binding.getRoot().getMeasuredWidth();
    }

    public int getHeight() {
        return activity.binding.getRoot().getMeasuredHeight();
    }


    public void addFragment(BaseFragment fragment) {
        activity.addFragment(fragment);
    }

    public void showFragment(BaseFragment show, BaseFragment hide) {
        activity.ShowFragment(show, hide);
    }

    public void removerFragment(BaseFragment show) {
        activity.removeFragment(show);
    }

    public void showFragment(BaseFragment show) {
        activity.ShowFragment(show);
    }

}
