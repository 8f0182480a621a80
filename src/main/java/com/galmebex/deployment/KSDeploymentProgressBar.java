/*
 * Shows deployment progress in a window: a status line, a progress bar and a read-only report area
 * on the left, with Stop and Close buttons on the right. After construction, callers use place to
 * size and centre it, init to set the byte range and file count, update as data is sent, and
 * finished when done. Stop, closing the window and a closed window each call haltDeployment on the
 * engine passed in.
 */
package com.galmebex.deployment;

import com.galmebex.tools.KSButton;
import com.galmebex.tools.KSColLayout;
import com.galmebex.tools.KSPanel;
import com.galmebex.tools.KSUtil;
import com.galmebex.tools.KSWrapLabel;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;

public class KSDeploymentProgressBar extends JFrame
                implements ActionListener, WindowListener {
  
  /**
   * Fixed window size, used by place both to size the frame and to centre it.
   */
  private static final int Width = 500;
  private static final int Height = 280;
  private KSDeployEngine engine;
  private KSButton bStop,bClose;
  /**
   * Total file count shown by update, set by the constructor and replaced by init.
   */
  private int filesToSend;
  JProgressBar bar;
  KSWrapLabel statusText;
  TextArea reportText;

  public KSDeploymentProgressBar(KSDeployEngine e, String title, int files) {
    super(title);
    setBackground (Color.lightGray);
    engine = e;
    filesToSend = files;
    
    Container leftPanel = new KSPanel(5,10,5,5);
    leftPanel.setLayout (new KSColLayout(6, 3, 5));

    statusText = new KSWrapLabel(" ");
    leftPanel.add(statusText);
    
    bar = new JProgressBar();
    leftPanel.add(bar);

    reportText = new TextArea();
    reportText.setEditable(false);
    reportText.setBackground (Color.lightGray);
    leftPanel.add(reportText);

    Container rightPanel = new KSPanel(5,5,5,10);
    rightPanel.setLayout (new KSColLayout(6, 3, 5));
    bStop = new KSButton(KSUtil.getString("deploy", "btnStop"));
    bStop.addActionListener(this);
    rightPanel.add(bStop);

    bClose = new KSButton(KSUtil.getString("deploy", "btnClose"));
    bClose.addActionListener(this);
    // Close stays disabled until finished runs, so Stop is the only button usable while deployment
    // runs.
    bClose.setEnabled(false);
    rightPanel.add(bClose);

    getContentPane().setLayout(new BorderLayout(0,0));
    getContentPane().add("Center", leftPanel);
    getContentPane().add("East", rightPanel);
    
    addWindowListener(this);
  }

  public void actionPerformed(ActionEvent e) {
    Object o = e.getSource();
    if(o.equals(bStop))
      engine.haltDeployment();
    if(o.equals(bClose))
      setVisible(false);
  }

  public void windowActivated(WindowEvent event) {
  }
  public void windowClosed(WindowEvent event) {
    engine.haltDeployment();
  }
  /**
   * Halts the engine before hiding, so closing the window also stops any transfer in progress.
   */
  public void windowClosing(WindowEvent event) {
    engine.haltDeployment();
    setVisible(false);
  }
  public void windowDeactivated(WindowEvent event) {
  }
  public void windowDeiconified(WindowEvent event) {
  }
  public void windowIconified(WindowEvent event) {
  }
  public void windowOpened(WindowEvent event) {
  }

  public void place(Point base, Dimension d) {
    setSize(Width, Height);
    // Centres on the given area, e.g. base.x 100 and width 800 give x = 100 + 150 = 250; negative
    // results are clamped to 0.
    int x = base.x + (d.width - Width)/2;
    int y = base.y + (d.height - Height)/2;
    setLocation(Math.max(x,0), Math.max(y,0));
  }
  
  public void init(long totalSize, int numFiles) {
    bar.setMinimum(0);
    bar.setValue(0);
    // A total below 1 is raised to 1, so the bar's maximum is at least 1.
    if (totalSize < 1)
      totalSize = 1;
    bar.setMaximum((int) totalSize);
    // The assignment inside the argument list stores numFiles as the new total before it is shown.
    statusText.setText (MessageFormat.format (KSUtil.getString("deploy", "msgFileStat"),
      new Object[] { String.valueOf(filesToSend=numFiles)}));
  }

  public void update (
    long bytesSent, int nFiles
  ) {
    try {
      bar.setValue ((int) bytesSent);
    } catch (IllegalArgumentException e) {
      // May be we are over, or under the edge.
      int newValue = ((int)bytesSent)<0 ?0 :bar.getMaximum();
      // Recovers from an exception thrown by setValue: a negative value after the int cast becomes
      // 0, and any other value becomes the bar's maximum.
      bar.setValue (newValue);
    }
    // For example nFiles 3 and filesToSend 10 fill the msgFileStat2 pattern with "3" and "10".
    statusText.setText (MessageFormat.format (KSUtil.getString("deploy", "msgFileStat2"),
      new Object[] { String.valueOf (nFiles), String.valueOf (filesToSend) }));
  }

  public void finished() {
    bStop.setEnabled(false);
    bClose.setEnabled(true);
    toFront();
  }

  public void setStatus (String text)
    { statusText.setText (text); }

  /**
   * Each report gets a trailing newline, so entries stay on separate lines.
   */
  public void addReport (String text)
    { reportText.append(text); reportText.append("\n"); }
}
