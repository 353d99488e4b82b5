/*
 * Binds the map under lanlania.folder.folders into a Spring bean, so other code can look up a
 * directory path by its configured key.
 */
package com.lanlania.fastboot.autoconfigure.folder;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 文件目录设置（lanlania.folder.folders.*），如 file-path-avatar: /data/upload/avatar
 */
@Component
@ConfigurationProperties(prefix = "lanlania.folder")
public class FolderProperties {

    /**
     * Starts empty, so a missing section yields no entries instead of null.
     */
    private Map<String, String> folders = new HashMap<>();

    public Map<String, String> getFolders() {
        return folders;
    }

    public void setFolders(Map<String, String> folders) {
        this.folders = folders;
    }
}
