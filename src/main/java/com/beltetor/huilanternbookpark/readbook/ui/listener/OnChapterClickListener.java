/*
 * Single-method callback that receives the clicked chapter as an int.
 */
package com.beltetor.huilanternbookpark.readbook.ui.listener;

public interface OnChapterClickListener {
  void onChapterClick(int chapter);
}
