/*
 * Declares a containing and member declaration that exposes three component accessors and a
 * NamedKey.
 */
package component;

import activity.ActivityComponent;

import app.descriptors.ContainingDeclaration;
import app.descriptors.MemberDeclaration;

import metadata.types.TypeTable;

import version.ImageLoader;

public interface AppEntryPoint extends ContainingDeclaration, MemberDeclaration {
    ActivityComponent getAuth();

    TypeTable getBilling();

    ImageLoader getVideo();

    NamedKey getKey();
}
