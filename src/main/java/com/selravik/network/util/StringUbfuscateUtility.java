package com.selravik.network.util;

import java.nio.charset.StandardCharsets;

/**
 * Turns the byte arrays that the code keeps some names in back into text. The first commit holds
 * these arrays empty and no scheme for them; this reads the bytes as UTF-8 and nothing more.
 */
public final class StringUbfuscateUtility {

    private StringUbfuscateUtility() {
    }

    public static String getString(final byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
