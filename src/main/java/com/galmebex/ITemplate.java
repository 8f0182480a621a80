/*
 * Template that is loaded by name and URL or from a raw buffer with a code page. It is then
 * generated into an IStream, drawing values from an ITemplateMap and ITemplateData. Its tags can
 * be inspected by number, and the tag prefix read or changed.
 */
package com.galmebex;

public abstract interface ITemplate extends IObject {
  /**
   * Returns an IOrder rather than an int status, giving the caller an object for the generation
   * work.
   */
  public abstract IOrder generate(int pFlags, IStream pDestStream,
                                  ITemplateMap pXlateAidMap,
                                  ITemplateData pXltgData);

  public abstract int load(String pName, String pURL,
                           INLSEnvironment pNLSEnvironment);

  public abstract int loadFromBuffer(int pBufLen, byte[] pBufPtr,
                                     int pCodePage);

  public abstract int setTagPrefix(String pTagPrefix);

  public abstract String getTagPrefix();

  public abstract String getTemplateSource(int pSpan);

  public abstract int getTemplateSourceLength(int pFlags);

  public abstract ITemplateTag getTemplateTag(int pTagNumber);

  public abstract int getTemplateTagCount();
}
