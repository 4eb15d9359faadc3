/*
 * Drives the motion and fading of one HyperTerminalItem by writing its freePositionCenter,
 * currentAngleInTrack and paint alpha from ValueAnimator callbacks, which the item's doDraw reads
 * each frame. The fade animator is built in the constructor, while the path, in-track and
 * drag-return animators are created by their start methods, so pause and resume skip any that are
 * still null. Setting freePositionCenter to null when an animation ends hands the item back to its
 * track position.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.AccelerateInterpolator;

import timber.log.Timber;

/**
 * 机具动画控制器
 */
public class HyperTerminalItemAnimationController {

	ValueAnimator itemFadeInOutAnimator;
	ValueAnimator itemPathAnimator;
	ValueAnimator itemInTrackAnimator;
	ValueAnimator endDragAnimation;
	HyperTerminalItem item;
	private int lastAlpha;

	void startItemFadeInAnimation() {
		itemFadeInOutAnimator.start();
	}


	void startItemOutAnimation(PointF lastPoint) {

		final PointF drawCenter = item.getDrawCenter();
		// Copies the start point so later writes to freePositionCenter don't move the path's
		// origin.
		final PointF initPoint = new PointF(drawCenter.x, drawCenter.y);

		itemPathAnimator = new ValueAnimator();

		itemPathAnimator.setInterpolator(new AccelerateInterpolator());
		itemPathAnimator.setDuration(1000);

		itemPathAnimator.setObjectValues(initPoint, lastPoint);
		// A linear blend from start to target; AccelerateInterpolator shapes the fraction so the
		// item speeds up as it leaves.
		itemPathAnimator.setEvaluator((fraction, startValue, endValue) -> {
			return new PointF(initPoint.x + (lastPoint.x - initPoint.x) * fraction,
					initPoint.y + (lastPoint.y - initPoint.y) * fraction);
		});
		itemPathAnimator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				Timber.d("---------startItemOutAnimation onAnimationCancel addListener: ");
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// On completion the item goes back to its track position with its name and serial
				// text at alpha 0.
				item.freePositionCenter = null;
				item.deviceAliasPaint.setAlpha(0);
				item.deviceSNPaint.setAlpha(0);
			}
		});

		itemPathAnimator.addUpdateListener(animation -> {
			PointF animateValue = (PointF) animation.getAnimatedValue();
			item.freePositionCenter = animateValue;
		});

		itemPathAnimator.start();
		itemFadeInOutAnimator.reverse();
	}

	void startDragAnimation() {
		// Cancels any return-from-drag animation so it stops writing freePositionCenter while the
		// finger moves the item.
		if (endDragAnimation != null) {
			endDragAnimation.cancel();
			endDragAnimation = null;
		}
	}

	void endDragAnimation() {

		// Needs freePositionCenter set by beginDrag; the start point is copied before the animator
		// overwrites the field.
		final PointF initPoint = new PointF(item.freePositionCenter.x,
				item.freePositionCenter.y);

		endDragAnimation = new ValueAnimator();
		// Duration is three times the distance to the track point in ms, with a minimum of 1000:
		// 500 px gives 1500 ms and 200 px gives 1000 ms.
		endDragAnimation.setInterpolator(new AccelerateInterpolator());

		// 随距离动态变化动画时长

		endDragAnimation.setDuration(Math.max(1000, (long) (CalcCircleUtils.calcDistance(item.freePositionCenter, item.getDrawCenter()) * 3)));
		endDragAnimation.setFloatValues(0f, 1f);
		endDragAnimation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				item.freePositionCenter = null;
				// Snapping the current angle to the target keeps doDraw from easing further after
				// the item lands.
				item.currentAngleInTrack = item.expectAngleInTrack;
			}
		});
		endDragAnimation.addUpdateListener(animation -> {
			PointF lastPoint = CalcCircleUtils.calcPointOnCircle(item.parentCenter, item.expectAngleInTrack, item.trackRadius);

			item.freePositionCenter = new PointF(
					initPoint.x + (float) animation.getAnimatedValue() * (lastPoint.x - initPoint.x),
					initPoint.y + (float) animation.getAnimatedValue() * (lastPoint.y - initPoint.y));
		});
		endDragAnimation.start();
	}

	HyperTerminalItemAnimationController(HyperTerminalItem item) {
		this.item = item;
		initFadeInOutAnimator();
	}

	void startItemInTrackAnimation(final PointF bubbleDownPoint) {

		itemFadeInOutAnimator.start();

		itemInTrackAnimator = new ValueAnimator();
		itemInTrackAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				item.freePositionCenter = null;
				// Clearing isBeingAdd here is what lets the item be dragged and its target angle
				// be eased instead of snapped.
				item.isBeingAdd = false;
			}
		});

		itemInTrackAnimator.setDuration(1300);

		itemInTrackAnimator.setInterpolator(new AccelerateInterpolator());
		// Four keyframes split the run into thirds: the item holds at the drop point for the first
		// third, covers 30% of the way in the second and the rest in the last, with the
		// interpolator accelerating it.
		itemInTrackAnimator.setFloatValues(0f, 0f, 0.3f, 1f);
		itemInTrackAnimator.addUpdateListener(animation -> {
			PointF inTrackPoint = CalcCircleUtils.calcPointOnCircle(item.parentCenter, item.expectAngleInTrack, item.trackRadius);
			if (item.freePositionCenter != null) {
				item.freePositionCenter.x = (float) animation.getAnimatedValue() * (inTrackPoint.x - bubbleDownPoint.x) + bubbleDownPoint.x;
				item.freePositionCenter.y = (float) animation.getAnimatedValue() * (inTrackPoint.y - bubbleDownPoint.y) + bubbleDownPoint.y;
			}
		});
		itemInTrackAnimator.start();
	}

	// 停止或者暂停时，同步暂停所有已创建的动画器
	void pauseAnimator() {
		if (itemFadeInOutAnimator != null) {
			itemFadeInOutAnimator.pause();
		}
		if (itemPathAnimator != null) {
			itemPathAnimator.pause();
		}
		if (itemInTrackAnimator != null) {
			itemInTrackAnimator.pause();
		}
		if (endDragAnimation != null) {
			endDragAnimation.pause();
		}
	}

	// 恢复时，同步恢复所有已创建的动画器
	void resumeAnimator() {
		if (itemFadeInOutAnimator != null) {
			itemFadeInOutAnimator.resume();
		}
		if (itemPathAnimator != null) {
			itemPathAnimator.resume();
		}
		if (itemInTrackAnimator != null) {
			itemInTrackAnimator.resume();
		}
		if (endDragAnimation != null) {
			endDragAnimation.resume();
		}
	}

	private void initFadeInOutAnimator() {

		itemFadeInOutAnimator = new ValueAnimator();

		itemFadeInOutAnimator.setFloatValues(
				0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 0.95f, 1f
		);
		itemFadeInOutAnimator.setDuration(1000);
		itemFadeInOutAnimator.addUpdateListener(animation -> {
			int alpha = (int) ((float) animation.getAnimatedValue() * 255);
			// On a reverse run, values below 100 are skipped, so the name stays near alpha 100
			// until startItemOutAnimation's end listener sets 0. A first forward run starts from
			// lastAlpha 0 and applies every value.
			if (lastAlpha > alpha && alpha < 100) {
				return;
			}
			item.deviceAliasPaint.setAlpha(alpha);
			lastAlpha = alpha;
		});
	}
}
