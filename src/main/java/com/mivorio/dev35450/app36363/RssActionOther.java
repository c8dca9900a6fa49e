package com.mivorio.dev35450.app36363;

/**
 * RssActionOtherSwitchMap numbers these constants 1 to 3 in this order.
 */
enum RssActionOther {
	SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER
}
