/*
 * Shows the registry below the context's root key as a tree in an AWT pane and edits it through
 * KSReg. Children load lazily: toggleNode enumerates a key's values and then its subkeys into the
 * KSTree when the key expands, and drops them when it collapses. Calling toggleNode twice in a row
 * is how edits reload a key. Menu commands and arrow keys lead to dialogs that add keys and
 * values, modify a value, delete a node with its whole subtree, or rewrite an IP address in value
 * names and string data across a subtree. mousePressed uses the items that getMenu creates, so the
 * menu has to be built first.
 */
package com.galmebex.regedit;

import com.galmebex.IGDSKey;
import com.galmebex.KSIContext;
import com.galmebex.tools.KSDebug;
import com.galmebex.tools.KSModalDialog;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSTree;
import com.galmebex.tools.KSTreePane;
import com.galmebex.tools.KSUtil;
import com.galmebex.types.enumSubKeysIGDSKey;
import com.galmebex.types.enumValuesIGDSKey;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.MessageFormat;

/**
 *
 * Registry editor pane. It shows the registry below the context's root key
 * as a tree of keys and values.
 *
 */

class KSRegPane extends KSTreePane implements ActionListener, KeyListener
{
	KSIContext context;
	
    private String          	curFile;
    private String          	curDir;
    private boolean         	dirtyQ = false;
	/**
	 * Icons for values, collapsed keys and expanded keys, loaded in the constructor from the
	 * context's image directory.
	 */
	public Image				fileImage;
	public Image				dirImage;
	public Image				opendirImage;
	/**
	 * Fallback icon width and height in pixels, used while the real image size is unknown.
	 */
	public static final int		IMAGEWIDTH = 15;

    private Color                   background;
    private Color                   foreground;

    private Menu            		menu;
    private MenuItem        		miModify, miAddValue, miAddKey, miChangeIP;
    
    KSRegPane(KSIContext pContext)
    {   
        context = pContext;
        
		fileImage		= KSUtil.getImage(this, context.getImageDir()+File.separatorChar+"file.gif");
		dirImage		= KSUtil.getImage(this, context.getImageDir()+File.separatorChar+"dir.gif");
		opendirImage	= KSUtil.getImage(this, context.getImageDir()+File.separatorChar+"opendir.gif");
        
		// Image.getWidth and getHeight return -1 while the image is still loading, so 15 is used
		// instead; rows then grow to the icon height if it is taller.
		imgWidth	= opendirImage.getWidth(this);
		if (imgWidth == -1)
			imgWidth = IMAGEWIDTH;
		imgHeight	= opendirImage.getHeight(this);
		if (imgHeight == -1)
			imgHeight = IMAGEWIDTH;
		if (imgHeight > nodeHeight)
			nodeHeight = imgHeight;

        // Create a tree that sorts keys after values
        super.setTree(new KSTree(new KSRegKeysLast()));
                
        // Add the root key explicitly.
        super.tree.addRoot(new KSRegNode("SOFTWARE\\Netscape", true, context.getRootKey(), context));

        // The root is tree node 0 and starts collapsed and selected, so the first arrow or menu
        // action works on it.
        checkScrollMaxWidth(0);
        setSelectedNode(super.tree.getNode(0));
    }

    public void addNotify()
    {
        super.addNotify();
		
        background      = getBackground();
        foreground      = getForeground();

    }

    /**
     * Builds the edit menu once and caches it. Labels come from localized "tools" strings, but
     * each item carries a fixed action command that actionPerformed matches. Modify starts
     * disabled because the initial selection is a key.
     */
    public Menu getMenu()
    {
        if (menu == null)
        {
            MenuItem        m;
            
            menu = new Menu(KSUtil.getString("tools", "menuEdit"));
            
            menu.add(miAddKey = new MenuItem(KSUtil.getString("tools", "menuItmAddKey")));
            miAddKey.setActionCommand("Add Key...");
            miAddKey.addActionListener(this);
            
            menu.add(miAddValue = new MenuItem(KSUtil.getString("tools", "menuItmAddVal")));
            miAddValue.setActionCommand("Add Value...");
            miAddValue.addActionListener(this);

			menu.addSeparator();

            menu.add(miModify = new MenuItem(KSUtil.getString("tools", "menuItmModVal")));
            miModify.setActionCommand("Modify Value...");
			miModify.setEnabled(false);
            miModify.addActionListener(this);

            menu.add(miChangeIP = new MenuItem(KSUtil.getString("tools", "menuItmChgIpAddr")));
            miChangeIP.setActionCommand("Change IP Addresses...");
			miChangeIP.setEnabled(true);
            miChangeIP.addActionListener(this);

			menu.addSeparator();

            menu.add(m = new MenuItem(KSUtil.getString("tools", "menuItmDelete")));
            m.setActionCommand("Delete");
            m.addActionListener(this);            
        }



        return menu;
    }
    
