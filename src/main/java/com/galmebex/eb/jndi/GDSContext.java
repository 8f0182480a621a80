/*
 * Serves as the root naming context and routes each name by its first component. A first component
 * of "jdbc" goes to the data-source context with that prefix stripped. The user-transaction name
 * returns the object from UserTransactionImpl, and the rowset name returns a RowSet from
 * RowSetFactory. Every other name goes to the EJB context. Each String overload parses its
 * argument with the shared parser and then calls the matching Name overload, so all routing and
 * reserved-name checks live in the Name versions. The environment copy is kept in this context,
 * while both subcontexts receive the caller's original table.
 */
package com.galmebex.eb.jndi;

import com.belrovio.server.jdbc.RowSetFactory;
import com.belrovio.server.txnmgr.UserTransactionImpl;

import java.util.Hashtable;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * This class implements the javax.naming.Context interface. All provide
 * lookup interface
 */
public class GDSContext implements Context
{
   /**
    * Static, so every instance shares this parser, and both getNameParser overloads return it
    * whatever name they are given.
    */
   static NameParser m_parser = new GDSNameParser();
   
   static String USER_TXN_NAME = "javax.transaction.UserTransaction";
   static String ROWSET_NAME = "javax.sql.RowSet";

   /**
    * Holds a copy of the caller's environment and may be null. addToEnvironment and getEnvironment
    * create it on first use, and close sets it back to null.
    */
   Hashtable m_env;
   Context m_dsContext;
   Context m_ejbContext;
   
   GDSContext(Hashtable env)
   {
      // Hashtable.clone makes a shallow copy, so adding or removing keys in the caller's table
      // later does not affect this field. The subcontexts below are built from the original env,
      // not from this copy.
      m_env = (env != null ? (Hashtable)env.clone() : null);
      
      m_ejbContext = new EjbContext(env);
      m_dsContext = new DsContext(env);
   }
   
   public Object lookup(String name) throws NamingException
   {
      return lookup(m_parser.parse(name));
   }

   public Object lookup(Name name) throws NamingException
   {
      // A name made of one empty component, such as one parsed from "", asks for the root itself.
      // The result is a new root sharing this environment copy, not this instance.
      if(name.size() == 1 && name.get(0).equals(""))
      {
         return new GDSContext(m_env);
      }
      
      // The match ignores case, so both "JDBC/x" and "jdbc/x" go to the data-source context.
      if (name.get(0).equalsIgnoreCase("jdbc"))
      {
         if (name.size() == 1)
         {
            // A bare "jdbc" asks for the data-source context itself, which is looked up by the
            // empty string.
            return m_dsContext.lookup("");
         }
         else
         {
            // Removes the prefix from the Name object passed in, so a caller holding that Name
            // sees it shortened. For example, "jdbc/pool" is looked up as "pool".
            name.remove(0);
            return m_dsContext.lookup(name);
         }
      }
      else if (name.get(0).equalsIgnoreCase(USER_TXN_NAME))
      {
         return UserTransactionImpl.getUserTransaction();
      }
      else if(name.get(0).equalsIgnoreCase(ROWSET_NAME))
      {
         return RowSetFactory.getRowSet();
      }
      else
      {
         return m_ejbContext.lookup(name);
      }
   }

   public void bind(String name, Object obj) throws NamingException
   {
      bind(m_parser.parse(name), obj);
   }

   public void bind(Name name, Object obj) throws NamingException
   {
      // The checks run in order: first the empty name, then the bare "jdbc" name, then the
      // user-transaction name. Only after these pass is the bind routed.
      if (name.size()==1 && name.get(0).equals(""))
         throw new InvalidNameException("Can not bind empty name");
      if(name.get(0).equalsIgnoreCase("jdbc")) 
      {
         if(name.size() == 1)
         {
            throw new InvalidNameException("Name 'jdbc' is reserved");
         }
         name.remove(0);
         m_dsContext.bind(name, obj);
      }
      else if(name.get(0).equalsIgnoreCase(USER_TXN_NAME))
         throw new InvalidNameException(
            USER_TXN_NAME+" Name is reserved");  
      else m_ejbContext.bind(name, obj);
   }

