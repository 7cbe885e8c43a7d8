/*
 * Stand-in for the camera device in Robolectric runs (not the real camera): CameraX's capture use
 * case has no camera to take a picture with on this host, so its takePicture hands the capture
 * callback the picture of an image file (FrameFileCamera.picture) as the camera hands over its JPEG.
 */
package standin.camera;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

@Implements(value = ImageCapture.class, isInAndroidSdk = false)
public class ShadowCameraCapture {

    private static File picture;

    /** What the camera sees: the picture the next press of the shutter takes. */
    public static void aimAt(File pictureFile) {
        picture = pictureFile;
    }

    @Implementation
    protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        executor.execute(() -> {
            if (picture == null) {
                // Aimed at nothing: the shot fails as a capture without a picture does.
                callback.onError(new ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "no picture in view", null));
                return;
            }
            try {
                callback.onCaptureSuccess(FrameFileCamera.picture(picture));
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e));
            }
        });
    }
}
