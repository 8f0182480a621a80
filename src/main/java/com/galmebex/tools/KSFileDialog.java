package com.galmebex.tools;

import com.galmebex.KSIModalDisable;

import java.awt.FileDialog;
import java.awt.Frame;

/**
 * File dialog that the context disables while a modal window is on top of it.
 */
public class KSFileDialog extends FileDialog implements KSIModalDisable
{
	public KSFileDialog(Frame parent, String title, int mode)
	{
		super(parent, title, mode);
	}

	public void setModalShown(boolean isModal)
	{
		// The dialog is enabled again when the flag comes back false.
		setEnabled(!isModal);
	}
}
