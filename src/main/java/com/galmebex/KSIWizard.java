/*
 * A code-generation wizard. It owns its buttons, a page factory, a value dictionary and per-file
 * info, and it shows pages by index, validates and commits input, and runs to an int result. It
 * reaches the code generator, parser and engine it works with and reads code templates by name.
 * Navigation and finish events go to registered listeners, and help URLs are looked up per page.
 */
package com.galmebex;

import com.galmebex.tools.event.KSIWizardFinishListener;
import com.galmebex.tools.event.KSIWizardNavigationListener;
import com.galmebex.tools.event.WizardFinishEvent;
import com.galmebex.tools.event.WizardNavigationEvent;
import com.galmebex.tools.exceptions.WizardException;

import java.awt.Window;
import java.io.IOException;
import java.io.Reader;

public interface KSIWizard
{
    /**
     * Label prefixes; each ends in a colon and a space so a value can follow directly.
     */
    static final String INFO_NAME = "Name: ";
    static final String INFO_DIRECTORY = "Directory: ";
    static final String INFO_REGISTER = "Register: ";
    static final String INFO_BASELOGIC = "Super class: ";

    static final String INFO_PAGE_STYLE = "Page Style: ";
    static final String INFO_TYPE = "File Type: ";
    static final String INFO_LANGUAGE = "Language: ";
    static final String INFO_ADDITIONAL = "Description: ";

    KSIWizardButtons getButtons();
    void setButtons( KSIWizardButtons buttons );
    KSIPageFactory getPageFactory();
    void commit();
    KSICodeGen getCodeGen();
    KSIParser getParser();
    KSIWizardEngine getEngine();
    KSIContext getKSIContext();
    Window getWindow();
    void dispose();
    Reader getCodeTemplate( String name ) throws WizardException, IOException;
    KSIDictionary getValues();
    void setValues( KSIDictionary values );
    KSIPage getCurrentPage();
    void showPage( int index, boolean ignore, boolean refresh ) throws WizardException;
    int run( boolean preview ) throws WizardException, IOException;
    boolean validate_data();
    int getResult();
    void setResult( int result );
    String getName();
    void setName( String name );
    String getBaseTemplateName();
    void setInsertionContext();
    /**
     * Output file names and template names are walked as first/next pairs, one name per call.
     */
    String getFirstFileName();
    String getNextFileName();
    String getFirstTemplateName();
    String getNextTemplateName();
    KSIDictionary getFileInfo();
    void addNavigationListener( KSIWizardNavigationListener listener );
    void removeNavigationListener( KSIWizardNavigationListener listener );
    void processNavigationEvent( WizardNavigationEvent event );
    void addFinishListener( KSIWizardFinishListener listener );
    void removeFinishListener( KSIWizardFinishListener listener );
    void processFinishEvent( WizardFinishEvent event );
    String getHelpURL( KSIPage page );
}
