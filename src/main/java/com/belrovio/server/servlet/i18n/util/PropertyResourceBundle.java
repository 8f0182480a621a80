package com.belrovio.server.servlet.i18n.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * A concrete subclass of ResourceBundle that creates a
 * Properties object that it can be queried against.
 */
public class PropertyResourceBundle extends ResourceBundle
{
   /**
   * Create a property resource bundle from an input stream.
   * If there is an I/O error in reading the stream this object
   * will throw an IO Exception.
   *
   * @exception IOException
   */
   public PropertyResourceBundle (InputStream inputStream)
   throws IOException
   {
      // The whole stream is read here; an I/O error escapes the constructor and no bundle is
      // created.
      lookup.load (inputStream);
   }

   /**
   * Looks the key up in the loaded properties.
   *
   * @param key   the key for the desired object
   * @return the Object resource for this key
   */
   public Object handleGetObject (String key) 
   { 
      // Only this bundle's properties are consulted; a miss returns null.
      return lookup.get (key); 
   }

   /**
   * Return an enumeration of the keys.
   *
   * @return    Enumeration
   */
   public Enumeration getKeys () 
   {
      Hashtable    fullList = null;

      // If there's a parent ResourceBundle, get its keys, too.
      if(parent != null) 
      {
         fullList = new Hashtable();

         // Parent keys and local keys merge into one table, so a key in both appears once.
         for(Enumeration e = parent.getKeys(); e.hasMoreElements();)
         {
             fullList.put(e.nextElement(), this);
         }

         for(Enumeration e = lookup.keys(); e.hasMoreElements(); )
         {
             fullList.put(e.nextElement(), this);
         }

         return fullList.keys();
      }
      else
      {
        return lookup.keys ();
      }
   } // End Method


   /**
   * A Property reference to speed the lookups
   */
   private Properties lookup = new Properties();
}
