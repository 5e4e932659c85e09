// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): live heart-rate listener.
package cn.fizzo.watch.observer;

import cn.fizzo.watch.entity.HrEntity;

public interface NotifyHrListener {
    void notifyHr(HrEntity hrEntity);
}
