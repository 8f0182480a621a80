/*
 * Box that carries one object reference as an IObject; m_Obj is public and replaceable.
 */
package com.galmebex;

public class ObjectHolder
  implements IObject
{
  public Object m_Obj;

  public ObjectHolder(Object obj)
  {
    this.m_Obj = obj;
  }
}