    /**
     * Dispatches on the action command string; unknown commands are ignored. "Exit" and the About
     * command are not set by getMenu.
     */
    public void actionPerformed(ActionEvent pE)
    {
        String      actionCmd = pE.getActionCommand();
        
		if ("Exit".equals(actionCmd))
		{
			context.getFrame().terminate();
			
            return;
		} else if ("Add Key...".equals(actionCmd))
        {
            menuAddKey();
    		return;
        } else if ("Add Value...".equals(actionCmd))
        {
            menuAddVal();
    		return;
        } else if ("Delete".equals(actionCmd))
        {
            removeSelNode();
            return;
        } else if ("Modify Value...".equals(actionCmd))
        {
            menuModify((KSRegNode)selectedNode);
            return;
        } else if ("Change IP Addresses...".equals(actionCmd))
        {
            // menuChangeIP also switches the cursor itself around the actual rewrite.
            KSUtil.setCursor(this, Frame.WAIT_CURSOR);
            menuChangeIP();
            KSUtil.setCursor(this, Frame.DEFAULT_CURSOR);
            return;
        } else if ("About Netscape Registry Editor...".equals(actionCmd))
        {
            menuAbout();
            return;
        }

    }
    
    /**
     * Two toggles leave the expansion state as it was: on an expanded key the first drops its
     * child nodes and the second reloads them from the registry.
     */
    private void refreshChildren()
    {
        toggleNode((KSRegNode)selectedNode);
        toggleNode((KSRegNode)selectedNode);    
    }
    
    /**
     * Besides queueing a repaint, this paints at once through update; getGraphics returns null
     * when the pane is not displayable, and then only the queued repaint happens.
     */
    private void refresh()
    {
        repaint();
        Graphics        g = getGraphics();
        if (g != null)
        {
            update(g);
            g.dispose();
        }        
    }
    
    public void menuAbout()
    {
        KSModalDialog      dlg;
        // style 0: OK button only
        dlg = new KSModalDialog(KSUtil.getFrame(this), KSUtil.getString("tools", "aboutDlgTitle"), KSUtil.getString("tools", "aboutDlgString"), KSModalDialog.CONFIRM);
        dlg.setSize(370, 300);
        dlg.setVisible(true);
    }
    
    /**
     * Every node passes here; removeSelNode does its own check for keys that have no parent key.
     */
    public boolean isDeleteAllowed(Object pN)
    {
        return true;
    }
    
    public void removeSelNode()
    {
        if (selectedNode == null)
            return;
            
        KSRegNode  	selNode = (KSRegNode) selectedNode;
        KSRegNode  	parentNode;
        
        // Do all the prompting to find out if the user really wants to do it...

        if (selNode.isKey)
        {
        	// A key with no parent key, such as the root, cannot be deleted because deleteKey
        	// needs the parent's handle.
        	parentNode = (KSRegNode)getParentNode(selNode);
        	if ((parentNode == null)  || (!parentNode.isKey))
        	{
        		// This key can't be deleted. Tell the user
                KSUtil.dialogOK(KSUtil.getFrame(this), KSUtil.getString("tools", "delSelDlgTitle"),MessageFormat.format(KSUtil.getString("tools", "msgDelKeyNotAllowed"), new Object[]{selNode.name}));
                return;
        	}
        	
	        // 1 means "Yes"
	        if (KSUtil.dialogYesNo(KSUtil.getFrame(this), KSUtil.getString("tools", "delSelDlgTitle"),KSUtil.getString("tools", "promptDelSel")) !=
	            KSModalDialog.YES)
	        {
	            return;
	        }
	        
	        // First we need to delete all values and subkeys of the key we are going to delete
	        removeChildren(selNode.gdsKey);
	        
	        // Now we delete the actual key
	        KSReg.deleteKey(parentNode.gdsKey, selNode.name);
	        
        } else
        {
	        if (KSUtil.dialogYesNo(KSUtil.getFrame(this), KSUtil.getString("tools", "delSelDlgTitle"),KSUtil.getString("tools", "promptDelSelConfirm")) !=
	            KSModalDialog.YES)
	        {
	            return;
	        }
	       
        	// For a value node gdsKey is the key holding the value, so the value is deleted by
        	// name from that key.
        	KSReg.deleteValue(selNode.gdsKey, selNode.name);
        }
        // The parent is looked up again because the value branch never set it. Two toggles of the
        // expanded parent rebuild its children without the deleted node.
        parentNode = (KSRegNode)getParentNode(selNode);
        toggleNode(parentNode);
        toggleNode(parentNode);
    }
    
