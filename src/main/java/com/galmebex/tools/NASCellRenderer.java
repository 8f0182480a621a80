/*
 * Renders list and table cells with one JLabel that each call recolours, re-borders and refills
 * before returning itself, so a single instance serves every cell. Selected cells take the shared
 * selection colours, others the input colours, and the focused cell gets a black line border.
 */
package com.galmebex.tools;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

import java.awt.Color;
import java.awt.Component;

public class NASCellRenderer extends JLabel
				implements ListCellRenderer, TableCellRenderer {
	protected static Border noFocusBorder = new EmptyBorder(2,2,2,2);

	/**
	 * One pixel of line plus one pixel of empty space matches the two-pixel empty border, so the
	 * text does not shift when focus moves.
	 */
	protected static Border hasFocusBorder = new CompoundBorder(
				new LineBorder(Color.black),
				new EmptyBorder(1,1,1,1));

	public NASCellRenderer() {
		super();
		setBackground(NASUtil.getInputBackground());
		setBorder(noFocusBorder);
		setFont(NASUtil.getFont());
		setOpaque(true);
	}

	public Component getListCellRendererComponent(
		JList list,
		Object value,			// value to display
		int index,				// cell index
		boolean isSelected,		// is the cell selected
		boolean cellHasFocus)	// the list and the cell have the focus
	{
		setBorder( (cellHasFocus) ? hasFocusBorder : noFocusBorder);
		if (isSelected) {
			setBackground(NASUtil.getSelectionBackground());
			setForeground(NASUtil.getSelectionForeground());
		} else {
			setBackground(NASUtil.getInputBackground());
			setForeground(NASUtil.getInputForeground());
		}

		setValue(value);

		return this;
	}

	public Component getTableCellRendererComponent(JTable table,
		Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (isSelected) {
			setBackground(NASUtil.getSelectionBackground());
			setForeground(NASUtil.getSelectionForeground());
		} else {
			setBackground(NASUtil.getInputBackground());
			setForeground(NASUtil.getInputForeground());
		}
		setBorder((hasFocus) ? hasFocusBorder : noFocusBorder);
		setValue(value);
		return this;
	}

	public void setValue(Object value) {
		// A null value shows as an empty cell instead of the text null.
		setText((value == null) ? "" : value.toString());
	}

	public void setAlignment(int hTextPos) {
		// Sets where the text sits relative to an icon, not the label's horizontal alignment.
		setHorizontalTextPosition(hTextPos);
	}
}
