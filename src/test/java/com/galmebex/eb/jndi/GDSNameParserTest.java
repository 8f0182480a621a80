/*
 * Checks GDSNameParser: names split on slashes into components that can be removed and rejoined
 * with slashes. The empty string parses to one empty component, and an unclosed double quote is
 * refused with InvalidNameException.
 */
package com.galmebex.eb.jndi;

import static org.junit.Assert.assertEquals;

import javax.naming.InvalidNameException;
import javax.naming.Name;

import org.junit.Test;

public class GDSNameParserTest {

    @Test
    public void namesAreSlashSeparatedAndMutable() throws Exception {
        Name name = new GDSNameParser().parse("jdbc/bank/accounts");
        assertEquals(3, name.size());
        name.remove(0);
        assertEquals("bank/accounts", name.toString());
    }

    @Test
    public void theEmptyNameIsOneEmptyComponent() throws Exception {
        Name name = new GDSNameParser().parse("");
        assertEquals(1, name.size());
        assertEquals("", name.get(0));
    }

    @Test(expected = InvalidNameException.class)
    public void anUnclosedQuoteIsInvalid() throws Exception {
        new GDSNameParser().parse("\"bank/accounts");
    }
}
