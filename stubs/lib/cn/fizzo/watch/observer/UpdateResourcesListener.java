// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): resource-upgrade acknowledgements.
package cn.fizzo.watch.observer;

/**
 * 1 erase done, 2 data chunk stored, 3 program done, 11 failed.
 */
public interface UpdateResourcesListener {
    void updateResources(int state);
}
