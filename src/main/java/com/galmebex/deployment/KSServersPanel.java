package com.galmebex.deployment;

import com.galmebex.tools.KSColLayout;
import com.galmebex.tools.KSDialog;
import com.galmebex.tools.KSImgButton;
import com.galmebex.tools.KSModalDialog;
import com.galmebex.tools.KSPanel;
import com.galmebex.tools.KSSortedList;
import com.galmebex.tools.KSUtil;
import com.galmebex.tools.KSWrapLabel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Панель выбора серверов 
 * используется как для выбора серверов на которые поставляется код, так и
 * с которых происходит загрузка
 * В режиме поставки внутри панели размещаются - левый список, правый список и кнопки со стрелками
 * вправо-влево. В режиме загрузки - один список.
 */
public class KSServersPanel extends KSPanel implements ActionListener,ItemListener,MouseListener
{
	protected KSSortedList availServersList;
	protected KSSortedList useServersList;
	protected KSDeployPanel2 caller;
	boolean isDownload=false;
	KSImgButton b_left,b_right;
	
// Конструктор - на вход поступает указатель на родительскую панель, имена серверов для левого списка
// и признак того - делается ли панель выбора серверов для загрузки или для поставки
	KSServersPanel(KSDeployPanel2 caller,Enumeration sEnum,boolean isdnld)
	{
		super(2,2,2,2);

		this.caller=caller;
		isDownload=isdnld;				// признак того - с чем придется работу - загрузка или поставка
		// Download lists keep their given order.
		boolean useSortOrder=(!isdnld);	// флаг - использовать ли сортировку
		
		Vector elements=new Vector();
		while(sEnum.hasMoreElements()) elements.addElement((String)sEnum.nextElement());
		// Создаем оба серверных списка
		availServersList=new KSSortedList(0,useSortOrder,elements);
		// In download mode both fields are one list, so adding to or removing from either changes
		// the same list.
		useServersList=isDownload ? availServersList : new KSSortedList(0,useSortOrder,null);
		
		GridBagLayout gb=new GridBagLayout();
		GridBagConstraints gbc  =new GridBagConstraints();
		gbc.insets.top=3;
		gbc.insets.bottom=3;
		gbc.insets.left=3;
		gbc.insets.right=3;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		GridBagConstraints gbcB = new GridBagConstraints();
		gbcB.insets.top=3;
		gbcB.insets.bottom=3;
		gbcB.insets.left=3;
		gbcB.insets.right=3;
		GridBagConstraints gbcL = new GridBagConstraints();
		gbcL.insets.top=3;
		gbcL.insets.bottom=3;
		gbcL.insets.left=3;
		gbcL.insets.right=3;
		gbcL.gridwidth=1;
		gbcL.gridheight=9;
		gbcL.weightx=1;
		gbcL.weighty=1;
		gbcL.fill=GridBagConstraints.BOTH;
		GridBagConstraints gbcR =null;

		Label lbl;

		setLayout(gb);
		if (!isdnld) // Если это не режим загрузки, добавляем надпись для левого списка
		{
			gb.setConstraints(lbl=new Label(KSUtil.getString("deploy", "labelRegServers")),gbc);
			add(lbl);
			// Moves the right-hand label to column 3, past the arrow buttons placed at column 1.
			gbc.gridx=3;
		}		
		// надпись для правого списка
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gb.setConstraints(lbl=new Label(isdnld? KSUtil.getString("deploy","labelDnldSvrs") : KSUtil.getString("deploy","labelDeploySvrs")),gbc);
		add(lbl);
		
		if (!isdnld) 
		{
			gb.setConstraints(availServersList,gbcL); // добавляем левый список
			add(availServersList); 					//
			availServersList.addItemListener(this);	//
			availServersList.addMouseListener(this);//
		}
		// добавляем стрелки влево/вправо. для списка "для загрузки" они не нужны
		if (!isdnld) 
		{
			String imgDir=KSUtil.getKSIReg().getImageDir()+File.separator;
			gbcB.fill=GridBagConstraints.HORIZONTAL;
			gbcB.gridx=1; 
			gbcB.gridy=3; 
			gb.setConstraints(b_right=new KSImgButton(KSUtil.getString("deploy","btnAddSvrs"),false,imgDir+"mvright.gif"),gbcB); // b_right->
			add(b_right); 
			b_right.addActionListener(this); 
			gbcB.gridy++;
			gb.setConstraints(b_left=new KSImgButton(KSUtil.getString("deploy","btnRemoveSvrs"),false,imgDir+"mvleft.gif"),gbcB); // <-b_left
			add(b_left); 
			b_left.addActionListener(this);
		}
		// gbcR is the same object as gbcL. This is harmless because setConstraints keeps its own
		// copy for the left list.
		gbcR=gbcL; 
		gbcR.gridwidth=GridBagConstraints.REMAINDER;
		// Download has a single list on the row under its label. Deploy puts the chosen list in
		// column 3.
		if (isdnld) gbcR.gridy=1; else gbcR.gridx=3;
		gb.setConstraints(useServersList,gbcR);       
		add(useServersList); 
	}
	
// Функция сообщений
	protected void say (String s,boolean modal)
	{
		caller.statusText.setText(s);
		// The status line is always set; modal also blocks on an OK dialog.
		if (modal) KSUtil.dialogOK(caller.frame, KSUtil.getString("deploy","Deployment"), s);
	}
// обработчик событий
	public void actionPerformed(ActionEvent ev) 
	{
		String command=ev.getActionCommand();
		if (ev.getSource() == b_right) 	{ addSelectedServers(); 	return; } // Добавление выбранных серверов
		if (ev.getSource() == b_left) 	{ remSelectedServers(); 	return; } // Удаление выбранных серверов
		
		if (KSUtil.getString("deploy","Register...").equals(command))	// Зарегистрировать нового сервера
		{
			say(" ",false);
			AddServerPanel asp=new AddServerPanel(this);		// Панель заполнения данных нового сервера
			KSDialog dlgAS=new KSDialog(KSUtil.getFrame(this),KSUtil.getString("deploy","dlgRegServer"),true); // Диалоговое окно
			dlgAS.add(asp); 
			dlgAS.setSize(400,220);
			Component cParent=KSUtil.getFrame(this);
			Point  loc=cParent.getLocation();
			int    w=cParent.getSize().width;
			// Centres the 400 px dialog over the frame, 90 px below its top. For a frame 800 px
			// wide, x = loc.x + 200.
			dlgAS.setLocation(loc.x+(w-400)/2,loc.y+90);
			dlgAS.setVisible(true);
			return;
		}
		// Снятие сервера с регистрации
		if (KSUtil.getString("deploy","Un-Register...").equals(command))	// Снять с регистрации
		{
			String servers[] = availServersList.getSelectedItems();
			// The left selection wins, and the right list is used only when nothing is selected on
			// the left. itemStateChanged keeps a selection in only one list at a time.
			if (servers.length == 0) servers = useServersList.getSelectedItems();
			if (servers.length == 0) 
			{
				say(KSUtil.getString("deploy","msgSelRegSvr"), true); 
				return; 
			}
			StringBuffer buf = new StringBuffer();
			for (int i=0; i < servers.length; i++) { if (i != 0) buf.append('\n'); buf.append(servers[i]); }
			KSWrapLabel helpTxt = new KSWrapLabel(KSUtil.getString("deploy", "labelRemoveInfo"));
			TextComponent serversTxt = new TextArea(buf.toString(), servers.length, 30, TextArea.SCROLLBARS_VERTICAL_ONLY);
				serversTxt.setEditable(false);
			KSPanel main = new KSPanel(new KSColLayout(6,3,5));
				main.add(helpTxt); 
				main.add(serversTxt);
				
			KSModalDialog dlgConfirm = new KSModalDialog(KSUtil.getFrame(this), KSUtil.getString("deploy","dlgUnReg"), main, KSModalDialog.OKCANCEL);
				// The height grows 17 px per server from 90 and is never below 135. Two servers
				// give 124, raised to 135; five give 175.
				dlgConfirm.setSize(360,Math.max(135,90+17*servers.length)); 
				dlgConfirm.setHelpFromResource("urlUnRegisterServer");
				Point  loc=this.getLocation();
				dlgConfirm.setLocation(loc.x+50,loc.y+25);
			
			dlgConfirm.setVisible(true);
			// 3 - подтверждение снятия с регистрации
			if (dlgConfirm.getStatus() != KSModalDialog.OK) return;
		
			// Each server is dropped from the caller first and then from both lists.
			for(int i=servers.length;i>0;i--) remServer(servers[i - 1]);
			say(MessageFormat.format(KSUtil.getString("deploy","msgUnReg"), String.valueOf(servers.length)), false);
			return;
		}
	}
	
