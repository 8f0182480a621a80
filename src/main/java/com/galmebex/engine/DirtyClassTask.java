package com.galmebex.engine;

import com.galmebex.IContext;
import com.galmebex.util.Debug;
import com.belrovio.server.IClassDirtyNotify;
import com.belrovio.server.IClassDirtyNotifyWParm;
import com.belrovio.server.ITask;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DirtyClassTask implements ITask {
/**
 * This inner class holds a consumer registered for a specific class name,
 * together with its callback parameter.
 */
class NotifyToken {
	IClassDirtyNotifyWParm notify;
	String className;
	Object callbackParameter;
	NotifyToken(IClassDirtyNotifyWParm notify, String className, Object callbackParameter) {
		this.notify = notify;
		this.className = className;
		this.callbackParameter = callbackParameter;
	}
}
/**
 * This inner class represents a class element for the class list
 */
class VersionableClassEl {
	long life;
	long size;
	long date;
	String className;
	String classPath;
	boolean isExplicitlyNamed;

	VersionableClassEl() {}
}
	DirtyClassTask() {}

	private Vector m_generalNotifyList = new Vector();
	private Vector m_explicitlyNamedNotifyList = new Vector();
	private Hashtable m_clSpecificNotifyList = new Hashtable();
	private Vector m_allVersionableClassList = new Vector();
	private EngineClassSpace cSpace;
void setCSpace(EngineClassSpace cs) { cSpace = cs; }
/**
 * Adds a consumer that is notified whenever any dirty class is detected.
 */
public void addDirtyClassNotifyConsumer(IClassDirtyNotify callBack) {
	m_generalNotifyList.addElement(callBack);
}
/**
 * Adds a consumer that is notified when an explicitly named class is dirty.
 */
public void addExplicitClassNotifyConsumer(IClassDirtyNotify callBack) {
	m_explicitlyNamedNotifyList.addElement(callBack);
}
/**
 * Adds a notify consumer by using a specific class name.
 *
 * The callback is notified with the class name and the given callbackParameter
 * if that specific class is dirty.
 */
public void addDirtyClassNotifyConsumer(IClassDirtyNotifyWParm callBack, String className, Object callbackParameter) {
	NotifyToken token = new NotifyToken(callBack, className, callbackParameter);
	@SuppressWarnings("rawtypes")
	Vector v;
	// The lookup and the put happen under one lock so two registrations for the same name share
	// one Vector. Duplicate registrations are kept and each is notified.
	synchronized (m_clSpecificNotifyList) {
		Object o = m_clSpecificNotifyList.get(className);
		if (o == null) {
			v = new Vector();
			v.addElement(token);
			m_clSpecificNotifyList.put(className, v);
		} else {
			v = (Vector) o;
			v.addElement(token);
		}
	}
}
public void removeDirtyClassNotifyConsumer(IClassDirtyNotify callBack) {
	// The consumer is removed from both lists, since one callback may be registered in either.
	// Vector.removeElement removes only the first match.
	m_generalNotifyList.removeElement(callBack);
	m_explicitlyNamedNotifyList.removeElement(callBack);
}
@SuppressWarnings("rawtypes")
public void removeDirtyClassNotifyConsumer(IClassDirtyNotifyWParm callBack, String className,
		Object callbackParameter) {
	Vector v;
	synchronized (m_clSpecificNotifyList) {
		Object o = m_clSpecificNotifyList.get(className);
		if (o != null) {
			v = (Vector) o;
			Enumeration c = v.elements();
			while (c.hasMoreElements()) {
				NotifyToken token = (NotifyToken) c.nextElement();
				// Matching uses callback identity and class name only; callbackParameter is not
				// compared.
				if (token.notify == callBack && className.equals(token.className)) {
					v.removeElement(token);
					if (v.isEmpty()) {
						// Drop the empty Vector so the map only holds names that still have
						// consumers.
						m_clSpecificNotifyList.remove(className);
					}
				}
			}
		} else {
			Debug.out("removeDirtyClassNotifyConsumer: no consumer for this particular class name");
		}
	}
}
/**
 * The DirtyClassTask's doit() method. The task regularly verifies whether any
 * class has changed or not.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public void doit(IContext context) {
	Enumeration e = m_allVersionableClassList.elements();
	boolean bAtLeastOneDirtyClassFound = false;
	boolean bExplicitNamedClassIsDirty = false;
	Vector dirtyClassList = new Vector();
	m_allVersionableClassList.size();
	while (e.hasMoreElements()) {
		VersionableClassEl el = (VersionableClassEl) e.nextElement();
		// Check the dirtiness of the classes now!
		if (el.classPath != null) {
			// A class counts as dirty when its file is gone, is not a regular file, cannot be
			// read, or differs in length or modification time from the values recorded at
			// registration. Entries with no class path are never checked.
			File f = new File(el.classPath);
			if (f == null ||
				!f.exists() ||
				!f.isFile() ||
				!f.canRead() ||
				el.size != f.length() ||
				el.date != f.lastModified()) {
				bAtLeastOneDirtyClassFound = true;
				if (el.isExplicitlyNamed)
					bExplicitNamedClassIsDirty = true;
				dirtyClassList.addElement(el.className);
				continue;
			}
		}
	}
	// Notify the contexts now:
	if (bAtLeastOneDirtyClassFound) {
		Debug.out("! Dirty Class Detected!");
		// Any single dirty class reinitializes the loader and drops every registered entry,
		// changed or not. No class is checked again until it is registered anew through
		// addVersionableClass.
		synchronized (m_allVersionableClassList) {
			cSpace.initLoader();
			m_allVersionableClassList.removeAllElements();
		}
		Debug.out("DCT- There are " + dirtyClassList.size() + " dirty classes detected!");
		// Consumers are notified in a fixed order: class-specific ones first, then the explicitly
		// named list if needed, then the general list, which hears of every detection.
		Enumeration c = dirtyClassList.elements();
		while (c.hasMoreElements()) {
			// fire low level down into the impl.
			String dirtyClassName = (String) c.nextElement();
			Debug.out("DCT- dirty classes: " + dirtyClassName + " detected!");
			Vector callBackInfos = (Vector) m_clSpecificNotifyList.get(dirtyClassName);
			if (callBackInfos != null) {
				Debug.out("DCT- fireSpecificClassDirtyEvent 4 " + dirtyClassName);
				fireSpecificClassDirtyEvent(callBackInfos);
			}
		}
		if (bExplicitNamedClassIsDirty == true) {
			// fire only to the explicitly named class notifyConsumer
			fireNamedClassDirtyEvent();
		}
		fireClassDirtyEvent();
	}
}
/**
 * This method will broadcast the ClassDirtyEvent to the consumers registered
 * for a specific class name.
 */
@SuppressWarnings("rawtypes")
private void fireSpecificClassDirtyEvent(Vector callBackInfo) {
	Enumeration c = callBackInfo.elements();
	while (c.hasMoreElements()) {
		NotifyToken i = (NotifyToken) c.nextElement();
		if (i != null) {
			i.notify.onDetectDirtyClass(i.className, i.callbackParameter);
		}
	}
}
/**
 * This method will broadcast the ClassDirtyEvent to the consumers of
 * explicitly named classes.
 */
private void fireNamedClassDirtyEvent() {
	fireEvent(m_explicitlyNamedNotifyList.elements());
}
/**
 * This method will broadcast the ClassDirtyEvent to all general consumers.
 */
private void fireClassDirtyEvent() {
	fireEvent(m_generalNotifyList.elements());
}
/**
 * This method will broadcast a ClassDirtyEvent.
 */
@SuppressWarnings("rawtypes")
private void fireEvent(Enumeration callBackList) {
	while (callBackList.hasMoreElements()) {
		IClassDirtyNotify i = (IClassDirtyNotify) callBackList.nextElement();
		if (i != null) {
			i.onDetectDirtyClass();
		}
	}
}
/**
 * Registers a loaded class so that its file is checked for changes.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
void addVersionableClass(EngineClassLoaderEl el, boolean isExplicitNamed) {
	VersionableClassEl versionableClass = new VersionableClassEl();
	versionableClass.life = el.life;
	// Size and date are the baseline that doit compares against the file on disk.
	versionableClass.size = el.size;
	versionableClass.date = el.date;
	versionableClass.className = el.className;
	versionableClass.classPath = el.classPath;
	versionableClass.isExplicitlyNamed = isExplicitNamed;
	m_allVersionableClassList.addElement(versionableClass);
}
}