    /**
     * Index 0 is read as long as each deletion moves the next item to the front. A subkey that
     * cannot be opened is only logged and skipped, and the loop goes on with the next index.
     */
    private void removeChildren(IGDSKey pRootKey)
    {    	
    	enumValuesIGDSKey		val = null;
    	enumSubKeysIGDSKey		key = null;
    	int						valIdx;
    	int						keyIdx;
    	boolean					done;
    	IGDSKey					subKey = null;

    	// First delete values; each deletion moves the next one to index 0
    	valIdx 	= 0;
    	done	= false;
    	
	
    	while (!done)
    	{
    		val = KSReg.getEnumValues(pRootKey, valIdx);
    		// A null result or a value type of 0 marks the end of the key's values.
    		if ((val == null) || (val.pValType == 0))
    		{
    			done = true;
    		} else
    		{
    			KSReg.deleteValue(pRootKey, val.pValName);
    		}
    	}
    	
    	// Next delete sub keys
    	keyIdx	= 0;
    	done	= false;
    	
    	while (!done)
    	{
    		// Subkeys are always read at keyIdx, which only advances past keys that could not be
    		// opened.
    		key = KSReg.getEnumSubKeys(pRootKey, keyIdx);
    		if (key == null)
    		{
    			done = true;
    		} else
    		{
    			if (key.pName == null)
    			{
    				done = true;
    			} else
    			{
    				String		keyName = key.pName;
    				if (keyName.length() == 0)
      					done = true;
    				else
    				{
    					subKey = KSReg.getSubKey(pRootKey, keyName);
    					
    					if (subKey == null)
    					{
    						KSDebug.println(MessageFormat.format(KSUtil.getString("tools", "errNullKeyDuringEnum"), new Object[]{key.pName}));
    						keyIdx++;
    					} else
    					{
    						// Delete the children of the sub-key
    						removeChildren(subKey);
    						// Now delete the key
    						KSReg.deleteKey(pRootKey, keyName);
    					}
    				}
    			}    			
    		}
    	}
    }

