/*
 * Holds a File that RequestParams uploads through an UploadItem.
 */
package com.simple.http.model;

import java.io.File;

public class FileInfo {

    private File file;

    public File getFile() {
        return file;
    }

}
