/*
 * Stand-in for the device's media store in Robolectric runs (not the real one): registering a
 * picture file (MediaStore.Images.Media.insertImage) decodes it first, which Robolectric's image
 * decoder cannot do for the files its own Bitmap.compress writes; here the picture is registered
 * under its file's uri, as the media store answers with the uri it keeps it under.
 */
package standin.camera;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;

@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {

    @Implementation
    protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description)
            throws FileNotFoundException {
        File picture = new File(imagePath);
        if (!picture.isFile()) {
            throw new FileNotFoundException(imagePath);
        }
        return Uri.fromFile(picture).toString();
    }
}
