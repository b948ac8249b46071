/*
 * Contract for a named component that renders to a zze writer and exposes a descriptor, label and
 * description.
 */
package app.model;

import D1.zze;

import D7.zzg;

import app.model.zzj;

public interface Component {

    String name();

    void render(zze jsonWriter,
                zzj customScalarAdapters);

    zzg getDescriptor();

    String getLabel();

    String getDescription();
}
