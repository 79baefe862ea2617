/*
 * Thin static wrappers that pass RoleManager.ROLE_SMS to the given RoleManager, so callers never
 * repeat the role name.
 */
package com.taldera.domain.service;

import android.app.role.RoleManager;
import android.content.Intent;

/**
 * Helper for checking and requesting the default SMS role (API 29+).
 */
public abstract class SmsRoleHelper {

    public static boolean isRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_SMS);
    }

    public static boolean isRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_SMS);
    }

    /**
     * Only builds the request Intent; the caller must launch it and read the result.
     */
    public static Intent createSmsRoleRequestIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS);
    }
}
