/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * BodyCodec: the app sends some bodies "encrypted" (Content-Type text/plain, made by its
 * EncryptDecryptUtil) and some header values too (loyaltyId, orderid, returnid). The key of the
 * real scheme is not in the app's code, so no cipher is copied here: the codec is a setting
 * (Settings.codec), IDENTITY by default (the text is the JSON itself) or BASE64 (Base64 of the
 * UTF-8 JSON). Reading falls back to the raw text when decoding fails, so plain JSON is always
 * accepted. Answers are plain JSON unless the codec is BASE64, the answer is a success (2xx) and
 * the request asked for an octet-stream answer (Accept application/vnd.middleware-v1|v2+octet-
 * stream); those go out as Base64 text in the octet-stream content type, which the app decrypts.
 */
package replacement.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class BodyCodec {

    static final String JSON_V1 = "application/vnd.middleware-v1+json";
    static final String OCTET_V1 = "application/vnd.middleware-v1+octet-stream";
    static final String OCTET_V2 = "application/vnd.middleware-v2+octet-stream";

    private BodyCodec() {
    }

    /** The plain text of a request body, given its Content-Type. */
    static String decodeBody(String raw, String contentType) {
        if (raw == null) {
            return "";
        }
        boolean encrypted = contentType != null
                && contentType.toLowerCase(java.util.Locale.ROOT).startsWith("text/plain");
        return encrypted ? decode(raw) : raw;
    }

    /** The plain value of an encrypted header value (loyaltyId, orderid, returnid). */
    static String decodeHeader(String value) {
        return value == null ? null : decode(value);
    }

    private static String decode(String text) {
        if (Settings.codec() != Settings.Codec.BASE64) {
            return text;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return text;
        }
        try {
            return new String(Base64.getDecoder().decode(trimmed), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            return text;
        }
    }

    /** True when the answer to a request with this Accept header goes out encoded. */
    static boolean encodeAnswer(String accept) {
        return Settings.codec() == Settings.Codec.BASE64 && accept != null
                && (accept.equalsIgnoreCase(OCTET_V1) || accept.equalsIgnoreCase(OCTET_V2));
    }

    static byte[] encode(String json) {
        return Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8));
    }
}
