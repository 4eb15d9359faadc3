/*
 * Base fragment hosted by a BaseToolBarActivity. onCreate caches the host as context and activity.
 * onCreateView inflates the binding, runs initFragment and switches the host to its light status
 * bar. Back handling, size queries and addFragment all go through that cached host, so they need
 * onCreate to have run first.
 */
package com.selveto.nexo.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.FragmentUtils;
import com.selveto.nexo.base.utils.ViewBindingUtil;
import com.selveto.nexo.base.utils.functions.FunctionVoid;

import timber.log.Timber;

public abstract class BaseToolbarFragment<T extends ViewBinding> extends BaseFragment<T> {
    public static final String TITLE = "TITLE";
    public T binding;
    protected Context context;
    public BaseToolBarActivity activity;
    private String tag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(tag).i("onCreate");
        context = getActivity();
        // Throws ClassCastException if the host activity is not a BaseToolBarActivity.
        activity = (BaseToolBarActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.tag(tag).i("onCreateView");
        // The binding exists before initFragment runs, so subclasses can reach their views there.
        binding = ViewBindingUtil.create(getClass(), inflater, container);
        initFragment();
        activity.setStatusBar(true);
        return binding.getRoot();
    }

    @Override
    protected abstract void initFragment();

    @Override
    protected void setupBackEvent() {
        setupBackEvent(null);
    }

    @Override
    protected void setupBackEvent(FunctionVoid beforeBack) {
        // Passing this fragment as lifecycle owner removes the callback when the fragment is
        // destroyed. With beforeBack given, only that function runs and the fragment stays;
        // without it, back removes this fragment.
        activity.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (beforeBack != null) {
                    beforeBack.invoke();
                } else {
                    FragmentUtils.remove(BaseToolbarFragment.this);
                }
            }
        });
    }

    /**
     * Measured sizes are zero until the host root view has been through a measure pass.
     */
    @Override
    public int getWidth() {
        return activity.binding.getRoot().getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return activity.binding.getRoot().getMeasuredHeight();
    }


    protected void addFragment(BaseToolbarFragment fragment) {
        activity.addFragment(fragment);
    }


}
