/*
 * Holds an MlKitContext and three model-directory names built from one format pattern. For
 * example, "translate" yields "com.google.mlkit.translate.models". The base directory name is
 * package-private; the translate and custom names are public.
 */
package app.modelstore;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public class ModelDirectoryPaths {
    private final MlKitContext sdkOptions;
    private static final GmsLogger logger = new GmsLogger("ModelFileHelper", "");

    static final String baseModelsDir = String.format("com.google.mlkit.%s.models", "base");
    public static final String translateModelsDir = String.format("com.google.mlkit.%s.models", "translate");

    public static final String customModelsDir = String.format("com.google.mlkit.%s.models", "custom");

    public ModelDirectoryPaths(MlKitContext sdkOptions) {
        this.sdkOptions = sdkOptions;
    }
}