	public void itemStateChanged(ItemEvent ev) 
	{
		// A selection in one list clears the other, so the lists never hold selections at the same
		// time. In download mode the two fields are one list, so nothing is cleared.
		if (ev.getSource() != availServersList) availServersList.deselectAllItems(); // Развыбираем все из левого списка
		if (ev.getSource() !=  useServersList)  useServersList.deselectAllItems();	// все из правого
	}
// События мыши	
	public void mouseClicked	(MouseEvent ev) 
	{
		if ((ev.getClickCount()==2) // если двойной щелчок
			&& (ev.getSource() == availServersList)) addSelectedServers();
	}
	public void mouseEntered	(MouseEvent ev) {}
	public void mouseExited 	(MouseEvent ev) {}
	public void mousePressed	(MouseEvent ev) {requestFocus();}
	public void mouseReleased 	(MouseEvent ev) {}

	private void addSelectedServers()
	{
		String toadd[]=availServersList.getSelectedItems();
		int count=toadd.length;
		if (count==0) 
		{
			say(KSUtil.getString("deploy","ChooseServersPlease"),true);
			return;
		}
		if(isDownload) useServersList.removeAll();
		for (int i=0;i<count;i++) { useServersList.insertItem(toadd[i]);}
		// All items are inserted first and then selected, so every added server ends up selected.
		for (int i=0;i<count;i++) { useServersList.selectItem(toadd[i]);}
		say(MessageFormat.format(KSUtil.getString("deploy","msgAddedSvr"),String.valueOf(count)),false);
	}

