// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): band-side events (key press, flash cleared, ready for update).
package cn.fizzo.watch.observer;

public interface NotifyActiveListener {
    void notifyActive();

    void notifyClearFlash();

    void notifyReadyUpdate();
}