    /**
     * Walks pRootKey and each subkey below it. A value named exactly oldIP, or oldIP followed by
     * ':' and more, is renamed with newIP in place of that prefix. String data exactly equal to
     * oldIP becomes newIP. Returns false only when the two texts are equal; their format is never
     * checked.
     */
    private boolean ReplaceIPAddr(IGDSKey pRootKey, String oldIP, String newIP)
    {
    	enumValuesIGDSKey		val = null;
    	enumSubKeysIGDSKey		key = null;
    	int						valIdx;
    	int						keyIdx;
    	String					vName;
    	String					nName;
    	String					nData;
    	int						iData;
    
    	if (oldIP.equals(newIP))
    	{
    		return false;
    	}
    	
     	valIdx 	= 0;
    	
	
    	while (true)
    	{
    		val = KSReg.getEnumValues(pRootKey, valIdx);
    		if ((val == null) || (val.pValType == 0))
    		{
    			break;
    		} else
    		{
    			vName = val.pValName;
    			// A value name matches if it is the old address, optionally followed by ":..."
    			if ((!(vName.startsWith(oldIP))) || (!((vName.length() == oldIP.length()) || (vName.indexOf(":") == oldIP.length()))))
    			{
    				// Names that do not match keep their name; only string data equal to oldIP is
    				// rewritten in place.
    				if (val.pValType == 1)
    				{
    					String oldData = KSReg.getValString(pRootKey, vName);
    					if (oldData.equals(oldIP))
    					{
    						KSReg.setValString(pRootKey, vName, newIP);	 
    					}
    				}
    			} else
    			{
    				// Example: oldIP "old", newIP "new", name "old:80" gives nName "new:80"; the
    				// name "old" alone gives "new".
    				if (vName.length() == oldIP.length())
    					nName = newIP;
    				else
    					nName = newIP+vName.substring(oldIP.length());
    				// Renaming means deleting the value and writing it again under the new name.
    				// Because that changes the enumeration order, valIdx is set to -1 here, so the
    				// increment below restarts the enumeration at 0.
    				if (val.pValType == 1)
    				{
    					nData = KSReg.getValString(pRootKey, vName);
    					if (nData.equals(oldIP))
    						nData = newIP;
    					KSReg.deleteValue(pRootKey, vName);
    					KSReg.setValString(pRootKey, nName, nData);
    					valIdx = -1;
    				} else
    				{
    					// Values that are not type 1 are copied through getValInt and setValInt
    					// under the new name.
    					iData = KSReg.getValInt(pRootKey, vName);

    					KSReg.deleteValue(pRootKey, vName);
    					KSReg.setValInt(pRootKey, nName, iData);
    					valIdx = -1;
    				}
    			}
    			// After a rename this brings the index back to 0, so values already visited are
    			// checked again.
    			valIdx++;
    				
    		}
    	}
    	
    	// Next recurse into sub keys
    	keyIdx	= 0;
    	
    	while (true)
    	{
    		key = KSReg.getEnumSubKeys(pRootKey, keyIdx);
    		if (key == null)
    		{
    			break;
    		} else
    		{
    			if (key.pName == null)
    			{
    				break;
    			} else
    			{
    				vName = key.pName;
    				if (vName.length() == 0)
      					break;
    				else
    				{
    					// Each subkey runs its own full value and subkey walk with fresh indexes.
    					IGDSKey	newRootKey = KSReg.getSubKey(pRootKey, vName);
    					ReplaceIPAddr(newRootKey, oldIP, newIP);
						keyIdx++;
    				}
    			}    			
    		}
    	}
    	// True even when nothing matched.
    	return true;
    }

    /**
     * Edits one value node in a dialog with a single field prefilled from valString; null and key
     * nodes are ignored. On OK the text is written with the type the registry holds now, so
     * integer values refuse non-numeric text with a message and nothing is written.
     */
    private void menuModify(KSRegNode pNode)
    {
        KSModalDialog      	dlg;
        
        if ((pNode == null) || (pNode.isKey))
       		return;

		GridBagLayout                   	gbl;
        GridBagConstraints              	gbc;
        Container                       	container;
        Label								labelName;
        TextField							fldValue;

        container = new Panel();
        
        gbl		= new GridBagLayout();
        gbc		= new GridBagConstraints();
        
        container.setLayout(gbl);
        
        gbc.anchor	= GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        String		lbl = pNode.name;
        // A blank name gets the same "<no key>" label that toString uses.
        if (pNode.name.trim().length() == 0)
        	lbl = "<no key>=";
        else
        	lbl = lbl+"=";
        gbl.setConstraints(labelName = new Label(lbl), gbc);
        container.add(labelName);
       
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weighty = 1.0;
        gbc.weightx	= 1.0;
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(fldValue = new TextField(pNode.valString(), 15), gbc);
        container.add(fldValue);
        
        // style 2: OK and Cancel buttons
        dlg = new KSModalDialog(KSUtil.getFrame(this), KSUtil.getString("tools", "modSelDlgTitle"), container, KSModalDialog.OKCANCEL);
        fldValue.requestFocus();
        dlg.setVisible(true);
        
        switch(dlg.getStatus())
        {
            case KSModalDialog.OK :	// OK pressed
					if (!pNode.setVal(fldValue.getText(), pNode.getValType()))
					{
						KSUtil.dialogOK(KSUtil.getFrame(this), KSUtil.getString("tools", "modSelValConfirm"),KSUtil.getString("tools", "modInvalValue"));
						break;
					}
					// No reload of the tree is needed, because toString reads the new value from
					// the registry when the node is painted.
					refresh();
		break;
        }        
    }
    
