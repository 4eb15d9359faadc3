/*
 * Turns a successful OkHttp response body into a T using Gson and passes it to onResult.
 * IOException failures and non-2xx responses go to onFailed as an int code, or show a short toast
 * when no onFailed was given.
 */
package com.selveto.hyperterminal.transport.wan.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import timber.log.Timber;

public class WanRequestEnqueueCallback<T> implements Callback {
    private final FunctionVoid1<T> onResult;
    private final FunctionVoid1<Integer> onFailed;

    /**
     * Passed to onFailed for IOException failures so they can be told apart from HTTP status
     * codes.
     */
    public static final int WAN_PAYMENT_ERROR_CODE_IO_EXCEPTION = -9999;

    public WanRequestEnqueueCallback(FunctionVoid1<T> onResult) {
        this(onResult, null);
    }

    public WanRequestEnqueueCallback(FunctionVoid1<T> onResult, FunctionVoid1<Integer> onFailed) {
        this.onResult = onResult;
        this.onFailed = onFailed;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Timber.i("WAN request failed[%s]: %s", call.request().url(), e.getMessage());

        if(onFailed == null) {
            ToastUtils.showShort("Network error, please try again");
        } else {
            onFailed.invoke(WAN_PAYMENT_ERROR_CODE_IO_EXCEPTION);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if(!response.isSuccessful()) {
            Timber.i("WAN request failed[%s]: %s", call.request().url(), response.message());
            if(onFailed == null){
                ToastUtils.showShort(response.message() + ", please try again");
            } else {
                onFailed.invoke(response.code());
            }
            // Error responses are closed here; on success, string() reads and closes the body.
            response.close();
            return;
        }


        // T comes from the generic superclass, so the callback must be a subclass that fixes T,
        // such as an anonymous new WanRequestEnqueueCallback<Foo>(...) {}; otherwise the
        // ParameterizedType cast throws.
        String responseBody = response.body().string();

        // 获取T类型
        Type type = ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[0];

        // 解析 JSON 字符串为 T 类型的对象
        T result = GsonUtils.fromJson(responseBody, type);



        onResult.invoke(result);
    }
}
