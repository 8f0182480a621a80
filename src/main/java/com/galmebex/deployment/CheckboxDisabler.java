package com.galmebex.deployment;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to a checkbox and enables another one only while the first is checked.
 */
class CheckboxDisabler implements ItemListener
{
    private Checkbox target;

    CheckboxDisabler(Checkbox target)
    {
        this.target = target;
    }

    public void itemStateChanged(ItemEvent ev)
    {
        // Deselecting only disables the target; its checked state is left as it is.
        target.setEnabled(ev.getStateChange() == ItemEvent.SELECTED);
    }
}
