/*
 * Keeps a loosely typed buffer object and two int fields, size and capacity, whose meaning depends
 * on the role an instance plays. In the array role, push and pushIterator store DataEntry or
 * Iterator items in buffer and grow it when it is full. When holding a Context,
 * resolveIidPackageType probes Google Play services and caches the result in capacity. When
 * holding a View, onApplyInsets treats size and capacity as the base height and top padding, and
 * adds the top window inset to each.
 */
package app.metadata;

import ui.insets.InsetsListener;
import ui.insets.InsetsSnapshot;
import ui.spec.SizeSpec;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.data.DataEntry;
import app.platform.PlatformInfo;
import app.util.HorizontalGridCarousel;
import app.wrappers.PackageManagerWrappers;

/**
 * A growable buffer of entries or iterators that also applies window insets to a view and
 * resolves the IID implementation type, depending on what {@link #buffer} holds.
 */
public final class GrowableBuffer implements SizeSpec, InsetsListener {
    /**
     * Holds a DataEntry[], an Iterator[], a Context, a View or a HorizontalGridCarousel; each
     * method casts it to the type its role expects, so an instance must keep to one role.
     */
    public Object buffer;
    /**
     * Item count in the array role and base height in the insets role, where a negative value
     * leaves the height untouched; -1 makes resolveSize ask the carousel instead.
     */
    public int size;
    /**
     * Array length in the array role, the cached IID type in the Context role (0 means
     * unresolved), and base top padding in the insets role.
     */
    public int capacity;


    public GrowableBuffer(int size, int capacity, Object buffer) {
        this.size = size;
        this.capacity = capacity;
        this.buffer = buffer;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public int getCapacity() {
        return capacity;
    }

    @Override
    public int resolveSize() {
        return this.size == -1 ? ((HorizontalGridCarousel) buffer).resolveValue() : this.size;
    }

    public void push(DataEntry object) {
        if (this.size < this.capacity) {
            ((DataEntry[]) this.buffer)[this.size++] = object;
        } else {
            // A null buffer starts at 10 slots; an instance from the one-int constructor (size 0,
            // capacity 0, buffer null) takes this path on its first push.
            if (((DataEntry[]) this.buffer) == null) {
                this.capacity = 10;
                this.buffer = new DataEntry[10];
            } else {
                // Growth adds half the current capacity, clamped to 20..4000: 10 grows to 30, 100
                // to 150 and 10000 to 14000. Arrays.copyOf keeps the existing entries and fills
                // the new slots with null.
                int newAllocatorLength = this.capacity + Math.min(4000, Math.max(20, this.capacity >> 1));
                this.capacity = newAllocatorLength;
                this.buffer = Arrays.copyOf(((DataEntry[]) this.buffer), newAllocatorLength);
            }
            ((DataEntry[]) this.buffer)[this.size++] = object;
        }
    }

    public void pushIterator(Iterator iterator) {
        if (this.size < this.capacity) {
            ((Iterator[]) this.buffer)[this.size++] = iterator;
        } else {
            if (((Iterator[]) this.buffer) == null) {
                this.capacity = 10;
                this.buffer = new Iterator[10];
            } else {
                int newAllocatorLength = this.capacity + Math.min(4000, Math.max(20, this.capacity >> 1));
                this.capacity = newAllocatorLength;
                this.buffer = Arrays.copyOf(((Iterator[]) this.buffer), newAllocatorLength);
            }
            ((Iterator[]) this.buffer)[this.size++] = iterator;
        }
    }

    public GrowableBuffer() {
        this.buffer = new GrowableBuffer[256];
        this.size = 0;
        this.capacity = 0;
    }

    /** Returns the cached IID implementation type, resolving it on first use. */
    public synchronized int resolveIidPackageType() {
        // A nonzero capacity is a previously resolved 1 or 2; synchronization keeps concurrent
        // first calls from racing on that cache.
        if (this.capacity != 0) {
            return this.capacity;
        }
        Context context = (Context) this.buffer;
        PackageManager packageManager = context.getPackageManager();
        // -1 is PackageManager.PERMISSION_DENIED. The 0 returned here is not cached, so the check
        // repeats on the next call.
        if (PackageManagerWrappers.forContext(context).context.getPackageManager().checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == -1) {
            Log.e("Metadata", "Google Play services missing or without correct permission.");
            return 0;
        }
        // Only older platforms try the REGISTER service first, and a match caches 1.
        if (!PlatformInfo.isNewerPlatform()) {
            Intent gmsMsgIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
            gmsMsgIntent.setPackage("com.google.android.gms");
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentServices(gmsMsgIntent, 0);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                this.capacity = 1;
                return 1;
            }
        }
        Intent iidTokenIntent = new Intent("com.google.iid.TOKEN_REQUEST");
        iidTokenIntent.setPackage("com.google.android.gms");
        List<ResolveInfo> resolveInfoList = packageManager.queryBroadcastReceivers(iidTokenIntent, 0);
        if (resolveInfoList != null && resolveInfoList.size() > 0) {
            this.capacity = 2;
            return 2;
        }
        // With no matching receiver, the platform alone decides the result: 2 on newer platforms,
        // otherwise 1.
        Log.w("Metadata", "Failed to resolve IID implementation package, falling back");
        if (PlatformInfo.isNewerPlatform()) {
            this.capacity = 2;
            return 2;
        }

        this.capacity = 1;
        return 1;
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot windowInsetsCompat) {
        int i = windowInsetsCompat.impl.getInsets(7).top;
        View view2 = (View) this.buffer;
        // With size 100 and a top inset of 24 the height becomes 124, and capacity 8 gives a top
        // padding of 32. The same insets object is returned, so the insets are passed on
        // unconsumed.
        if (this.size >= 0) {
            view2.getLayoutParams().height = this.size + i;
            view2.setLayoutParams(view2.getLayoutParams());
        }
        view2.setPadding(view2.getPaddingLeft(), this.capacity + i, view2.getPaddingRight(), view2.getPaddingBottom());
        return windowInsetsCompat;
    }

    public GrowableBuffer(int i) {
    }
}
