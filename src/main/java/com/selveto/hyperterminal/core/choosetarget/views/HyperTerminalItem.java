/*
 * A device shown on a circular track and drawn straight onto a canvas as its icon, name, a short
 * serial tag and an optional service line. Its center is either a point on the track at
 * currentAngleInTrack around parentCenter, or freePositionCenter while it is being added, removed
 * or dragged. HyperTerminalItemAnimationController writes those fields and doDraw reads them each
 * frame, easing the current angle toward the expected one. onItemAdd creates that controller.
 * Whether the icon shows as enabled depends on status and on how recently the device was
 * discovered.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * 机具视图
 */
public class HyperTerminalItem {

	/**
	 * Null until onItemAdd runs; beginDrag and endDrag assume it exists, while pause, resume and
	 * remove check for null.
	 */
	HyperTerminalItemAnimationController animationController;
	public HyperTerminalItemBean data;

	HyperTerminalItem(HyperTerminalItemBean data) {
		this.data = data;
		// 序列号字体颜色
		deviceSNPaint.setColor(Color.GRAY);
		// 别名字体加粗
		deviceAliasPaint.setFakeBoldText(true);

		// The serial tag is built once: an empty serial gives (N/A), the local device's own
		// identifier gives (Local), and anything else keeps the last four characters, so ABC123456
		// becomes (*-3456).
		if (data == null || TextUtils.isEmpty(data.sn)) {
			snText = "(N/A)";
		} else {
			String snSuffix;
			if (data.sn.length() > 4) {
				snSuffix = data.sn.substring(data.sn.length() - 4);
			} else {
				snSuffix = data.sn;
			}

			if (data.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
				snText = "(Local)";
			} else {
				snText = "(*-" + snSuffix + ")";
			}
		}

		// Icons are looked up by model name lower-cased with spaces turned to underscores, so
		// model A B gives icon_a_b_enabled; a lookup result of 0 falls back to a fixed default
		// mipmap.
		int iconEnabledId = ResourceUtils.getMipmapIdByName(
				"icon_" + data.model.toLowerCase().replaceAll(" ", "_") + "_enabled");
		int iconDisabledId = ResourceUtils.getMipmapIdByName(
				"icon_" + data.model.toLowerCase().replaceAll(" ", "_") + "_disabled");

		iconEnabled = ImageUtils.getBitmap(iconEnabledId == 0 ? R.mipmap.icon_n950_enabled : iconEnabledId);
		iconDisabled = ImageUtils.getBitmap(iconDisabledId == 0 ? R.mipmap.icon_n950_disabled : iconDisabledId);
	}

	// 机具脱离轨道时的自由位置中心坐标
	PointF freePositionCenter;

	// 机具在轨道上的当前角度与目标角度
	float currentAngleInTrack = -1;
	/**
	 * -1 marks the angle as unset, and setExpectAngleInTrack then snaps both angles instead of
	 * easing.
	 */
	float expectAngleInTrack = -1;
	// 父视图中心点
	PointF parentCenter;

	float trackRadius;
	/**
	 * Stays true from construction until the in-track animation ends; while true it blocks
	 * dragging and makes target-angle updates snap.
	 */
	boolean isBeingAdd = true;
	boolean isBeingRemove = false;
	boolean isBeingDrag;


	float itemScale;

	Paint deviceAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint deviceSNPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


	private String snText;

	// 被点击事件
	boolean isClicked(float downX, float downY) {
		// Hit test against an axis-aligned box centered on the draw point and sized like
		// getItemWidth and getItemHeight, with inclusive edges.
		PointF pointF = getDrawCenter();
		return pointF.x - getItemWidth() * 0.5f <= downX && pointF.x + getItemWidth() * 0.5f >= downX
				&& pointF.y - getItemHeight() * 0.5f <= downY && pointF.y + getItemHeight() * 0.5f >= downY;
	}

	// 机具当前是否可用
	private boolean isItemEnabled(boolean isExemptResume) {
		// Checks run in order: status 0 always disables, then several model, serial and
		// local-device exemptions, then the discovery-age threshold. For example, a device last
		// seen 2 thresholds ago is disabled by default but enabled when the Bluetooth case triples
		// the limit; abs also accepts discovery times in the future.
		if (data.status == 0) {
			return false;
		}

		if (data.model.equals("DH10") && !TextUtils.isEmpty(data.alias)) {
			return true;
		}

		if ((data.sn != null && data.sn.startsWith("USB")) || data.model.contains("NLY_") || data.model.contains("HR22")) {
			return true;
		}

		if (data.sn != null && data.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
			return true;
		}

		if (isExemptResume) {
			return true;
		}

		if (data.model.equals("P300") && Build.MODEL.contains("X5")) {
			return Math.abs(data.lastDiscoverTime.longValue() - System.currentTimeMillis()) < (HyperTerminalUIConst.DISABLE_ITEM_TIME_THRESHOLD * 6L);
		}

		if (TransportSettings.btTransportEnable().get() && TransportSettings.bluetoothMode().get() != 0) {
			return Math.abs(data.lastDiscoverTime.longValue() - System.currentTimeMillis()) < (HyperTerminalUIConst.DISABLE_ITEM_TIME_THRESHOLD * 3L);
		}

		return Math.abs(data.lastDiscoverTime.longValue() - System.currentTimeMillis()) < HyperTerminalUIConst.DISABLE_ITEM_TIME_THRESHOLD;

	}

