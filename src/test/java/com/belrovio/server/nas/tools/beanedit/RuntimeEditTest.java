/*
 * Writes a session-bean descriptor in properties form to a temporary file, opens it in a
 * RuntimeEdit frame, changes ADD's run-as mode and allowed users, saves, and checks both the raw
 * saved properties and a reopened frame. All Swing work runs on the event thread through
 * invokeAndWait. Counter and CounterHome are real nested interfaces, so the interface class names
 * in the descriptor resolve, and EditorPanelsTest uses them too.
 */
package com.belrovio.server.nas.tools.beanedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * RuntimeEdit on a stateless session bean's descriptor: load, change a method's run-as mode and
 * a user's access, save, and open the saved file again.
 */
public class RuntimeEditTest {

    public interface Counter {
        int add(int amount);
        void reset();
    }

    public interface CounterHome {
        Counter create();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Descriptor 0 of each kind is the bean-wide DEFAULT; the others are per method. The trailing
     * empty string makes the text end with a newline.
     */
    static final String DESCRIPTOR = String.join("\n",
        "BeanType=SESSION",
        "GUID={4B1C2D3E-0A1B-11D2-8C3D-00A0C9123456}",
        "BeanHomeName=demo/Counter",
        "EnterpriseBeanClassName=demo.CounterBean",
        "HomeInterfaceClassName=" + CounterHome.class.getName(),
        "RemoteInterfaceClassName=" + Counter.class.getName(),
        "PassivationTimeout=300",
        "SessionTimeout=60",
        "StateManagementType=STATELESS_SESSION",
        "ControlDescriptor.0.MethodName=DEFAULT",
        "ControlDescriptor.0.IsolationLevel=TRANSACTION_READ_COMMITTED",
        "ControlDescriptor.0.RunAsMode=CLIENT_IDENTITY",
        "ControlDescriptor.0.TransactionAttribute=TX_REQUIRED",
        "ControlDescriptor.1.MethodName=add__int__int",
        "ControlDescriptor.1.IsolationLevel=TRANSACTION_SERIALIZABLE",
        "ControlDescriptor.1.RunAsMode=SPECIFIED_IDENTITY",
        "ControlDescriptor.1.RunAsIdentity=wilma",
        "ControlDescriptor.1.TransactionAttribute=TX_MANDATORY",
        "ControlDescriptor.2.MethodName=reset__void__void",
        "ControlDescriptor.2.IsolationLevel=TRANSACTION_READ_COMMITTED",
        "ControlDescriptor.2.RunAsMode=CLIENT_IDENTITY",
        "ControlDescriptor.2.TransactionAttribute=TX_REQUIRES_NEW",
        "AccessControlEntry.0.MethodName=DEFAULT",
        "AccessControlEntry.0.Identity.0=fred",
        "AccessControlEntry.1.MethodName=add__int__int",
        "AccessControlEntry.1.Identity.0=barney",
        "Environment.0.Key=limit",
        "Environment.0.Value=100", "");

    /**
     * Gives the first match in a depth-first walk, or null when there is none.
     */
    static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Builds and loads the frame on the event thread; load must report true, and the array carries
     * the frame out of the lambda.
     */
    private RuntimeEdit open(File file) throws Exception {
        RuntimeEdit[] frame = new RuntimeEdit[1];
        EventQueue.invokeAndWait(() -> {
            frame[0] = new RuntimeEdit();
            assertTrue(frame[0].load(file.getPath()));
        });
        return frame[0];
    }

    /** The control descriptor rows as "method|transaction|isolation|run as" lines. */
    private static String rows(RuntimeEdit frame) {
        RuntimeControlDescriptorEditor cde = frame.m_editor.m_controlEditor;
        StringBuilder s = new StringBuilder();
        // The replace strips everything up to the last '$', so a label such as
        // RuntimeEditTest$Counter.add(int) becomes Counter.add(int); a label without '$' is left
        // unchanged.
        for (int r = 0; r < cde.dataModel.getRowCount(); r++)
            s.append(cde.dataModel.getValueAt(r, 0).toString().replaceAll(".*\\$", "")).append('|')
             .append(cde.dataModel.getValueAt(r, 1)).append('|').append(cde.dataModel.getValueAt(r, 2)).append('|')
             .append(cde.dataModel.getValueAt(r, 3)).append('\n');
        return s.toString();
    }

    @Test
    public void loadsChangesSavesAndReopens() throws Exception {
        File file = tmp.newFile("counter.properties");
        try (FileWriter w = new FileWriter(file)) {
            w.write(DESCRIPTOR);
        }
        RuntimeEdit frame = open(file);
        ACLEditor acl = find(frame, ACLEditor.class);
        assertTrue(frame.isShowing());
        // The DEFAULT descriptor has no row, and a specified run-as identity shows as the name
        // followed by <Specified>.
        assertEquals("Counter.add(int)|Mandatory|Serializable|wilma <Specified>\n"
            + "Counter.reset()|Requires New|Read Committed|Client\n", rows(frame));
        // Row 0 is ADD's entry, since the DEFAULT entry for fred has no row either.
        assertEquals("barney", ((ACLTableEntry) acl.m_rows.elementAt(0)).getUsersString());

        EventQueue.invokeAndWait(() -> {
            // Column 3 of row 0 is ADD's run-as value.
            frame.m_editor.m_controlEditor.dataModel.setValueAt(ControlDescriptorEditor.CLIENT_IDENTITY, 0, 3);
            Vector<String> users = new Vector<>();
            users.add("betty");
            acl.setAllowedUsers((ACLTableEntry) acl.m_rows.elementAt(0), users);
            // The save runs in the same event-thread task as the edits and before dispose, so it
            // sees both changes.
            assertTrue(frame.m_editor.save(file.getPath()));
            frame.dispose();
        });

        // Reading the file back as Properties makes the checks independent of line order.
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            saved.load(in);
        }
        // ADD keeps index 1, and its run-as mode is written by name.
        assertEquals("add__int__int", saved.getProperty("ControlDescriptor.1.MethodName"));
        assertEquals("CLIENT_IDENTITY", saved.getProperty("ControlDescriptor.1.RunAsMode"));
        assertEquals("TX_MANDATORY", saved.getProperty("ControlDescriptor.1.TransactionAttribute"));
        assertEquals("betty", saved.getProperty("AccessControlEntry.1.Identity.0"));
        // Values the test did not touch must survive the save unchanged.
        assertEquals("fred", saved.getProperty("AccessControlEntry.0.Identity.0"));
        assertEquals("300", saved.getProperty("PassivationTimeout"));
        assertEquals("100", saved.getProperty("Environment.0.Value"));

        RuntimeEdit again = open(file);
        // The reopened frame shows ADD's new run-as mode without a specified identity.
        assertEquals("Counter.add(int)|Mandatory|Serializable|Client\n"
            + "Counter.reset()|Requires New|Read Committed|Client\n", rows(again));
        assertEquals("betty", ((ACLTableEntry) find(again, ACLEditor.class).m_rows.elementAt(0)).getUsersString());
        EventQueue.invokeAndWait(again::dispose);
    }
}