	private void remSelectedServers()
	{
		String toremove[]=useServersList.getSelectedItems();
		int count=toremove.length;
		if (count==0) 
		{
			say(KSUtil.getString("deploy","ChooseServersPlease"),true);
			return;
		}
		for (int i=count-1;i>=0;i--)
		{
			String s=toremove[i];
			useServersList.removeItem(s); 
			// Servers taken off the right list are selected on the left, so they are easy to move
			// back.
			availServersList.selectItem(s);
		}
		availServersList.makeVisible(availServersList.getSelectedIndex());
		say(MessageFormat.format(KSUtil.getString("deploy","msgRemovedSvr"),String.valueOf(count)),false);
	}
	

// Функция добавления сервера в списки и у вызывающей панели
	protected void addServer(String sDispName,String sUser,String sPassword,boolean isInst)
	{
		caller.addServer(sDispName,sUser,sPassword,isInst);
		// In download mode this would insert into the same list twice, so only the shared list
		// gets the name.
		if (!isDownload) useServersList.insertItem(sDispName);// Заносим в правый список и левый список
		availServersList.insertItem(sDispName);
	}
//
// Удаление сервера из списков и у вызывающей панели
	protected void remServer(String sDispName)
	{
		caller.remServer(sDispName);
		// In download mode only one removal is needed because both fields are one list.
		if (!isDownload) useServersList.removeItem(sDispName);// удаляем из списков
		availServersList.removeItem(sDispName);
	}
	
}
