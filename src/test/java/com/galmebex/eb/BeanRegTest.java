/*
 * Checks BeanReg's argument parsing: each parseArgs call must set the private m_removeBean flag
 * afresh from its own options, so -r then -b leaves it false. An unknown option or a second file
 * name must give a nonzero result.
 */
package com.galmebex.eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class BeanRegTest {

    /**
     * Reads the private flag by reflection, as the class offers no other view of it;
     * getDeclaredField throws if the field is renamed.
     */
    static boolean removing(BeanReg reg) throws Exception {
        Field f = BeanReg.class.getDeclaredField("m_removeBean");
        f.setAccessible(true);
        return f.getBoolean(reg);
    }

    @Test
    public void optionsHoldForOneRunOnly() throws Exception {
        BeanReg reg = new BeanReg();
        assertEquals(0, reg.parseArgs(new String[] {"-r", "bean.properties"}));
        assertTrue(removing(reg));
        assertEquals(0, reg.parseArgs(new String[] {"-b", "bean.properties"}));
        assertFalse(removing(reg));
        assertTrue(reg.parseArgs(new String[] {"-x", "bean.properties"}) != 0);
        assertTrue(reg.parseArgs(new String[] {"a.properties", "b.properties"}) != 0);
    }
}
