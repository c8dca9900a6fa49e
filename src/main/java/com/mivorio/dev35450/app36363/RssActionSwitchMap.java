/*
 * Maps each RssAction ordinal to a fixed case number, 1 to 3 in declaration order. Each assignment
 * catches NoSuchFieldError, so a constant missing at run time leaves its slot 0 instead of
 * failing.
 */
package com.mivorio.dev35450.app36363;

final class RssActionSwitchMap {
    static final int[] $SwitchMap$com$mivorio$dev35450$app36363$RssAction = new int[RssAction.values().length];

    static {
        try {
            $SwitchMap$com$mivorio$dev35450$app36363$RssAction[RssAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mivorio$dev35450$app36363$RssAction[RssAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mivorio$dev35450$app36363$RssAction[RssAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
