/*
 * A ReqStep subclass that adds nothing beyond reloading jx2reqstep on initialisation.
 */
package com.galmebex.reqstep;

public class ReqStep_DCCheck extends ReqStep {
   static {
      System.loadLibrary("jx2reqstep");
   }

   public void finalize() {
      super.finalize();
   }
}