    /**
     * Asks for an old and a new address and rewrites them under the selected key and all its
     * subkeys; it does nothing unless a key is selected.
     */
    private void menuChangeIP()
    {
        KSModalDialog      	dlg;
        
        if (selectedNode == null)
            return;
            
        KSRegNode  	selNode = (KSRegNode) selectedNode;
        
        if (!(selNode.isKey))
            return;
            
		GridBagLayout                   	gbl;
        GridBagConstraints              	gbc;
        Container                       	container;
        Label								labelOldIP, labelNewIP;
        TextField							fldOldIP, fldNewIP;

        container = new Panel();
        
        gbl		= new GridBagLayout();
        gbc		= new GridBagConstraints();
        
        container.setLayout(gbl);
        
        gbc.anchor	= GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbl.setConstraints(labelOldIP = new Label(KSUtil.getString("tools", "labelOldIP")), gbc);
        container.add(labelOldIP);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(fldOldIP = new TextField(15), gbc);
        container.add(fldOldIP);
       
       	gbc.gridwidth = 1;
        gbl.setConstraints(labelNewIP = new Label(KSUtil.getString("tools", "labelNewIP")), gbc);
        container.add(labelNewIP);
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER; 
       
        gbl.setConstraints(fldNewIP = new TextField(15), gbc);
        container.add(fldNewIP);
       
        dlg = new KSModalDialog(KSUtil.getFrame(this), KSUtil.getString("tools", "modIPDlgTitle"), container, KSModalDialog.OKCANCEL);
        fldOldIP.requestFocus();
        dlg.setVisible(true);
        
        switch(dlg.getStatus())
        {
            case KSModalDialog.OK :	// OK pressed
					KSUtil.setCursor(this, Frame.WAIT_CURSOR);
					// False comes back only when both fields hold the same text, and the user is
					// told so.
					if (!ReplaceIPAddr(selNode.gdsKey, fldOldIP.getText(), fldNewIP.getText()))
					{
						KSUtil.setCursor(this, Frame.DEFAULT_CURSOR);
						KSUtil.dialogOK(KSUtil.getFrame(this), KSUtil.getString("tools", "modChgIPConfirm"), KSUtil.getString("tools", "modFailIPValue"));
					}
					KSUtil.setCursor(this, Frame.DEFAULT_CURSOR);
					// Two toggles keep the key's expansion state; if it was expanded, its children
					// are reloaded with the renamed values.
					toggleNode(selNode);
					toggleNode(selNode);

		break;
        }        
    }
    
