/*
 * Lets an activity hand a typed result straight back to the code that started it, bypassing the
 * platform result mechanism. startActivityForResult wraps the caller's callback in a ResultBinder,
 * puts it in the intent extras under "resultBinder" and starts the target from the application
 * context. initActivity reads that binder back, and setResult later calls the callback directly.
 */
package com.selveto.nexo.base.ui;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.Utils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import timber.log.Timber;

public abstract class BaseResultActivity<T extends ViewBinding, R> extends BaseActivity<T> {

    //窗口传递，获取结果
    protected ResultBinder<R> resultBinder;

    /**
     * Carries the callback inside a Bundle through putBinder; it adds nothing beyond storing the
     * callback and calling it.
     */
    public static class ResultBinder<R> extends Binder {
        public ResultBinder(FunctionVoid1<R> onResult) {
            this.onResult = onResult;
        }


        private FunctionVoid1<R> onResult;

        public void onResult(R result) {
            onResult.invoke(result);
        }

        public FunctionVoid1<R> getOnResult() {
            return onResult;
        }
    }

    public static <T extends ViewBinding, A extends BaseResultActivity<T, R>, R> void startActivityForResult(Intent intent, Class<? extends A> dest, FunctionVoid1<R> onResult) {
        Bundle bundle = new Bundle();
        // Copying the existing extras keeps what the caller already put in the intent; the binder
        // key is then added on top, replacing any earlier value.
        if (intent.getExtras() != null) {
            bundle = new Bundle(intent.getExtras());
        }
        bundle.putBinder("resultBinder", new ResultBinder<R>(onResult));
        intent.putExtras(bundle);
        //从非Activity的Context启动，不传递 FLAG_ACTIVITY_NEW_TASK 就会 android.util.AndroidRuntimeException: Calling startActivity from outside of an Activity  context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
        intent.setClass(Utils.getApp(), dest);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        Timber.i("save binder!");
        // The cast expects the same in-process ResultBinder object back; when the key is absent,
        // resultBinder stays null and setResult does nothing.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get("resultBinder") != null) {
            resultBinder = (ResultBinder) getIntent().getExtras().get("resultBinder");
        }
    }

    /**
     * Calls the callback synchronously on the calling thread and does not finish the activity.
     */
    public void setResult(R result) {
        if (resultBinder != null) {
            resultBinder.onResult(result);
        }
    }

}
