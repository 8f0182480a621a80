/*
 * A tag found in a template: its start and end positions, whether it is an end tag, and its type,
 * ID and attribute text.
 */
package com.galmebex;

public abstract interface ITemplateTag extends IObject {
  public abstract int getTagPositionStart();

  public abstract int getTagPositionEnd();

  public abstract boolean isEndTag();

  public abstract String getTagType();

  public abstract String getTagID();

  public abstract String getTagAttributes();
}