	boolean beginDrag(float downX, float downY, boolean isExemptResume) {
		// Returns false without touching state while adding, removing or disabled; on success
		// freePositionCenter is set to the touch point, so getDrawCenter leaves the track.
		if (isBeingAdd || isBeingRemove || !isItemEnabled(isExemptResume)) {
			return false;
		}
		freePositionCenter = new PointF(downX, downY);
		animationController.startDragAnimation();
		isBeingDrag = true;
		return true;
	}

	void endDrag() {
		// The controller's return animation reads freePositionCenter, so this needs a prior
		// successful beginDrag.
		isBeingDrag = false;
		animationController.endDragAnimation();
	}

	void setExpectAngleInTrack(float rotateAnglePerSecond) {
		// Snaps when no target exists yet or while adding, and ignores updates while removing.
		// Otherwise it only sets the target, letting doDraw ease toward it unless the angle is
		// already within 0.5 degrees.
		if (expectAngleInTrack < 0) {
			currentAngleInTrack = rotateAnglePerSecond;
			expectAngleInTrack = rotateAnglePerSecond;
			return;
		}

		if (isBeingAdd) {
			currentAngleInTrack = rotateAnglePerSecond;
			expectAngleInTrack = rotateAnglePerSecond;
			return;
		}

		if (isBeingRemove) {
			return;
		}

		if (Math.abs(currentAngleInTrack - rotateAnglePerSecond) < 0.5f) {
			currentAngleInTrack = rotateAnglePerSecond;
		}

		expectAngleInTrack = rotateAnglePerSecond;
	}

	// 机具添加时的动画
	void onItemAdd(PointF bubbleDownPoint) {
		freePositionCenter = bubbleDownPoint;
		animationController = new HyperTerminalItemAnimationController(this);
		animationController.startItemFadeInAnimation();
		animationController.startItemInTrackAnimation(bubbleDownPoint);
	}

	// 机具移除时的动画
	void onItemRemove(PointF bubbleDownPoint) {
		if (isBeingRemove) {
			return;
		}
		isBeingRemove = true;
		if (animationController != null) {
			animationController.startItemOutAnimation(bubbleDownPoint);
		}
	}

	// 从移除恢复
	void resetFromRemove() {
		// Returns the item to an idle, on-track state with unset angles, so the next target snaps,
		// with fully opaque text at scale 1.
		isBeingRemove = false;
		isBeingAdd = false;
		freePositionCenter = null;
		currentAngleInTrack = -1;
		expectAngleInTrack = -1;
		deviceAliasPaint.setAlpha(255);
		deviceSNPaint.setAlpha(255);
		itemScale = 1;
	}

	PointF getDrawCenter() {
		if (freePositionCenter == null) {
			return CalcCircleUtils.calcPointOnCircle(parentCenter, currentAngleInTrack, trackRadius);
		} else {
			return freePositionCenter;
		}
	}

	int getItemWidth() {
		return (int) (Math.max(getAliasTextWidth(), HyperTerminalUIConst.ITEM_ICON_WIDTH) * itemScale);
	}

	int getItemHeight() {
		return (int) (HyperTerminalUIConst.ITEM_HEIGHT * itemScale);
	}

	int getAliasTextWidth() {
		deviceAliasPaint.setTextSize(HyperTerminalUIConst.ITEM_ALIAS_TEXT_SIZE * itemScale);
		return (int) deviceAliasPaint.measureText(StringUtils.isEmpty(data.alias) ? data.model : data.alias);
	}

	int getSNTextWidth() {
		deviceSNPaint.setTextSize(HyperTerminalUIConst.ITEM_SN_TEXT_SIZE * itemScale);
		return (int) deviceSNPaint.measureText(snText);
	}

	private float getServiceNameWidth() {
		deviceSNPaint.setTextSize(HyperTerminalUIConst.ITEM_SN_TEXT_SIZE * itemScale);
		return (int) deviceSNPaint.measureText(TextUtils.isEmpty(data.serviceId) ? "HiPay" : data.serviceId);
	}

	private Bitmap iconEnabled;
	private Bitmap iconDisabled;