   public void rebind(String name, Object obj) throws NamingException
   {
      rebind(m_parser.parse(name), obj);
   }

   public void rebind(Name name, Object obj) throws NamingException
   {
      // Only the bare "jdbc" name is refused here. Every other name that does not start with jdbc
      // goes to the EJB context unchanged.
      if(name.get(0).equalsIgnoreCase("jdbc")) 
      {
         if(name.size()==1)
         {
            throw new InvalidNameException("Name 'jdbc' is reserved");
         }
         name.remove(0);
         m_dsContext.rebind(name, obj);
      }
      else 
      {
         m_ejbContext.rebind(name, obj);
      }
   }

   public void unbind(String name) throws NamingException
   {
      unbind(m_parser.parse(name));
   }

   public void unbind(Name name) throws NamingException
   {
      if (name.size()==1 && name.get(0).equals(""))
         throw new InvalidNameException("Can not unbind empty name");
      // The bare "jdbc" name is rejected before the prefix is stripped, so an empty name left
      // after stripping never reaches the data-source unbind.
      if (name.size()==1 && name.get(0).equalsIgnoreCase("jdbc"))
         throw new InvalidNameException("Name 'jdbc' is reserved");
      if(name.get(0).equalsIgnoreCase(USER_TXN_NAME))
      {
         throw new InvalidNameException(
            USER_TXN_NAME + " name is reserved");
      }
      if(name.get(0).equalsIgnoreCase("jdbc"))
      {
         name.remove(0);
         m_dsContext.unbind(name);
      }
      else
      {
         m_ejbContext.unbind(name);
      }
   }

   public void rename(String oldname, String newname) throws NamingException
   {
      rename(m_parser.parse(oldname), m_parser.parse(newname));
   }

   /**
    * Only the target's first component decides the route. For example, from "jdbc/a" to "jdbc/b"
    * strips both prefixes and calls the data-source rename with "a" and "b", while from "x" to
    * "jdbc/b" is refused.
    */
   public void rename(Name from, Name to) throws NamingException
   {
      // Can not rename empty name from 
      if(from.size()==1 && from.get(0).equals(""))
      {
         throw new InvalidNameException("Cannot unbind empty name"); 
      }
      // Can not rename empty name to
      if(to.size()==1 && to.get(0).equals(""))
      {
         throw new InvalidNameException("Cannot bind empty name"); 
      }
      // Cannot rename UserTransaction name
      if(to.get(0).equalsIgnoreCase(USER_TXN_NAME) ||
         from.get(0).equalsIgnoreCase(USER_TXN_NAME))
      {
         throw new InvalidNameException(
            USER_TXN_NAME + " name is reserved");
      }
      // Cannot rename 'jdbc' name or cross contexts
      if(to.get(0).equalsIgnoreCase("jdbc") &&
         !from.get(0).equalsIgnoreCase("jdbc"))
      {
         throw new InvalidNameException("Can't rename across subcontexts");
      }
      else if(to.get(0).equalsIgnoreCase("jdbc"))
      {
         if(to.size() == 1)
         {
            throw new InvalidNameException("'jdbc' name is reserved");
         }
         from.remove(0);
         to.remove(0);
         m_dsContext.rename(from, to); 
      }
      else
      {
         m_ejbContext.rename(from, to);
      }
   }

   public NamingEnumeration list(String name) throws NamingException
   {
      return list(m_parser.parse(name));
   }

   public NamingEnumeration list(Name name) throws NamingException
   {
      // A bare "jdbc" becomes an empty Name after the removal and is passed on, which lists the
      // data-source context's top level.
      if(name.get(0).equalsIgnoreCase("jdbc")) {
         name.remove(0);
         return m_dsContext.list(name);
      }
      else {
         return m_ejbContext.list(name);
      }
   }

