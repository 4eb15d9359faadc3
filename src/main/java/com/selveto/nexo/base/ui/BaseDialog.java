/*
 * Dialog base that builds a view binding for the concrete subclass when the dialog is first
 * created, then runs the subclass's initDialog. It observes a lifecycle, either an owner passed to
 * setOwner or the hosting ComponentActivity, and dismisses itself when that lifecycle is
 * destroyed.
 */
package com.selveto.nexo.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.selveto.nexo.base.utils.ViewBindingUtil;

public abstract class BaseDialog<E extends ViewBinding> extends Dialog implements DefaultLifecycleObserver {

    private LifecycleOwner owner;

    protected E binding;

    protected String TAG = "---BaseViewDialog";

    protected Context context;

    private boolean hasCancel = true;

    protected BaseActivity activity;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId, boolean hasCancel) {
        super(context, themeResId);
        this.context = context;
        this.hasCancel = hasCancel;
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
        // activity is set only when the owner is a BaseActivity and otherwise stays null. owner
        // must not be null here.
        if(owner instanceof BaseActivity) {
            activity = (BaseActivity) owner;
        }
        owner.getLifecycle().addObserver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ViewBindingUtil.create(getClass(), LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(hasCancel);

        if(owner != null) {
            // The lifecycle registry ignores a second registration of the same observer after
            // setOwner, so the dialog is dismissed only once.
            owner.getLifecycle().addObserver(this);
        } else {
            try {
                ((ComponentActivity) context).getLifecycle().addObserver(this);
            }catch (Exception e) {
                // When context is not a ComponentActivity the cast fails, and the dialog is not
                // tied to any lifecycle.
                Log.i(TAG, "BaseViewDialog: LifecycleOwner 失败 context 非来自 ComponentActivity 以及他的子类");
            }
        }

        initDialog();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        dismiss();
    }

    protected abstract void initDialog();

}
