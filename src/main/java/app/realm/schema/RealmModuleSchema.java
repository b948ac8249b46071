/*
 * Implements a RealmProxyMediator in two modes, picked by the constructor. Mode 0 merges several
 * mediators and routes each call to the mediator owning the model class. Mode 1 wraps one mediator
 * and rejects classes outside a chosen subset. Both modes share the fields delegate and classes,
 * whose types differ by mode, so every method switches on mode before casting them.
 */
package app.realm.schema;

import app.model.RealmEntity;

import io.realm.ColumnInfo;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.UncheckedRow;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mode 0 combines several mediators, keyed by model class; mode 1 limits a single mediator
 * to a subset of its model classes.
 */
public final class RealmModuleSchema extends RealmProxyMediator {
    /**
     * Either 0 or 1, fixed by the constructor used; every switch treats any nonzero value like 1.
     */
    public final int mode;
    /**
     * In mode 0, an unmodifiable map from model class to its mediator; in mode 1, the wrapped
     * mediator, which may be null.
     */
    public final Object delegate;
    /**
     * In mode 0, a HashMap from internal name to model class that only the constructor reads; in
     * mode 1, the unmodifiable set of allowed classes read by checkInSchema.
     */
    public final Object classes;

    /**
     * Keeps only the user classes the original mediator also knows; a null mediator gives an empty
     * set, so every call that checks the schema then throws.
     */
    public RealmModuleSchema(RealmProxyMediator originalMediator, HashSet userModelClasses) {
        mode = 1;
        this.delegate = originalMediator;
        Set<Class> resultSchema = new HashSet<>();
        if (originalMediator != null) {
            Set originalSchemaClasses = originalMediator.getModelClasses();
            Iterator<Class> userClassIterator = userModelClasses.iterator();
            while (userClassIterator.hasNext()) {
                Class userClass = userClassIterator.next();
                if (originalSchemaClasses.contains(userClass)) {
                    resultSchema.add(userClass);
                }
            }
        }
        this.classes = Collections.unmodifiableSet(resultSchema);
    }

    @Override
    public final ColumnInfo createColumnInfo(Class clazz, OsSchemaInfo osSchemaInfo) {
        switch (mode) {
            case 0:
                return getMediator(clazz).createColumnInfo(clazz, osSchemaInfo);
            default:
                checkInSchema(clazz);
                return ((RealmProxyMediator) delegate).createColumnInfo(clazz, osSchemaInfo);
        }
    }

    @Override
    public final RealmModel copyOrUpdate(RealmEntity realmModel, HashMap hashMap) {
        switch (mode) {
            case 0:
                // The runtime class is mapped through Util.getOriginalModelClass before lookup, so
                // routing uses the model class rather than the object's own class.
                return getMediator(Util.getOriginalModelClass(realmModel.getClass())).copyOrUpdate(realmModel, hashMap);
            default:
                checkInSchema(Util.getOriginalModelClass(realmModel.getClass()));
                return ((RealmProxyMediator) delegate).copyOrUpdate(realmModel, hashMap);
        }
    }

