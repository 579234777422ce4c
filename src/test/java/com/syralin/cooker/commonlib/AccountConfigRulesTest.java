package com.syralin.cooker.commonlib;

import com.syralin.cooker.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on: when a stored token counts as valid, and the error text of a reply code. */
public class AccountConfigRulesTest extends AppTestBase {

    @Test
    public void tokenIsValidOnlyUntilOneDayBeforeItsExpiry() {
        AppConfig config = AppConfig.getInstance(app());
        long now = System.currentTimeMillis() / 1000;
        assertFalse(config.isTokenValid(app()));
        config.setExpire(String.valueOf(now + 2 * 86400));
        assertTrue(config.isTokenValid(app()));
        config.setExpire(String.valueOf(now + 86400 - 60));
        assertFalse(config.isTokenValid(app()));
        config.setExpire(" " + (now + 2 * 86400) + " ");
        assertTrue(config.isTokenValid(app()));
        config.setExpire("");
        assertFalse(config.isTokenValid(app()));
        config.setExpire("soon");
        assertFalse(config.isTokenValid(app()));
    }

    @Test
    public void everyReplyCodeHasATextAndAnUnknownCodeFallsBack() {
        assertEquals("用户不存在", GizwitsErrorMsg.getEqual(9005).getCHNDescript());
        assertEquals("用户名或密码错误", GizwitsErrorMsg.getEqual(9020).getCHNDescript());
        assertEquals("该用户已注册", GizwitsErrorMsg.getEqual(9010).getCHNDescript());
        assertEquals(GizwitsErrorMsg.UNKNOWN, GizwitsErrorMsg.getEqual(12345));
        assertEquals("未知错误", GizwitsErrorMsg.getEqual(-7).getCHNDescript());
    }
}
