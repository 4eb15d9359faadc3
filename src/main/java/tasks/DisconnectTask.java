package tasks;

import com.newland.nsdk.dock.Dock;
import com.newland.nsdk.dock.ServiceCallback;
import com.newland.nsdk.dock.model.DockStatus;

/**
 * Posted by Dock when the dock service goes away (unbound by release() or disconnected by the
 * system): tells the dock's callback that the service is disconnected and the dock is no longer
 * connected.
 */
public class DisconnectTask implements Runnable {
    private final Dock dock;

    public DisconnectTask(final Dock dock) {
        this.dock = dock;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, like the other events Dock relays.
        final ServiceCallback callback = this.dock.callback;
        if (callback != null) {
            try {
                callback.onStatusChanged(DockStatus.STATUS_SERVICE_DISCONNECTED);
                callback.onConnectionChanged(false);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
}
