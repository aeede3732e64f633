package com.raltatec.crydcb.bean.file;

/**
 * An uploaded file as the upload answers it: its name and the path it is served at.
 */
public class FileBean {
    private String filename;
    private String filepath;

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
    }
}
