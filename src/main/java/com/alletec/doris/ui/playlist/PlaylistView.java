/*
 * A horizontal RecyclerView playlist backed by a FormAdapter. The view registers itself as the
 * adapter's FocusCallback and relays selection and overall child-focus changes to an optional
 * external selectionListener. The adapter's link back to this view is set on construction and on
 * attach, and cleared on detach.
 */
package com.alletec.doris.ui.playlist;

import app.model.VideoTile;

import form.FocusCallback;
import form.FormAdapter;
import app.playlist.PlaylistDecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alletec.doris.ui.R;

import java.util.List;

public class PlaylistView extends RelativeLayout implements FocusCallback {

    public final RecyclerView recyclerView;
    public final FormAdapter adapter;
    public FocusCallback selectionListener;
    /**
     * Last reported focus state, so the listener is told only about transitions.
     */
    public boolean childFocused;

    public PlaylistView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.video_playlist_view, this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.zzg(new PlaylistDecoration(0));
        adapter = new FormAdapter(0);
        recyclerView.setAdapter(adapter);
        adapter.listener = this;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            // Restores the link that onDetachedFromWindow clears, so a view that is detached and
            // then reattached keeps receiving callbacks.
            adapter.listener = this;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.listener = null;
        }
    }

    @Override
    public void setNextFocusUpId(int nextFocusUpId) {
        super.setNextFocusUpId(nextFocusUpId);
        if (recyclerView == null) return;
        // Only the row views that exist right now get the ID; rows that the RecyclerView creates
        // or rebinds later are not updated here.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setNextFocusUpId(nextFocusUpId);
        }
    }

    public void setOnSelectionListener(FocusCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public final void onSelected() {
        if (selectionListener != null) {
            selectionListener.onSelected();
        }
    }

    @Override
    public final void onChildFocusChanged(boolean focused) {
        // The focused argument is ignored; the state is rebuilt by scanning the visible rows. It
        // returns early when adapter.zzb() is 0.
        if (adapter == null || adapter.zzb() == 0) return;
        boolean childFocused = false;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (recyclerView.getChildAt(i).isFocused()) {
                childFocused = true;
                break;
            }
        }
        // Notifies only on a change. For example, moving focus between two rows gives true twice,
        // and only the first reaches selectionListener.
        if (childFocused != this.childFocused) {
            this.childFocused = childFocused;
            if (selectionListener != null) {
                selectionListener.onChildFocusChanged(childFocused);
            }
        }
    }

    public void setVideoTiles(List<VideoTile> videoTiles) {
        // The adapter keeps the caller's list reference itself, so later changes to that list
        // reach the adapter without another call.
        adapter.items = videoTiles;
        adapter.zze();
    }
}
