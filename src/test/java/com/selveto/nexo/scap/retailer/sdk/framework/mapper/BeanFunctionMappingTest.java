package com.selveto.nexo.scap.retailer.sdk.framework.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceParam;
import com.selveto.nexo.scap.retailer.sdk.services.IAdministrativeService;
import com.selveto.nexo.scap.retailer.sdk.services.IDeviceService;
import com.selveto.nexo.scap.retailer.sdk.services.IFinancialService;
import com.selveto.nexo.scap.retailer.sdk.services.IHiService;
import com.selveto.nexo.scap.retailer.sdk.services.ISystemService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * Every exchange of every facade: its param's service type leads back to the same param class and
 * to the result class the facade's Exchange promises (a reply is parsed into that class).
 */
@RunWith(RobolectricTestRunner.class)
public class BeanFunctionMappingTest {

    @Test
    public void everyFacadeParamMapsToItsServiceTypeAndResult() throws Exception {
        int exchanges = 0;
        for (Class<?> facade : new Class<?>[]{IFinancialService.class, ISystemService.class, IDeviceService.class,
                IAdministrativeService.class, IHiService.class}) {
            for (Method method : facade.getMethods()) {
                Class<?> paramClass = method.getParameterTypes()[0];
                Class<?> resultClass = (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                // A ServiceParam carries the service type its caller names; an unmapped one is read as ServiceResult.
                if (paramClass == ServiceParam.class) {
                    continue;
                }
                Constructor<?> constructor = paramClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                String serviceType = ((BaseRetailerParam) constructor.newInstance()).getServiceType();
                String exchange = facade.getSimpleName() + "." + method.getName() + " -> " + serviceType;
                assertEquals(exchange, paramClass, BeanFunctionMapping.getParamClassByServiceType(serviceType));
                assertEquals(exchange, resultClass, BeanFunctionMapping.getResultClassByServiceType(serviceType));
                exchanges++;
            }
        }
        assertTrue(exchanges > 30);
    }

    /** A pre-authorisation update, looked up by its service type, goes out and comes back with a function code. */
    @Test
    public void preAuthUpdateBeansHaveFunctionCodes() throws Exception {
        Constructor<? extends BaseRetailerParam> param = BeanFunctionMapping.getParamClassByServiceType("PreAuth Update").getDeclaredConstructor();
        param.setAccessible(true);
        assertEquals(RetailerMessage1Code.SFSQ, BeanFunctionMapping.getRetailerFunctionByBean(param.newInstance()));
        assertEquals(RetailerMessage1Code.SFSP, BeanFunctionMapping.getRetailerFunctionByBean(
                BeanFunctionMapping.getResultClassByServiceType("PreAuth Update").getDeclaredConstructor().newInstance()));
    }
}
