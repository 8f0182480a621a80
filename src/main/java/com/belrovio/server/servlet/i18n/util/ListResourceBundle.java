package com.belrovio.server.servlet.i18n.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * A concrete subclass of ResourceBundle that manages resources for a locale
 * using a simple Array.
 */
public abstract class ListResourceBundle extends ResourceBundle
{
   /**
   * Looks the key up in the table built from getContents.
   * @param key   the key for the desired object
   * @return the Object resource for this key
   */
   public final Object handleGetObject (String key) 
   {
      // The table is built lazily on first use, so getContents is called at most once per bundle
      // unless two threads race here.
      if (lookup == null)
      {
         loadLookup ();
      }

      return lookup.get (key);
   } // End Method

   /**
   * Return an enumeration of the keys.
   *
   * @return    Enumeration
   */
   public Enumeration getKeys () 
   {
      if (lookup == null)
      {
         loadLookup ();
      }

      Hashtable    fullList = null;

      // If there's a parent ResourceBundle, get its keys, too.
      if(parent != null) 
      {
         fullList = new Hashtable();

         for(Enumeration e = parent.getKeys(); e.hasMoreElements();)
         {
             fullList.put(e.nextElement(), this);
         }

         // Local keys go in after the parent's; the Hashtable collapses duplicates so each key is
         // listed once.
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
    }

   /**
   * Subclasses must implement this abstract method to
   * return the key/resource pairs for each subclass instance.
   *
   * @return Object[][]
   */
   protected abstract Object[][] getContents ();

   /**
   * Load up the lookup table.
   */
   private void loadLookup ()
   {
      Object[][] contents = getContents ();
      Hashtable  temp     = new Hashtable (contents.length);

      for (int z = 0; z < contents.length; z++)
      {
         // Row 0 is the key and row 1 the value; a later row with the same key replaces an earlier
         // one.
         temp.put (contents [z][0], contents [z][1]);
      }

      lookup = temp;
   }

   /**
   * A hashtable reference to speed the lookups
   */
   private Hashtable lookup;

} // End Abstract Class
