package com.bravora.baby.util;

public class FileNameUtils {

    public static String toFileName(String name) {
        return name.replaceAll("[^\\p{L}\\p{N}_-]", "_");
    }
}
