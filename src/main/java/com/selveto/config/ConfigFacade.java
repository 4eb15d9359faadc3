/*
 * Single entry point to the configuration system: a lazily created singleton owns one loader, one
 * repository and one status LiveData that the loader posts results to. Initialization, inline or
 * on a ThreadManager worker, pre-loads each source, builds the Room database, then loads sources
 * in order. Typed reads go through dynamic proxies that share the one repository.
 */
package com.selveto.config;

import static com.selveto.config.constant.ConfigConstant.RESOURCE_LOCAL_PATH;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selveto.config.bean.ConfigUpdateStatus;
import com.selveto.config.dao.ConfigDatabase;
import com.selveto.config.loader.ConfigLoader;
import com.selveto.config.proxy.ConfigInvocationHandler;
import com.selveto.config.repository.ConfigRepository;
import com.selveto.nexo.base.thread.ThreadManager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigFacade {
    private static volatile ConfigFacade instance;
    /**
     * Static and keyed by interface, so each interface gets a single proxy for the whole process.
     */
    private static final Map<Class<?>, Object> proxyCache = new ConcurrentHashMap<>();
    private final MutableLiveData<ConfigUpdateStatus> configStatusLiveData = new MutableLiveData<>(); //当前配置状态通知
    private final ConfigLoader configLoader = new ConfigLoader(configStatusLiveData);
    private final ConfigRepository configRepository = new ConfigRepository();

    private ConfigFacade() {
    }


    /**
     * Double-checked locking; the volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static ConfigFacade getInstance() {
        if (instance == null) {
            synchronized (ConfigFacade.class) {
                if (instance == null) {
                    instance = new ConfigFacade();
                }
            }
        }
        return instance;
    }

    /**
     * 同步初始化，在调用线程中执行。
     */
    public void initSync(Context context) {
        configLoader.init(context);//预加载各配置源
        ConfigDatabase.init(context);
        configLoader.loadConfig(context); //依次从各配置源加载配置
    }

    public void initAsync(Context context) {
        // Returns at once; observe getConfigStatusLiveData to learn when loading has ended.
        ThreadManager.execute(() -> {
            configLoader.init(context);//预加载各配置源
            ConfigDatabase.init(context);
            configLoader.loadConfig(context); //依次从各配置源加载配置
        });
    }


    /* 获取配置代理对象
     * @param configInterface 配置接口
     * @return 配置代理对象
     */
    public <T> T getProxy(Class<T> configInterface) {
        // Later calls with the same interface return the cached proxy; the cast holds because the
        // proxy implements exactly configInterface.
        return (T) proxyCache.computeIfAbsent(configInterface, clazz ->
                Proxy.newProxyInstance(
                        clazz.getClassLoader(),
                        new Class[]{clazz},
                        new ConfigInvocationHandler(configRepository)
                ));
    }


    /**
     * 获取资源文件路径。
     *
     * @doc 该方法返回一个文件路径，用于表示资源文件的存储位置。
     */
    public String getResourceBasePath(Context context) {
        // File drops the constant's trailing slash, so appending File.separator leaves exactly
        // one, giving a path ending in filestorages/.
        return new File(context.getExternalFilesDir(null),
                RESOURCE_LOCAL_PATH).getAbsolutePath() + File.separator;
    }

    public LiveData<ConfigUpdateStatus> getConfigStatusLiveData() {
        return configStatusLiveData;
    }
}
