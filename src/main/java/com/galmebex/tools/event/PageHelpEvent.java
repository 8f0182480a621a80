/*
 * AWT event for page help requests; its IDs run from HELP at 2200 to MAX at 2299.
 */
package com.galmebex.tools.event;

import java.awt.AWTEvent;

public class PageHelpEvent extends AWTEvent {

   public static final int HELP = 2200;
   
   public static final int MAX = 2299;
   
   public PageHelpEvent(Object source,int id){
      super(source,id);
   }
}
