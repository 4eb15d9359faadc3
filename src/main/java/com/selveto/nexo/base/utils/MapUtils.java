/*
 * Indexes or groups collections into HashMaps by a key function, and runs an action on a map value
 * when one is present.
 */
package com.selveto.nexo.base.utils;

import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class MapUtils {

    /**
     * 集合转换为map，keyGetter 方法传入对象，返回key
     *
     * @param list
     * @param keyGetter
     * @param <K>
     * @param <V>
     * @return
     */
    public static <K, V> HashMap<K, V> collection2Map(final Collection<V> list, final Function<V, K> keyGetter) {
        final HashMap<K, V> map = new HashMap<>();
        // A later item with the same key replaces the earlier one, so the map keeps the last item
        // per key.
        list.forEach(v -> map.put(keyGetter.apply(v), v));
        return map;
    }

    /**
     * list集合转换为Map<Key,List<V>格式
     *
     * @param list
     * @param keyGetter 方法传入对象，返回key
     * @param <K>
     * @param <V>
     * @return
     */
    public static <K, V> HashMap<K, ArrayList<V>> collection2MapList(final Collection<V> list, final Function<V, K> keyGetter) {
        final HashMap<K, ArrayList<V>> map = new HashMap<>();
        list.forEach(v -> {
            final K key = keyGetter.apply(v);
            // put is needed because a newly created list is not yet in the map. Example: keys a,
            // b, a give {a:[first, third], b:[second]}, keeping input order.
            final ArrayList<V> mapList = map.getOrDefault(key, new ArrayList<>());
            mapList.add(v);
            map.put(key, mapList);

        });
        return map;
    }


    //如果map对应的key存在，那么进行相关操作
    public static <K, V> void ifPresentDo(final Map<K, V> map, final K key, final FunctionVoid1<V> doSomething) {
        // A key mapped to null is treated like a missing key.
        final V v = map.get(key);
        if (v != null) {
            doSomething.invoke(v);
        }
    }

}
