// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): the band manager.
package cn.fizzo.watch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.fizzo.watch.entity.ConnectDeviceEntity;
import cn.fizzo.watch.entity.HrEntity;
import cn.fizzo.watch.entity.SyncHrDataEntity;
import cn.fizzo.watch.entity.SyncHrDataProgressEntity;
import cn.fizzo.watch.observer.ConnectListener;
import cn.fizzo.watch.observer.NotifyActiveListener;
import cn.fizzo.watch.observer.NotifyHrListener;
import cn.fizzo.watch.observer.SetSportTypeListener;
import cn.fizzo.watch.observer.SyncHrDataListener;
import cn.fizzo.watch.observer.UpdateResourcesListener;

/**
 * Manager of the link to one band. No band protocol runs here: the band side is played through
 * the band* methods (by a test or a device stand-in), while this manager keeps the link state, the
 * heart-rate records stored on the band and the listeners, as the app sees them. Listeners are
 * called on the main thread.
 */
public class Fw {
    private static final String TAG = "Fw";
    private static final Fw MANAGER = new Fw();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private final List<NotifyHrListener> hrListeners = new CopyOnWriteArrayList<>();
    private final List<NotifyActiveListener> activeListeners = new CopyOnWriteArrayList<>();
    private final List<SetSportTypeListener> sportTypeListeners = new CopyOnWriteArrayList<>();
    private final List<SyncHrDataListener> syncListeners = new CopyOnWriteArrayList<>();
    private final List<UpdateResourcesListener> updateListeners = new CopyOnWriteArrayList<>();
    private final List<SyncHrDataEntity> history = new CopyOnWriteArrayList<>();
    private final ByteArrayOutputStream resource = new ByteArrayOutputStream();
    private Context context;
    private boolean debug;
    private volatile String mac;
    private volatile boolean connecting;
    private volatile ConnectDeviceEntity device;

    public static Fw getManager() {
        return MANAGER;
    }

