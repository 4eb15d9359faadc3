/*
 * Finds the mapper for a param or result class by appending "Mapper" to its fully qualified name,
 * loading that class and creating it through its public no-argument constructor; for example
 * com.a.PayParam resolves to com.a.PayParamMapper. Each created mapper is kept in a static map
 * keyed by the bean class, so later calls for that class return the same instance. Param and
 * result lookups use separate maps but follow the same steps.
 */
package com.selveto.nexo.scap.retailer.sdk.framework;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.ExchangeException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

import java.util.HashMap;

/**
 * 按"类名+Mapper"的约定反射创建并缓存Mapper
 */
public class BeanMapperFactory {
    /**
     * Holds only successful lookups; a class whose mapper failed to load is not stored, so each
     * later call for it retries the reflection.
     */
    private static final HashMap<Class<? extends BaseRetailerParam>,BaseParamMapper<?>> paramMapperMapping = new HashMap<>();
    private static final HashMap<Class<? extends BaseRetailerResult>,BaseResultMapper<?>> resultMapperMapping = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <P extends BaseRetailerParam> BaseParamMapper<P> getParamBeanMapper(Class<P> clazz) throws ExchangeException {
        if (paramMapperMapping.containsKey(clazz)){
            return (BaseParamMapper<P>) paramMapperMapping.get(clazz);
        }
        else {
            try {
                Class<?> mapperClass = Class.forName(clazz.getName() + "Mapper");
                // A missing class, no public no-argument constructor, a constructor that throws,
                // or an instance that is not a BaseParamMapper all land in the catch below and
                // surface as ERROR_MAPPER_NOT_SUPPORTED.
                BaseParamMapper<P> baseParamMapper = (BaseParamMapper<P>)mapperClass.getConstructor().newInstance();
                paramMapperMapping.put(clazz,baseParamMapper);
                return baseParamMapper;
            } catch (Exception e) {
                e.printStackTrace();
                throw new ExchangeException(ErrorCode.ERROR_MAPPER_NOT_SUPPORTED,"Mapper not supported!");
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <R extends BaseRetailerResult> BaseResultMapper<R> getResultBeanMapper(Class<R> clazz) throws ExchangeException {
        if (resultMapperMapping.containsKey(clazz)){
            return (BaseResultMapper<R>) resultMapperMapping.get(clazz);
        }
        else {
            try {
                // Same convention for results: a class FooResult needs a class FooResultMapper in
                // the same package.
                Class<?> mapperClass = Class.forName(clazz.getName() + "Mapper");
                BaseResultMapper<R> baseResultMapper = (BaseResultMapper<R>)mapperClass.getConstructor().newInstance();
                resultMapperMapping.put(clazz,baseResultMapper);
                return baseResultMapper;
            } catch (Exception e) {
                e.printStackTrace();
                throw new ExchangeException(ErrorCode.ERROR_MAPPER_NOT_SUPPORTED,"Mapper not supported!");
            }
        }
    }
}
