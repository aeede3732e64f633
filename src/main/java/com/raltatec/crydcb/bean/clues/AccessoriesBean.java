/*
 * An attachment record that can only be built through its one constructor, which takes every field
 * in declaration order. It has no getters or setters, so once it is built its own methods cannot
 * read or change it.
 */
package com.raltatec.crydcb.bean.clues;

import java.io.Serializable;

/**
 * An attachment of a clue: an uploaded file with its type ("2" picture, "0" video).
 */
public class AccessoriesBean implements Serializable {
    private String F_Id;
    private String F_FileName;
    private String F_FileExtensions;
    private String F_FileSize;
    private String F_FileType;
    private String F_FilePath;
    /**
     * Id of the clue this attachment belongs to.
     */
    private String F_ClueId;

    public AccessoriesBean(String F_Id, String F_FileName, String F_FileExtensions, String F_FileSize,
                           String F_FileType, String F_FilePath, String F_ClueId) {
        this.F_Id = F_Id;
        this.F_FileName = F_FileName;
        this.F_FileExtensions = F_FileExtensions;
        this.F_FileSize = F_FileSize;
        this.F_FileType = F_FileType;
        this.F_FilePath = F_FilePath;
        this.F_ClueId = F_ClueId;
    }
}
