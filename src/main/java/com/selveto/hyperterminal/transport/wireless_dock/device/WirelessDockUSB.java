package com.selveto.hyperterminal.transport.wireless_dock.device;

import com.newland.nsdk.dock.DockException;
import com.newland.nsdk.dock.DockUSB;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 无线基座USB类
 */
public class WirelessDockUSB implements WirelessDockInterface {

    final WirelessDockManager manager;
    final DockUSB dockUSB;

    public WirelessDockUSB(WirelessDockManager manager, DockUSB dockUSB) {
        this.manager = manager;
        this.dockUSB = dockUSB;
    }

    @Override
    public boolean open() {
        // Waits for dock initialization on an io thread, and blockingSingle makes open()
        // synchronous. A DockException or a failed initialization gives false instead of being
        // thrown.
        Observable<Boolean> objectObservable = Observable.create(emitter -> {
            manager.doAfterInitialized(() -> {
                try {
                    dockUSB.open();
                    emitter.onNext(true);
                } catch (DockException e) {
                    emitter.onNext(false);
                }
            });
            emitter.onComplete();
        });

        // Completes without an item when initialization fails or the wait is interrupted, which
        // gives false.
        return objectObservable.subscribeOn(Schedulers.io()).blockingSingle(false);
    }

    @Override
    public boolean close() {
        // Same pattern as open(): waits for initialization, and a DockException or a failed
        // initialization gives false.
        Observable<Boolean> objectObservable = Observable.create(emitter -> {
            manager.doAfterInitialized(() -> {
                try {
                    dockUSB.close();
                    emitter.onNext(true);
                } catch (DockException e) {
                    emitter.onNext(false);
                }
            });
            emitter.onComplete();
        });

        return objectObservable.subscribeOn(Schedulers.io()).blockingSingle(false);
    }

    @Override
    public void write(byte[] data) throws DockException {
        // read and write use the USB port directly without waiting for initialization. A
        // DockException reaches the caller.
        dockUSB.write(data);
    }

    @Override
    public byte[] read(int readLen, int timeout) throws DockException {
        return dockUSB.read(readLen, timeout);
    }
}
