/*
 * AWT event telling how a wizard ended, CANCELLED or COMPLETE, with IDs reserved up to 2199.
 */
package com.galmebex.tools.event;

import java.awt.AWTEvent;

public class WizardFinishEvent extends AWTEvent {

   public static final int CANCELLED = 2100;
   public static final int COMPLETE  = 2101;
   public static final int MAX       = 2199;
   
   public WizardFinishEvent(Object source,int id) {
   	super(source,id);
   }
   
}
