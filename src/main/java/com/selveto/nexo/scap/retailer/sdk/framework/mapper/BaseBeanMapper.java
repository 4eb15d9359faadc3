/*
 * Base for mappers that create their bean by reflection, from the mapper's own class name.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.mapper;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerBean;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;

import java.lang.reflect.Constructor;

public abstract class BaseBeanMapper<B extends BaseRetailerBean> {

    protected B constructBean() throws MapperException {
        String clsName = this.getClass().getName();
        try {
            // Drops the last six characters of the runtime class name, the length of "Mapper":
            // com.x.FooParamMapper loads com.x.FooParam, which must share that package and name.
            Class<B> cls = (Class<B>) (Class.forName(clsName.substring(0, clsName.length() - 6)));
            // A no-argument constructor is required; setAccessible allows a private one.
            Constructor<B> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // Every lookup or construction failure, including a name shorter than six characters,
            // becomes ERROR_MAPPER_NOT_SUPPORTED.
            throw new MapperException(ErrorCode.ERROR_MAPPER_NOT_SUPPORTED, "Mapper not supported");
        }
    }
}
