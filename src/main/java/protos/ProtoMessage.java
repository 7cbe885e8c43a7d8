/*
 * Message type on the l2_2 base holding strings, a boolean, enum-mapped ints, nested messages,
 * ScanItem lists and byte fields. One DEFAULT_INSTANCE is built and registered in the static
 * block, and zzg returns it, new instances, builders or a field table according to its case
 * number. Nested-message getters fall back to each type's default when the field is null, and the
 * has* getters test single bits of bitField0. The two mode getters map raw ints through helper zza
 * methods and report 0 as 1, while setItem replaces one list item from package code.
 */
package protos;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;

import java.util.List;

public final class ProtoMessage extends l2_2 implements s3_2 {
    /**
     * bitField0 holds the bits read by the has* methods; bitField1 is the raw int that
     * getModeValue maps.
     */
    private int bitField0;
    private int bitField1;
    private String versionName;
    private int modeEnum;
    private boolean enabled;
    private String label;
    private zzdb emptyBytes;
    private w0_2 formatInfo;
    /**
     * Package-private, unlike the other fields, so setItem can swap in a modifiable copy.
     */
    t2_2 items;
    private r2_2 legacyItems;
    private CartProductStore zoomConfig;
    private BarcodeOptions barcodeOptions;
    private ScanOptions scanOptions;
    private FrameOptions frameOptions;
    private FeatureConfig featureConfig;
    private ClickCallback cameraConfig;
    private FontFileRegistry trackingConfig;
    private t2_2 extraItems;
    private AdjustProductBinding detectorConfig;
    private IntelligentConsent overlayConfig;
    private double confidence;
    private zzdb pendingBytes;
    static final ProtoMessage DEFAULT_INSTANCE;
    /**
     * Set to 2 in the constructor; zzg case 1 returns it, and the default branch overwrites it
     * with 0 or 1.
     */
    private byte memoizedInitialized;

