/*
 * Checks the codec in both directions: text the app's EncryptDecryptUtil encrypts is read back by
 * BodyCodec, and bytes BodyCodec encodes are read back by the app. The server's global Settings
 * codec is switched to BASE64 before each test and put back after it.
 */
package replacement.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selravik.network.util.EncryptDecryptUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's codec of "encrypted" middleware bodies and header values against the replacement
 * server's reading and writing of them (codec BASE64).
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedBodyCodecTest {

    /**
     * The codec in force before the test, kept so restore hands the global setting back unchanged
     * to later tests.
     */
    private Settings.Codec before;

    @Before
    public void useBase64() {
        before = Settings.codec();
        Settings.setCodec(Settings.Codec.BASE64);
    }

    @After
    public void restore() {
        Settings.setCodec(before);
    }

    @Test
    public void serverReadsWhatTheAppEncrypts() {
        String json = "{\"orderTotal\":\"1299.5\",\"name\":\"\u0633\u0631\u064a\u0631\"}";
        // The JSON holds escaped non-ASCII characters, so the String form here and the byte-array
        // form below, with and without a charset in the content type, both have to keep UTF-8
        // intact.
        assertEquals(json, BodyCodec.decodeBody(EncryptDecryptUtil.encrypt(json), "text/plain"));
        assertEquals(json, BodyCodec.decodeBody(
                new String(EncryptDecryptUtil.encryptInBytes(json), StandardCharsets.UTF_8), "text/plain; charset=utf-8"));
        assertEquals("1234567", BodyCodec.decodeHeader(EncryptDecryptUtil.encrypt("1234567")));
    }

    @Test
    public void appReadsWhatTheServerEncodes() throws Exception {
        String json = "{\"responseCode\":200,\"cards\":[]}";
        byte[] answer = BodyCodec.encode(json);
        assertEquals(json, EncryptDecryptUtil.decrypt(new String(answer, StandardCharsets.UTF_8)));
        // The String and InputStream forms of decrypt must give the same JSON from the same bytes.
        assertEquals(json, EncryptDecryptUtil.decrypt(new ByteArrayInputStream(answer)));
    }

    @Test
    public void textThatIsNotEncodedDecryptsToNull() {
        // Plain JSON is not in the encoded form, so decrypt gives null rather than echoing the
        // input.
        assertNull(EncryptDecryptUtil.decrypt("{\"responseCode\": 500}"));
        assertNull(EncryptDecryptUtil.decrypt(""));
        assertNull(EncryptDecryptUtil.encrypt(null));
    }
}
