/*
 * Modal dialog for picking one directory per deployment type on each host. paths and choices are
 * indexed [host][type], belong to the caller and are changed in place. Picking a host calls
 * setPaths, which refills every combo from that host's paths row and preselects from its choices
 * row. Changing a combo writes the current indices back into the row for the selected host.
 * "Use4All" copies that row to every host, and OK/Cancel append their action command to the shared
 * buffer and hide the dialog.
 */
package com.galmebex.deployment;

import com.galmebex.tools.KSButton;
import com.galmebex.tools.KSChoice;
import com.galmebex.tools.KSColLayout;
import com.galmebex.tools.KSDialog;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSPanel;
import com.galmebex.tools.KSUtil;
import javax.swing.JComboBox;
import javax.swing.border.EmptyBorder;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

class KSPathChoiceN extends KSDialog implements ActionListener,ItemListener
{
	/**
	 * Incremented once per type label in the constructor; the combos are not counted.
	 */
	protected int nControls;
	private Vector paths[][];
	private int choices[][];
	private JComboBox boxes[];
	private int nTypes;
	private int nHosts;
	private Choice cbHosts;
	private Button chDefault;
	private KSChoice kcbH;
	/**
	 * Buffer supplied by the caller; the only way the dialog reports which closing button was
	 * pressed.
	 */
	private StringBuffer command;
	private KSButton bOK,bCancel;

	public KSPathChoiceN(KSFrame frame, Vector hostNames, String types[], Vector paths[][], int choices[][], StringBuffer command)
	{
		super(frame,KSUtil.getString("deploy","DeployDirs"), true);
		this.command=command;
		this.paths=paths;
		this.choices=choices;
		nTypes=types.length;
		nHosts=hostNames.size();
		boxes=new JComboBox[nTypes];
		GridBagConstraints gbcLeft,gbcRight;
		gbcLeft=new GridBagConstraints();
			gbcLeft.anchor=GridBagConstraints.WEST;
			gbcLeft.gridwidth=1;
			gbcLeft.weightx=0;
		gbcRight=new GridBagConstraints();
			gbcRight.anchor=GridBagConstraints.WEST;
			gbcRight.gridwidth=GridBagConstraints.REMAINDER;
			gbcRight.weightx=1;
			gbcRight.fill=GridBagConstraints.HORIZONTAL;
			gbcRight.gridx=1;
		GridBagLayout gb=new GridBagLayout();
		KSPanel pDir=new KSPanel(5,10,5,5);
		pDir.setLayout(gb);
		for(int i=0;i<nTypes;i++)
		{
			String type=types[i];
			// Only the label text is renamed; the index i and its paths/choices column stay the
			// same.
			if (type.equals("Class")) type="AppLogic";
			Label label=new Label(type+":");
			gb.setConstraints(label,gbcLeft);
			pDir.add(label);
			nControls++;
			JComboBox jcbCombo=new JComboBox();
				jcbCombo.setEditable(false);
				boxes[i]=jcbCombo;
				gb.setConstraints(jcbCombo,gbcRight);
				pDir.add(jcbCombo);
				jcbCombo.addItemListener(this);
		}
		// Cloned so the button's anchor and insets do not alter gbcRight, which is reused for the
		// pServers heading below.
		GridBagConstraints gbcButton=(GridBagConstraints)gbcRight.clone();
		gbcButton.gridx=1;
		gbcButton.anchor=GridBagConstraints.SOUTH;
		gbcButton.insets=new Insets(5,0,5,0);
		chDefault=new Button(KSUtil.getString("deploy","Use4All"));
		gb.setConstraints(chDefault,gbcButton);
		pDir.add(chDefault);
		chDefault.addActionListener(this);
		KSPanel pButtons=new KSPanel(new KSColLayout(6,3,5));
			pButtons.setBorder(new EmptyBorder(10,5,5,5));
			pButtons.add(bOK=new KSButton(KSUtil.getString("tools","btnOk")));
			pButtons.add(bCancel=new KSButton(KSUtil.getString("tools","btnCancel")));
			bOK.addActionListener(this);
			bCancel.addActionListener(this);
			
		KSPanel pServers=new KSPanel(5,10,5,5);
		GridBagLayout gb2=new GridBagLayout();
		pServers.setLayout(gb2);
		Label label=new Label(KSUtil.getString("deploy","GiveDirs4Servers"));
		// Reset to column 0 so the heading starts the row in pServers, while REMAINDER makes it
		// span that row.
		gbcRight.gridx=0;
		gb2.setConstraints(label,gbcRight);
		pServers.add(label);
		
		label=new Label(KSUtil.getString("deploy","labelServer"));
		gb2.setConstraints(label,gbcLeft);
		pServers.add(label);
		kcbH=new KSChoice(hostNames);
		gb2.setConstraints(kcbH,gbcLeft);
		pServers.add(kcbH);
		cbHosts=kcbH.getChoice();
		cbHosts.addItemListener(this);
		// Fills the combos for host 0 before display, so paths and choices must have a row 0.
		kcbH.select(0);
		setPaths(0);
		
		Panel pMain=new Panel(new KSColLayout(6,3,0));
		pMain.add(pServers);
		pMain.add(pDir);
		
		setLayout(new BorderLayout(5,5));
		add("Center",pMain);
		add("East",pButtons);
	}

    private void setPaths(int hInd)
	{
		int dInd;
		
		for (dInd=0;dInd<nTypes;dInd++)
		{
			JComboBox cb=boxes[dInd];
			// Detached while refilling, so the item events from removeAllItems and addItem do not
			// reach itemStateChanged and overwrite the choices row with passing indices.
			cb.removeItemListener(this);
			cb.removeAllItems();
			Enumeration en=paths[hInd][dInd].elements();
			while (en.hasMoreElements())
				cb.addItem(en.nextElement());
			// A stored index outside the new list is ignored, and the combo keeps whatever
			// selection addItem left.
			if (choices[hInd][dInd]<cb.getItemCount())
				cb.setSelectedIndex(choices[hInd][dInd]);
			cb.setEditable(false);
			cb.addItemListener(this);
		}
	}

	public void actionPerformed(ActionEvent ev)
	{
		if (ev.getSource()==chDefault)
		{
			int hInd=cbHosts.getSelectedIndex();
			// pInd is the row choices[hInd] itself, so that row is copied onto itself; the combos
			// are not refreshed.
			int pInd[]=choices[hInd];
			for (int i=0;i<nHosts;i++)
				for (int j=0;j<nTypes;j++)
					choices[i][j]=pInd[j];
			return;
		}
		// Any other source is bOK or bCancel; its command is recorded before the dialog hides.
		String actionCommand=ev.getActionCommand();
		command.append(actionCommand);
		setVisible(false);
	}

	public void itemStateChanged(ItemEvent ev)
	{
		Object source=ev.getSource();
		int hInd=cbHosts.getSelectedIndex();
		if (source==cbHosts)
			setPaths(hInd);
		else
		{
			int cInd[]=choices[hInd];
			// Reads all nTypes combos, not just the source, so an empty combo stores -1 for that
			// type.
			for (int i=0;i<nTypes;i++)
				cInd[i]=boxes[i].getSelectedIndex();
		}
	}
}
