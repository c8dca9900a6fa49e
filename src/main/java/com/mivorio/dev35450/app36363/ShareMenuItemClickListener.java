/*
 * Treats the clicked item's id as an index into the ShareTargetModel shared for the provider's
 * history file. chooseActivity records the choice and returns an intent to start, or null when its
 * listener handled it. The click always counts as handled.
 */
package com.mivorio.dev35450.app36363;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareMenuItemClickListener(final ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final Intent chooseActivity = ShareTargetModel.get(provider.context, provider.historyFileName).chooseActivity(menuItem.getItemId());
        if (chooseActivity != null) {
            provider.context.startActivity(chooseActivity);
        }
        return true;
    }
}