   public NamingEnumeration listBindings(String name) throws NamingException
   {
      return listBindings(m_parser.parse(name));
   }

   public NamingEnumeration listBindings(Name name) throws NamingException
   {
      NamingEnumeration ret = null;
      // Unlike list, a bare "jdbc" is sent as the empty string, while longer names lose their
      // prefix as in lookup.
      if(name.get(0).equalsIgnoreCase("jdbc")) {
         if(name.size() == 1) {
            ret = m_dsContext.listBindings("");
         } else {
            name.remove(0);
            ret = m_dsContext.listBindings(name);
         }
      }
       else {
         ret = m_ejbContext.listBindings(name);
      }
      return ret;
   }

   public void destroySubcontext(String name) throws NamingException
   {
      destroySubcontext(m_parser.parse(name));
   }

   public void destroySubcontext(Name name) throws NamingException
   {
      // Destroying or creating the bare "jdbc" context is refused, so that entry cannot be removed
      // or replaced.
      if(name.get(0).equalsIgnoreCase("jdbc")) {
         if(name.size() == 1) {
            throw new InvalidNameException(
               "'jdbc' name is reserved");
         }
         else {
            name.remove(0);
            m_dsContext.destroySubcontext(name);
         }
      } else {
         m_ejbContext.destroySubcontext(name);
      }
   }

   public Context createSubcontext(String name) throws NamingException
   {
      return createSubcontext(m_parser.parse(name));
   }

   public Context createSubcontext(Name name) throws NamingException
   {
      if(name.get(0).equalsIgnoreCase("jdbc")) {
         if(name.size() == 1) {
            throw new InvalidNameException(
               "'jdbc' name is reserved");
         }
         else {
            name.remove(0);
            return m_dsContext.createSubcontext(name);
         }
      } else {
         return m_ejbContext.createSubcontext(name);
      }
   }

   public Object lookupLink(String name) throws NamingException
   {
      return lookupLink(m_parser.parse(name));
   }

   public Object lookupLink(Name name) throws NamingException
   {
      // Throws on every call, whatever the name.
      throw new OperationNotSupportedException("No support yet!");
   }

   public NameParser getNameParser(String name) throws NamingException
   {
      return m_parser;
   }

   public NameParser getNameParser(Name name) throws NamingException
   {
      return m_parser;
   }

   // this context is the root of the namespace
   public String getNameInNamespace() throws NamingException
   {
      return "";
   }

   public String composeName(String name, String prefix)
      throws NamingException
   {
      // These strings are parsed with CompositeName, not with the shared parser.
      return composeName(new CompositeName(name), new CompositeName(prefix)).toString();
   }

   public Name composeName(Name name, Name prefix) throws NamingException
   {
      // The prefix is cloned so that appending to the result leaves the caller's prefix unchanged.
      // For example, prefix "a/b" with name "c" gives "a/b/c".
      Name ret = (Name) prefix.clone();
      ret.addAll(name);
      return ret;
   }

   public Object addToEnvironment(String propName, Object propVal)
      throws NamingException
   {
      if(m_env == null) {
         // Created lazily. Hashtable.put returns the previous value for the key, or null if there
         // was none.
         m_env = new Hashtable(5, (float)0.75);
      }
      return m_env.put(propName, propVal);
   }

   public Object removeFromEnvironment(String propName)
      throws NamingException
   {
      if(m_env == null) {
         return null;
      }
      return m_env.remove(propName);
   }

   // returns the environment table itself, creating an empty one if needed
   public Hashtable getEnvironment() throws NamingException
   {
      if(m_env == null) {
         m_env = new Hashtable(3, (float)0.75);
      }
      // Returns the live table, so changes the caller makes to it change this context's
      // environment.
      return m_env;
   }

   public void close() throws NamingException
   {
      // Only the environment is dropped; the subcontexts are left as they are. A later
      // getEnvironment call creates a new empty table.
      m_env = null;
   }
}
