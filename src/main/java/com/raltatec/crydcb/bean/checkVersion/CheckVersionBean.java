/*
 * A read-only record. It has no setters and no constructor, so code here can only read its fields.
 */
package com.raltatec.crydcb.bean.checkVersion;

import java.io.Serializable;

/**
 * The newest app version, as GetAppVersion answers it.
 */
public class CheckVersionBean implements Serializable {
    private String version;
    /**
     * Whether the update is marked as forced.
     */
    private boolean isForceUpdates;
    private String updateContent;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public boolean isIsForceUpdates() {
        return isForceUpdates;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
