/*
 * Contract that turns a zzd response body into an object using the given zzj adapters.
 */
package app.model;

import D1.zzd;

import app.model.zzj;

public interface Resolver {

    Object resolve(final zzd responseBody,
                   final zzj customScalarAdapters);
}
