/*
 * Drives the registry editor through its Edit menu on the AWT event thread and checks the registry
 * file it saves. openEditor points KSUtil's registry at a file in the test folder and builds
 * RegEdit on the event thread. It also takes the KSRegPane that handles the menu. choose opens a
 * menu item's dialog, fills it and accepts it, select picks a key under the root, and saved state
 * is read back with KSRegTest.reopen.
 */
package com.galmebex.regedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galmebex.IGDSKey;
import com.galmebex.tools.KSModalDialog;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSRegTest;
import com.galmebex.tools.KSUtil;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegEditTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file;
    private RegEdit editor;
    private KSRegPane pane;

    @Before
    public void openEditor() throws Exception {
        file = new File(tmp.getRoot(), "registry");
        System.setProperty("galmebex.registry", file.getPath());
        KSUtil.setKSIReg(new KSReg());
        KSUtil.loadResource("tools");
        EventQueue.invokeAndWait(() -> editor = new RegEdit());
        // The pane is taken as the first ActionListener of the Add Key... item; the pane is what
        // each menu command is sent to.
        pane = (KSRegPane) item("Add Key...").getActionListeners()[0];
    }

    @After
    public void closeEditor() throws Exception {
        EventQueue.invokeAndWait(() -> editor.dispose());
    }

    /**
     * Edit is menu 1 of the menu bar. The loop has no bound, so an unknown command runs past the
     * last item and getItem throws.
     */
    private MenuItem item(String command) {
        Menu edit = editor.getMenuBar().getMenu(1);
        int i = 0;
        while (!command.equals(edit.getItem(i).getActionCommand()))
            i++;
        return edit.getItem(i);
    }

    /** Chooses an Edit menu item, fills the text fields and choices of its dialog in order and accepts it. */
    private void choose(String command, String... fields) throws Exception {
        MenuItem m = item(command);
        // invokeLater keeps the test thread free to find and fill the dialog while actionPerformed
        // may still be showing it. The test thread polls every 50 ms, with no time limit, for a
        // showing KSModalDialog.
        EventQueue.invokeLater(() -> pane.actionPerformed(new ActionEvent(m, ActionEvent.ACTION_PERFORMED, command)));
        KSModalDialog dlg = null;
        while (dlg == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof KSModalDialog && w.isShowing())
                    dlg = (KSModalDialog) w;
        }
        KSModalDialog d = dlg;
        EventQueue.invokeAndWait(() -> {
            // Fields are consumed in component order, depth first; if the dialog has no okButton,
            // m_focus is clicked instead.
            fill(d.getContentPane(), fields, new int[1]);
            (d.okButton != null ? d.okButton : d.m_focus).doClick();
        });
        // This empty task runs only after the events queued before it are handled, so the dialog's
        // work is done before the caller reads the registry.
        EventQueue.invokeAndWait(() -> { });
    }

    /**
     * next is a one-element array, so the position survives the recursion into nested containers;
     * fewer fields than text fields and choices throws ArrayIndexOutOfBoundsException.
     */
    private static void fill(Container c, String[] fields, int[] next) {
        for (Component x : c.getComponents()) {
            if (x instanceof TextField)
                ((TextField) x).setText(fields[next[0]++]);
            else if (x instanceof Choice)
                ((Choice) x).select(fields[next[0]++]);
            else if (x instanceof Container)
                fill((Container) x, fields, next);
        }
    }

    /** Expands the root and selects its key of that name. */
    private void select(String name) throws Exception {
        // Only the root is expanded, so only keys directly under it can match. If several nodes
        // carry the name, the last one scanned stays selected, and no match leaves the selection
        // unchanged.
        EventQueue.invokeAndWait(() -> {
            KSRegNode root = (KSRegNode) pane.getNode(0);
            if (!root.isExpanded)
                pane.toggleNode(root);
            for (int i = 0; i < pane.tree.size(); i++)
                if (name.equals(((KSRegNode) pane.getNode(i)).name))
                    pane.setSelectedNode(pane.getNode(i));
        });
    }

    @Test
    public void keysAndValuesAddedInTheEditorAreSaved() throws Exception {
        // Inner is added under the selected Demo. Add Value... also goes to Demo, since the
        // selection has not moved, with its fields filled as name, data and type.
        choose("Add Key...", "Demo");
        select("Demo");
        choose("Add Key...", "Inner");
        choose("Add Value...", "Port", "42", "Integer");

        KSReg saved = KSRegTest.reopen(file);
        assertNotNull(saved.getSubKey("Demo\\Inner"));
        assertEquals(42, KSReg.getValInt(saved.getSubKey("Demo"), "Port"));

        // Delete acts on the selected key Demo, and the reopened file must no longer hold it.
        choose("Delete");
        assertNull(KSRegTest.reopen(file).getSubKey("Demo"));
    }

    @Test
    public void changeIpAddressesRenamesEveryMatchingValue() throws Exception {
        // Three kinds of match: a value named by the address, one whose name holds it before a
        // suffix, and one whose data is the address.
        IGDSKey k = KSUtil.getKSIReg().createSubKey("Hosts");
        KSReg.setValString(k, "10.0.0.1", "a");
        KSReg.setValInt(k, "10.0.0.1:80", 1);
        KSReg.setValString(k, "peer", "10.0.0.1");
        select("Hosts");
        choose("Change IP Addresses...", "10.0.0.1", "10.0.0.2");

        assertEquals("a", KSReg.getValString(k, "10.0.0.2"));
        assertEquals(1, KSReg.getValInt(k, "10.0.0.2:80"));
        assertEquals("10.0.0.2", KSReg.getValString(k, "peer"));
        assertNull(KSReg.getValue(k, "10.0.0.1:80"));
    }
}