    @Override
    public final HashMap getExpectedObjectSchemaInfoMap() {
        switch (mode) {
            case 0:
                {
                    HashMap infoMap = new HashMap<>();
                    // Schema info from all mediators is merged; if two mediators report the same
                    // class, whichever is put last wins.
                    for (RealmProxyMediator mediator : (Collection<RealmProxyMediator>) ((Map) delegate).values()) {
                        infoMap.putAll(mediator.getExpectedObjectSchemaInfoMap());
                    }
                    return infoMap;
                }
            default:
                {
                    HashMap infoMap = new HashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) ((RealmProxyMediator) delegate).getExpectedObjectSchemaInfoMap().entrySet()) {
                        // Only entries whose class is in the allowed subset are copied; for
                        // example, a mediator with three classes and a subset of two yields two
                        // entries.
                        if (((Set) classes).contains(entry.getKey())) {
                            infoMap.put((Class) entry.getKey(), (OsObjectSchemaInfo) entry.getValue());
                        }
                    }
                    return infoMap;
                }
        }
    }

    @Override
    public final Set getModelClasses() {
        switch (mode) {
            case 0:
                // Returns the key set of the unmodifiable mediator map, so callers cannot change
                // it.
                return ((Map) delegate).keySet();
            default:
                return (Set) classes;
        }
    }

    @Override
    public final String getTableName(Class clazz) {
        switch (mode) {
            case 0:
                // The mediator is found by the class as given, while the table name is asked for
                // its original model class.
                return getMediator(clazz).getTableName(Util.getOriginalModelClass(clazz));
            default:
                checkInSchema(clazz);
                return ((RealmProxyMediator) delegate).getTableName(Util.getOriginalModelClass(clazz));
        }
    }

    @Override
    public final boolean hasModels() {
        switch (mode) {
            case 0:
                // Both modes ask about the class of RealmEntity, so in mode 1 this throws when
                // that class is outside the subset.
                return getMediator(Util.getOriginalModelClass(RealmEntity.class)).hasModels();
            default:
                checkInSchema(Util.getOriginalModelClass(RealmEntity.class));
                return ((RealmProxyMediator) delegate).hasModels();
        }
    }

    @Override
    public final RealmModel newInstance(Class clazz, Object object, UncheckedRow row, ColumnInfo columnInfo, boolean acceptDefaultValue, List excludeFields) {
        switch (mode) {
            case 0:
                return getMediator(clazz).newInstance(clazz, object, row, columnInfo, acceptDefaultValue, excludeFields);
            default:
                checkInSchema(clazz);
                return ((RealmProxyMediator) delegate).newInstance(clazz, object, row, columnInfo, acceptDefaultValue, excludeFields);
        }
    }

    @Override
    public final boolean isValid() {
        switch (mode) {
            case 0:
                {
                    // Mode 0 is valid only if every combined mediator is valid.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) delegate).entrySet()) {
                        if (!((RealmProxyMediator) entry.getValue()).isValid()) {
                            return false;
                        }
                    }
                    return true;
                }
            default:
                {
                    RealmProxyMediator originalMediator = (RealmProxyMediator) delegate;
                    // A null wrapped mediator counts as valid.
                    return originalMediator == null || originalMediator.isValid();
                }
        }
    }

    /**
     * Used only in mode 1, where classes is a Set; mode 0 paths never call it.
     */
    public void checkInSchema(Class clazz) {
        if (!((Set) classes).contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    /**
     * Used only in mode 0, where delegate is the class-to-mediator map; unknown classes throw
     * RealmException.
     */
    public RealmProxyMediator getMediator(Class clazz) {
        RealmProxyMediator mediator = (RealmProxyMediator) ((Map) delegate).get(clazz);
        if (mediator == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }

    /**
     * Walks each mediator's classes in array order and records each internal name. Two different
     * classes that share an internal name throw IllegalStateException naming both modules; for
     * example, class X from module A and class Y from module B both named Foo. The same class
     * listed by several mediators is allowed and ends up mapped to the last one.
     */
    public RealmModuleSchema(RealmProxyMediator[] mediators) {
        mode = 0;
        classes = new HashMap<>();
        HashMap mediatorsByClass = new HashMap<>();
        for (RealmProxyMediator mediator : mediators) {
            for (Class modelClass : (Set<Class>) mediator.getModelClasses()) {
                String internalName = mediator.getInternalName(modelClass);
                Class previousClass = (Class) ((HashMap) classes).get(internalName);
                if (previousClass != null && !previousClass.equals(modelClass)) {
                    String message = String.format("It is not allowed for two different model classes to share the same internal name in Realm. The classes %s and %s are being included from the modules '%s' and '%s' and they share the same internal name '%s'.",
                            previousClass, modelClass, mediatorsByClass.get(previousClass), mediator, internalName);
                    throw new IllegalStateException(message);
                }
                mediatorsByClass.put(modelClass, mediator);
                ((HashMap) classes).put(internalName, modelClass);
            }
        }
        delegate = Collections.unmodifiableMap(mediatorsByClass);
    }

}
