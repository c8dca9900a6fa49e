/*
 * Offers sharing as a submenu built from a ShareTargetModel looked up by context and
 * historyFileName. setShareIntent hands the intent to that model and gives it a
 * ShareChoiceListener that points back here. onPrepareSubMenu reads the model again each time the
 * menu opens and adds one item per activity, in the model's order.
 */
package com.mivorio.dev35450.app36363;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Share action whose submenu lists the activities of the share intent, the most chosen first.
 */
public final class ShareActionProvider extends ActionProvider {
    final Context context;
    String historyFileName = "share_history.xml";
    /**
     * Read by ShareChoiceListener only when a target is chosen, so it can be set at any time; null
     * makes the choice report false.
     */
    OnShareTargetSelectedListener onShareTargetSelectedListener;

    public ShareActionProvider(final Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(final Intent shareIntent) {
        final ShareTargetModel model = ShareTargetModel.get(context, historyFileName);
        model.setOnChooseActivityListener(new ShareChoiceListener(this));
        model.setIntent(shareIntent);
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(final SubMenu subMenu) {
        // Cleared first because the same submenu is prepared again on each opening; without it the
        // items would pile up.
        subMenu.clear();
        final ShareTargetModel model = ShareTargetModel.get(context, historyFileName);
        final PackageManager packageManager = context.getPackageManager();
        for (int index = 0; index < model.getActivityCount(); index++) {
            final ResolveInfo activity = model.getActivity(index);
            // The item id is the activity's index, which ShareMenuItemClickListener chooses.
            subMenu.add(0, index, index, activity.loadLabel(packageManager))
                    .setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
        }
    }
}
