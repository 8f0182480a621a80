/*
 * Drives each bean-descriptor editor panel through Swing: load data, act on its components or
 * dialogs on the event thread, then check what save returns. all and button find components by
 * walking the tree, and open and show start a modal dialog without blocking the test thread, then
 * poll until it is showing. An empty invokeAndWait after clicking OK lets the events that the
 * click posted finish before the test reads state.
 */
package com.belrovio.server.nas.tools.beanedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmebex.eb.EBAccessControlEntry;
import com.galmebex.eb.EBControlDescriptor;
import com.galmebex.eb.EBDeploymentDescriptor;
import com.galmebex.eb.EBMethod;
import com.galmebex.eb.EBSessionDescriptor;
import com.galmebex.eb.NASIdentity;
import com.galmebex.types.GUID;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.security.Identity;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The rules the editor panels rest on, each driven through its own dialog.
 */
public class EditorPanelsTest {

    /**
     * The second argument has the same form as the MethodName values stored in RuntimeEditTest's
     * descriptor file.
     */
    static final EBMethod ADD = new EBMethod(null, "add__int__int", "public abstract int demo.Counter.add(int)");
    static final EBMethod RESET = new EBMethod(null, "reset__void__void", "public abstract void demo.Counter.reset()");
    static final EBMethod CREATE = new EBMethod(null, "create__demo_Counter__void", "public abstract demo.Counter demo.CounterHome.create()");

