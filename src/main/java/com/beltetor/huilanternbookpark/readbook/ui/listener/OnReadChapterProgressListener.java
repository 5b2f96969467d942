/*
 * Callback taking the same three arguments as a SeekBar progress change.
 */
package com.beltetor.huilanternbookpark.readbook.ui.listener;

import android.widget.SeekBar;

public interface OnReadChapterProgressListener {

    void onReadProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

}
