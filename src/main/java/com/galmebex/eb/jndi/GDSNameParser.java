package com.galmebex.eb.jndi;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * Name parser shared by the GDS backed contexts. Names are '/'-separated composite names, which
 * the contexts change in place (they remove the "jdbc" prefix before handing a name on). The empty
 * string, which names a context itself, parses to a single empty component.
 */
public class GDSNameParser implements NameParser {

    public GDSNameParser() {
    }

    public Name parse(String name) throws NamingException {
        Name result = new CompositeName(name);
        // An empty CompositeName has no components, so the parsed name always has at least one
        // component for get(0).
        if (result.isEmpty()) {
            result.add("");
        }
        return result;
    }
}