    /**
     * Walks the tree depth first, adding a match before its children, so results follow
     * getComponents order; found is filled and also returned.
     */
    static <T extends Component> List<T> all(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c))
            found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                all(child, type, found);
        return found;
    }

    /**
     * Returns the first button with exactly this text; a missing label fails the test instead of
     * giving null.
     */
    static AbstractButton button(Component c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class, new ArrayList<>()))
            if (text.equals(b.getText()))
                return b;
        throw new AssertionError("no button " + text);
    }

    /** Presses the button on the event thread, then waits for the modal dialog it opens. */
    static <T extends JDialog> T open(AbstractButton b, Class<T> type) throws Exception {
        // invokeLater and not invokeAndWait: the click opens a modal dialog whose setVisible
        // blocks until it closes, so waiting for the click would hang the test thread.
        EventQueue.invokeLater(b::doClick);
        // Polls every 50 ms with no limit, so a dialog that never appears hangs the test rather
        // than failing it.
        while (true) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
        }
    }

    /** Shows the modal dialog, then waits for it. */
    static <T extends JDialog> T show(T dialog) throws Exception {
        // Same reasoning as in open: a modal setVisible blocks, so it runs later on the event
        // thread while this thread polls.
        EventQueue.invokeLater(() -> dialog.setVisible(true));
        while (!dialog.isShowing())
            Thread.sleep(50);
        return dialog;
    }

    @Test
    public void aclSaveGivesTheLoadedEntriesWithTheChange() throws Exception {
        Vector<String> users = new Vector<>(List.of("barney", "betty", "fred", "wilma"));
        // The entries come in default, RESET, ADD order, but the table follows the method array
        // given to load, so row 0 is ADD.
        EBAccessControlEntry[] loaded = {
            new EBAccessControlEntry(null, new Identity[] { new NASIdentity("fred") }),
            new EBAccessControlEntry(RESET, new Identity[] { new NASIdentity("wilma") }),
            new EBAccessControlEntry(ADD, new Identity[] { new NASIdentity("barney") }) };
        ACLEditor editor = new ACLEditor(null, users);
        EventQueue.invokeAndWait(() -> {
            editor.load(loaded, new EBMethod[] { ADD, RESET });
            editor.m_table.setRowSelectionInterval(0, 0);
        });
        assertEquals("Counter.add(int)", editor.m_table.getValueAt(0, 0));

        ACLEditDialog dialog = open(button(editor, "Edit Allowed Identities..."), ACLEditDialog.class);
        EventQueue.invokeAndWait(() -> {
            // betty is not yet allowed on ADD, so she sits in the available list; >> moves her to
            // the allowed side after barney.
            dialog.m_availableList.setSelectedValue("betty", false);
            button(dialog, ">>").doClick();
            button(dialog, "OK").doClick();
        });
        EventQueue.invokeAndWait(() -> { });
        assertTrue(editor.isDirty());

        // The saved order is the default entry first, then one entry per table row (ADD, then
        // RESET); untouched entries must equal those loaded.
        EBAccessControlEntry[] saved = editor.save(true);
        assertFalse(editor.isDirty());
        assertEquals(3, saved.length);
        assertEquals(loaded[0], saved[0]);
        assertEquals(ADD, saved[1].getMethod());
        assertEquals("barney", saved[1].getAllowedIdentities()[0].getName());
        assertEquals("betty", saved[1].getAllowedIdentities()[1].getName());
        assertEquals(loaded[1], saved[2]);
    }

    @Test
    public void environmentRoundTripsItsProperties() throws Exception {
        Properties props = new Properties();
        props.put("limit", "100");
        props.put("mode", "fast");
        EnvironmentPropertiesEditor editor = new EnvironmentPropertiesEditor(null);
        EventQueue.invokeAndWait(() -> editor.load(props));
        // Loading alone leaves the editor clean, and saving right away gives back equal
        // properties.
        assertEquals(props, editor.save(false));
        assertFalse(editor.isDirty());

        NewPropertyDialog dialog = open(button(editor, "Add New Property..."), NewPropertyDialog.class);
        EventQueue.invokeAndWait(() -> {
            // Fields are taken by their order in the content pane: the first is the key, the
            // second the value.
            List<JTextField> fields = all(dialog.getContentPane(), JTextField.class, new ArrayList<>());
            fields.get(0).setText("owner");
            fields.get(1).setText("fred");
            button(dialog, "OK").doClick();
        });
        EventQueue.invokeAndWait(() -> { });
        props.put("owner", "fred");
        assertTrue(editor.isDirty());
        assertEquals(props, editor.save(true));
        assertFalse(editor.isDirty());
    }

    @Test
    public void methodChoiceWithoutAChoiceGivesNull() throws Exception {
        Vector<EBMethod> overridden = new Vector<>(List.of(ADD));
        EBMethod[] methods = { ADD, RESET, CREATE };
        MethodChoiceDialog cancelled = show(new MethodChoiceDialog(null, methods, overridden));
        // ADD is already overridden, so only RESET and CREATE are listed.
        assertEquals(2, cancelled.m_methodList.getModel().getSize());
        EventQueue.invokeAndWait(() -> button(cancelled, "Cancel").doClick());
        // Cancel gives null, not an empty vector.
        assertNull(cancelled.getSelectedMethods());

        MethodChoiceDialog chosen = show(new MethodChoiceDialog(null, methods, overridden));
        EventQueue.invokeAndWait(() -> {
            assertEquals("Counter.reset()", chosen.m_methodList.getModel().getElementAt(0));
            chosen.m_methodList.setSelectedIndex(0);
            button(chosen, "OK").doClick();
        });
        assertEquals(new Vector<>(List.of(RESET)), chosen.getSelectedMethods());
        // Neither path through the dialog disposes it, so the test does so on the event thread.
        EventQueue.invokeAndWait(() -> {
            cancelled.dispose();
            chosen.dispose();
        });
    }

    @Test
    public void specifiedRunAsWithoutAnIdentityLoadsAndSaves() throws Exception {
        EBControlDescriptor bean = DDUtils.makeDefaultEBControlDescriptor();
        // Run-as mode 1 is set with no run-as identity; the save must keep both as they are.
        bean.setRunAsMode(1);
        EBControlDescriptor add = DDUtils.makeDefaultEBControlDescriptor();
        add.setMethod(ADD);
        add.setRunAsMode(1);
        DeployControlDescriptorEditor editor = new DeployControlDescriptorEditor(null, new Vector<>());
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        EBControlDescriptor[][] saved = new EBControlDescriptor[1][];
        EventQueue.invokeAndWait(() -> {
            editor.load(new EBMethod[] { ADD, RESET }, new EBControlDescriptor[] { bean, add });
            saved[0] = editor.save(true);
        });
        // RESET has no descriptor of its own, so only the bean-wide one and ADD's are saved.
        assertEquals(2, saved[0].length);
        assertEquals(ADD, saved[0][1].getMethod());
        assertEquals(1, saved[0][1].getRunAsMode());
        assertNull(saved[0][1].getRunAsIdentity());
    }

    @Test
    public void generalPropertiesKeepNoGuidOrHomeNameOfTheBeanBefore() throws Exception {
        EBDeploymentDescriptor first = DDUtils.makeDefaultEBSessionDescriptor();
        EBDeploymentDescriptor second = DDUtils.makeDefaultEBSessionDescriptor();
        // Loading this second descriptor must replace the first one's values, so the save shows a
        // null GUID and an empty home name.
        second.setGUID(null);
        second.setBeanHomeName(null);
        DeployGeneralPropertiesEditor editor = new DeployGeneralPropertiesEditor(null);
        EBDeploymentDescriptor[] saved = new EBDeploymentDescriptor[1];
        EventQueue.invokeAndWait(() -> {
            editor.load(first);
            editor.load(second);
            saved[0] = editor.save(true);
        });
        assertTrue(saved[0].getGUID().isNull());
        assertEquals("", saved[0].getBeanHomeName().toString());
    }

    /**
     * Supplies the SessionBean callbacks, so the bean class below implements SessionBean only
     * through this abstract superclass.
     */
    public static abstract class BaseSessionBean implements SessionBean {
        public void setSessionContext(SessionContext context) { }
        public void ejbRemove() { }
        public void ejbActivate() { }
        public void ejbPassivate() { }
    }

    public static class CounterBean extends BaseSessionBean {
        public void ejbCreate() { }
    }

    @Test
    public void aBeanInheritingSessionBeanGetsASessionDescriptor() {
        // The descriptor type must come from SessionBean reached through the superclass, not only
        // from interfaces the bean class names itself.
        EBDeploymentDescriptor desc = DDUtils.makeDefaultEBDeploymentDescriptor(RuntimeEditTest.Counter.class,
            RuntimeEditTest.CounterHome.class, CounterBean.class, new GUID());
        assertTrue(desc instanceof EBSessionDescriptor);
    }
}
