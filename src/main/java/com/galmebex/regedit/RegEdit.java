/*
 * Builds and shows the registry editor's main window. main installs a KSReg as the shared registry
 * and loads the "tools" resources; it then builds the frame, and returns early if no context is
 * available. The constructor adds a File menu, the pane's own menu and a Help menu, and sends
 * every item's action to one KSRegPane. The pane's scroll pane fills the centre of the window.
 */
package com.galmebex.regedit;

import com.galmebex.tools.KSDebug;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSTreePane;
import com.galmebex.tools.KSUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.text.MessageFormat;

public class RegEdit extends KSFrame implements WindowListener {

  public static void main(String argv[]) {
    // Must run before the constructor, which reads its title, menu labels and context from these.
    KSUtil.setKSIReg(new KSReg());
    KSUtil.loadResource("tools");

    RegEdit regedit = new RegEdit();

    // Couldn't get a context object.
    if ( regedit == null || regedit.getContext() == null ) { return; }

    regedit.init(argv);
    regedit.run();
  }

  public void init(String[] argv)
  {
    // No options are supported, so each argument starting with "-" is reported through KSDebug
    // (for "-v", "-v" fills the message's placeholder); other arguments are skipped silently.
    for ( int i = 0; i < argv.length; i++ ) {
      if ( argv[i].startsWith("-") ) {
        KSDebug.println(MessageFormat.format(
          KSUtil.getString("tools", "msgErrArgIgnored"), 
          new Object[] { argv[i] }));
      }
    }
  }

  public void run() 
  {
    setVisible(true);
    KSUtil.getFrame(this).toFront();
  }
  
  public RegEdit() {

    super(KSUtil.getString("tools", "strRegEditTitle"));

    setSize(500, 450);

    addWindowListener(this);

    setForeground(Color.black);
    setBackground(Color.lightGray);

    // Created before the menus because it listens to every item and supplies the middle menu.
    KSRegPane regpane = new KSRegPane( getContext() );

    // create menubar for frame
    MenuBar menubar = new MenuBar();

    Menu menu;
    menu = new Menu(KSUtil.getString("tools", "menuFile"));
    MenuItem item;
    menu.add(item =
      new MenuItem(KSUtil.getString("tools", "menuItmExit")));
    item.setActionCommand("Exit");
    item.addActionListener(regpane);
    menubar.add(menu);

    menubar.add(regpane.getMenu());

    menu = new Menu(KSUtil.getString("tools", "menuHelp"));
    menu.add(item = new MenuItem
      (KSUtil.getString("tools", "menuItmAboutRegEditor")));
    // The command string, not the localized label, is what the pane's listener receives.
    item.setActionCommand("About Netscape Registry Editor...");
    item.addActionListener(regpane);
    menubar.add(menu);
    menubar.setHelpMenu(menu);

    setMenuBar(menubar);

    setLayout(new BorderLayout());
    add("Center", ((KSTreePane)regpane).createScrollPane());

    setIconImage(KSUtil.getImage(this, getContext().getImageDir() +File.separatorChar+ "kes.gif"));
  }

  public void windowActivated(WindowEvent event) { }
  public void windowClosed(WindowEvent event) { }
  /**
   * Closing the window hands off to the inherited terminate(); other window events are ignored.
   */
  public void windowClosing(WindowEvent event) { terminate(); }
  public void windowDeactivated(WindowEvent event) { }
  public void windowDeiconified(WindowEvent event) { }
  public void windowIconified(WindowEvent event) { }
  public void windowOpened(WindowEvent event) { }

}
