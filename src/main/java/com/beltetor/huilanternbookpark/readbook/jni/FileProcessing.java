/*
 * Loads the BookProcessing native library once, when this class is first initialized.
 */
package com.beltetor.huilanternbookpark.readbook.jni;

public class FileProcessing {

    static {
        System.loadLibrary("BookProcessing");
    }

}
