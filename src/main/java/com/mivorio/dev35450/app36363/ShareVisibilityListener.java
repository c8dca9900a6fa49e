package com.mivorio.dev35450.app36363;

final class ShareVisibilityListener implements OnChooseActivityListener {
    final ShareActionProvider provider;

    ShareVisibilityListener(final ShareActionProvider provider) {
        this.provider = provider;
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
