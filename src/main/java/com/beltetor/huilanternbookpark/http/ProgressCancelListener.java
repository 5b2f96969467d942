/*
 * Declares one no-argument callback for implementers to react when a progress display is
 * cancelled.
 */
package com.beltetor.huilanternbookpark.http;

public interface ProgressCancelListener {
    void onCancelProgress();

}
