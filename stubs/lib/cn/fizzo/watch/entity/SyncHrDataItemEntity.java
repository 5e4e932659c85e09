// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): one sample of a stored heart-rate record.
package cn.fizzo.watch.entity;

public class SyncHrDataItemEntity {
    /** Seconds since the epoch. */
    public long time;
    public int hr;

    public SyncHrDataItemEntity(long time, int hr) {
        this.time = time;
        this.hr = hr;
    }
}
