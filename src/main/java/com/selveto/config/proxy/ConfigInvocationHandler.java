/*
 * Dispatches each call on a config interface proxy. The three Object methods are answered from the
 * proxy's identity. Update methods write their first argument to the repository under the
 * annotation key or the method name. Every other method becomes a read: it looks up the per-method
 * ConfigMethodMeta, takes its first argument as the fallback value, and uses the generic return
 * type to choose among four repository getters (plain or LiveData, single value or List).
 */
package com.selveto.config.proxy;

import androidx.lifecycle.LiveData;

import com.selveto.config.ConfigUpdate;
import com.selveto.config.repository.ConfigRepository;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * Routes calls on a config interface proxy: methods annotated with ConfigUpdate write a value, and
 * all other interface methods read one.
 */
public class ConfigInvocationHandler implements InvocationHandler {

    /**
     * Built lazily on the first read of each method. ConcurrentHashMap.computeIfAbsent creates at
     * most one entry per Method even when calls race. Update methods return before this lookup, so
     * they never get an entry.
     */
    private final Map<Method, ConfigMethodMeta> methodCache = new ConcurrentHashMap<>();
    private final ConfigRepository repository;


    public ConfigInvocationHandler(ConfigRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // equals, hashCode and toString from Object are answered for the proxy itself.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    // equals has exactly one parameter, so args[0] is always present here. A proxy
                    // is equal only to the same proxy reference.
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "ConfigProxy@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        if (method.isAnnotationPresent(ConfigUpdate.class)) {
            handleConfigUpdate(method, args);
            return null; // Void return for updates
        }

        // The lambda ignores m and uses method, which is the same object as the key.
        ConfigMethodMeta meta = methodCache.computeIfAbsent(method, m -> parseMethodMeta(method));
        Object defaultValue = extractDefaultValue(method, args);
        return handleGetRequest(meta, defaultValue);
    }

    private void handleConfigUpdate(Method method, Object[] args) {
        ConfigUpdate annotation = method.getAnnotation(ConfigUpdate.class);
        // An empty or missing key falls back to the method name. For example, @ConfigUpdate on
        // setTimeout(int) with no key writes under "setTimeout".
        String key = (annotation != null && !annotation.key().isEmpty())
                ? annotation.key()
                : method.getName();
        // The value must be the first parameter; any further arguments are ignored.
        Object newValue = args[0];
        repository.updateConfig(key, newValue);
    }

    private Object handleGetRequest(ConfigMethodMeta meta, Object defaultValue) {
        Type returnType = meta.getReturnType();
        Timber.i("handleGetRequest key %s:", meta.getKey());
        // The raw type must be exactly List. A return type of ArrayList<X> or a raw List goes down
        // the single-value path instead.
        if (isListType(meta.getReturnType())) {
            ParameterizedType listType = (ParameterizedType) returnType;
            Type elementType = listType.getActualTypeArguments()[0];
            return handleListType(meta.getKey(), elementType, defaultValue);
        }
        return handleSingleType(meta.getKey(), returnType, defaultValue);
    }

    private ConfigMethodMeta parseMethodMeta(Method method) {
        return new ConfigMethodMeta(method);
    }

    /**
     * The first argument is the value the repository returns when no row exists for the key. A
     * getter with no parameters receives a null args array, so its fallback is null.
     */
    private Object extractDefaultValue(Method method, Object[] args) {
        Timber.i("extractDefaultValue :%s",args != null && args.length > 0);
        if(args != null && args.length > 0) {
            return args[0];
        }else {
            try {
                Timber.i("extractDefaultValue :%s",method.getParameterCount());
                if(method.getParameterCount() > 0){
                    return method.getDefaultValue();
                }
            }catch (Exception e){
                Timber.e("extractDefaultValue exception:%s",e.getMessage());
            }
        }
        return null;
    }

    private Object handleListType(String key, Type elementType, Object defaultValue) {
        // A non-null default must be a List for a List return type. A null default becomes an
        // empty list, so the list getters always receive a non-null fallback.
        List<?> typedDefault = (defaultValue != null)
                ? (List<?>) defaultValue
                : Collections.emptyList();

        // A return type such as List<LiveData<X>> is sent to the LiveData list getter, with
        // LiveData<X> as the element type.
        return isLiveDataType(elementType) ?
                repository.getConfigAsLiveDataList(key, elementType, typedDefault) :
                repository.getConfigAsList(key, elementType, typedDefault);
    }

    private Object handleSingleType(String key, Type returnType, Object defaultValue) {
        if (isLiveDataType(returnType)) {
            // The type argument of LiveData<Foo> is Foo, and that is the type the stored JSON is
            // parsed into.
            ParameterizedType liveDataType = (ParameterizedType) returnType;
            Type actualType = liveDataType.getActualTypeArguments()[0];
            return repository.getConfigAsLiveData(key, actualType, defaultValue);
        }
        return repository.getConfigAsObject(key, returnType, defaultValue);
    }

    /**
     * The raw type is compared by identity, so subclasses such as MutableLiveData do not count as
     * LiveData here.
     */
    private boolean isLiveDataType(Type type) {
        return type instanceof ParameterizedType &&
                ((ParameterizedType) type).getRawType() == LiveData.class;
    }

    private boolean isListType(Type type) {
        return type instanceof ParameterizedType &&
                ((ParameterizedType) type).getRawType() == List.class;
    }

}
