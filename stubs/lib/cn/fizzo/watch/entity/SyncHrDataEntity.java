// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): one heart-rate record stored on the band.
package cn.fizzo.watch.entity;

import java.util.ArrayList;
import java.util.List;

public class SyncHrDataEntity {
    /** Seconds since the epoch; identifies the record. */
    public long startTime;
    public List<SyncHrDataItemEntity> itemEntities = new ArrayList<>();

    public SyncHrDataEntity(long startTime, List<SyncHrDataItemEntity> itemEntities) {
        this.startTime = startTime;
        this.itemEntities = itemEntities;
    }

    public List<SyncHrDataItemEntity> getItemEntities() {
        return itemEntities;
    }
}
