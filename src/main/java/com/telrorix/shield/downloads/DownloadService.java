/*
 * A service that creates its downloadManager in onCreate, passing itself in; the field stays null
 * until onCreate has run.
 */
package com.telrorix.shield.downloads;

import app.callback2.MultiCallbackAdapter;

import download.LifeStyleError;

public class DownloadService extends LifeStyleError {

    public MultiCallbackAdapter downloadManager;

    @Override
    public final void onCreate() {
        super.onCreate();

        this.downloadManager = new MultiCallbackAdapter(this);
    }

}
