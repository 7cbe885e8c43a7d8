/*
 * Stand-in for CameraX's camera provider in Robolectric runs (not the real camera service): this
 * host has no camera for CameraX to find and open, so the provider is handed over at once and
 * binding the scan screen's use cases binds them to no camera device. The capture use case's
 * pictures come from ShadowCameraCapture, and the frames the code analysis sees from
 * FrameFileCamera.
 */
package standin.camera;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
public class ShadowCameraProvider {

    /** Binds the use cases to no camera device: there is none, so no camera is returned. */
    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return null;
    }

    @Implementation
    protected void unbindAll() {
    }

    /** ProcessCameraProvider.getInstance: the process's provider, ready without a camera service. */
    @Implements(value = ProcessCameraProvider.Companion.class, isInAndroidSdk = false)
    public static class ShadowCompanion {

        @Implementation
        protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            return Futures.immediateFuture(ReflectionHelpers.getStaticField(ProcessCameraProvider.class, "sAppInstance"));
        }
    }
}
