package com.galmebex.tools;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** A checkbox in a panel that highlights itself when its state has been
 *  changed, and that can be reset to an undo or default state.
 */

public
class KSCheckbox extends KSPanel implements ItemListener
{
    private boolean dirtyQ = false;

    private Checkbox checkbox;

    private Color origColor;
    /**
     * Pale yellow background shown while the state differs from the saved one.
     */
    private Color dirtyColor = new Color(255, 255, 153);

    private boolean defaultQ = false;
    private boolean defaultValue = false;
    private boolean undoValue = false;

    /** Creates a KSCheckbox.
     */

    public KSCheckbox()
    {
	this(new Checkbox());
	setFont(KSUtil.getDefaultFont());
    }

    public KSCheckbox(String label)
    {
	this(new Checkbox(label));
	setFont(KSUtil.getDefaultFont());
    }

    public KSCheckbox(String label, CheckboxGroup group, boolean state)
    {
	this(new Checkbox(label, group, state));
	setFont(KSUtil.getDefaultFont());
    }

    public KSCheckbox(String label, boolean state)
    {
	this(new Checkbox(label, state));
	setFont(KSUtil.getDefaultFont());
    }

    public KSCheckbox(Checkbox checkbox)
    {
	setFont(KSUtil.getDefaultFont());
	setLayout(new FlowLayout(FlowLayout.LEFT));
	this.checkbox = checkbox;
	add(this.checkbox);

	origColor = this.checkbox.getBackground();

	// The initial state becomes the undo value, so undo returns to how the box was built.
	undoValue = this.checkbox.getState();

	this.checkbox.addItemListener(this);
    }

    public void setLabel(String label)
    {
	checkbox.setLabel(label);
    }

    public Checkbox getCheckbox()
    {
	return checkbox;
    }

    public String getLabel()
    {
	return checkbox.getLabel();
    }

    public void setDefault(boolean newState)
    {
	defaultQ = true;
	defaultValue = newState;
    }

    public void setUndo(boolean newState)
    {
	undoValue = newState;
    }

    public void setUndo()
    {
	undoValue = getState();
    }

    /**
     * Does nothing until setDefault has been called; the box is only marked changed if the default
     * differs from the undo value.
     */
    public void defaultdo()
    {
	if ( defaultQ ) {
	    setDirty((defaultValue != undoValue));
	    setState(defaultValue);
	}
    }

    public void undo()
    {
	// setState does not fire an item event, so the dirty flag is cleared explicitly here.
	setDirty(false);
	setState(undoValue);
    }

    public void itemStateChanged(ItemEvent e)
    {
	// Any user change marks the box changed, even one back to its saved state.
	setDirty(true);
    }

    /** Sets the state of this checkbox to the passed value.  A true value
     *  is a "checked" state.
     */

    public void setState(boolean state)
    {
	checkbox.setState(state);
    }

    /** Gets the state of this Checkbox.
     */

    public boolean getState()
    {
	return checkbox.getState();
    }

    /** Indicates whether or not the checkbox is different from its saved
     *  state.
     */

    public boolean isDirty()
    {
	return dirtyQ;
    }

    /** Sets the dirty state of this component.
     */

    public void setDirty(boolean state) 
    {
	// The background is touched only when the flag actually changes.
	if ( (state == dirtyQ) == false ) {
	    dirtyQ = state;
	    if ( dirtyQ ) {
		checkbox.setBackground(dirtyColor);
	    } else {
		checkbox.setBackground(origColor);
	    }
	}
    }

}
