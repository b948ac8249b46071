/*
 * Inserts one RealmModel object into a Realm and fills it from the strings captured at
 * construction. Progress starts at 0.0 and size is left null. zzc checks that the model is neither
 * embedded nor keyed by a primary key. It then creates an empty row in the model's table and
 * fetches or caches the column info for RealmModel. Finally it has the schema mediator wrap the
 * row in a RealmModel and copies each value in through its setter.
 */
package app.download;

import app.model.RealmModel;

import app.storage.KeysetBuilder;
import app.storage.columns.ColumnKeyCache;

import app.text.ErrorMessages;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.Util;
import io.realm.internal.zzx;
import io.realm.zzaa;
import io.realm.zzt;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class RealmObjectInserter implements io.realm.zzk {
    public final String filePath;
    public final String format;
    public final String id;
    public final String kind;
    public final String language;
    public final String sourceUrl;
    public final String status;
    public final String title;
    /**
     * Size is always null and progress always 0.0 for a new record; neither one comes from the
     * constructor.
     */
    public final Long sizeBytes = null;
    public final Double progress = Double.valueOf(0.0d);

    public RealmObjectInserter(String id, String title, String language, String format, String kind, String sourceUrl, String filePath, String status) {
        this.id = id;
        this.title = title;
        this.language = language;
        this.format = format;
        this.kind = kind;
        this.sourceUrl = sourceUrl;
        this.filePath = filePath;
        this.status = status;
    }

    @Override
    public final void zzc(io.realm.zzl realm) {
        realm.zza();
        zzt realmConfig = realm.zzc;
        // An embedded class cannot be created on its own, so this stops before any row exists; the
        // message names the class via the mediator.
        if (realmConfig.zzi.zzh()) {
            throw new IllegalArgumentException("This class is marked embedded. Use `createEmbeddedObject(class, parent, property)` instead:  " + realmConfig.zzi.zzg(Util.zza(RealmModel.class)));
        }
        List emptyList = Collections.emptyList();
        KeysetBuilder kb = realm.zzah;
        Table objectTable = kb.table();
        OsSharedRealm sharedRealm = realm.zzad;
        zzx mediator = realmConfig.zzi;
        mediator.getClass();
        // A class with a primary key must be created together with its key value, so keyless
        // creation is refused with a RealmException naming the table.
        if (OsObjectStore.zzb(sharedRealm, mediator.zzg(Util.zza(RealmModel.class))) != null) {
            throw new RealmException(ErrorMessages.concat("'", objectTable.zzb(), "' has a primary key, use 'createObject(Class<E>, Object)' instead."));
        }
        UncheckedRow row = OsObject.create(objectTable);
        ColumnKeyCache columnKeys = (ColumnKeyCache) kb.columnKeys;
        // Column keys must already be set on the keyset before any insert; without them no column
        // info can be looked up.
        if (columnKeys == null) {
            throw new IllegalStateException("Attempt to use column key before set.");
        }
        // Column info is created lazily and cached per model class.
        ConcurrentHashMap infoByClass = (ConcurrentHashMap) columnKeys.infoByClass;
        zzaa objectContext = (zzaa) infoByClass.get(RealmModel.class);
        // On a cache miss the mediator builds column info from the schema info and stores it, so
        // later inserts of RealmModel reuse it.
        if (objectContext == null) {
            Class<RealmModel> modelClass = RealmModel.class;
            objectContext = ((zzx) columnKeys.mediator).zza(RealmModel.class, (OsSchemaInfo) columnKeys.schemaInfo);
            infoByClass.put(modelClass, objectContext);
        }
        // The mediator binds a RealmModel to the new row through the cached column info; each
        // setter below then writes directly into that row.
        RealmModel realmModel = (RealmModel) realmConfig.zzi.zzi(RealmModel.class, realm, row, objectContext, true, emptyList);
        realmModel.setId(this.id);
        realmModel.setTitle(this.title);
        realmModel.setLanguage(this.language);
        realmModel.setFormat(this.format);
        realmModel.setKind(this.kind);
        realmModel.setSourceUrl(this.sourceUrl);
        realmModel.setFilePath(this.filePath);
        realmModel.setProgress(this.progress);
        realmModel.setSizeBytes(this.sizeBytes);
        realmModel.setStatus(this.status);
    }
}
