// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): connection state listener.
package cn.fizzo.watch.observer;

/**
 * States: 1 connecting, 2 disconnected, 3 connect failed, 4 connected, 9 firmware version read.
 */
public interface ConnectListener {
    void connectStateChange(int state);
}
