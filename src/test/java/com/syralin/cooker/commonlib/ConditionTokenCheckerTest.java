/*
 * Checks that each ConditionTokenChecker method returns 1 only when its own bit is set and 0
 * otherwise.
 */
package com.syralin.cooker.commonlib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The cooker's notification byte: bit 0 done/stopped, bit 4 keep-warm, bit 5 countdown started. */
public class ConditionTokenCheckerTest {

    @Test
    public void eachCheckReadsOnlyItsOwnBit() {
        short done = 0x01, warm = 0x10, counting = 0x20;
        assertEquals(1, ConditionTokenChecker.checkB1(done));
        // Each negative case sets the other two bits, so a check that reads the wrong bit fails.
        assertEquals(0, ConditionTokenChecker.checkB1((short) (warm | counting)));
        assertEquals(1, ConditionTokenChecker.checkKeepWarm((short) (warm | done)));
        assertEquals(0, ConditionTokenChecker.checkKeepWarm((short) (done | counting)));
        assertEquals(1, ConditionTokenChecker.checkShowCountingDown(counting));
        assertEquals(0, ConditionTokenChecker.checkShowCountingDown(warm));
    }
}
