/*
 * Reference-counted handle that returns a pooled object to its pool at most once, when the count
 * reaches zero or on finalization. The count starts at 1: addRef gives 2, two releases give 0, and
 * dispose runs.
 */
package com.galmebex;

import com.galmebex.types.COM;
import com.galmebex.types.GUID;

public class RLOPReturner
  implements IUnknown, IObject
{
  IJavaObjectPool m_Pool;
  IJavaPoolObject m_Physical;
  int m_RefCount = 1;
  boolean m_Disposed = false;

  public RLOPReturner(IJavaObjectPool pool, IJavaPoolObject physical)
  {
    this.m_Physical = physical;
    if ((pool instanceof IJavaWrapClone))
    {
      // A wrap-cloning pool is cloned so that this handle holds its own pool wrapper.
      this.m_Pool = ((IJavaObjectPool)((IJavaWrapClone)pool).cloneWrap());
    }
    else
      this.m_Pool = pool;
  }

  public void dispose()
  {
    if (!this.m_Disposed) {
      if ((this.m_Pool != null) && (this.m_Physical != null)) {
        // If the pool is a COM object whose COMGet() returns 0, the object is not returned and
        // only a message is printed.
        if (((this.m_Pool instanceof COM)) && (((COM)this.m_Pool).COMGet() == 0)) {
          System.out.println("!!!!!!!!! GC ERROR. POOLED OBJECT NOT RETURNED !!!!!!!");
        } else {
          this.m_Pool.returnObject(this.m_Physical);
        }
      }
      this.m_Pool = null;
      this.m_Physical = null;
      this.m_Disposed = true;
    }
  }

  public void finalize()
  {
    dispose();
  }

  public int queryInterface(GUID guid)
  {
    return 0;
  }

  public synchronized int addRef()
  {
    this.m_RefCount += 1;
    return this.m_RefCount;
  }

  public synchronized int release()
  {
    this.m_RefCount -= 1;
    if (this.m_RefCount == 0) {
      dispose();
    }
    return this.m_RefCount;
  }
}
