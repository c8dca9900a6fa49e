package com.mivorio.dev35450.app36363;

final class ShareVisibilityListener implements OnChooseActivityListener {
    final ShareActionProvider provider;

    private ShareVisibilityListener(final ShareActionProvider p) {
        provider = p;
    }

    ShareVisibilityListener(final ShareActionProvider p, final byte b) {
        this(p);
    }

    @Override
    public final boolean onChooseActivity() {
        boolean b;
        if (provider.visibilityCheck != null) {
            b = provider.visibilityCheck.isAvailable();
        } else {
            b = false;
        }
        return b;
    }
}
