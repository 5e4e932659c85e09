// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): progress of a history sync.
package cn.fizzo.watch.entity;

public class SyncHrDataProgressEntity {
    public int HistorySize;
    public int HistoryFinishSize;
    public int ItemsSize;
    public int ItemsFinishSize;
}
