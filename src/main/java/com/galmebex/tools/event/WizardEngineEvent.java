/*
 * AWT event passed through the stages of a wizard engine, with IDs from 2300 to 2399. Besides the
 * ID, it carries an optional file name, a cancelled flag that handlers may change, an integer
 * result and a Writer.
 */
package com.galmebex.tools.event;

import java.awt.AWTEvent;
import java.io.Writer;

public class WizardEngineEvent extends AWTEvent {

   public static final int START	= 2300;
   public static final int CODEGEN	= 2301;
   public static final int FINISH 	= 2302;
   public static final int CREATEFILE	= 2303;
   public static final int NEWFILE	= 2304;
   public static final int MERGEFILE	= 2305;
   public static final int MAX		= 2399;

   private String m_filename;
   private boolean m_cancelled = false;
   /**
    * Stays -1 unless the int constructor or setResult supplies a value.
    */
   private int m_engineResult = -1;
   /**
    * Null until setWriter is called, because no constructor sets it.
    */
   private Writer m_output;

   public WizardEngineEvent(Object source,int id){
      super(source,id);
   }

   public WizardEngineEvent(Object source,int id,String filename){
      super(source,id);
      m_filename = filename;
     
   }

   public WizardEngineEvent(Object source, int id, int res){
      super(source,id);
      m_engineResult = res;
   }

  
   public String getFilename(){
      return m_filename;
   }

   /**
    * Lets handlers mark the event cancelled; the flag starts false.
    */
   public void setCancelled(boolean cancel){
      m_cancelled = cancel;
   }

   public boolean isCancelled(){
      return m_cancelled;
   }

   public int getResult(){
      return m_engineResult;
   }

   public void setResult(int res){
      m_engineResult = res;
   }

   public Writer getWriter(){
      return m_output;
   }

   public void setWriter(Writer wr){
      m_output = wr;
   }
}
