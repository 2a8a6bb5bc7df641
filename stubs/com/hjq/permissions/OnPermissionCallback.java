// Working replacement for the permission library's result callback, written from the app's callers.
package com.hjq.permissions;

import java.util.List;

/** Receives the outcome of a permission request. */
public interface OnPermissionCallback {

    /** @param all true when every requested permission was granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when the system will not ask again for one of them */
    void onDenied(List<String> permissions, boolean never);
}
