/*
 * Gives FeedListActivity.open() one case number per RssActionOther constant: 1 for reader content,
 * 2 for reader link, 3 for browser.
 */
package com.mivorio.dev35450.app36363;

/**
 * Maps each RssActionOther ordinal to a switch case number from 1 to 3.
 */
final class RssActionOtherSwitchMap {
    /**
     * Sized from values(), so every ordinal has a slot, and a constant not assigned below stays at
     * 0 and opens nothing.
     */
    static final int[] $SwitchMap$com$mivorio$dev35450$app36363$RssActionOther = new int[RssActionOther.values().length];

	static {
        // Each entry is guarded alone, so a missing constant leaves only its own slot at 0.
        try {
            $SwitchMap$com$mivorio$dev35450$app36363$RssActionOther[RssActionOther.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mivorio$dev35450$app36363$RssActionOther[RssActionOther.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mivorio$dev35450$app36363$RssActionOther[RssActionOther.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
