/*
 * A function object returning a declaration's containing declaration, which may be null.
 */
package descriptor.util

import app.descriptors.Declaration

object ContainingDeclarationGetter : (Declaration) -> Declaration? {
    override fun invoke(declaration: Declaration): Declaration? = declaration.containingDeclaration
}
