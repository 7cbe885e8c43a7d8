/*
 * Sends an UploadRequest as a multipart/form-data HTTP request and parses the JSON reply into a
 * BaseResponse subtype. execute opens an instrumented HttpURLConnection, copies the request's
 * headers, writes the text form fields first and the file parts after, and ends with the closing
 * boundary. One PrintWriter carries boundaries and part headers, while file bytes go straight to
 * the raw OutputStream underneath it. The response class given at construction is used both to
 * deserialize the body with Gson and, by reflection, to build an empty instance when no body was
 * read.
 */
package app.upload;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.selravik.network.TortalioRequest;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MultipartUploader<T extends BaseResponse> {

    /**
     * Target class for Gson and for the reflective newInstance fallback, which needs an accessible
     * no-argument constructor.
     */
    private final Class<T> responseType;

    public MultipartUploader(Class<T> responseType){
        this.responseType = responseType;
    }

    /**
     * Writes one file part: the boundary line and part headers go through writer, which is flushed
     * before the file bytes are copied to outputStream, so the headers reach the wire ahead of the
     * bytes. Content-Type is guessed from the extension of finalFileName.
     */
    private void writeFilePart(PrintWriter writer, String boundary, String fieldName, File uploadFile, OutputStream outputStream, String finalFileName)
            throws IOException {
        FileInputStream inputStream = null;
        try {
            writer.append("--" + boundary)
                    .append("\r\n");
            writer.append(
                    "Content-Disposition: form-data; name=\"" + fieldName
                            + "\"; filename=\"" + finalFileName + "\"")
                    .append("\r\n");
            writer.append(
                    "Content-Type: "
                            + URLConnection.guessContentTypeFromName(finalFileName)).append(
                    "\r\n");
            writer.append("Content-Transfer-Encoding: binary").append("\r\n");
            writer.append("\r\n");
            writer.flush();

            inputStream = new FileInputStream(uploadFile);
            // Copies in 4096-byte chunks until read returns -1; for example, a 10000-byte file is
            // usually written as 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];
            int bytesRead = -1;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } catch (IOException e) {
             // Logs and rethrows, so execute's finally block still closes its streams and
             // disconnects.
             Timber.e(e);
             throw e;
        } finally {
            // Runs on success and failure alike: closes the file stream and writes the CRLF that
            // ends this part's body before the next boundary.
            IOUtils.closeQuietly(inputStream);

            writer.append("\r\n");
            writer.flush();
        }
    }

    /**
     * Emits one text part per field entry, each with its own boundary line, name header and
     * charset. A null or empty map writes nothing, and HashMap iteration order decides the order
     * of the parts.
     */
    private static void writeFormFields(PrintWriter writer, UploadRequest uploadRequest,String boundary,String charset){
        HashMap<String, String> fromFields = uploadRequest.getFromFields();
        if (fromFields != null && !fromFields.isEmpty()) {
            for (Map.Entry<String, String> fields : fromFields.entrySet()) {
                writer.append("--" + boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"" + fields.getKey() + "\"").append("\r\n");
                writer.append("Content-Type: text/plain; charset=" + charset).append("\r\n");
                writer.append("\r\n");
                writer.append(fields.getValue()).append("\r\n");
                writer.flush();
            }
        }
    }

    /**
     * Copies each request header onto the connection; a null or empty header map adds nothing.
     */
    private static void applyHeaders(HttpURLConnection httpConn, TortalioRequest req) {
        Map<String, String> header = req.getHeader();
        if (header != null && !header.isEmpty()) {
            for (Map.Entry<String, String> head : header.entrySet()) {
                httpConn.setRequestProperty(head.getKey(), head.getValue());
            }
        }
    }

    /**
     * Keeps only the requested header names that the server actually sent, each with its full list
     * of values; absent names are left out rather than mapped to null.
     */
    private static Map<String, List<String>> readHeaderFields(HttpURLConnection con, String[] array) {
        Map<String, List<String>> headerFields = con.getHeaderFields();
        Map<String, List<String>> headerData = new HashMap<>();
        for (String key : array) {
            if(headerFields.get(key) != null){
                headerData.put(key, headerFields.get(key));
            }
        }
        return headerData;
    }

    /**
     * SuccessResponse or ErrorResponse
     */
    public T execute(UploadRequest uploadRequest) throws Exception {

        // Declared outside the try so the finally block can close whatever was opened and
        // disconnect, even when an earlier step throws.
        HttpURLConnection httpConn = null;
        OutputStream outputStream = null;
        PrintWriter writer;
        T response = null;
        InputStreamReader responseInputReader =null;
        InputStream responseStream = null;
        BufferedInputStream bufferedInput = null;

        try {
            // Separator between parts: it appears in the Content-Type header, before each part
            // prefixed with two dashes, and at the end with trailing dashes.
            String boundary = "*****";
            Timber.d("final URI %s", uploadRequest.getURI());
            URL url = new URL(uploadRequest.getURI());
            httpConn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpConn.setRequestMethod(uploadRequest.getHttpRequestType());
            // The same value bounds both connecting and each read of the response.
            httpConn.setConnectTimeout(uploadRequest.getSessionTimeOut());
            httpConn.setReadTimeout(uploadRequest.getSessionTimeOut());
            httpConn.setUseCaches(false);
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            httpConn.setRequestProperty(
                    "Content-Type", "multipart/form-data; boundary="
                            + boundary);
            // Headers must be set before getOutputStream connects, since request properties cannot
            // be changed once connected.
            applyHeaders(httpConn, uploadRequest);
            outputStream = httpConn.getOutputStream();

            // UTF-8 writer for boundaries, part headers and field values; file bytes bypass it.
            writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);

            // Form fields
            writeFormFields(writer, uploadRequest, boundary, StandardCharsets.UTF_8.toString());
            // add files
            List<MultipartFile> multipartFilePath = uploadRequest.getMultipartFilePath();
            if (multipartFilePath != null && !multipartFilePath.isEmpty()) {
                for (int i = 0; i < multipartFilePath.size(); i++) {
                    MultipartFile multipartFile = multipartFilePath.get(i);
                    File uploadFile = new File(multipartFile.getPath());
                    // A missing file is skipped, so the body can hold fewer file parts than the
                    // list.
                    if (!uploadFile.exists()) {
                        continue;
                    }

                    String finalKey = multipartFile.getKey();
                    String finalFileName = multipartFile.getFileName();
                    writeFilePart(writer, boundary, finalKey, uploadFile, outputStream, finalFileName);
                }
            }

            // Ends the body with a CRLF and then the closing boundary, --*****--; closing the
            // writer also closes the wrapped output stream before the response is read.
            writer.append("\r\n").flush();
            writer.append("--" + boundary).append("--").append("\r\n");
            writer.close();

            // checks server's status code first
            int status = httpConn.getResponseCode();
            // Any 2xx status parses the body as responseType; for example, 201 takes this branch,
            // while 302 or 500 go to the error branch.
            if (status < 300 && status >= 200) {
                // This returns the response "inputstream" of servers ,
                // we need to convert it to POJO .

                responseStream = httpConn.getInputStream();

                // Gson settings come from IOUtils' shared builder, so success and error bodies are
                // parsed the same way.
                Gson gson = IOUtils.getGSONBuilderObj().create();

                bufferedInput = new BufferedInputStream(responseStream);

                responseInputReader =
                        new InputStreamReader(bufferedInput, StandardCharsets.UTF_8);
                response = gson.fromJson(responseInputReader, responseType);
            } else {
                // reading error data .
                if(status == 420 || status==404){
                    // Only 420 and 404 error bodies are parsed; a parse failure is logged and
                    // leaves response null, so the fallback below still builds one.
                    try {
                        InputStream errorStream = httpConn.getErrorStream();
                        Gson gson = IOUtils.getGSONBuilderObj().create();

                        bufferedInput = new BufferedInputStream(errorStream);
                        responseInputReader =
                                new InputStreamReader(bufferedInput,
                                        StandardCharsets.UTF_8);
                        response = gson.fromJson(responseInputReader, responseType);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                // When no error body was parsed, an empty instance is made by reflection; either
                // way the status and error flag are set, so a 500 yields errorCode 500 with error
                // true.
                if (response == null) {
                    response = responseType.newInstance();
                }
                response.setErrorCode(status);
                response.setError(true);
                Timber.d("NL call fail %s", status);
            }

            // Header capture runs after both branches and needs a non-empty key array; if a 2xx
            // body parsed to null, a fresh instance is created to carry the headers.
            if(uploadRequest.isReadHeader() && uploadRequest.getReadHeadrKeys().length > 0){
                if (response == null){
                    response = responseType.newInstance();
                }
                response.setHeader(readHeaderFields(httpConn, uploadRequest.getReadHeadrKeys()));
            }

        } finally {
            // Releases every stream and the connection on any outcome, including exceptions thrown
            // above.
            IOUtils.closeQuietly(outputStream);
            IOUtils.closeQuietly(responseInputReader);
            IOUtils.closeQuietly(bufferedInput);
            IOUtils.closeQuietly(responseStream);

            if (httpConn != null){
                httpConn.disconnect();
            }
        }
        // Null only when a 2xx body parses to null and no headers were requested.
        return response;
    }
}
