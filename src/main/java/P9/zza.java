/*
 * Holds the fields of one shareable content item and turns them into a zzj link builder. zza reads
 * the stored bnc_tracking_state flag: when it is set, the callback gets zzc of a freshly built
 * builder at once; otherwise the callback goes to the builder's own zzb. zzb fills the builder in
 * a fixed order: non-null params fields, this object's non-empty fields, the zzae metadata as JSON
 * keys, then the params.zzad entries. writeToParcel flattens the same fields in a fixed order.
 */
package P9;

import A.zzad;

import F5.zzb;

import Q9.zzj;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.zzy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.solver.zze;

public final class zza implements Parcelable {

    /**
     * Parcel reader for this type; it has to read values in the same order that writeToParcel
     * writes them.
     */
    public static final Parcelable.Creator CREATOR = new zzb(5);

    public String zzad_2;
    public S9.zza zzae = new S9.zza();
    public final ArrayList zzag = new ArrayList();
    public String zza = "";
    public String zzb_2 = "";
    public String zzc = "";
    public String zzd = "";
    public int zzaf = 1;
    public int zzah = 1;
    public long zzai = System.currentTimeMillis();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.zzai);
        dest.writeString(this.zza);
        dest.writeString(this.zzb_2);
        dest.writeString(this.zzc);
        dest.writeString(this.zzd);
        dest.writeString(this.zzad_2);
        // A constant 0 long is written in this slot whatever the object holds, so the reading side
        // always sees 0 here.
        dest.writeLong(0L);
        // Both int modes pass through zze.zzf before writing; zzag goes as a Serializable list and
        // zzae as a nested Parcelable.
        dest.writeInt(zze.zzf(this.zzaf));
        dest.writeSerializable(this.zzag);
        dest.writeParcelable(this.zzae, flags);
        dest.writeInt(zze.zzf(this.zzah));
    }

    public final void zza(Context context, S9.zzb params, zzy callback) {
        if (zzad.zzbd(context).zzay("bnc_tracking_state")) {
            // With the flag set, the callback runs synchronously on this thread with a null second
            // argument; otherwise the builder decides when to call it.
            callback.zzb(zzb(context, params).zzc(), null);
        } else {
            zzb(context, params).zzb(callback);
        }
    }

    public final zzj zzb(Context context, S9.zzb params) {
        zzj link = new zzj(context);
        ArrayList tags = params.zza;
        // Each params string is copied when non-null, so an empty string from params is still set,
        // unlike this object's fields below, where TextUtils.isEmpty skips both null and empty.
        if (tags != null) {
            if (link.zzh == null) link.zzh = new ArrayList();
            link.zzh.addAll(tags);
        }
        String contentType = params.zzb;
        if (contentType != null) link.zzc = contentType;
        String feature = params.zzc;
        if (feature != null) link.zzf = feature;
        String channel = params.zzae;
        if (channel != null) link.zzb = channel;
        String stage = params.zzd;
        if (stage != null) link.zzd_2 = stage;
        String campaign = params.zzaf;
        if (campaign != null) link.zze = campaign;
        if (!TextUtils.isEmpty(this.zzc)) {
            link.zza(this.zzc, "$og_title");
        }
        String canonicalIdentifier = this.zza;
        if (!TextUtils.isEmpty(canonicalIdentifier)) {
            link.zza(canonicalIdentifier, "$canonical_identifier");
        }
        String canonicalUrl = this.zzb_2;
        if (!TextUtils.isEmpty(canonicalUrl)) {
            link.zza(canonicalUrl, "$canonical_url");
        }
        JSONArray keywordsArray = new JSONArray();
        Iterator iterator = this.zzag.iterator();
        while (iterator.hasNext()) {
            // Each keyword is cast to String, so a non-String element would throw
            // ClassCastException; an empty list adds no $keywords entry.
            keywordsArray.put((String) iterator.next());
        }
        if (keywordsArray.length() > 0) {
            link.zza(keywordsArray, "$keywords");
        }
        String ogDescription = this.zzd;
        if (!TextUtils.isEmpty(ogDescription)) {
            link.zza(ogDescription, "$og_description");
        }
        if (!TextUtils.isEmpty(this.zzad_2)) {
            link.zza(this.zzad_2, "$og_image_url");
        }
        // The value is the text "true" only when zzaf is 1, its default, and "false" for any other
        // value; for example, zzaf 2 gives "false".
        link.zza("" + (this.zzaf == 1), "$publicly_indexable");
        // zzae must be non-null, and so must its zzau list and zzav map, since their sizes are
        // read without a check.
        S9.zza contentMeta = this.zzae;
        String postalCode = contentMeta.zzar;
        String country = contentMeta.zzaq;
        String region = contentMeta.zzap;
        String city = contentMeta.zzao;
        String street = contentMeta.zzan;
        String variant = contentMeta.zzai;
        String brand = contentMeta.zzaf;
        String productName = contentMeta.zzae;
        String sku = contentMeta.zzad;
        JSONObject schemaJson = new JSONObject();
        try {
            int schema = contentMeta.zza;
            // For the int-coded fields, 0 means unset and is skipped; non-zero codes become text
            // through the O1.zzb helpers.
            if (schema != 0) {
                schemaJson.put("$content_schema", O1.zzb.zzt(schema));
            }
            Double quantity = contentMeta.zzb_2;
            // JSONObject rejects NaN and infinite numbers with JSONException, which ends this
            // block early; keys put before the failure are kept and still copied below.
            if (quantity != null) schemaJson.put("$quantity", quantity);
            Double price = contentMeta.zzc;
            if (price != null) schemaJson.put("$price", price);
            int currency = contentMeta.zzd;
            if (currency != 0) schemaJson.put("$currency", O1.zzb.zzd(currency));
            if (!TextUtils.isEmpty(sku)) schemaJson.put("$sku", sku);
            if (!TextUtils.isEmpty(productName)) schemaJson.put("$product_name", productName);
            if (!TextUtils.isEmpty(brand)) schemaJson.put("$product_brand", brand);
            int category = contentMeta.zzag;
            if (category != 0) schemaJson.put("$product_category", O1.zzb.zzf(category));
            int condition = contentMeta.zzah;
            if (condition != 0) schemaJson.put("$condition", O1.zzb.zzu(condition));
            if (!TextUtils.isEmpty(variant)) schemaJson.put("$product_variant", variant);
            Double rating = contentMeta.zzaj;
            if (rating != null) schemaJson.put("$rating", rating);
            Double ratingAverage = contentMeta.zzak;
            if (ratingAverage != null) schemaJson.put("$rating_average", ratingAverage);
            Integer ratingCount = contentMeta.zzal;
            if (ratingCount != null) schemaJson.put("$rating_count", ratingCount);
            Double ratingMax = contentMeta.zzam;
            if (ratingMax != null) schemaJson.put("$rating_max", ratingMax);
            if (!TextUtils.isEmpty(street)) schemaJson.put("$address_street", street);
            if (!TextUtils.isEmpty(city)) schemaJson.put("$address_city", city);
            if (!TextUtils.isEmpty(region)) schemaJson.put("$address_region", region);
            if (!TextUtils.isEmpty(country)) schemaJson.put("$address_country", country);
            if (!TextUtils.isEmpty(postalCode)) schemaJson.put("$address_postal_code", postalCode);
            Double latitude = contentMeta.zzas;
            if (latitude != null) schemaJson.put("$latitude", latitude);
            Double longitude = contentMeta.zzat;
            if (longitude != null) schemaJson.put("$longitude", longitude);
            ArrayList captions = contentMeta.zzau;
            if (captions.size() > 0) {
                JSONArray captionsArray = new JSONArray();
                // The array is attached before it is filled; JSONObject holds this same array, so
                // the captions added afterwards appear under $image_captions.
                schemaJson.put("$image_captions", captionsArray);
                Iterator captionIt = captions.iterator();
                while (captionIt.hasNext()) {
                    captionsArray.put((String) captionIt.next());
                }
            }
            HashMap metadata = contentMeta.zzav;
            if (metadata.size() > 0) {
                // Metadata entries go in under their own keys, so a key equal to one of the $
                // names above replaces that value.
                for (String key : (Set<String>) metadata.keySet()) {
                    schemaJson.put(key, metadata.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Iterator schemaIt = schemaJson.keys();
            while (schemaIt.hasNext()) {
                String key = (String) schemaIt.next();
                // Every key gathered in schemaJson reaches the builder as its own entry; no nested
                // JSON object is added.
                link.zza(schemaJson.get(key), key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap metadata2 = params.zzad;
        // params.zzad must be non-null because it is iterated without a check; its entries reach
        // the builder after all of this object's fields.
        for (String key : (Set<String>) metadata2.keySet()) {
            link.zza(metadata2.get(key), key);
        }
        return link;
    }
}