    /**
     * Adds a value with a name, text and type to the selected key; it does nothing unless a key is
     * selected. Integer text that does not parse is reported and nothing is written.
     */
    private void menuAddVal()
    {
        KSModalDialog      	dlg;
        
        if (selectedNode == null)
            return;
            
        if (!((KSRegNode)selectedNode).isKey)
            return;
            
		GridBagLayout                   	gbl;
        GridBagConstraints              	gbc;
        Container                       	container;
        Label								lbl;

        container = new Panel();
        
        gbl	= new GridBagLayout();
        gbc	= new GridBagConstraints();
        
        container.setLayout(gbl);
        
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbl.setConstraints(lbl = new Label(KSUtil.getString("tools", "labelName")), gbc);
        container.add(lbl);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        
        TextField 	name;
        gbl.setConstraints(name = new TextField(15), gbc);
        container.add(name);
        
        gbc.gridwidth = 1;
        gbl.setConstraints(lbl = new Label(KSUtil.getString("tools", "labelValue")), gbc);
        container.add(lbl);
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER; 
       
        TextField 	val_;
        gbl.setConstraints(val_ = new TextField(15), gbc);
        container.add(val_);

        gbc.gridwidth = 1;
        gbl.setConstraints(lbl = new Label(KSUtil.getString("tools", "labelType")), gbc);
        container.add(lbl);
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weighty = 1.0;
        gbc.weightx	= 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
       
        Choice type;
        gbl.setConstraints(type = new Choice(), gbc);
        container.add(type);
        
        // The item order matters: index 1 is mapped to type 4 below, and any other index to type
        // 1.
        type.addItem("String");
        type.addItem("Integer");
        type.select(0);
        
        dlg = new KSModalDialog(KSUtil.getFrame(this), KSUtil.getString("tools", "dlgAddValue"), container, KSModalDialog.OKCANCEL);
        name.requestFocus();
        dlg.setVisible(true);
        
        switch(dlg.getStatus())
        {
            case KSModalDialog.OK :	// OK pressed
            				int			valType;
            				switch(type.getSelectedIndex())
            				{
            					case 1	: valType = 4;	// integer
            							  break;
            					default	: valType = 1;	// string
            				}
            				if (!((KSRegNode)selectedNode).setVal(name.getText(), val_.getText(), valType))
            				{
            					KSUtil.dialogOK(KSUtil.getFrame(this), KSUtil.getString("tools", "dlgAddValue"), KSUtil.getString("tools", "msgInvalValue"));
            					return;            					
            				}
            				// A collapsed key needs no reload, since expanding it later reads the
            				// registry afresh.
            				if (((KSRegNode)selectedNode).isExpanded)
                                refreshChildren();
        }
    }

    
    /**
     * Creates a named subkey under the selected key, and only when getSubKey finds none of that
     * name, so an existing key is left as it is.
     */
    private void menuAddKey()
    {
        KSModalDialog      dlg;
        
        if (selectedNode == null)
            return;
            
        if (!((KSRegNode)selectedNode).isKey)
            return;
            
		GridBagLayout                   	gbl;
        GridBagConstraints              	gbc;
        Container                       	container;
        Label								lbl;

        container = new Panel();
        
        gbl	= new GridBagLayout();
        gbc	= new GridBagConstraints();
        
        container.setLayout(gbl);
        
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbl.setConstraints(lbl = new Label(KSUtil.getString("tools", "labelKey")), gbc);
        container.add(lbl);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weighty = 1.0;
        gbc.weightx	= 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        
        TextField 	name;
        gbl.setConstraints(name = new TextField(15), gbc);
        container.add(name);

        dlg = new KSModalDialog(KSUtil.getFrame(this), KSUtil.getString("tools", "dlgAddKey"), container, KSModalDialog.OKCANCEL);
        name.requestFocus();
        dlg.setVisible(true);
        
        switch(dlg.getStatus())
        {
            case KSModalDialog.OK :	// OK pressed
								// Does a sub-key of this name already exist?
								if (KSReg.getSubKey(((KSRegNode)selectedNode).gdsKey, name.getText())==null)
								{
									// If not, create it
                					KSReg.createSubKey(((KSRegNode)selectedNode).gdsKey, name.getText(), null);
                    			}
                    			// Children are reloaded only for an expanded key; a collapsed one
                    			// loads them on its next expand.
                    			if (((KSRegNode)selectedNode).isExpanded)
    								refreshChildren();
           }
    }
    
    
    /**
     * Left collapses an expanded key and Right expands a collapsed one. On a value node, or in the
     * other state, both arrows are consumed and do nothing; every other key goes to the inherited
     * handler.
     */
    public void keyPressed(KeyEvent pE)
    {
		if (selectedNode == null)
			return;
		
		switch(pE.getKeyCode())
		{
			case KeyEvent.VK_LEFT	:   if ((((KSRegNode)selectedNode).isExpanded) && (((KSRegNode)selectedNode).isKey))
					                    	toggleNode((KSRegNode)selectedNode);
									return;
			case KeyEvent.VK_RIGHT	: 	if ((!((KSRegNode)selectedNode).isExpanded) && (((KSRegNode)selectedNode).isKey))
						                    toggleNode((KSRegNode)selectedNode);
				    				return;
			default					: 	super.keyPressed(pE);        
        }
        
    }
    
    public void keyReleased(KeyEvent pE)
    {
    }
    
    public void keyTyped(KeyEvent pE)
    {
    }
    
	/*
	 * -Overridden tree pane methods go below ---------------------------------------------------------------------
	 */

