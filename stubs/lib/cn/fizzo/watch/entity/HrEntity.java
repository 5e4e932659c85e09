// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): one live heart-rate sample.
package cn.fizzo.watch.entity;

public class HrEntity {
    private final int hr;
    private final int sportSize;
    private final int stepCount;

    public HrEntity(int hr, int sportSize, int stepCount) {
        this.hr = hr;
        this.sportSize = sportSize;
        this.stepCount = stepCount;
    }

    public int getHr() {
        return hr;
    }

    public int getSportSize() {
        return sportSize;
    }

    public int getStepCount() {
        return stepCount;
    }
}
