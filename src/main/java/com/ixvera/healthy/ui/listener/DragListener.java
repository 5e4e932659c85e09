/*
 * Callback pair that reports a boolean delete state and a drag start or stop.
 */
package com.ixvera.healthy.ui.listener;

public interface DragListener {
    void deleteState(boolean isDelete);
    void dragState(boolean isStart);
}
