/*
 * Texture view for video whose measured height is derived from its measured width and a
 * width-to-height ratio.
 */
package com.selveto.hyperterminal.core.settingv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Video surface whose height follows its width at the video's aspect ratio (width / height).
 */
public class AspectRatioVideoView extends TextureView {

    private float videoAspectRatio = 0f;

    public AspectRatioVideoView(Context context) {
        super(context);
    }

    public AspectRatioVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoAspectRatio(float ratio) {
        // Re-layout is requested only on an actual change; the default 0 leaves normal measuring
        // in place.
        if (videoAspectRatio != ratio) {
            videoAspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoAspectRatio > 0) {
            int width = getMeasuredWidth();
            // Height ignores the parent's height spec: width 1080 with ratio 16/9 gives 1080 /
            // 1.778, truncated to 607.
            setMeasuredDimension(width, (int) (width / videoAspectRatio));
        }
    }
}
