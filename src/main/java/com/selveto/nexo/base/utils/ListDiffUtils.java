/*
 * Compares an original and a new list using the identity and content tests of a DiffCallback, then
 * reports added, updated and removed items. Both input lists are changed in place: nulls are
 * stripped first, and with updateOriList the original list is overwritten with the new contents.
 * Matching uses nested loops, so the cost grows with the product of the two sizes.
 */
package com.selveto.nexo.base.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <pre>
 *     desc   : 简易计算List的差异，结果指定oriList不能存在null对象
 * </pre>
 */
public class ListDiffUtils {


    public static <T> void calcDiffContent(List<T> oriList, List<T> newList, boolean updateOriList, DiffCallback<T> callback) {
        // Stripping nulls edits the caller's lists in place, so they must support removal.
        oriList.removeIf(Objects::isNull);
        newList.removeIf(Objects::isNull);

        //新项
        List<T> newItemList = new ArrayList<>();
        List<T> removedItemList = new ArrayList<>();
        for (int i = 0; i < oriList.size(); i++) {
            T oriItem = oriList.get(i);
            boolean isItemExists = false;
            for (int j = 0; j < newList.size(); j++) {
                T newItem = newList.get(j);
                // Each matching pair is checked on its own, so an original item whose id matches
                // several new items gets one onItemUpdated per differing match. Indices are
                // counted after null removal.
                if (callback.isIdEquals(oriItem, newItem)) {
                    isItemExists = true;

                    if (!callback.isContentEquals(oriItem, newItem)) {
                        callback.onItemUpdated(oriItem, i, newItem, j);
                    }
                }
            }

            if (!isItemExists) {
                //原项已删除
                removedItemList.add(oriItem);
            }
        }

        // Example with ids by letter: ori [A1,B1], new [B2,C1]. B reports onItemUpdated(B1, 1, B2,
        // 0) if content differs, C goes to onNewItems and A goes to onItemRemoved.
        for (int i = 0; i < newList.size(); i++) {
            T newItem = newList.get(i);
            boolean isItemExists = false;
            for (int j = 0; j < oriList.size(); j++) {
                T oriItem = oriList.get(j);
                if (callback.isIdEquals(oriItem, newItem)) {
                    isItemExists = true;
                }
            }

            if (!isItemExists) {
                //新项
                newItemList.add(newItem);
            }
        }


        // Callbacks come in a fixed order: updates during the first pass, then new items, then
        // removed items. Either list callback is skipped when its list is empty.
        if (!newItemList.isEmpty()) {
            callback.onNewItems(newItemList);
        }
        if (!removedItemList.isEmpty()) {
            callback.onItemRemoved(removedItemList);
        }

        if (updateOriList) {
            oriList.clear();
            oriList.addAll(newList);
        }

    }


    public interface DiffCallback<T> {
        //新增项
        void onNewItems(List<T> newItems);

        //更新项
        void onItemUpdated(T oriItem, int oriItemIndex, T updatedItem, int updatedItemIndex);

        //删除项
        void onItemRemoved(List<T> removedItems);

        boolean isIdEquals(T item1, T item2);

        boolean isContentEquals(T item1, T item2);

    }

    /**
     * Package-private variant for callers that track only additions and removals: every id match
     * counts as unchanged.
     */
    interface DiffCallbackWithoutContent<T> extends DiffCallback<T> {
        @Override
        default boolean isContentEquals(T item1, T item2) {
            return true;
        }

        @Override
        default void onItemUpdated(T oriItem, int oriItemIndex, T updatedItem, int updatedItemIndex) {

        }
    }

    /**
     * Delegates both tests to the items, calling them on the original item with the new item as
     * argument.
     */
    public interface DiffableCallback<T extends Diffable> extends DiffCallback<T> {
        @Override
        default boolean isIdEquals(T item1, T item2) {
            return item1.isIdEquals(item2);
        }

        @Override
        default boolean isContentEquals(T item1, T item2) {
            return item1.isContentEquals(item2);
        }
    }

    public interface Diffable<T> {
        public boolean isIdEquals(T other);

        public boolean isContentEquals(T other);
    }


}
