/*
 * Describes a change to a project model's file node, with an ID from FILE_ADDED to FILE_DOSAVE
 * and, for keyed events, a key string.
 */
package com.galmebex.tools.event;

public class PMgrModelEvent extends KSExchangeEvent {

     /**
     * The event ID for project tree actions.
     */
   public static final int FILE_ADDED   = 2000;
   public static final int FILE_REMOVED = 2001;
   public static final int FILE_KEYED   = 2002;
   public static final int FILE_DOSAVE  = 2003;

   Object m_filenode;
   String m_key;

   /**
    * Save request with no file node or key; both stay null.
    */
   public PMgrModelEvent(Object source) {
	super(source, FILE_DOSAVE);
   }
   /**
    * The key stays null with this constructor.
    */
   public PMgrModelEvent(Object source, int id, Object filenode) {
	super(source, id);
	m_filenode = filenode;
   }

   /**
    * Uses FILE_KEYED whatever the caller intends, storing both the node and the key.
    */
   public PMgrModelEvent(Object source, Object filenode, String key) {
	super(source, FILE_KEYED);
	m_filenode	= filenode;
	m_key		= key;
   }

   public String getKey() {
	return m_key;
   }

   public Object getFilenode(){
	return m_filenode;
   }
}
