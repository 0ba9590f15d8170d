/*
 * Pairs a multipart part name with the FileInfo that RequestParams.addItems sends.
 */
package com.simple.http.model;

/**
 * 用于上传多个文件
 */
public class UploadItem {

    private String name;

    private FileInfo file;

    public String getName() {
        return name;
    }

    public FileInfo getFile() {
        return file;
    }

}
