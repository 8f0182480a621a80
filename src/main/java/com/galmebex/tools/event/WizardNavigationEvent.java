/*
 * AWT event for wizard page moves with IDs from 2000 to 2099. The three-argument constructor can
 * also name a target page.
 */
package com.galmebex.tools.event;

import java.awt.AWTEvent;

public class WizardNavigationEvent extends AWTEvent {
   
   public static final int NEXT = 2000;
   public static final int PREV = 2001;
   public static final int GO   = 2002;
   public static final int MAX  = 2099;
   
   /**
    * Stays 0 when the two-argument constructor is used.
    */
   int m_NewPage;
   
   public WizardNavigationEvent(Object source,int id) {
      super(source,id);
   }
   public WizardNavigationEvent(Object source,int id,int newPage) {
      super(source,id);
      m_NewPage = newPage;
   }
   public int getPage() {
   	return m_NewPage;
   }
}