    /**
     * Maps modeEnum through BottomBarBinding.zza and reports a result of 0 as 1; for example, a
     * mapped 3 stays 3 while 0 becomes 1.
     */
    public final int getSizeMode() {
        int n = BottomBarBinding.zza(this.modeEnum);
        return n == 0 ? 1 : n;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final w0_2 getFormatInfo() {
        w0_2 w0_22 = this.formatInfo;
        // A null field reads as w0_2.zzb() instead of null, and each nested getter down to
        // getCameraConfig follows the same pattern with its own type.
        return w0_22 == null ? w0_2.zzb() : w0_22;
    }

    public final BarcodeOptions getBarcodeOptions() {
        BarcodeOptions barcodeOptions = this.barcodeOptions;
        return barcodeOptions == null ? BarcodeOptions.zzd() : barcodeOptions;
    }

    public final ScanOptions getScanOptions() {
        ScanOptions scanOptions = this.scanOptions;
        return scanOptions == null ? ScanOptions.zzc() : scanOptions;
    }

    public final FrameOptions getFrameOptions() {
        FrameOptions frameOptions = this.frameOptions;
        return frameOptions == null ? FrameOptions.zzb() : frameOptions;
    }

    public final AdjustProductBinding getDetectorConfig() {
        AdjustProductBinding adjustProductBinding = this.detectorConfig;
        return adjustProductBinding == null ? AdjustProductBinding.zzb() : adjustProductBinding;
    }

    public final FontFileRegistry getTrackingConfig() {
        FontFileRegistry fontFileRegistry = this.trackingConfig;
        return fontFileRegistry == null ? FontFileRegistry.zzd() : fontFileRegistry;
    }

    public final CartProductStore getZoomConfig() {
        CartProductStore cartProductStore = this.zoomConfig;
        return cartProductStore == null ? CartProductStore.zzb() : cartProductStore;
    }

    public final FeatureConfig getFeatureConfig() {
        FeatureConfig featureConfig = this.featureConfig;
        return featureConfig == null ? FeatureConfig.zzb() : featureConfig;
    }

    public final ClickCallback getCameraConfig() {
        ClickCallback clickCallback = this.cameraConfig;
        return clickCallback == null ? ClickCallback.zzb() : clickCallback;
    }

    public final zzdb getEmptyBytes() {
        // Raw accessors with no fallback: emptyBytes starts as zzdb.zzb and label as an empty
        // string, and getItems returns the held list object itself, not a copy.
        return this.emptyBytes;
    }

    public final String getLabel() {
        return this.label;
    }

    public final List getItems() {
        return this.items;
    }

    public final boolean hasExtraOptions() {
        // Each has* method masks one bit of bitField0; for example, a bitField0 of 0x810 makes
        // hasExtraOptions and hasFlagA true and the rest false.
        return (this.bitField0 & 0x800) != 0;
    }

    public final boolean hasFlagA() {
        return (this.bitField0 & 0x10) != 0;
    }

    public final boolean hasFlagB() {
        return (this.bitField0 & 0x1000) != 0;
    }

    public final boolean hasFlagC() {
        return (this.bitField0 & 0x20) != 0;
    }

    public final boolean hasFlagD() {
        return (this.bitField0 & 0x400) != 0;
    }

    public final boolean hasFlagE() {
        return (this.bitField0 & 0x40) != 0;
    }

    public final boolean hasFlagF() {
        return (this.bitField0 & 0x80) != 0;
    }

    public final boolean hasFlagG() {
        return (this.bitField0 & 0x200) != 0;
    }

    public final boolean hasFlagH() {
        return (this.bitField0 & 0x100) != 0;
    }

    public final int getModeValue() {
        // Same 0-to-1 fallback as getSizeMode, but through EnumMapper.zza applied to bitField1.
        int n = EnumMapper.zza(this.bitField1);
        return n == 0 ? 1 : n;
    }

    @Override
    protected final Object zzg(int n, Object object, Object object2) {
        Object[] objectArray;
        // Case 1 returns the memoized byte, 3 a field table, 4 a new empty message, 5 a new
        // ProtoBuilder and 6 the shared default; any other n falls through to the write below.
        switch (n) {
            case 1: {
                return this.memoizedInitialized;
            }
            case 3: {
                // Table handed with DEFAULT_INSTANCE to l2_2.zzR; it carries both verifier
                // singletons and ScanItem.class twice, so reordering entries changes what zzR
                // receives.
                objectArray = new Object[]{"", "", EnumValueVerifier.INSTANCE, "", "", "", EnumValueVerifierAlt.INSTANCE, "", "", "", "", "", "", "", ScanItem.class, "", "", ScanItem.class, "", "", "", "", "", "", "", ""};
                return l2_2.zzR(DEFAULT_INSTANCE, "", objectArray);
            }
            case 4: {
                return new ProtoMessage();
            }
            case 5: {
                return new ProtoBuilder(null);
            }
            case 6: {
                return DEFAULT_INSTANCE;
            }
        }
        // Stores 1 when object is non-null and 0 when it is null, then returns null.
        byte by = (byte)(object == null ? 0 : 1);
        this.memoizedInitialized = by;
        return null;
    }

    // Replaces the item at the given index, copying the list first if it is not modifiable.
    static void setItem(ProtoMessage message, int index, ScanItem item) {
        // Throws NullPointerException on a null item before the list is touched, so a failed call
        // leaves items unchanged.
        item.getClass();
        t2_2 items = message.items;
        if (!items.zzc()) {
            message.items = l2_2.zzP(items);
        }
        message.items.set(index, item);
    }

    static {
        // The default must exist before l2_2.zzS registers it with the class; zzg cases 3 and 6
        // hand out this same instance.
        DEFAULT_INSTANCE = new ProtoMessage();
        l2_2.zzS(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    private ProtoMessage() {
        // Fresh instances start with enabled true, empty strings, lists from zzO and zzN, and
        // pendingBytes sharing the emptyBytes value.
        this.memoizedInitialized = (byte)2;
        this.emptyBytes = zzdb.zzb;
        this.label = "";
        this.items = ProtoMessage.zzO();
        this.legacyItems = ProtoMessage.zzN();
        this.versionName = "";
        this.extraItems = ProtoMessage.zzO();
        this.enabled = true;
        this.pendingBytes = this.emptyBytes;
    }
}
