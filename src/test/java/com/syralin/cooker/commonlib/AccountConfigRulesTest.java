/*
 * Stores expiry values on the shared AppConfig and checks isTokenValid for a far expiry, a near
 * one, a space-padded one and one that is not a number.
 */
package com.syralin.cooker.commonlib;

import com.syralin.cooker.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rule the account jobs rest on: when a stored token counts as valid. */
public class AccountConfigRulesTest extends AppTestBase {

    @Test
    public void tokenIsValidOnlyUntilOneDayBeforeItsExpiry() {
        AppConfig config = AppConfig.getInstance(app());
        // Expiry values are stored in seconds, so the clock is converted from milliseconds.
        long now = System.currentTimeMillis() / 1000;
        assertFalse(config.isTokenValid(app()));
        config.setExpire(String.valueOf(now + 2 * 86400));
        assertTrue(config.isTokenValid(app()));
        // One day less a minute is inside the one-day margin, so the token already counts as
        // invalid.
        config.setExpire(String.valueOf(now + 86400 - 60));
        assertFalse(config.isTokenValid(app()));
        // Surrounding spaces are trimmed before parsing, so this still counts as two days away.
        config.setExpire(" " + (now + 2 * 86400) + " ");
        assertTrue(config.isTokenValid(app()));
        config.setExpire("soon");
        assertFalse(config.isTokenValid(app()));
    }
}
