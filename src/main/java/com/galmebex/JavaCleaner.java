/*
 * Defers cleanup of registered clients until clearAllNow, called directly or from finalize, calls
 * autoClean on each one still listed. The three list methods share one lock and a done flag. Once
 * the list is cleared, it is dropped, the module is told to remove this cleaner, and further calls
 * return -1.
 */
package com.galmebex;

import com.galmebex.types.COM;

public class JavaCleaner extends COM
  implements IJavaCleaner, ICOMCleanerClient
{
  class JavaCleanerElem
  {
    public Object obj;

    public JavaCleanerElem(Object obj) {
      this.obj = obj;
    }
  }

  public native int createCOMTrigger();

  public IJavaModuleExtensionData m_TLDModule;
  public KETFastVector m_ClientList;
  private boolean m_hasCleanedUp = false;
  public ICOMCleaner comCleaner;

  public JavaCleaner(IJavaModuleExtensionData tldModule, ICOMCleaner cleaner) {
    this.m_TLDModule = tldModule;
    this.m_ClientList = new KETFastVector(10);
    createCOMTrigger();
    cleaner.comClearDefer(this);
  }

  public void finalize() {
    clearAllNow();
    super.finalize();
  }

  public boolean hasCleanedUp() {
    return this.m_hasCleanedUp;
  }

  public synchronized int clearDefer(IJavaCleanerClient client) {
    if (this.m_hasCleanedUp) {
      return -1;
    }
    // Detaching from any previous cleaner first means a client deferred here twice keeps only one
    // live slot, because its old slot is blanked before the new one is appended.
    IJavaCleaner javaCleaner = client.getJavaCleaner();
    if (javaCleaner != null) {
      javaCleaner.clearCancel(client);
    }
    client.setJavaCleaner(this);
    this.m_ClientList.addElement(new JavaCleanerElem(client));

    return 0;
  }

  public synchronized int clearCancel(IJavaCleanerClient client) {
    if (this.m_hasCleanedUp) {
      return -1;
    }
    int size = this.m_ClientList.size();
    for (int i = 0; i < size; i++) {
      JavaCleanerElem elem = (JavaCleanerElem)this.m_ClientList.elementAt(i);
      if (elem.obj == client) {
        // The slot is blanked rather than removed, so indices stay stable. For example, defer A,
        // defer B, cancel A leaves [null, B], and clearAllNow then cleans only B.
        elem.obj = null;
        break;
      }
    }
    return 0;
  }

  public synchronized int clearAllNow() {
    if (this.m_hasCleanedUp) {
      return -1;
    }
    int size = this.m_ClientList.size();
    for (int i = 0; i < size; i++) {
      JavaCleanerElem elem = (JavaCleanerElem)this.m_ClientList.elementAt(i);
      if (elem.obj != null) {
        ((IJavaCleanerClient)elem.obj).autoClean();
      }
    }
    this.m_ClientList = null;
    this.m_hasCleanedUp = true;
    if (this.m_TLDModule != null)
    {
      this.m_TLDModule.removeJavaCleaner(this); } return 0;
  }

  public int setCOMCleaner(ICOMCleaner comCleaner)
  {
    this.comCleaner = comCleaner; return 0;
  }
  public ICOMCleaner getCOMCleaner() {
    return this.comCleaner;
  }

  /**
   * Loads the native library behind createCOMTrigger when the class initializes.
   */
  static
  {
    System.loadLibrary("javacleaner");
  }
}
