/*
 * Collects a string array argument and, when the array ends, writes it into the ClassHeaderReader
 * held by a shared TaggedHolder, choosing the target field by kind.
 */
package app.metadata.visitor;

import app.tagged.TaggedHolder;
import app.visitor.StringArrayVisitor;

public final class KotlinMetadataArgumentVisitor extends StringArrayVisitor {
    /**
     * Selects the target field: 0 writes data, and any other value writes strings.
     */
    public final int kind;
    /**
     * Its value must be a ClassHeaderReader when visitEnd runs, or the cast fails.
     */
    public final TaggedHolder holder;

    public KotlinMetadataArgumentVisitor(TaggedHolder holder, int kind) {
        super(9);
        this.kind = kind;
        this.holder = holder;
    }

    // Kind 0 stores the collected array as the header's data, any other kind as its strings.
    @Override
    public final void visitEnd(String[] result) {
        switch (this.kind) {
            case 0:
                // A null array throws IllegalArgumentException before the header is touched.
                if (result == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'result' of kotlin/reflect/jvm/internal/impl/load/kotlin/header/ReadKotlinClassHeaderAnnotationVisitor$KotlinMetadataArgumentVisitor$1.visitEnd must not be null");
                }
                ((ClassHeaderReader) this.holder.value).data = result;
                return;
            default:
                if (result == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'result' of kotlin/reflect/jvm/internal/impl/load/kotlin/header/ReadKotlinClassHeaderAnnotationVisitor$KotlinMetadataArgumentVisitor$2.visitEnd must not be null");
                }
                ((ClassHeaderReader) this.holder.value).strings = result;
                return;
        }
    }

}