	public void mousePressed(MouseEvent evt)
    {    
	// The inherited handler updates selectedNode first. The menu items are then enabled by node
	// kind: keys allow Add and Change IP, values only Modify, and Delete stays enabled.
	super.mousePressed(evt);
	
		KSRegNode	node = (KSRegNode)selectedNode;

		if (node == null)
			return;
		
		if (node.isKey)
		{
			miChangeIP.setEnabled(true);
			miModify.setEnabled(false);
			miAddValue.setEnabled(true);
			miAddKey.setEnabled(true);
			return;
		}
				
		miChangeIP.setEnabled(false);
		miModify.setEnabled(true);
		miAddValue.setEnabled(false);
		miAddKey.setEnabled(false);
    }

    /**
     * Only value nodes react to a double click, which opens the modify dialog.
     */
    public boolean isActionable(Object pN)
    {
    	KSRegNode		node = (KSRegNode)pN;

    	if (node.isKey)
		{
			return false;
		}
		
		return true;

    }
    
    public void doubleClickAction(Object pN)
    {
		KSRegNode		node = (KSRegNode)pN;
		menuModify(node);
    }
    
    public boolean isExpandable(Object pN)
    {
        return ((KSRegNode)pN).isKey;
    }
    
    public boolean isExpanded(Object pN)
    {
        return ((KSRegNode)pN).isExpanded;
    }
    
    /**
     * Flips the node's expansion state. On opening, it adds one child node for each value and then
     * for each subkey, and the KSTree sorts them with KSRegKeysLast. Value children share the
     * parent's gdsKey; key children get their own handle, and a subkey whose handle is null is
     * left out. On closing, the children are removed. Both paths select the node. On a value node
     * the state stays collapsed, so only the removal path runs.
     */
    public void toggleNode(Object pN)
    {
        KSRegNode				node = (KSRegNode)pN;
        KSRegNode				addNode;
		enumValuesIGDSKey		val;
		enumSubKeysIGDSKey		key;
		int						i;
		boolean					done;
		String					name;
		
		KSUtil.setCursor(this, Frame.WAIT_CURSOR);
        
        node.toggleExpanded();
        
        if (node.isExpanded)
        {
            // Expand this node; load children into the UI.

            //a) Retrieve values
            val 	= null;
            i		= 0;
            done 	= false;
            while (!done)
            {
                val = KSReg.getEnumValues(node.gdsKey, i);
		// Enumeration ends at a null result or value type 0.
		if ((val == null)  || (val.pValType == 0))
                    done = true;
                else
                {
                    name = val.pValName;
		    addNode = new KSRegNode(name, false, node.gdsKey, val.pValType, node.context);
                    // addNode returns a value that widens the horizontal scroll range when the new
                    // row needs it.
                    checkScrollMaxWidth(super.tree.addNode(node, addNode));
                }
                i++;
            }
            
            //b) Retrieve keys
            key		= null;
            i		= 0;
            done	= false;
            while (!done)
            {
                key = KSReg.getEnumSubKeys(node.gdsKey, i);
                if (key == null)
                	done = true;
                else if (key.pName == null)
                    done = true;
                else
                {
                	// A subkey entry with an empty name is treated as the end of the list.
                	if (key.pName.length() == 0)
                	{
                    	done = true;
                	} else
                	{
						IGDSKey	k = KSReg.getSubKey(node.gdsKey, key.pName); 
						if (k != null)
                		{
                    		name = key.pName;
							addNode = new KSRegNode(name, true, k, context);
                        	checkScrollMaxWidth(super.tree.addNode(node, addNode));
                    	}
                    }
                }
                i++;
            }
            selectedNode = node;
        } else
        {
            // Shrink and remove all subnodes from the UI
            selectedNode = node;
            // removeSelNodeChildren works on selectedNode, which is why the node is selected on
            // the line before.
            removeSelNodeChildren();
        }
        
        // The row count changed either way, so the vertical scroll range is recomputed.
        checkScrollMaxHeight();
        
        KSUtil.setCursor(this, Frame.DEFAULT_CURSOR);
        
        // Force a repaint
        repaint();
    }
    
	/**
	 * Values get the file icon, and keys get the open or closed folder icon according to their
	 * expansion state.
	 */
	protected Image getImageForNode(Object pNode)
	{
		KSRegNode		n = (KSRegNode)pNode;
		Image			image;
		
		image = fileImage;

		if (n.isKey)
		{
			if (isExpanded(n))
				image = opendirImage;
			else
				image = dirImage;
		}
		return image;
	}

}
