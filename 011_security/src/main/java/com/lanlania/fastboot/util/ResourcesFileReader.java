/*
 * Loads a whole classpath resource into a UTF-8 string through the given class's loader.
 */
package com.lanlania.fastboot.util;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取类路径下的文本资源（UTF-8）
 */
public class ResourcesFileReader {

    private ResourcesFileReader() {
    }

    /**
     * @param clazz 用其类加载器查找资源
     * @param name  类路径根下的资源名，如 ext.json
     */
    public static String read(Class<?> clazz, String name) throws IOException {
        // A ClassLoader lookup resolves names from the classpath root, so the name takes no
        // leading slash.
        InputStream in = clazz.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new FileNotFoundException("classpath resource not found: " + name);
        }
        // Both streams close on every path. The bytes are decoded only after the full read, so
        // multi-byte characters split across 4096-byte chunks come out intact.
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
