/* Stand-in for EaseUI's user lookup: the contact saved in DemoHelper, or null. */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.helper.DemoHelper;

public class EaseUserUtils {
    public static EaseUser getUserInfo(String username) {
        return DemoHelper.getInstance().getContactList().get(username);
    }
}
