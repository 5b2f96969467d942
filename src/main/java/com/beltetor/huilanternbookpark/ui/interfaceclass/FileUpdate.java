package com.beltetor.huilanternbookpark.ui.interfaceclass;

/**
 * 下载队列：开始下载一个文件
 */
public interface FileUpdate {

    /**
     * @param fileUrl    远程地址
     * @param fileName   保存的文件名（不含后缀）
     * @param filePath   外部存储下的目录，如 /HuiLanternBookpark/Video/
     * @param fileSuffix 后缀，如 mp4、mp3
     */
    void bindService(String fileUrl, String fileName, String filePath, String fileSuffix);
}
