/*
 * Singly linked node holding one element and the next node.
 */
package com.belrovio.server.servlet.misc;

class QuickList {

  Object   o;
  QuickList next;

  QuickList (Object o, QuickList next) {
    this.o=o;
    this.next=next;
  }

};
