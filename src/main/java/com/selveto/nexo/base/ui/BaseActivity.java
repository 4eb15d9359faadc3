/*
 * Base activity that builds a view binding for the concrete subclass, sets it as the content view
 * and then calls the subclass's initActivity. It also offers status bar styling and fragment add,
 * show, hide and remove helpers that all target R.id.fl_container, so subclass layouts that use
 * them must contain that view.
 */
package com.selveto.nexo.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.selveto.nexo.base.R;
import com.selveto.nexo.base.utils.ViewBindingUtil;

import timber.log.Timber;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    private final String tag = this.getClass().getSimpleName();
    public Dialog mCommonDialog;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(tag).i("onCreate()");
        // binding and context are both set before initActivity is called, so subclasses can use
        // them there.
        binding = ViewBindingUtil.create(getClass(), LayoutInflater.from(this));
        setContentView(binding.getRoot());
        context = this;
        initActivity(savedInstanceState);
    }

    /**
     * 设置透明状态栏
     */
    public void setTransparentStatusBar() {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the whole flag value, so this call overrides the flags
        // set above and leaves light status bar icons with a fullscreen layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Because the layout is drawn under the transparent bar, the root gets a top margin equal
        // to the status bar height so content starts below it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.setStatusBarColor(color);
    }


    protected abstract void initActivity(Bundle savedInstanceState);

    protected void addInitialFragment(BaseFragment fragment) {
        // Added without a tag, not hidden, and not put on the back stack.
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_container, null, false, false);
    }

    protected void addFragment(BaseFragment add) {
        FragmentUtils.add(getSupportFragmentManager(), add, R.id.fl_container);
    }

    protected void ShowFragment(BaseFragment show, BaseFragment hide) {
        FragmentUtils.showHide(show, hide);
    }

    protected void ShowFragment(BaseFragment show) {
        FragmentUtils.showHide(show);
    }

    protected void removeFragment(BaseFragment remove) {
        FragmentUtils.remove(remove);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //关闭窗口；
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
            mCommonDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Timber.d("onKeyDown BACK");
                break;
            case KeyEvent.KEYCODE_MENU:
                Timber.d("onKeyDown MENU");
                break;
            case KeyEvent.KEYCODE_ENTER:
                Timber.d("onKeyDown ENTER");
                break;
            case KeyEvent.KEYCODE_DEL:
                Timber.d("onKeyDown DEL");
                break;
            case KeyEvent.KEYCODE_HOME:
                Timber.d("onKeyDown Home");
                break;
            default:
                Timber.d("onKeyDown " + keyCode);
        }
        // Every key is only logged, and super still handles it, so default behaviour is unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
