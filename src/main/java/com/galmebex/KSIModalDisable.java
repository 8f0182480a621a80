package com.galmebex;

/**
 * Interface to be implemented by Dialogs for or by Frames when these
 * components are implemented using a custom library.
 *
 */
public interface KSIModalDisable
{
    /**
     * Toggles the modal-shown state.
     */
    void	setModalShown(boolean isModal);
    /**
     * Raises the window.
     */
    void toFront();
}
