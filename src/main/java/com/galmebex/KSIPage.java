/*
 * One wizard page. It knows its page number and owning KSIWizard, supplies a KSPanel and has init,
 * validate_data, commit and dispose calls. Help events go to registered listeners.
 */
package com.galmebex;

import com.galmebex.tools.KSPanel;
import com.galmebex.tools.event.KSIPageHelpListener;
import com.galmebex.tools.event.PageHelpEvent;

public interface KSIPage
{
    String getName();
    void setName( String name );
    void setVisible( boolean visible );
    boolean isVisible();
    boolean validate_data();
    void commit();
    void init();
    void dispose();
    KSPanel getPanel();
    int getPageNumber();
    KSIWizard  getWizard();
    void addHelpListener(KSIPageHelpListener helpLis);
    void removeHelpListener(KSIPageHelpListener helpLis);
    void processHelpEvent(PageHelpEvent evt);
}
