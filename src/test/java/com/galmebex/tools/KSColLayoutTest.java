/*
 * Tests the toolkit's layout managers and a few of its widgets. place puts three canvases of known
 * preferred size into a panel and lays them out without showing a window, so the column and row
 * tests can check exact bounds. The remaining tests check a toolbar button's command, tip and
 * size, the OK control of a tab panel, the dirty flag of a text field, moving a subtree, upward
 * search in a text editor with private fields set through reflection, and login keys stored
 * through NASUtil with the registry property set to a temporary path.
 */
package com.galmebex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KSColLayoutTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Three components, 10, 20 and 30 wide and 20 high, laid out in a panel of the given size. */
    private static Panel place(LayoutManager layout, int width, int height) {
        Panel p = new Panel(layout);
        for (int i = 1; i <= 3; i++) {
            Canvas c = new Canvas();
            c.setPreferredSize(new Dimension(10 * i, 20));
            p.add(c);
        }
        p.setSize(width, height);
        // doLayout is called directly, so the bounds are set without a visible frame.
        p.doLayout();
        return p;
    }

    @Test
    public void aColumnStacksThemWithGaps() {
        Panel p = place(new KSColLayout(KSColLayout.FILL, KSColLayout.TOP, 5), 100, 200);
        // Width is the widest child, 30; height is 3 × 20 plus two gaps of 5, which makes 70.
        assertEquals(new Dimension(30, 70), p.getPreferredSize());
        // FILL stretches the first canvas to the panel's full width of 100, and TOP starts the
        // column at y 0.
        assertEquals(new Rectangle(0, 0, 100, 20), p.getComponent(0).getBounds());
        // The third canvas starts at 20 + 5 + 20 + 5 = 50.
        assertEquals(new Rectangle(0, 50, 100, 20), p.getComponent(2).getBounds());

        p = place(new KSColLayout(KSColLayout.RIGHT, KSColLayout.BOTTOM, 5), 100, 200);
        // RIGHT keeps the preferred width 10, so x = 100 − 10 = 90; BOTTOM places the 70-high
        // block at 200 − 70 = 130.
        assertEquals(new Rectangle(90, 130, 10, 20), p.getComponent(0).getBounds());
        // y = 130 + 50 = 180, and x = 100 − 30 = 70.
        assertEquals(new Rectangle(70, 180, 30, 20), p.getComponent(2).getBounds());
    }

    @Test
    public void aRowLinesThemUp() {
        Panel p = place(new KSRowLayout(KSRowLayout.CENTER, KSRowLayout.FILL, 5), 100, 40);
        // The preferred width is 10 + 20 + 30 plus two gaps of 5, which makes 70; the height is
        // the tallest child, 20.
        assertEquals(new Dimension(70, 20), p.getPreferredSize());
        // CENTER shifts the row by (100 − 70) / 2 = 15, and vertical FILL stretches each canvas to
        // the panel height of 40.
        assertEquals(new Rectangle(15, 0, 10, 40), p.getComponent(0).getBounds());
        // x = 15 + 10 + 5 + 20 + 5 = 55.
        assertEquals(new Rectangle(55, 0, 30, 40), p.getComponent(2).getBounds());
    }

    @Test
    public void aSizedToolbarGivesEachButtonItsCommandAndTip() {
        // The three one-entry arrays give the image, tip and command of a single button, and the
        // last two arguments give its size of 20 by 20.
        KSToolbar bar = new KSToolbar(new KSFrame(), "Files", KSToolbar.HORIZONTAL, KSToolbar.NON_EXCLUSIVE,
            new String[] {"opendir.gif"}, new String[] {"Open a directory"}, new String[] {"open"}, 20, 20);
        KSImgButton button = null;
        // If several buttons were present this loop would keep the last KSImgButton; this bar has
        // one.
        for (Component c : bar.getContainer().getComponents()) {
            if (c instanceof KSImgButton) {
                button = (KSImgButton) c;
            }
        }
        assertNotNull(button);
        assertEquals("open", button.getActionCommand());
        assertEquals("Open a directory", button.getToolTipText());
        assertEquals(new Dimension(20, 20), button.getMaximumSize());
    }

    @Test
    public void theOkControlMovesToTheNextTab() {
        KSTabPanel tabs = new KSTabPanel();
        tabs.addItem("one", new Panel());
        tabs.addItem("two", new Panel());
        tabs.addOkControl();
        // Clicking OK while on the first tab selects the second tab.
        tabs.okButton.doClick();
        assertEquals("two", tabs.getSelectedItem());
    }

    @Test
    public void aModifierKeyAloneLeavesTheFieldUnchanged() {
        KSTextField field = new KSTextField("abc");
        // A KEY_PRESSED for VK_SHIFT with CHAR_UNDEFINED carries only a modifier, so it must not
        // mark the field dirty.
        field.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT,
            KeyEvent.CHAR_UNDEFINED));
        assertFalse(field.isDirty());
        // A typed character does mark the field dirty.
        field.keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'd'));
        assertTrue(field.isDirty());
    }

    @Test
    public void aMovedSubtreeLandsAfterItsTarget() {
        KSTree tree = new KSTree();
        tree.addRoot("a");
        tree.addRoot("b");
        tree.addRoot("c");
        // Moving node 0 to position 2 places "a" after "c", which gives the order b, c, a.
        tree.moveSubtree(0, 2);
        assertEquals("b", tree.getNode(0));
        assertEquals("c", tree.getNode(1));
        assertEquals("a", tree.getNode(2));
    }

    @Test
    public void aRepeatedUpwardFindMovesToTheEarlierMatch() throws Exception {
        KSTextEdit editor = new KSTextEdit();
        editor.setText("ab ab ab");
        set(editor, "m_searchString", "ab");
        set(editor, "m_searchAction", 1);
        set(editor, "m_searchDirection", 2);
        set(editor, "m_searchRange", 2);
        // The matches of "ab" start at 0, 3 and 6; selecting the last one makes each search step
        // back to the earlier match.
        editor.select(6, 8);
        assertEquals(1, editor.doSearch());
        assertEquals(3, editor.getSelectionStart());
        assertEquals(1, editor.doSearch());
        assertEquals(0, editor.getSelectionStart());
    }

    @Test
    public void deletingALoginRemovesTheUsersKey() {
        // The earlier value is kept so the finally block can restore it.
        String saved = System.getProperty("galmebex.registry");
        // The property is set before NASUtil.initialize runs, and it points at a path in the
        // temporary folder.
        System.setProperty("galmebex.registry", new File(tmp.getRoot(), "registry").getPath());
        try {
            NASUtil.initialize();
            NASUtil.setLoginInfoKey("bob");
            assertNotNull(NASUtil.getLoginInfoKey("bob"));
            NASUtil.delLoginInfoKey("bob");
            assertNull(NASUtil.getLoginInfoKey("bob"));
        } finally {
            // The property is cleared when it was not set before, because System.setProperty
            // throws NullPointerException on a null value.
            if (saved == null) {
                System.clearProperty("galmebex.registry");
            } else {
                System.setProperty("galmebex.registry", saved);
            }
        }
    }

    private static void set(KSTextEdit editor, String name, Object value) throws Exception {
        // getDeclaredField looks only at fields declared on KSTextEdit itself; setAccessible lets
        // the test write private fields.
        Field f = KSTextEdit.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(editor, value);
    }
}
