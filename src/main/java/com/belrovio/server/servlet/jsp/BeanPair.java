/*
 * Holds the bean name, type, id and sid for one bean.
 */
package com.belrovio.server.servlet.jsp;

class BeanPair {
    String beanName, type, id, sid;

    BeanPair(String bean, String type, String id, String sid) {
	this.beanName = bean;
	this.type = type;
	this.id = id;
	this.sid = sid;
    }
}
