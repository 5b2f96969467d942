/*
 * Single-method callback that receives a boolean when a controller status changes.
 */
package com.beltetor.huilanternbookpark.readbook.view.readview.interfaces;

public interface OnControllerStatusChangeListener {
    void onControllerStatusChange(boolean status);
}
