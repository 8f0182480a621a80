/*
 * Holds one JSP page's cached state: decoded source, file timestamps, class name, servlet info and
 * included files, plus a doubly linked list of Criteria that cache rendered output bytes. Each
 * Criteria carries an expiry and an optional request constraint. setCriteria adds or replaces
 * entries, setSize bounds the list, updateBytes stores output into matching entries, and getBytes
 * serves it back while unexpired.
 */
package com.belrovio.server.servlet.jsp;

import com.belrovio.server.servlet.extension.NASVector;
import com.belrovio.server.servlet.servletrunner.ServletInfo;

import java.io.File;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * This class holds the path to the
 * jsp, array of java source jsp characters
 * class reference, ServletInfo object,
 * file object
 */
public class JSPCacheStruct
{
  char 		    b[];
  File		    file;
  long		    iMax;   // max modification time (included files)
  long              lastmodified; // only last modified time of the file
  public String     ref ;
  public String	    classref ;
  public ServletInfo si ;
  String locale;
  String charset;
  String errorPage;
  public boolean compiledSource;
  public boolean dirtySource;
  public boolean cached;

  Criteria crit;
  int nrOfCrit;
  /**
   * files included in this JSP
   */
  NASVector	includedFiles;

  /**
   * dirtySource starts true so the first read loads the file; iMax starts at the page's own
   * timestamp and is raised by included files.
   */
  JSPCacheStruct(String ref, String locale, String charset, JSPMap map) throws Exception{
    this.locale = locale;
    this.charset = charset;

    file=map.cacheToFile(ref);
    lastmodified=file.lastModified();
    iMax=lastmodified;
    this.ref=ref;
    classref=map.jspPref + map.cacheToClassPath(ref);
    si=null;
    compiledSource = false;
    dirtySource = true;
    cached = false;
    includedFiles = null;
    nrOfCrit = 5;
    crit = null;
  }

  /**
   * Returns the buffer of the first unexpired criterion whose constraint is null or matches the
   * request, clearing buffers of expired criteria passed on the way.
   */
  public synchronized byte[] getBytes(HttpServletRequest req)
  {
    long now = System.currentTimeMillis();
    // go through the criteria
    Criteria ptr;
    for(ptr = crit; ptr != null; ptr = ptr.next){
      if(ptr.expires >= now){
        if(ptr.constr == null)
          return ptr.buf;
        else if(ptr.constr.match(req))
          return ptr.buf;
      } else {
        ptr.buf = null;
      }
    }
    return null;
  }

  /**
   * Every matching criterion gets the same buffer and an expiry secs seconds from now; expired
   * non-matching ones drop their buffer.
   */
  public synchronized void updateBytes(HttpServletRequest req, byte[] buf)
  {
    long now = System.currentTimeMillis();
    // go through the criteria
    Criteria ptr;
    for(ptr = crit; ptr != null; ptr = ptr.next)
      if(ptr.constr == null || ptr.constr.match(req)){
        ptr.buf = buf;
        ptr.expires = now + (ptr.secs * 1000);
      } else {
        if(ptr.expires < now)
          ptr.buf = null;
      }
  }

  public synchronized void setSize(int size)
  {
    if(size < 1)
      return;

    if(size < nrOfCrit){
      Criteria ptr = crit;
      // Walks to the size-th node and cuts the list after it, so size 2 keeps the first two
      // entries.
      for(int i=1; ((ptr != null) && (i < size)); i++, ptr = ptr.next)
        ;
      if(ptr != null)
        ptr.next = null;
    }
    nrOfCrit = size;
  }

  public synchronized void setCriteria(int secs, String regex)
  {
    // Zero seconds turns caching off and drops all criteria; negative values are ignored.
    if(secs == 0){
      crit = null;
      cached = false;
      return;
    }

    if(secs < 0)
      return;

    cached = true;

    // An exception from building the criterion is swallowed, leaving the list as it was while
    // cached stays true.
    try {
      Criteria nc = new Criteria(secs, regex);
      if(crit == null){
        crit = nc;
        return;
      } else {
        Criteria ptr = crit;
        Criteria repl = null;
        // rand is a position from 1 to nrOfCrit, and the walk skips the last node; with nrOfCrit
        // 5, three nodes and rand 4, only nodes 1 and 2 are checked, none is picked, so nc is
        // appended.
        int rand = (int)(Math.random() * nrOfCrit) + 1;
        int cnt = 1;
        while(ptr.next != null){
          // If nc implies ptr, the new criterion is dropped; if ptr implies nc, that node is
          // replaced.
          if(nc.implies(ptr))
            return;
          if(ptr.implies(nc)){
            repl = ptr;
            break;
          }
          if(cnt++ == rand){
            repl = ptr;
          }
          ptr = ptr.next;
        }
        if(repl != null){
          // substitutes this criteria
          nc.next = repl.next;
          if(repl.next != null)
            repl.next.prev = nc;
          nc.prev = repl.prev;
          if(repl.prev != null)
            repl.prev.next = nc;
          else
            crit = nc;
        } else {
          // add new criteria at the bottom
          ptr.next = nc;
          nc.prev = ptr;
        }
      }
    } catch(Exception ee){}
  }

  public void addIncludedFile(String ref, JSPCacheStruct s)
  {
    if (includedFiles==null)
      includedFiles=new NASVector();
    includedFiles.addElement(ref);
    // Raises iMax when the included page is already cached and newer.
    if (s!=null && s.lastmodified>iMax)
      iMax=s.lastmodified;
  }

  public Enumeration getIncludedFiles()
  {
    if (includedFiles==null)
    return null;
    return includedFiles.elements();
  }

}
