/*
 * Holds one process-wide flag telling whether the guide page is showing; the nested Holder class
 * creates the single instance on the first getInstance call.
 */
package com.selveto.hipos.parameter;

public class GuideStateManager {
    private boolean onGuidePage;
    private static class Holder {
        private static final GuideStateManager INSTANCE = new GuideStateManager();
    }

    public static GuideStateManager getInstance() { return Holder.INSTANCE; }

    public boolean isOnGuidePage() {
        return onGuidePage;
    }

    public void setOnGuidePage(boolean onGuidePage) {
        this.onGuidePage = onGuidePage;
    }
}
