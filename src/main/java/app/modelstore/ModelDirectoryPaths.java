package app.modelstore;

import com.google.android.gms.common.internal.h_2;
import com.google.mlkit.common.sdkinternal.i_2;

/**
 * Holds the directory names for stored models; each name comes from one shared pattern with a
 * different segment filled in.
 */
public class ModelDirectoryPaths {
    private final i_2 sdkOptions;
    private static final h_2 logger = new h_2("ModelFileHelper", "");

    /**
     * The pattern yields names such as com.google.mlkit.base.models for the "base" segment.
     */
    static final String baseModelsDir = String.format("com.google.mlkit.%s.models", "base");
    public static final String translateModelsDir = String.format("com.google.mlkit.%s.models", "translate");

    public static final String customModelsDir = String.format("com.google.mlkit.%s.models", "custom");

    public ModelDirectoryPaths(i_2 sdkOptions) {
        this.sdkOptions = sdkOptions;
    }
}
