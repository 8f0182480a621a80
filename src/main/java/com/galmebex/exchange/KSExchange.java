/*
 * Starts component programs by class name, tracks them in a registry, and routes events and file
 * events to whichever message queues have subscribed. The constructor builds the thread group,
 * registry and subscription tables, so all of these exist before main reaches init_comm. The
 * listener then runs on the main thread until it stops. Components started by startProgram receive
 * this object as their registrar, dispatcher and broadcaster, each runs on its own thread, and
 * they reach each other through lookupComponent and the subscription tables. Deregistering the
 * last component, or a "kill" request, stops the listener, destroys spawned processes and exits
 * the VM.
 */
package com.galmebex.exchange;

import com.galmebex.KSIExchangeBroadcaster;
import com.galmebex.KSIExchangeComponent;
import com.galmebex.KSIExchangeDispatcher;
import com.galmebex.KSIExchangeRegistrar;
import com.galmebex.KSIFrame;
import com.galmebex.KSIMessageQueue;
import com.galmebex.tools.KSDebug;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSModalDialog;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSSortedList;
import com.galmebex.tools.KSUtil;
import com.galmebex.tools.KSWrapLabel;
import com.galmebex.tools.event.KSEventMulticaster;
import com.galmebex.tools.event.KSExchangeEvent;
import com.galmebex.tools.event.KSExchangeFileEvent;
import com.galmebex.tools.event.KSExchangeListener;
import com.galmebex.tools.event.KSIExchangeFileListener;
import javax.swing.UIManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class KSExchange implements KSIExchangeDispatcher,
                                   KSIExchangeRegistrar,
                                   KSIExchangeBroadcaster {

   /**
    * Created by init_comm; suicide calls deafen on it so that no new requests arrive while
    * components and child processes are being shut down.
    */
   private KSExchangeListener listener;
   /**
    * Parallel to forkNames: addSubProcess appends to both together, so element i of forkNames
    * labels process i in the kill dialog.
    */
   private Vector forks = new Vector();
   private Vector forkNames = new Vector();

   /**
    * Read once when the object is built; a quarter of its width and height bounds the cascade of
    * window locations handed out by startProgram.
    */
   private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
   /**
    * Offset for the next "-location" argument. It moves 24 pixels down and right each time and
    * wraps to 0,0 past a quarter of the screen. On a 1024x768 screen the y limit is 192, so nine
    * positions (0,0) through (192,192) are given out before the step to 216 resets it.
    */
   private Point windowLocation = new Point(0,0);

   // ---------------------------------------------------------------------
   // Component creation
   // ---------------------------------------------------------------------


    /*
     * Utility method to load the class for className. After loading, it
     * checks that the class implements the KSIExchangeComponent interface
     * and returns null if it does not.
     */

    private Class findProgramClass(String className) {
        // Stays null on every failure path, so callers see either null or a class that implements
        // KSIExchangeComponent.
        Class cls = null;
        try {
            cls = Class.forName(className);
            // isAssignableFrom accepts the interface itself or any class implementing it; I_E_C is
            // the Class object loaded by init_dispatch.
            if (! I_E_C.isAssignableFrom(cls)){  /* class implements I_E_C ? */
                KSDebug.println("KSExchange: "+className+" does not implement KSIExchangeComponent!");
                return null;
            }
        } catch (java.lang.NullPointerException e){
            // Class.forName throws NullPointerException for a null name, which lands here and
            // leaves cls null.
            KSDebug.println("KSExchange: null program: "+className);
        }
        catch (Exception e) {
            KSDebug.println("KSExchange.findProgramClass: "+e.toString());
        }
        return cls;
    }


    /**
     * Start a new program, returning the messageQueue for it.  Messages can
     * then be sent to the new program using the returned queue.  This method
     * returns null if it fails.
     *
     * @param className       the name of the program class to start
     * @param UID             the user. Can be null.
     * @param argString       arguments specific to this component
     *
     * @see com.galmebex.KSIExchangeComponent
     *
     */

    public KSIMessageQueue startProgram (String className, String UID, String argString[]) {
        // Delegates with a null creator queue, so the new component is told it has no creating
        // queue.
        return startProgram(className, UID, null, argString);
    }

    // Shut down KSExchange cleanly and exit.
    private void suicide () {
        // Stops the listener first so no request can start or look up a component during teardown.
        // shutdown runs only when components remain, which is the "kill" path, because deregister
        // calls this only after the registry empties.
        listener.deafen();
        if ( ! components.isEmpty() ) {
            shutdown ();
        }
        killChildren();
        System.exit(0);
    }


    public KSIMessageQueue startProgram (String className, String UID,
                                         KSIMessageQueue newq, String argString[]) {

        // A null user becomes the fixed default name before it is handed to the component.
        if (UID == null) { UID = "WindowsUser"; }

        Class cls = null;
        // "kill", in any letter case, is a command rather than a class name; suicide ends with
        // System.exit, so this call does not return.
        if ( className.equalsIgnoreCase("kill") ) {
            suicide();
        } else {
            cls = findProgramClass(className);
        }
        if (cls == null) { return null; }

        // make an instance of the class
        KSIExchangeComponent comp;   /* the component */

        try{
            // newInstance needs an accessible no-argument constructor. The cast means the class
            // must implement KSIFrame; otherwise the ClassCastException is caught below and null
            // is returned.
            comp = (KSIFrame) cls.newInstance ();
            KSDebug.println("KSExchange: made instance of "+className);
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }

        // Wires the component to this exchange and its creator before createMessageQueue and init,
        // so both already see the registrar, dispatcher and broadcaster.
        comp.setUID(UID);
        comp.setCreator(newq);
        comp.setRegistrar(this);
        comp.setDispatcher(this);
        comp.setBroadcaster(this);

        comp.createMessageQueue();


        // new component windows line up nicely
        if (argString != null) {
            // Each "-location" entry is rewritten in place in the caller's array with
            // Point.toString appended, for example "-locationjava.awt.Point[x=24,y=24]". The
            // shared offset then advances.
            int i = 0;
            while (i < argString.length) {
                if (   (argString[i] != null)
                    && (argString[i].equals("-location")) ) {
                    argString[i] = "-location" + windowLocation;
                    windowLocation.x += 24;
                    windowLocation.y += 24;
                    if (   (windowLocation.x > screenSize.width / 4)
                        || (windowLocation.y > screenSize.height / 4)  ) {
                        windowLocation.x = 0;
                        windowLocation.y = 0;
                    }
                }
                ++i;
            }
        }

        comp.init(argString);
        // The component runs as the Runnable of a thread in the component group, whose priority
        // init_dispatch caps at NORM_PRIORITY.
        new Thread(group_compt_threads, comp).start();

        /* return the newly created KSIMessageQueue for this program */
        KSIMessageQueue cMq =  comp.getMessageQueue();
        // The queue is fetched after the thread starts; createMessageQueue already ran above, so
        // it is the queue built for this component.
        return cMq;
    }

    // ---------------------------------------------------------------------
    // Component dispatch functions
    // ---------------------------------------------------------------------

    private ThreadGroup group_compt_threads;
    /**
     * Class object for KSIExchangeComponent that findProgramClass tests against; it stays null if
     * init_dispatch cannot load it.
     */
    private Class I_E_C;

    void init_dispatch() {
        // Every component thread started by startProgram joins this group, which lets shutdown
        // stop them all with one call.
        group_compt_threads = new ThreadGroup("KSExchangeCompts");

        // The thread that builds the exchange runs one step above normal, while component threads
        // are capped at normal, so the exchange thread outranks them.
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY + 1);
        group_compt_threads.setMaxPriority(Thread.NORM_PRIORITY);

        try{ I_E_C = Class.forName("com.galmebex.KSIExchangeComponent");}

        catch(java.lang.ClassNotFoundException e){
            ;   // not much recovering possible otherwise
        }
    }


    // ---------------------------------------------------------------------
    // Communications
    // ---------------------------------------------------------------------

    public void init_comm (File portfile, File logfile) {

        // Wait for clients on the current thread
        listener = new KSExchangeListener(this, portfile, logfile);
        // run executes on the caller's thread, so this blocks until the listener stops; main
        // relies on that before it kills child processes.
        listener.run();
    }


    // ---------------------------------------------------------------------
    // Component Registry
    // ---------------------------------------------------------------------

    private int unique_component;
    /**
     * Maps each generated name to its component. An empty table after a deregister triggers
     * suicide.
     */
    private Hashtable components;	// components hashed by name

    public synchronized String register (KSIExchangeComponent cmp, String pname) {
        // The name is the caller's prefix plus a counter that only init_registrar resets, so
        // "Editor" with the counter at 3 yields "Editor3" and the counter moves to 4.
        String cname = pname + Integer.toString(unique_component++);
        components.put(cname, cmp);
        KSDebug.println("KSExchange registering "+cname);
        return cname;
    }

    public synchronized void deregister (String cname) {
        KSDebug.println("KSExchange deregistering "+cname);
        // A null name is logged and otherwise ignored, with no effect on the registry.
        if (cname == null) { return; }

        KSIExchangeComponent cmp = (KSIExchangeComponent) components.get(cname);
        components.remove(cname);
        fullyUnsubscribe(cmp);

        // Removing the last registered component exits the whole VM through suicide.
        if (components.isEmpty()) { suicide(); }
    }

    /**
     * Removes the component from every subscription: the global file chain, each per-channel file
     * chain, each event class in all_listeners, and each class in each channel table. Emptied
     * event vectors and channel tables stay in place.
     */
    private void fullyUnsubscribe (KSIExchangeComponent cmp) {
        if (cmp instanceof KSIExchangeFileListener) {
            KSIExchangeFileListener lsnr = (KSIExchangeFileListener) cmp;
            unsubscribeToFileEvent( lsnr );
            Enumeration e = file_channel_listeners.keys();
            while ( e.hasMoreElements() ) {
                unsubscribeToFileEvent( lsnr, e.nextElement() );
            }
        }

        KSIMessageQueue mq =  cmp.getMessageQueue();
        Enumeration e = all_listeners.keys();
        while ( e.hasMoreElements() ) {
            unsubscribeToEventClass( mq, (Class) e.nextElement() );
        }

        e = channel_listeners.keys();
        while ( e.hasMoreElements() ) {
            Object c = e.nextElement();
            Hashtable htab = (Hashtable) channel_listeners.get(c);
            Enumeration e2 = htab.keys();
            while ( e2.hasMoreElements() ) {
                unsubscribeToEventClass( mq, (Class) e2.nextElement(), c );
            }
        }

    }

    /**
     * Returns the queue of the first registered instance of ccname in Hashtable enumeration order,
     * so the result among several matches is unspecified. icmp only counts misses.
     */
    private synchronized KSIMessageQueue lookupComponent_int (Class ccname) {
    /**
    * Search list of registered components to resolve class
    */
        KSIExchangeComponent cmpnt;
        int icmp = 0;  // debug: index of component
        String tag = ccname.toString();
        // lastIndexOf keeps the dot, so "class a.b.Editor" gives the tag ".Editor", used only in
        // debug output.
        tag = tag.substring(tag.lastIndexOf('.'));

        Enumeration e = components.elements();
        while (e.hasMoreElements()) {
            cmpnt = (KSIExchangeComponent) e.nextElement();
            if ( ccname.isInstance(cmpnt) ) {
                KSDebug.println("KSExchange: found a "+tag);
                return cmpnt.getMessageQueue();
            } else { ++icmp; }
        }
        KSDebug.println("KSExchange: lookup 2 of "+tag+" failed.");
        return null;
    }

    /**
     * A component must pass both tests: instance of ccname (any component when ccname is null) and
     * hasFile(fname). The first such component in enumeration order wins.
     */
    private synchronized KSIMessageQueue lookupComponent_int (Class ccname, String fname) {
    /**
    * Search list of registered components to resolve class and file
    *
    * null means "don't check", so any component will match.
    */
        KSIExchangeComponent cmpnt;
        int icmp = 0;  // debug: index of component
        String tag;
        if (ccname == null) {
            tag = "<any program>";
        } else {
            tag = ccname.toString();
            tag = tag.substring(tag.lastIndexOf('.'));
        }

        Enumeration e = components.elements();
        while (e.hasMoreElements()) {
            cmpnt = (KSIExchangeComponent) e.nextElement();
            if ( (ccname == null) || ccname.isInstance(cmpnt) ) {
                if (cmpnt.hasFile(fname)) {
                    KSDebug.println("KSExchange: found a "+tag+" for file "+fname);
                    return cmpnt.getMessageQueue();
                }
            } else { ++icmp; }
        }
        KSDebug.println("KSExchange: could not find "+tag+" for file "
                            +fname);
        return null;
    }


    // The next two methods form the interface of the KSIExchangeRegistrar.

    /**
     * Return a KSIMessageQueue instance which is the messageQueue (KSIMessageQueue)
     * for the specified program. This method uses the className to find
     * the instance.
     *
     * @param	className: the name of the Class that is to receive the KSMessage
     *          UID      : the name of the user.
     * @return	A KSIMessageQueue
     */

    public KSIMessageQueue lookupComponent (String className, String UID) {

        // An invalid or unknown class name becomes null here, and no component is found.
        Class cls = findProgramClass(className);
        // Uses only the class; UID is not consulted when matching components.
        return (cls == null) ? null : lookupComponent_int(cls);
    }


    /**
     * Return a KSIMessageQueue instance which is the messageQueue (KSIMessageQueue)
     * for the specified program. This method uses the className and filename to find
     * the instance.
     *
     * @param	className: the name of the Class that is to receive the KSMessage.
     *                     May be null to allow any program.
     *          UID      : the name of the user.
     *          filename : the filename
     * @return	A KSIMessageQueue
     */

    public KSIMessageQueue lookupComponent (String className, String UID, String filename) {

        // A null class name skips class loading and matches any program that holds the file.
        if (className == null) {
          return lookupComponent_int(null, filename);
        }

        Class cls = findProgramClass(className);
        return (cls == null) ? null : lookupComponent_int(cls, filename);
    }

    private void init_registrar() {
        unique_component = 0;
        // Called from the constructor; a second call would discard every registered component and
        // restart naming at 0.
        components = new Hashtable();
    }


    // ---------------------------------------------------------------------
    // broadcast functions
    // ---------------------------------------------------------------------

    // file event listener support
    private KSIExchangeFileListener file_listener;
    /**
     * Maps a channel object to its own chain of file listeners; a channel's entry is removed when
     * its chain becomes empty.
     */
    private Hashtable file_channel_listeners;

    // event listener support
    private Hashtable all_listeners;
    /**
     * Maps a channel to a Hashtable of event Class to Vector of queues, the same shape as
     * all_listeners, which serves events sent without a channel.
     */
    private Hashtable channel_listeners;

    private void init_broadcaster () {
        // file event listener support
        file_listener = null;
        file_channel_listeners = new Hashtable();

        // event listener support
        all_listeners = new Hashtable();
        channel_listeners = new Hashtable();
    }


    // ---------------------------------------------------------------------
    // KSIExchangeBroadcaster interface
    // ---------------------------------------------------------------------

    public void subscribeToFileEvent (KSIExchangeFileListener l) {
        // Grows a single chain, starting from null, whose head receives each global file event.
        file_listener = KSEventMulticaster.add(l, file_listener);
    }


    public void unsubscribeToFileEvent (KSIExchangeFileListener l) {
        file_listener = KSEventMulticaster.remove(file_listener, l);
    }


    /**
     * A null chain means no subscribers, so the event is dropped silently.
     */
    public void broadcastFileEvent (KSExchangeFileEvent fe) {
        if (file_listener != null) {
            file_listener.processFileEvent(fe);
        }
    }

    /**
     * Extends the channel's existing chain, or starts one from null, and stores the new head back.
     */
    public void subscribeToFileEvent (KSIExchangeFileListener l, Object channel) {
        KSIExchangeFileListener tmp_listr
                = KSEventMulticaster.add ( l,
                        (KSIExchangeFileListener) file_channel_listeners.get(channel) );

        file_channel_listeners.put( channel, tmp_listr );
    }

    public void unsubscribeToFileEvent (KSIExchangeFileListener l, Object channel) {
        KSIExchangeFileListener tmp_listr
                = (KSIExchangeFileListener) file_channel_listeners.get(channel);
        // Nothing is subscribed on this channel, so there is nothing to remove.
        if (tmp_listr == null) { return; }

        tmp_listr = KSEventMulticaster.remove( tmp_listr, l );
        // A null result from remove is treated as an empty chain, so the channel key is dropped
        // rather than kept mapping to null.
        if (tmp_listr == null) { file_channel_listeners.remove( channel ); }
        else { file_channel_listeners.put( channel, tmp_listr ); }
    }

    /**
     * Delivers only to listeners on this channel, not to the global file chain.
     */
    public void broadcastFileEvent (KSExchangeFileEvent fe, Object channel) {
        KSIExchangeFileListener tlst
                = (KSIExchangeFileListener) file_channel_listeners.get(channel);

        if (tlst != null) { tlst.processFileEvent(fe); }
    }


    public void subscribeToEventClass (KSIMessageQueue mq, Class cl) {
        Vector v = (Vector) all_listeners.get(cl);
        if ( v == null ) { all_listeners.put(cl, v = new Vector()); }
        // A queue is kept at most once per event class, so repeated subscriptions do not cause
        // repeated delivery for that class.
        if ( ! v.contains(mq) ) { v.addElement(mq); }
    }

    /**
     * An unknown class name is logged and the subscription is skipped; the caller gets no error.
     */
    public void subscribeToEventClass (KSIMessageQueue mq, String cl) {
        try{
            subscribeToEventClass(mq, Class.forName(cl));
        }
        catch(java.lang.ClassNotFoundException e){
            KSDebug.println("KSExchange.subscribeToEventClass: "+e.toString());
        }
    }


    public void unsubscribeToEventClass (KSIMessageQueue mq, Class cl) {
        Vector v = (Vector) all_listeners.get(cl);
        if ( v == null ) { return; }
        // The vector is left in the table even when it becomes empty.
        v.removeElement(mq);
    }

    public void unsubscribeToEventClass (KSIMessageQueue mq, String cl) {
        try{
            unsubscribeToEventClass(mq, Class.forName(cl));
        }
        catch(java.lang.ClassNotFoundException e){
            KSDebug.println("KSExchange.unsubscribeToEventClass: "+e.toString());
        }
    }


    public void dispatchEvent (KSExchangeEvent ee) {

        // Only subscribers without a channel receive events dispatched here.
        dispatch_via_htable( ee, all_listeners );
    }

    /**
     * Each subscribed class that the event is an instance of delivers to its queues. A queue
     * subscribed to both an event's class and its superclass therefore receives the event twice.
     */
    private void dispatch_via_htable (KSExchangeEvent ee, Hashtable table) {
        Enumeration keys = table.keys();
        while (keys.hasMoreElements()) {
            Class cl = (Class) keys.nextElement();
            if ( cl.isInstance(ee) ) {
                Enumeration e3 = ((Vector) table.get(cl)).elements();
                while ( e3.hasMoreElements() ) {
                    ((KSIMessageQueue) e3.nextElement()).dispatchEvent(ee);
                }
            }
        }
    }

    public void subscribeToEventClass (KSIMessageQueue mq, Class cl, Object ch) {
        Hashtable t1 = (Hashtable) channel_listeners.get(ch);
        // Creates the per-channel class table on the first subscription to that channel.
        if (t1 == null) { channel_listeners.put( ch, t1 = new Hashtable() ); }

        Vector v = (Vector) t1.get(cl);
        if (v == null) { t1.put( cl, v = new Vector() ); }
        if ( ! v.contains(mq) ) { v.addElement(mq); }
    }

    public void subscribeToEventClass (KSIMessageQueue mq, String cl, Object ch) {
        try{
            subscribeToEventClass(mq, Class.forName(cl), ch);
        }
        catch(java.lang.ClassNotFoundException e){
            KSDebug.println("KSExchange.subscribeToEventClass: "+e.toString());
        }
    }

    public void unsubscribeToEventClass (KSIMessageQueue mq, Class cl, Object ch) {
        Hashtable t1 = (Hashtable) channel_listeners.get(ch);
        if (t1 == null) { return; }

        Vector v = (Vector) t1.get(cl);
        if (v == null) { return; }
        // Empty vectors and channel tables are left behind after removal.
        if ( v.contains(mq) ) { v.removeElement(mq); }
    }

    public void unsubscribeToEventClass (KSIMessageQueue mq, String cl, Object ch) {
        try{
            unsubscribeToEventClass(mq, Class.forName(cl), ch);
        }
        catch(java.lang.ClassNotFoundException e){
            KSDebug.println("KSExchange.unsubscribeToEventClass: "+e.toString());
        }
    }

    public void dispatchEvent (KSExchangeEvent ee, Object ch) {
        Hashtable table = (Hashtable) channel_listeners.get(ch);
        // A channel nobody subscribed to has no table, and the event is dropped.
        if (table != null) { dispatch_via_htable( ee, table ); }
    }




    // ---------------------------------------------------------------------
    // messaging
    // ---------------------------------------------------------------------

    private static EventQueue TheEQ = Toolkit.getDefaultToolkit().getSystemEventQueue();

    /**
     * Posts to the AWT system event queue, so delivery happens later on the event dispatch thread,
     * not on the caller's thread.
     */
    public static void postMessage (KSExchangeEvent mesg) {
        TheEQ.postEvent( mesg );
    }


    private void init_messaging () {
    }

    /**
     * Non-null once the exit dialog has been shown, which stops a second killChildren run, since
     * both suicide and main call it.
     */
    private KSModalDialog killChildrenDialog;
    // ---------------------------------------------------------------------

    public KSExchange() {
        // The dispatch setup must run first, because findProgramClass depends on the I_E_C it
        // loads.
        init_dispatch();
        init_registrar();
        init_broadcaster();
        init_messaging();

    }


    /**
     * Asks each registered component to terminate, then stops whatever threads remain in the
     * component group.
     */
    public void shutdown() {
        KSIExchangeComponent c;
        Enumeration e = components.elements();
        while (e.hasMoreElements()) {
            c = (KSIExchangeComponent) e.nextElement();
            KSDebug.println("KSExchange.shutdown terminating "+c.toString());
            c.terminate();   // one way to stop the comp_thread
        }
        group_compt_threads.stop();   // another
    }




    public static void main (String args[]) {

        File portfile = null; File logfile = null;


        // Resource bundles must be loaded before KSUtil.getString is used by the error dialog
        // below or the exit dialog in killChildren.
        KSUtil.setKSIReg(new KSReg());      // load the core resource bundles
        KSUtil.loadResource("kds");
        KSUtil.loadResource("tools");
        KSUtil.loadResource("deploy");
        KSUtil.loadResource("help");


        // set up the Swing look & feel.
        // NOTE: The look & feel set here affects all new components
        // generated within the KSExchange VM.
        try {
            // Any failure to set the system look and feel is ignored and the default stays in
            // effect.
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName() );
        } catch (Throwable tt) {  /* take the default */  }


        KSExchange t = new KSExchange();

        String pChar;
        // Arguments are scanned from last to first, and each flag takes the following argument.
        // With "-logfile a.log -logfile b.log", b.log is set first and then replaced, so a.log
        // wins.
        int ic = args.length;

        while (ic > 0) {
            pChar = args[--ic];
            if ( pChar.equals("-logfile") ) { logfile = new File(args[ic+1]); }
            else if ( pChar.equals("-portfile") ) { portfile = new File(args[ic+1]); }
        }

        // issue header to console
        if ( logfile != null ) {
            try {
                // Opening the stream truncates an existing log. Both stdout and stderr then go to
                // the file, including later KSDebug output.
                FileOutputStream fos = new FileOutputStream( logfile.getPath() );
                PrintStream pos = new PrintStream( fos );
                pos.println( "KDS Log File" );
                System.setOut( pos );
                System.setErr( pos );
            } catch (IOException ex) {
                String msg = ex.getMessage();
                KSUtil.dialogOK( new KSFrame(), KSUtil.getString("kds","ExchangeCantStart"), msg );
                System.err.println( msg );
                // On failure the user is shown a dialog and logging falls back to the console.
                logfile = null;
            }
        }


        if ( logfile != null ) {
            KSDebug.println("KSExchange launched with log file "+logfile.getPath());
        } else {
            KSDebug.println("KSExchange launched with logging to stdout");
        }

        DateFormat df = new SimpleDateFormat("'on' yyyy.MM.dd 'at' HH:mm:ss");
        System.out.println("KDS started " + df.format(new Date()) );
        // Returns only after the listener's run ends; the exit path through suicide never gets
        // here.
        t.init_comm( portfile, logfile );   // blocks while the listener runs
        t.killChildren();   // clean up any processes we've spawned
        System.out.println("KDS exited " + df.format(new Date()) );
    }


    public void addSubProcess (Process p, String name) {
        // Registers a spawned process so that killChildren can list and destroy it on exit.
        forks.addElement(p);
        forkNames.addElement(name);
    }


    private void killChildren() {
        // Nothing to do without spawned processes, or if the dialog from an earlier call already
        // exists.
        if (forks.size() == 0) { return; }
        if ( killChildrenDialog != null ) { return; }

        KSDebug.println("KSExchange destroying forked processes.");

        // show the user the processes that are about to be destroyed
        KSSortedList l = new KSSortedList(forkNames);
        KSWrapLabel msg = new KSWrapLabel(KSUtil.getString("kds","ExchangeExitMsg"));
        Container c = new Panel(new BorderLayout());
        c.add("North", msg);
        c.add("Center", l);
        killChildrenDialog =
             new KSModalDialog(new KSFrame(), KSUtil.getString("kds","ExchangeExitLabel"),
                               c, 0);
        killChildrenDialog.setSize(320,240);
        killChildrenDialog.setVisible(true);

        int len = forks.size();
        // Destroys the processes from last added to first, after setVisible returns.
        while ( len > 0 ) { ((Process) forks.elementAt(--len)).destroy(); }
    }
}  // KSExchange
