/*
 * Shows the stored message as a short toast, using the RssService as its context, each time run is
 * called.
 */
package com.mivorio.dev35450.app36363;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final RssService service;
    String message;

    public ToastRunnable(final RssService service, final String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }

}
