/*
 * Lays out terminal items evenly on a circular track and turns touches into drag, click,
 * double-click and drop-on-center actions. Beans enter through addTerminal and removeTerminal into
 * allTerminalBeans; refreshDisplayTerminals sorts them by sn and keeps at most eight items in
 * itemList, the last slot becoming a "More" item when there are more. Each onDraw gives every item
 * its angle from angleOffset and its index, then draws it, the dragged item last. Items get a
 * center and radius only once onSizeChanged has run, and setLifecycle starts the refresh task and
 * tracks the resume time used by drawing and dragging.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import timber.log.Timber;

public class HyperTerminalView extends View {


    /**
     * Order matters: item i is placed at angleOffset + i × 360 / size, so reordering this list
     * moves items on the ring.
     */
    public final ArrayList<HyperTerminalItem> itemList = new ArrayList<>();


    /**
     * Null until the first onSizeChanged; initMeasure then pushes it and trackRadius into every
     * existing item.
     */
    private PointF centerPoint;

    /**
     * item放置的轨道圆半径
     */
    private float trackRadius;

    /**
     * 轨道起始偏移角度
     */
    private float angleOffset = 0;

    private FunctionVoid1<HyperTerminalItemBean> centerCallback;
    private FunctionVoid1<HyperTerminalItemBean> doubleClickCallback;
    private FunctionVoid1<HyperTerminalItemBean> clickCallback;

    private FunctionVoid centerClickCallback;

    /**
     * The item under the finger from ACTION_DOWN until release, cancel or a double click; the
     * normal draw pass skips it and draws it last so it stays on top.
     */
    private HyperTerminalItem currentDragItem = null;

    /**
     * The item released at the last ACTION_UP, or null if that gesture did not start on an item;
     * compared on the next ACTION_DOWN to detect double clicks.
     */
    private HyperTerminalItem lastClickedItem = null;

    private PointF oriPosition;
    private PointF currentPosition;

    /**
     * Time of the ACTION_DOWN on an item: a move counts only after 100 ms, and a second down
     * within 500 ms is a double click. It is reset to 0 when a drag ends, so a tap right after a
     * drag is never a double click.
     */
    private long dragItemStartTime = 0;

    private float itemScale;

    Lifecycle lifecycle;
    /**
     * Every known bean, possibly more than are shown; itemList holds only the displayed subset.
     */
    List<HyperTerminalItemBean> allTerminalBeans = new ArrayList<>();

    private Rect centerArea;

    /**
     * Stays 0 until the first ON_RESUME, so before then the "within 5 s of resume" flag passed to
     * items is false.
     */
    private long lastOnResumeTimeStamp = 0;

    private int offsetTop = 0;

    /**
     * Each call starts a new refresh task and adds another observer; only ON_RESUME changes state,
     * every event is logged.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        HyperTerminalViewRefreshTask refreshThread = new HyperTerminalViewRefreshTask(this);
        refreshThread.start();
        lifecycle.addObserver((GenericLifecycleObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                lastOnResumeTimeStamp = System.currentTimeMillis();
            }
            Timber.i("HyperTerminalView LifeCycle: %s", event);

        });
    }


    public HyperTerminalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItemScale(context);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initMeasure(w, h);
    }

    /**
     * Landscape means measured width above height, and center x is always half the view width. In
     * landscape the center y and radius come from the whole display height, not the view height,
     * with per-model factors; e.g. an 800 px display on the default branch gives center y 800 ×
     * 0.95 / 2 = 380 and radius 400 × 0.6 = 240. Portrait normally uses the view's own middle and
     * 0.7 of half its width, so a 1080 px wide view gets radius 378.
     */
    private void initMeasure(int w, int h) {
        boolean isLandscape = false;

        if (getMeasuredWidth() > getMeasuredHeight()) {
            isLandscape = true;
        }
        int realScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        // 针对不同设备进行重写像素计算
        if (isLandscape) {
            if ("P70".equalsIgnoreCase(Build.MODEL)) {
                if (h > 750) {
                    centerPoint = new PointF(getMeasuredWidth() / 2f, realScreenHeight * 0.95f / 2);
                    trackRadius = (realScreenHeight / 2) * 0.6f;
                }
                else {
                    centerPoint = new PointF(getMeasuredWidth() / 2f, realScreenHeight * 0.85f / 2);
                    trackRadius = (realScreenHeight / 2) * 0.6f;
                }
            }
            else if ("S30".equalsIgnoreCase(Build.MODEL)) {
                centerPoint = new PointF(getMeasuredWidth() / 2f, realScreenHeight * 0.9f / 2);
                trackRadius = (realScreenHeight / 2) * 0.6f;
            }
            else if ("U200".equalsIgnoreCase(Build.MODEL)) {
                centerPoint = new PointF(getMeasuredWidth() / 2f, realScreenHeight * 0.6f / 2);
                trackRadius = (realScreenHeight / 2) * 0.45f;
            }
            else if ("CPOS X5".equalsIgnoreCase(Build.MODEL)) {
                centerPoint = new PointF(getMeasuredWidth() / 2f, realScreenHeight * 0.95f / 2);
                trackRadius = (realScreenHeight / 2) * 0.6f;
            }
            else {
                centerPoint = new PointF(getMeasuredWidth() / 2f, realScreenHeight * 0.95f / 2);
                trackRadius = (realScreenHeight / 2) * 0.6f;
            }
        }
        else {
            if ("S30".equalsIgnoreCase(Build.MODEL)) {
                centerPoint = new PointF(getMeasuredWidth() / 2f, realScreenHeight * 0.9f / 2);
                trackRadius = (realScreenHeight / 2) * 0.6f;
            }
            else {
                centerPoint = new PointF(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
                trackRadius = (getMeasuredWidth() / 2) * 0.7f;
            }
        }

        // Items created later get the same values from createItemFromBean.
        for (HyperTerminalItem item : itemList) {
            item.parentCenter = centerPoint;
            item.trackRadius = trackRadius;
            item.itemScale = itemScale;
        }
    }

    /**
     * Placement runs on every frame, so changes to angleOffset or list order show on the next
     * draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        placeItemInTrack();
        drawItems(canvas);
    }

    private void drawItems(Canvas canvas) {
        for (HyperTerminalItem item : itemList) {

            if (item == currentDragItem) {
                continue;
            }
            item.doDraw(canvas, System.currentTimeMillis() - lastOnResumeTimeStamp < HyperTerminalUIConst.DISABLE_ITEM_EXEMPT_TIME_FROM_RESUME);
        }
        // 拖动中的item最后绘制，使其处于最上层
        if (currentDragItem != null) {
            currentDragItem.doDraw(canvas, System.currentTimeMillis() - lastOnResumeTimeStamp < HyperTerminalUIConst.DISABLE_ITEM_EXEMPT_TIME_FROM_RESUME);
        }
    }

    /**
     * Spreads items 360 / n degrees apart from angleOffset; with three items and an offset of 30
     * they get 30, 150 and 270. An item whose expectAngleInTrack is negative is treated as new: it
     * gets its angle, then onItemAdd with an entry point pushed outward from it. With one item, an
     * angle more than 1 degree from the offset wins: the offset snaps to that angle plus
     * ANGLE_INCREMENT_PER_FRAME.
     */
    private void placeItemInTrack() {
        float incrementAngle = (float) HyperTerminalUIConst.ROUND_ANGLE * 1.0f / (itemList.size() != 0 ? itemList.size() : 1);
        float drawAngle = angleOffset;

        if (itemList.size() == 1) {
            HyperTerminalItem hyperTerminalItem = itemList.get(0);
            if (hyperTerminalItem.expectAngleInTrack < 0) {
                hyperTerminalItem.setExpectAngleInTrack(angleOffset);
                hyperTerminalItem.onItemAdd(calcItemInOutPoint(hyperTerminalItem));
            }
            else if (Math.abs(hyperTerminalItem.expectAngleInTrack - angleOffset) > 1) {
                angleOffset = CalcCircleUtils.roundAngle(hyperTerminalItem.expectAngleInTrack + HyperTerminalUIConst.ANGLE_INCREMENT_PER_FRAME);
                hyperTerminalItem.setExpectAngleInTrack(angleOffset);
            }
            else {
                hyperTerminalItem.setExpectAngleInTrack(angleOffset);
            }
        }
        else {
            for (int i = 0; i < itemList.size(); i++) {
                HyperTerminalItem hyperTerminalItem = itemList.get(i);
                if (hyperTerminalItem.expectAngleInTrack < 0) {
                    hyperTerminalItem.setExpectAngleInTrack(drawAngle);
                    hyperTerminalItem.onItemAdd(calcItemInOutPoint(hyperTerminalItem));
                }
                else {
                    hyperTerminalItem.setExpectAngleInTrack(drawAngle);
                }
                drawAngle = CalcCircleUtils.roundAngle(incrementAngle + drawAngle);
            }
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // A second down on the last released item within 500 ms is a double click. It clears drag
        // state and is not consumed. Otherwise the first item hit becomes the drag candidate, and
        // returning true keeps later events coming.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (HyperTerminalItem item : itemList) {
                if (item.isClicked(x, y)) {
                    if (lastClickedItem == item && System.currentTimeMillis() - dragItemStartTime < 500) {
                        if (doubleClickCallback != null) {
                            doubleClickCallback.invoke(item.data);
                        }
                        currentDragItem = null;
                        dragItemStartTime = 0;
                        return super.onTouchEvent(event);
                    }
                    currentDragItem = item;
                    oriPosition = new PointF(x, y);
                    dragItemStartTime = System.currentTimeMillis();
                    return true;
                }
            }
            if (centerClickCallback != null && centerArea != null) {
                if (centerArea.contains((int) x, (int) y)) {
                    centerClickCallback.invoke();
                }
            }
            return super.onTouchEvent(event);
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (currentDragItem != null) {
                currentDragItem.endDrag();
                currentDragItem = null;
                dragItemStartTime = 0;
            }
            return true;
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (currentDragItem != null) {
                // Moves in the first 100 ms after the down go to the default handling, so a quick
                // tap starts no drag; beginDrag is asked only until the item reports isBeingDrag.
                if (System.currentTimeMillis() - dragItemStartTime > 100) {
                    if (currentDragItem.isBeingDrag || currentDragItem.beginDrag(x, y, System.currentTimeMillis() - lastOnResumeTimeStamp < HyperTerminalUIConst.DISABLE_ITEM_EXEMPT_TIME_FROM_RESUME)) {
                        currentDragItem.freePositionCenter = new PointF(x, y);
                        postInvalidateOnAnimation();
                    }
                    return true;
                }
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // freePositionCenter is set only once a drag has moved the item. A drop closer than
            // 0.3 × trackRadius to the center, e.g. 90 px for a 300 px radius, reports the item to
            // centerCallback; any other drop resets the item's radius and scale to the view's and
            // may reorder the ring.
            if (currentDragItem != null) {   // 拖动过item
                if (currentDragItem.freePositionCenter != null) {
                    float distanceBetweenAtRing = CalcCircleUtils.calcDistance(new PointF(x, y), centerPoint);
                    if (distanceBetweenAtRing < (trackRadius * 0.3F)) {
                        if (centerCallback != null) {
                            centerCallback.invoke(currentDragItem.data);
                        }
                    }
                    else {
                        currentDragItem.trackRadius = trackRadius;
                        currentDragItem.itemScale = itemScale;
                        processEndDragSwapPos();
                    }

                    currentDragItem.endDrag();
                    dragItemStartTime = 0;

                    postInvalidateOnAnimation();
                }

            }
            // The click test measures from the down point to the dragged position if there is one,
            // otherwise to the release point.
            if (NullUtils.isNull(() -> currentDragItem.freePositionCenter)) {
                currentPosition = new PointF(x, y);
            }
            else {
                currentPosition = currentDragItem.freePositionCenter;
            }

            if (oriPosition != null) {
                float moveDistance = CalcCircleUtils.calcDistance(oriPosition, currentPosition);
                // Less than 80 px of travel counts as a click, even after a drag, and only when
                // the gesture began on an item.
                if (moveDistance < 80.0F) {
                    if (clickCallback != null && currentDragItem != null) {
                        clickCallback.invoke(currentDragItem.data);
                    }
                }
            }
            lastClickedItem = currentDragItem;
            currentDragItem = null;

            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reorders itemList by where the dragged item was dropped, with the drop angle measured from
     * the ring center. With one item the offset simply follows the drop angle; with two, nothing
     * moves.
     */
    private void processEndDragSwapPos() {
        double angle = CalcCircleUtils.calcAngleByPoints(centerPoint, currentDragItem.freePositionCenter);

        if (itemList.size() == 1) {
            angleOffset = (float) angle;
            currentDragItem.expectAngleInTrack = (float) angle;
            return;
        }

        if (itemList.size() == 2) {
            return;
        }

        int index = itemList.indexOf(currentDragItem);
        float minDistance = Float.MAX_VALUE;
        int targetIndex = 0;
        // Picks the item whose current angle is nearest the drop angle by absolute difference, and
        // targets the slot before it when the drop angle is smaller, after it otherwise.
        for (int i = 0; i < itemList.size(); i++) {
            float compareAngle = itemList.get(i).currentAngleInTrack;
            float d = (float) Math.abs(compareAngle - angle);
            if (d < minDistance) {
                minDistance = d;
                if ((compareAngle > angle)) {
                    targetIndex = i;
                }
                else {
                    targetIndex = i + 1;
                }
            }
        }
        // A drop into the item's own slot or the slot just after it, or the last item to slot 0 or
        // the first to slot n, leaves the order unchanged. Moving forward lowers the target by one
        // because removal comes first: with five items, index 1 and target 4, the item is removed
        // and inserted at 3. The offset then turns half a slot, 36 degrees for five items.
        if (index != -1) {
            if (targetIndex == 0 && index == itemList.size() - 1) {
                return;
            }
            if (targetIndex == itemList.size() && index == 0) {
                return;
            }
            if (index == targetIndex) {
                return;
            }
            if (index == targetIndex - 1) {
                return;
            }
            if (index < targetIndex) {

                targetIndex = targetIndex - 1;
            }
            itemList.remove(index);
            itemList.add(targetIndex, currentDragItem);
            float diff = HyperTerminalUIConst.ROUND_ANGLE * 1.0f / itemList.size();
            angleOffset = CalcCircleUtils.roundAngle(angleOffset + diff / 2);
        }


    }


    /**
     * Finds a stored bean equal in sn, model, status, alias and service fields, ignoring
     * lastDiscoverTime; a match is updated in place, otherwise the new bean is appended, and
     * either way the displayed set is recomputed.
     */
    public void addTerminal(HyperTerminalItemBean hyperTerminalItemBean) {
        Optional<HyperTerminalItemBean> beanOptional = allTerminalBeans.stream().filter(x -> x.isNeededToBeUpdatedInUI(hyperTerminalItemBean)).findFirst();
        if (beanOptional.isPresent()) {
            HyperTerminalItemBean existingBean = beanOptional.get();
            existingBean.copyFrom(hyperTerminalItemBean);
        }
        else {
            allTerminalBeans.add(hyperTerminalItemBean);
        }

        refreshDisplayTerminals();
    }


    /**
     * The exit animation starts now, and the bean is dropped after IN_OUT_ANI_TIME (1000 ms) on
     * the UI thread. Only this bean's service is removed; the terminal's other services stay.
     */
    public void removeTerminal(HyperTerminalItemBean bean) {
        // 先找到要移除的item，如果找到则调用其onItemRemove方法
        Optional<HyperTerminalItem> itemOptional = itemList.stream()
                .filter(item -> item.data.isIdEquals(bean))
                .findFirst();
        // The exit animation heads to a point pushed outward from the item; a bean with no
        // displayed item is just dropped after the delay.
        if (itemOptional.isPresent()) {
            HyperTerminalItem item = itemOptional.get();
            item.onItemRemove(calcItemInOutPoint(item));
        }
        // 从缓存列表中移除
        ThreadManager.executeOnUIDelay(HyperTerminalUIConst.IN_OUT_ANI_TIME, () -> {
            // Removing by isIdEquals drops every stored bean with that identity, and the refresh
            // then takes its item out of itemList.
            allTerminalBeans.removeIf(x -> x.isIdEquals(bean));
            // 刷新显示的终端列表
            refreshDisplayTerminals();
        });
    }

    /**
     * Sorts all beans by sn and makes sure the first min(8, total) have an item, matched by sn and
     * serviceId, reviving any still fading out. The key set keeps only the first seven when there
     * are more than eight, leaving the last slot to "More": with ten beans, items for the first
     * eight are ensured, the eighth is then dropped by removeIf without animation, and a More item
     * is added, giving eight.
     */
    private void refreshDisplayTerminals() {
        int maxDisplay = 8;

        int displayCount = Math.min(maxDisplay, allTerminalBeans.size());

        List<HyperTerminalItemBean> displayTerminals = allTerminalBeans.stream()
                .sorted(Comparator.comparing(HyperTerminalItemBean::getSn))
                .collect(Collectors.toList());

        for (int i = 0; i < displayCount; i++) {
            HyperTerminalItemBean item = displayTerminals.get(i);
            // 查找是否已存在相同sn和serviceId的item
            Optional<HyperTerminalItem> existingItemOptional = itemList.stream()
                    .filter(existingItem -> existingItem.data.sn.equals(item.sn) && Objects.equals(existingItem.data.serviceId, item.serviceId))
                    .findFirst();

            if (existingItemOptional.isPresent()) {
                HyperTerminalItem existingItem = existingItemOptional.get();
                if (existingItem.isBeingRemove) {
                    existingItem.resetFromRemove();
                }
                postInvalidateOnAnimation();
            }
            else {
                // 如果不存在则创建新的item
                HyperTerminalItem hyperTerminalItem = createItemFromBean(item);
                itemList.add(hyperTerminalItem);
                postInvalidateOnAnimation();
            }
        }

        // 是否需要展示 More 入口
        boolean needShowMore = allTerminalBeans.size() > maxDisplay;

        // 显示的设备集合（用于判断是否需要移除某些 item）
        Set<String> displayKeys = displayTerminals.subList(0, displayCount - (needShowMore ? 1 : 0)).stream()
                .map(item -> item.serviceId + "#" + item.sn)
                .collect(Collectors.toSet());

        // 移除不再展示的设备（排除 More）
        itemList.removeIf(item ->
                        !displayKeys.contains(item.data.serviceId + "#" + item.data.sn)
                                && !"More".equals(item.data.model)
        );

        // A More item already fading out does not count, so a fresh one is added alongside it.
        if (needShowMore) {
            boolean existsMore = itemList.stream()
                    .anyMatch(item -> "More".equals(item.data.model) && !item.isBeingRemove);

            if (!existsMore) {
                itemList.add(createMoreItem());
                postInvalidateOnAnimation();
            }
        }
        else {
            // 不需要展示 More，则进行有动画的移除
            Optional<HyperTerminalItem> moreItemOptional =
                    itemList.stream().filter(item -> "More".equals(item.data.model) && !item.isBeingRemove).findFirst();
            // The More item fades out and leaves itemList after IN_OUT_ANI_TIME.
            if (moreItemOptional.isPresent()) {
                HyperTerminalItem moreItem = moreItemOptional.get();
                moreItem.onItemRemove(calcItemInOutPoint(moreItem));
                ThreadManager.executeOnUIDelay(HyperTerminalUIConst.IN_OUT_ANI_TIME, () -> {
                    itemList.remove(moreItem);
                    postInvalidateOnAnimation();
                });
            }
        }
    }


    /**
     * Recognized everywhere by model "More"; the key-based removal skips it by that model, not by
     * its key.
     */
    private HyperTerminalItem createMoreItem() {
        HyperTerminalItemBean bean = new HyperTerminalItemBean();
        bean.sn = "More";
        bean.model = "More";
        bean.status = 0;
        bean.lastDiscoverTime = System.currentTimeMillis();
        return createItemFromBean(bean);
    }


    /**
     * Copies the current center, radius and scale; before the first onSizeChanged the center is
     * null until initMeasure sets it.
     */
    private HyperTerminalItem createItemFromBean(HyperTerminalItemBean item) {
        HyperTerminalItem hyperTerminalItem = new HyperTerminalItem(item);
        hyperTerminalItem.parentCenter = centerPoint;
        hyperTerminalItem.trackRadius = trackRadius;
        hyperTerminalItem.itemScale = itemScale;
        return hyperTerminalItem;
    }

    void setAngleOffset(float angleOffset) {
        this.angleOffset = angleOffset;
    }

    float getAngleOffset() {
        return angleOffset;
    }

    public void setCenterCallback(FunctionVoid1<HyperTerminalItemBean> centerCallback) {
        this.centerCallback = centerCallback;
    }


    /**
     * Scales the item's draw center away from the view's middle by 1.3; with the middle at (500,
     * 500), an item at (700, 500) gives (760, 500).
     */
    private PointF calcItemInOutPoint(HyperTerminalItem hyperTerminalItem) {
        float centerX = getMeasuredWidth() / 2f;
        float centerY = getMeasuredHeight() / 2f;
        PointF xy = hyperTerminalItem.getDrawCenter();

        float x = xy.x;
        float y = xy.y;

        x = (x - centerX) * 1.3F + centerX;
        y = (y - centerY) * 1.3F + centerY;

        return new PointF(x, y);
    }


    public void setDoubleClickCallback(FunctionVoid1<HyperTerminalItemBean> callback) {
        this.doubleClickCallback = callback;
    }

    public void setClickCallback(FunctionVoid1<HyperTerminalItemBean> clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Uses the smaller screen side in dp: below 360 gives 0.8, 500 or more gives 1.2, else 1.0; a
     * 1080 px side at density 3 is 360 dp, so 1.0.
     */
    private void initItemScale(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int minScreenWidth = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
        if (minScreenWidth < 360) {
            itemScale = 0.8f;
        }
        else if (minScreenWidth >= 500) {
            itemScale = 1.2f;
        }
        else {
            itemScale = 1.0f;
        }
    }


    /**
     * The rect is tested only on an ACTION_DOWN that hits no item, and only when both rect and
     * callback are non-null.
     */
    public void setCenterClickCallback(Rect rect, FunctionVoid clickCallback) {
        this.centerArea = rect;
        this.centerClickCallback = clickCallback;
    }

}
