/*
 * Carries a project tree with an exchange event whose ID defaults to REQUEST_PROJECT. getProject
 * returns only what setProject stored, and null before that.
 */
package com.galmebex.tools.event;

import com.galmebex.KSIMgrTree;

public class KSExchangeProjectEvent extends KSExchangeEvent {

   public static final int REQUEST_PROJECT  = 2000;
   public static final int DEPLOY_PROJECT   = 2001;

   KSIMgrTree m_tree;

   public KSExchangeProjectEvent(Object source) {
	super(source, REQUEST_PROJECT);
   }

   public KSExchangeProjectEvent(Object source, int ID) {
	super(source, ID);
   }

   /**
    * Passes a null source to the superclass constructor.
    */
   public KSExchangeProjectEvent(int ID) {
	super(null, ID);
   }

   public void setProject(KSIMgrTree tree) {
	m_tree = tree;
   }

   public KSIMgrTree getProject() {
	return m_tree;
   }

}
