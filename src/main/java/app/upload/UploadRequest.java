/*
 * Extends the shared request type with the two payloads MultipartUploader writes: text form
 * fields, sent as plain-text parts, and a list of files, sent as binary parts. Either may be null
 * or empty, which skips those parts.
 */
package app.upload;

import com.selravik.network.TortalioRequest;

import java.util.HashMap;
import java.util.List;

public class UploadRequest extends TortalioRequest {
    /**
     * Field name to value; each entry becomes one text part.
     */
    private HashMap<String,String> fromFields;
    private List<MultipartFile> multipartFilePath;

    public HashMap<String, String> getFromFields() {
        return fromFields;
    }

    public List<MultipartFile> getMultipartFilePath() {
        return multipartFilePath;
    }

    public void setFromFields(HashMap<String, String> fromFields) {
        this.fromFields = fromFields;
    }

    public void setMultipartFilePath(List<MultipartFile> multipartFilePath) {
        this.multipartFilePath = multipartFilePath;
    }
}
