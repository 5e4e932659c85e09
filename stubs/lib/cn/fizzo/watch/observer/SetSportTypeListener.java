// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): sport-type answer listener.
package cn.fizzo.watch.observer;

public interface SetSportTypeListener {
    void setSportTypeSuccessful(boolean isSuccessful);
}
