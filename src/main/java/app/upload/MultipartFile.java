/*
 * Mutable description of one file to upload, as MultipartUploader uses it: key is the form field
 * name, fileName is the filename sent in the part header, and path locates the local file.
 */
package app.upload;

public class MultipartFile {
    private String fileName;
    private String key;
    private String path;

    public String getFileName() {
        return fileName;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * If this path does not exist when the upload runs, the file is skipped.
     */
    public void setPath(String path) {
        this.path = path;
    }
}
