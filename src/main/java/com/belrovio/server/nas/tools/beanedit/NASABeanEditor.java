package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBDeploymentDescriptor;
import com.galmebex.eb.EBPropertiesUtil;
import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The runtime editor of a deployed bean's descriptor, placed in the frame it is given: the
 * runtime general properties, control descriptors, environment and access control of the
 * descriptor set with setDeploymentDescriptor. OK saves a changed descriptor to a properties file
 * chosen in a file dialog and closes the frame, Cancel closes it, Reset shows the descriptor as
 * it was set.
 */
public class NASABeanEditor extends JPanel {

	private JFrame m_frame;
	DeploymentDescriptorEditor m_editor;
	RuntimeControlDescriptorEditor m_controlEditor;
	private EBDeploymentDescriptor m_descriptor;

	public NASABeanEditor(JFrame frame, Vector users) {
		m_frame = frame;
		// The editor runs in RUNTIME_EDITOR mode. The control descriptor tab is supplied
		// separately below.
		m_editor = new DeploymentDescriptorEditor(frame, users, DeploymentDescriptorEditor.RUNTIME_EDITOR);
		// the runtime editor's control descriptor tab goes second, as in the deployment editor
		m_controlEditor = new RuntimeControlDescriptorEditor(frame, users);
		m_editor.m_TabbedPane.insertTab(ResourceUtil.getString("Control Descriptors Tab"), null, m_controlEditor,
			ResourceUtil.getString("Tooltip Control Descriptors Tab"), 1);

		JPanel buttons = new JPanel();
		buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(UIFactory.makeButton(ResourceUtil.getString("OK"), new OKAction(this)));
		buttons.add(UIFactory.makeButton(ResourceUtil.getString("Cancel"), new CancelAction(this)));
		buttons.add(UIFactory.makeButton(ResourceUtil.getString("Reset"), new ResetAction(this)));
		buttons.add(UIFactory.makeHelpButton("NASABeanEditor Help Page"));

		setLayout(new BorderLayout());
		setBorder(UIFactory.makeTitledBorder(ResourceUtil.getString("Runtime Editor Title")));
		add("Center", m_editor);
		add("South", buttons);
		// The constructor places this panel in the given frame, so the frame must not yet hold
		// something else in its center.
		frame.getContentPane().add("Center", this);
	}

	public void setDeploymentDescriptor(EBDeploymentDescriptor desc) {
		m_descriptor = desc;
		m_editor.load(desc);
		// Both editors load from the same descriptor, and Reset repeats this call with it.
		m_controlEditor.load(desc.getEBMethods(), desc.getControlDescriptors());
	}

	/**
	 * Showing the editor shows its frame.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The frame is packed before it is shown so that it takes the size of the loaded content.
		if (visible)
			m_frame.pack();
		m_frame.setVisible(visible);
	}

	public boolean isDirty() {
		return m_editor.isDirty() || m_controlEditor.isDirty();
	}

	/**
	 * Writes the descriptor as edited to the properties file; a failure is shown and gives false.
	 */
	public boolean save(String path) {
		// The control descriptors must be set after m_editor.save, on the descriptor it returns.
		// They are the ones written to the file.
		EBDeploymentDescriptor desc = m_editor.save(true);
		desc.setControlDescriptors(m_controlEditor.save(true));
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// Any exception from building or writing the properties, including runtime ones, is
			// shown to the user and gives false.
			new EBPropertiesUtil().descriptorToProperties(desc).save(out, "");
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(m_frame, e.getMessage(), ResourceUtil.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
			return false;
		} finally {
			// A failure to close the stream is ignored and does not change the result already
			// returned.
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}

	// Closes the frame the way its close box does, so that the frame's own listeners run.
	private void close() {
		m_frame.dispatchEvent(new WindowEvent(m_frame, WindowEvent.WINDOW_CLOSING));
	}

	static class OKAction extends AbstractAction {
		private NASABeanEditor editor;
		OKAction(NASABeanEditor editor) {
			this.editor = editor;
		}
		public void actionPerformed(ActionEvent e) {
			// An unchanged descriptor closes at once without asking for a file.
			if (editor.isDirty()) {
				FileDialog dialog = new FileDialog(editor.m_frame, ResourceUtil.getString("Save File Dialog Title"), FileDialog.SAVE);
				// This is only the initial name shown in the file dialog.
				dialog.setFile("*.properties");
				dialog.setVisible(true);
				// getFile is null when the file dialog is cancelled. In that case, or when the
				// save fails, the frame stays open and the edits are kept.
				if (dialog.getFile() == null || !editor.save(dialog.getDirectory() + dialog.getFile()))
					return;
			}
			// Closing goes through WINDOW_CLOSING, so what happens next depends on the frame's
			// close operation and listeners.
			editor.close();
		}
	}

	static class CancelAction extends AbstractAction {
		private NASABeanEditor editor;
		CancelAction(NASABeanEditor editor) {
			this.editor = editor;
		}
		public void actionPerformed(ActionEvent e) {
			// Cancel closes without checking isDirty, so edits are dropped without a prompt.
			editor.close();
		}
	}

	static class ResetAction extends AbstractAction {
		private NASABeanEditor editor;
		ResetAction(NASABeanEditor editor) {
			this.editor = editor;
		}
		public void actionPerformed(ActionEvent e) {
			// Reset does nothing before a descriptor is set. Otherwise it reloads both editors and
			// replaces every edit.
			if (editor.m_descriptor != null)
				editor.setDeploymentDescriptor(editor.m_descriptor);
		}
	}
}
