/*
 * Collects a string array argument and, when the array ends, writes it into the ClassHeaderReader
 * held by a shared ValueHolder, choosing the target field by kind.
 */
package app.metadata.visitor;

import app.holder.ValueHolder;
import app.visitor.StringArrayVisitor;

public final class LegacyKotlinMetadataArgumentVisitor extends StringArrayVisitor {
    /**
     * Selects the target field: 0 writes data, and any other value writes strings.
     */
    public final int kind;
    /**
     * Its value must be a ClassHeaderReader when visitEnd runs, or the cast fails.
     */
    public final ValueHolder holder;

    public LegacyKotlinMetadataArgumentVisitor(ValueHolder holder, int kind) {
        super(9);
        this.kind = kind;
        this.holder = holder;
    }

    // Kind 0 stores the collected array as the header's data, any other kind as its strings.
    @Override
    public final void visitEnd(String[] data) {
        switch (this.kind) {
            case 0:
                // A null array throws IllegalArgumentException before the header is touched.
                if (data == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'data' of kotlin/reflect/jvm/internal/impl/load/kotlin/header/ReadKotlinClassHeaderAnnotationVisitor$OldDeprecatedAnnotationArgumentVisitor$1.visitEnd must not be null");
                }
                ((ClassHeaderReader) this.holder.value).data = data;
                return;
            default:
                if (data == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'data' of kotlin/reflect/jvm/internal/impl/load/kotlin/header/ReadKotlinClassHeaderAnnotationVisitor$OldDeprecatedAnnotationArgumentVisitor$2.visitEnd must not be null");
                }
                ((ClassHeaderReader) this.holder.value).strings = data;
                return;
        }
    }

}
