package com.galmebex.tools;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class KSColLayoutTest {

    /** Three components, 10, 20 and 30 wide and 20 high, laid out in a panel of the given size. */
    private static Panel place(LayoutManager layout, int width, int height) {
        Panel p = new Panel(layout);
        for (int i = 1; i <= 3; i++) {
            Canvas c = new Canvas();
            c.setPreferredSize(new Dimension(10 * i, 20));
            p.add(c);
        }
        p.setSize(width, height);
        p.doLayout();
        return p;
    }

    @Test
    public void aColumnStacksThemWithGaps() {
        Panel p = place(new KSColLayout(KSColLayout.FILL, KSColLayout.TOP, 5), 100, 200);
        assertEquals(new Dimension(30, 70), p.getPreferredSize());
        assertEquals(new Rectangle(0, 0, 100, 20), p.getComponent(0).getBounds());
        assertEquals(new Rectangle(0, 50, 100, 20), p.getComponent(2).getBounds());

        p = place(new KSColLayout(KSColLayout.RIGHT, KSColLayout.BOTTOM, 5), 100, 200);
        assertEquals(new Rectangle(90, 130, 10, 20), p.getComponent(0).getBounds());
        assertEquals(new Rectangle(70, 180, 30, 20), p.getComponent(2).getBounds());
    }

    @Test
    public void aRowLinesThemUp() {
        Panel p = place(new KSRowLayout(KSRowLayout.CENTER, KSRowLayout.FILL, 5), 100, 40);
        assertEquals(new Dimension(70, 20), p.getPreferredSize());
        assertEquals(new Rectangle(15, 0, 10, 40), p.getComponent(0).getBounds());
        assertEquals(new Rectangle(55, 0, 30, 40), p.getComponent(2).getBounds());
    }
}