    /** Called once per app process: no link and no listeners yet (stored records stay on the band). */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        device = null;
        connecting = false;
        mac = null;
        resource.reset();
        for (List<?> l : Arrays.asList(connectListeners, hrListeners, activeListeners, sportTypeListeners,
                syncListeners, updateListeners)) {
            l.clear();
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Connects to the band at mac; a link to another band is dropped first. */
    public void addNewConnect(String mac) {
        if (mac == null || (mac.equals(this.mac) && (device != null || connecting))) return;
        disConnectDevice();
        this.mac = mac;
        connecting = true;
        state(1);
    }

    public void disConnectDevice() {
        boolean linked = device != null || connecting;
        device = null;
        connecting = false;
        mac = null;
        if (linked) state(2);
    }

    public boolean isConnected() {
        return device != null;
    }

    public ConnectDeviceEntity getConnectDevice() {
        return device;
    }

    /** Hands every stored record to the sync listeners, then finishes with 1 (0 when not connected). */
    public void syncHrData() {
        handler.post(() -> {
            if (device == null) {
                for (SyncHrDataListener l : syncListeners) l.syncFinish(0);
                return;
            }
            List<SyncHrDataEntity> records = new ArrayList<>(history);
            int items = 0;
            for (SyncHrDataEntity r : records) items += r.getItemEntities().size();
            SyncHrDataProgressEntity progress = new SyncHrDataProgressEntity();
            progress.HistorySize = records.size();
            progress.ItemsSize = items;
            for (SyncHrDataEntity r : records) {
                for (SyncHrDataListener l : syncListeners) l.syncProgressChange(progress);
                for (SyncHrDataListener l : syncListeners) l.completeOneHrHistory(r);
                progress.HistoryFinishSize++;
                progress.ItemsFinishSize += r.getItemEntities().size();
            }
            for (SyncHrDataListener l : syncListeners) l.syncFinish(1);
        });
    }

    /** Removes a record from the band once the app has uploaded it. */
    public void deleteOneHrHistory(long startTime) {
        for (SyncHrDataEntity r : history) {
            if (r.startTime == startTime) history.remove(r);
        }
    }

    /** Erase command (01 21 ...), acknowledged with 1. */
    public void writeReadyClear(byte[] data) {
        answerResource(data, 0x21, 1);
    }

    /**
     * Data chunk 01 23 (len + 9) 01, page offset (4 bytes LE), len (4 bytes LE), len bytes;
     * acknowledged with 2 and kept, or refused with 11 when its length byte is wrong.
     */
    public void writeReadyTransmi(byte[] data) {
        int len = data != null && data.length >= 12 ? (data[8] & 0xff) | (data[9] & 0xff) << 8 : -1;
        if (len < 0 || len > data.length - 12 || (data[2] & 0xff) != len + 9) {
            answerResource(null, 0x23, 2);
            return;
        }
        resource.write(data, 12, len);
        answerResource(data, 0x23, 2);
    }

    /** The resource bytes the band received, in order. */
    public byte[] bandResource() {
        return resource.toByteArray();
    }

    /** Program command (01 24 ...), acknowledged with 3. */
    public void writeReadyProgram(byte[] data) {
        answerResource(data, 0x24, 3);
    }

    private void answerResource(byte[] data, int command, int ack) {
        boolean ok = device != null && data != null && data.length > 3 && data[0] == 0x01 && data[1] == command;
        handler.post(() -> {
            for (UpdateResourcesListener l : updateListeners) l.updateResources(ok ? ack : 11);
        });
    }

    // ---- band side: called by a test or a device stand-in ----

    /** The band asked for by addNewConnect answered: connected (4), then its firmware version (9). */
    public void bandConnected(String firmwareVersion) {
        if (!connecting) return;
        connecting = false;
        device = new ConnectDeviceEntity(firmwareVersion);
        state(4);
        state(9);
    }

    public void bandConnectFailed() {
        if (!connecting) return;
        connecting = false;
        mac = null;
        state(3);
    }

    public void bandDisconnected() {
        if (device == null) return;
        device = null;
        mac = null;
        state(2);
    }

    /** A live heart-rate sample from the connected band. */
    public void bandHr(HrEntity hrEntity) {
        if (device == null) return;
        handler.post(() -> {
            for (NotifyHrListener l : hrListeners) l.notifyHr(hrEntity);
        });
    }

    /** A heart-rate record the band holds until the app deletes it. */
    public void bandStoreHrHistory(SyncHrDataEntity record) {
        history.add(record);
    }

    /** The mac the app asked to connect, or null. */
    public String getRequestedMac() {
        return mac;
    }

    private void state(int state) {
        if (debug) Log.d(TAG, "connect state " + state + " " + mac);
        handler.post(() -> {
            for (ConnectListener l : connectListeners) l.connectStateChange(state);
        });
    }

    public void registerConnectListener(ConnectListener l) {
        add(connectListeners, l);
    }

    public void unRegisterConnectListener(ConnectListener l) {
        connectListeners.remove(l);
    }

    public void registerNotifyHrListener(NotifyHrListener l) {
        add(hrListeners, l);
    }

    public void unRegisterNotifyHrListener(NotifyHrListener l) {
        hrListeners.remove(l);
    }

    public void registerNotifyActiveListener(NotifyActiveListener l) {
        add(activeListeners, l);
    }

    public void unRegisterNotifyActiveListener(NotifyActiveListener l) {
        activeListeners.remove(l);
    }

    public void registerNotifySetSportTypeListener(SetSportTypeListener l) {
        add(sportTypeListeners, l);
    }

    public void unRegisterNotifySetSportTypeListener(SetSportTypeListener l) {
        sportTypeListeners.remove(l);
    }

    public void registerSyncHrDataListener(SyncHrDataListener l) {
        add(syncListeners, l);
    }

    public void unRegisterSyncHrDataListener(SyncHrDataListener l) {
        syncListeners.remove(l);
    }

    public void registerUpdateResLIstener(UpdateResourcesListener l) {
        add(updateListeners, l);
    }

    public void unRegisterUpdateResLIstener(UpdateResourcesListener l) {
        updateListeners.remove(l);
    }

    private static <T> void add(List<T> list, T item) {
        if (item != null && !list.contains(item)) list.add(item);
    }
}
