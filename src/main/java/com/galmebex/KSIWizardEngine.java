/*
 * Engine that creates and runs wizards, loads values, generates output to a Writer and evaluates
 * template tags. It is itself a parser, a code generator and a wizard finish listener, so it can
 * be passed wherever any of those is expected. Template text is marked with begin and end tags,
 * %%WT and %%/WT by default. The tag keywords name directives such as print, loop, cond with case,
 * set, ask and include, and the block forms close with their matching end tags.
 */
package com.galmebex;

import com.galmebex.tools.event.KSIWizardEngineListener;
import com.galmebex.tools.event.KSIWizardFinishListener;
import com.galmebex.tools.event.WizardEngineEvent;
import com.galmebex.tools.exceptions.WizardEOFException;
import com.galmebex.tools.exceptions.WizardException;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.Writer;
import java.util.Vector;

public interface KSIWizardEngine extends KSIWizardFinishListener, KSICodeGen, KSIParser
{
    /** form field specifying the path for saving a input file */
    static final String FORM_NAME = "Input_filename";
    /** form field specifying a parameter value, y/n */
    static final String VALUE_INPUT = "ValIn";
    /** form field specifying that no insertion is done */
    static final String NOT_INSERT = "!Insert";
    /** tag marking the wizard dictionary values */
    static final String VALUES_TAG = "WizardDictionaryValues";
    /** print a value */
    static final String REPLACE_TAG = "print";
    /** start loop */
    static final String LOOP_TAG = "loop";
    /** start if/switch */
    static final String SWITCH_TAG = "cond";
    /** case of switch */
    static final String CASE_TAG = "case";
    /** set input or output */
    static final String SET_TAG = "set";
    /** Query */
    static final String PROMPT_TAG = "ask";
    /** include sub-template */
    static final String INCLUDE_TAG = "include";

     /** the if/switch block end delimiter */
    static final String SWITCHEND_TAG = "end cond";
    /** loop statement end delimiter */
    static final String LOOPEND_TAG = "end loop";
    /** include template end delimiter */
    static final String INCLUDEEND_TAG = "end include";

    /** the expression begin tag; default is %%WT */
    static final String DEFAULT_BEGIN_TAG = "%%WT";
    /** the expression end tag: default is %%/WT */
    static final String DEFAULT_END_TAG = "%%/WT";

    static final int CANCEL = -1;
    static final int OK = 0;
    /**
     * Keys for wizard values; some start with an underscore and others do not, so each must be
     * used exactly as spelled.
     */
    static final String _CODE_INSERT = "_CodeInsert";
    static final String _CODE_WIZARD = "CodeWizard";
    static final String _CODE_LANGUAGE = "CodeLanguage";
    static final String _CODE_STYLE = "_CodeStyle";
    static final String _CODE_GUID = "CodeGUID";
    static final String _REGISTER = "_Register";
    static final String _BASE_AGENT = "BaseAgent";
    static final String _CODE_TYPE = "CodeType";

    /* Type filters */
    static final String _TYPE_SESSION = "base_session";
    /**
     * Further type filter and keys for project, directory, files, slave and help entries.
     */
    static final String _TYPE_BASELOGIC = "base_applogic";
    static final String _PROJECT = "Project";
    static final String _CODE_PROJECT = "CodeProject";
    static final String _CODE_DIR = "CodeDir";
    static final String _CODE_FILES = "CodeFiles";
    static final String _WIZARD_SLAVE = "_Wizard_Slave";
    static final String _WIZARD_HELP = "_Wizard_Help";

    KSIContext getKSIContext();

    /**
     * This run works on a context and a value dictionary and returns an int; the other run
     * overload takes an existing wizard and a code-insert flag.
     */
    int run( KSIContext context, KSIDictionary values );

    int insert( KSIContext context, String codeName, String type, KSIDictionary values );

    /**
     * generateGUID returns a String, so GUIDs here are text rather than the GUID type used by
     * KSIEJBAdmin.
     */
    String generateGUID();

    int load( KSIWizard wizard, String name, String type );

    KSIWizard createWizard( KSIContext context, String prefix, String wizardClass,
        String pageStyle, String name, String type, KSIDictionary baseValues );

    void run( KSIWizard wizard, boolean isCodeInsert );

    /**
     * generate writes output to a Writer, given the output file name and a context file name.
     */
    void generate( KSIWizard wizard, Writer writer, String fileName, String contextFile );

    KSIWizardButtons getDefaultButtons( KSIWizard wizard );

    void printObject( Object value, StringBuffer buffer, String delimiter, String listSeparator ) throws IOException;

    /**
     * Parameter evaluation takes the same code generator, parser and reader as the KSIParser
     * methods, plus tag arguments, a property name and the values.
     */
    Object paramEval( KSICodeGen codeGen, KSIParser parser, Reader reader, Object args, String namedProperty, KSIDictionary values, boolean defaultValue, boolean evaluating )
        throws WizardException, IOException;

    Object getParamName( KSICodeGen codeGen, KSIParser parser, Reader reader, Object args, String propertyName, KSIDictionary values, boolean postEval, boolean preEval )
        throws WizardException, IOException;

    int getLowestIndex( int [] array );

    Object [] getParamValue( KSICodeGen codeGen, KSIParser parser, Reader reader, Object args, String namedProperty, KSIDictionary values )
        throws WizardException, IOException;

    String getDefaultValue( KSICodeGen codeGen, KSIParser parser, Reader reader, Object args, String namedProperty, KSIDictionary values )
        throws WizardException, IOException;

    /**
     * readValues takes a file name and a dictionary, while readVector and readValue read between
     * begin and end tags from a LineNumberReader.
     */
    int readValues( String fileName, KSIDictionary values );

    void readVector( LineNumberReader lineReader, String begTag, String endTag, Vector values )
        throws WizardException, IOException;

    String readValue( LineNumberReader lineReader, String begTag, String endTag, String margin )
        throws WizardException, IOException;

    /**
     * readToForEnd and skipToIfEnd may also throw WizardEOFException, while skipToIfNext returns a
     * String.
     */
    String readToForEnd( KSIParser parser, KSICodeGen codeGen, Reader reader ) throws WizardException, WizardEOFException, IOException;

    String skipToIfNext( KSIParser parser, KSICodeGen codeGen, Reader reader ) throws WizardException, IOException;

    void skipToIfEnd( KSIParser parser, KSICodeGen codeGen, Reader reader ) throws WizardException, WizardEOFException, IOException;

    void addWizardEngineListener( KSIWizardEngineListener listener );

    void removeWizardEngineListener( KSIWizardEngineListener listener );

    void processWizardEngineEvent( WizardEngineEvent event );
}
