// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): heart-rate history sync listener.
package cn.fizzo.watch.observer;

import cn.fizzo.watch.entity.SyncHrDataEntity;
import cn.fizzo.watch.entity.SyncHrDataProgressEntity;

public interface SyncHrDataListener {
    void syncProgressChange(SyncHrDataProgressEntity progress);

    /** 1 = all history delivered, 0 = sync failed. */
    void syncFinish(int finishCode);

    void completeOneHrHistory(SyncHrDataEntity syncHrDataEntity);
}