	// 绘制机具视图
	void doDraw(Canvas canvas, boolean isExemptResume) {
		// 向目标角度逐步靠近，角度差越大步进越大
		float currentPercentDelta = CalcCircleUtils.angleDelta(expectAngleInTrack, currentAngleInTrack);
		if (Math.abs(currentPercentDelta) < 0.5f) {
			currentAngleInTrack = expectAngleInTrack;
		} else {
			// The step is 3% of the gap, clamped to 0.4..1.8 degrees: a 40 degree gap moves 1.2, a
			// 10 degree gap moves 0.4 and a 100 degree gap moves 1.8. The sign from angleDelta
			// picks the short direction.
			float percentDelta = Math.abs(currentPercentDelta) * 0.03f;
			if (percentDelta < 0.4f) {
				percentDelta = 0.4f;
			} else if (percentDelta > 1.8f) {
				percentDelta = 1.8f;
			}
			currentAngleInTrack = (currentAngleInTrack + Math.signum(currentPercentDelta) * percentDelta) % 360;
		}

		PointF pointF = getDrawCenter();
		boolean isEnabled = isItemEnabled(isExemptResume);
		// Drawing the icon with deviceAliasPaint lets the fade animator's alpha fade the icon
		// together with the name.
		canvas.drawBitmap(isEnabled ? iconEnabled : iconDisabled, null, new RectF(pointF.x - (HyperTerminalUIConst.ITEM_ICON_WIDTH / 2f) * itemScale,
				pointF.y - (HyperTerminalUIConst.ITEM_ICON_WIDTH / 2f) * itemScale,
				pointF.x + (HyperTerminalUIConst.ITEM_ICON_WIDTH / 2f) * itemScale,
				pointF.y + (HyperTerminalUIConst.ITEM_ICON_WIDTH / 2f) * itemScale), deviceAliasPaint);

		// 绘制机具别名
		String aliasName = StringUtils.isEmpty(data.alias) ? data.model : data.alias;

		deviceAliasPaint.setTextSize(HyperTerminalUIConst.ITEM_ALIAS_TEXT_SIZE * itemScale);

		// 设备名称基本横向中心对齐
		float aliasNameWidth = deviceAliasPaint.measureText(aliasName);
		float aliasNameDrawStartY = pointF.y + getItemHeight() / 2f + (deviceAliasPaint.getTextSize() * 0.2f);

		// 绘制彩色小球，此时若有彩色小球，aliasNameWidth 将变成“彩色小球宽度+别名宽度+间隔”之和
		boolean drawCircle = data.dotColor != 0 && Color.alpha(data.dotColor) != 0;
		float density = Resources.getSystem().getDisplayMetrics().density;

		float circleRadius = 3 * density;
		float circleMargin = 5 * density;

		if (drawCircle) {
			// At density 2 the dot has radius 6 px, so its 12 px diameter plus a 10 px margin adds
			// 22 px and keeps dot and name centered as one row.
			aliasNameWidth = circleRadius * 2 + aliasNameWidth + circleMargin;
		}
		float paintXStart = pointF.x - aliasNameWidth / 2;

		Paint.FontMetrics fontMetrics = deviceAliasPaint.getFontMetrics();
		// 文本基线到文本垂直中心的距离
		float toCenterY = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
		// 小球与文本垂直居中
		float drawCircleCenterY = aliasNameDrawStartY - toCenterY;
		// 绘制小球的 X 坐标
		float drawCircleCenterX = paintXStart + circleRadius;

		if (drawCircle) {
			Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			circlePaint.setColor(data.dotColor);
			canvas.drawCircle(drawCircleCenterX, drawCircleCenterY, circleRadius, circlePaint);
		}

		float drawTextX = drawCircle ? paintXStart + (circleRadius * 2) + circleMargin : paintXStart;
		canvas.drawText(aliasName, drawTextX, aliasNameDrawStartY, deviceAliasPaint);

		// 绘制序列号
		canvas.drawText(snText, pointF.x - getSNTextWidth() / 2f,
				aliasNameDrawStartY + deviceSNPaint.getTextSize() * 1.2f, deviceSNPaint);

		// The service line sits 2.4 serial text sizes below the name baseline, under the serial
		// line at 1.2; an empty serviceId draws a fixed default label.
		if (data.showServiceName) {
			canvas.drawText(StringUtils.isEmpty(data.serviceId) ? "HiPay" : data.serviceId, pointF.x - getServiceNameWidth() / 2f,
					aliasNameDrawStartY + deviceSNPaint.getTextSize() * 2.4f, deviceSNPaint);
		}
	}

	// 页面暂停时同步暂停动画器
	void pauseAnimator() {
		if (animationController != null) {
			animationController.pauseAnimator();
		}
	}

	// 页面恢复时同步恢复动画器
	void resumeAnimator() {
		if (animationController != null) {
			animationController.resumeAnimator();
		}
	}
}
