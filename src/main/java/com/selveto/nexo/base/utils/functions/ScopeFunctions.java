package com.selveto.nexo.base.utils.functions;

import com.selveto.nexo.base.utils.ReifiedUtils;

/**
 * Static helpers only; the private constructor blocks instantiation.
 */
public class ScopeFunctions {

    private ScopeFunctions() {}

    /**
     * 对参数执行操作 return 参数本身
     * @param doWithO 对参数执行的操作
     * @return 参数本身
     */
    public static <O> O also(O o, FunctionVoid1<O> doWithO) {
        doWithO.invoke(o);
        return o;
    }

    /**
     * Null input skips the action and returns null.
     */
    public static <O> O nnAlso(O o, FunctionVoid1<O> doWithO) {
        if (o == null) return null;
        doWithO.invoke(o);
        return o;
    }

    /**
     * 对参数执行操作 return 处理结果
     * @param doWithO 处理操作
     * @return 处理结果
     */
    public static <O, R> R let(O o, Function1<O, R> doWithO) {
        return doWithO.invoke(o);
    }

    /**
     * Null input returns null without calling doWithO.
     */
    public static <O, R> R nnLet(O o, Function1<O, R> doWithO) {
        if (o == null) return null;
        return doWithO.invoke(o);
    }

    /**
     * 通过可变参数推断的类型创建新实例，执行操作后返回该实例
     * @param doWithO 执行操作
     * @return 新建的实例
     */
    public static <O> O alsoNew(FunctionVoid1<O> doWithO, O... reified) {
        // Call with no trailing arguments; the compiler then passes an empty O[].
        return ScopeFunctions.also(ReifiedUtils.createNewInstanceFromReifiedParameter(reified), doWithO);
    }
}
