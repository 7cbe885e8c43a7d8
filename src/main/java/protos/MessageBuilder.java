/*
 * Builder type for BuiltMessage; its package-private constructor passes
 * BuiltMessage.DEFAULT_INSTANCE to the f2_2 superclass, which is generic over BuiltMessage and
 * MessageBuilder itself.
 */
package protos;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s3_2;

public final class MessageBuilder extends f2_2<BuiltMessage, MessageBuilder> implements s3_2 {
    MessageBuilder(BuilderTag builderTag) {
        super(BuiltMessage.DEFAULT_INSTANCE);
    }
}
