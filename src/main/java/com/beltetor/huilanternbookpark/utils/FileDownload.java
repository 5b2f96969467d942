/*
 * Starts a download by passing the url, name, path and suffix to bindService of the given
 * FileUpdate.
 */
package com.beltetor.huilanternbookpark.utils;

import com.beltetor.huilanternbookpark.ui.interfaceclass.FileUpdate;

public class FileDownload {

    public static void startDownload(FileUpdate fileUpdate, String url, String name, String path, String suffix) {
        fileUpdate.bindService(url, name, path, suffix);
    }
}
