/*
 * Declares the callbacks a template code generator provides to the wizard parser. Apart from
 * generate, readStateInput and getDictionaryOutput, each callback receives a generator, the
 * parser, the current template Reader, an Object of data and a dictionary. Loops, conditionals and
 * includes are each handled through a begin and an end call.
 */
package com.galmebex;

import com.galmebex.tools.exceptions.WizardException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * This is the interface to the Code Generator used by the wizard parser.
 * The parser calls back into these methods for loops, conditionals,
 * values and includes found in the template it reads.
 */
public interface KSICodeGen {
  
  /**
   * Runs the given wizard from the template Reader to the output Writer and returns an int; every
   * method here but getDictionaryOutput may also throw IOException.
   */
  public int          	generate      	(KSIWizard Wizard, Writer outFile, Reader inFile) throws WizardException,IOException;

  /**
   * Takes its dictionary as a plain Object rather than a KSIDictionary and yields a Reader.
   */
  public Reader         readStateInput        (Object Dictionary) throws WizardException,IOException;
  public Object 	beginLoop		(KSICodeGen core,KSIParser parser, Reader inFile, Object data,
						 String reason,KSIDictionary Dictionary) throws WizardException,IOException;;
  public Object 	beginConditional	(KSICodeGen core,KSIParser parser, Reader inFile, Object data,
						 String reason,KSIDictionary Dictionary) throws WizardException,IOException;;
  /**
   * Returns a boolean where the begin calls return an Object, and adds a handleDefault flag that
   * the other conditional calls lack.
   */
  public boolean 	caseConditional	(KSICodeGen codeGen,KSIParser parser, Reader inFile, Object data,
						 String reason, KSIDictionary Dictionary,  boolean handleDefault) throws WizardException,IOException;;
  /**
   * The end calls, like endConditional and endInclude, take no reason string, only the data
   * object.
   */
  public Object 	endLoop		(KSICodeGen codeGen, KSIParser parser, Reader inFile, Object dat,
                                                                                 KSIDictionary Dictionary) throws WizardException,IOException;;
  public Object 	endConditional	(KSICodeGen codeGen, KSIParser parser, Reader inFile, Object dat,
                                                                                 KSIDictionary Dictionary) throws WizardException,IOException;;

  /**
   * getValue and promptValue return a String, while setValue returns nothing.
   */
  public String 	getValue	(KSICodeGen codeGen,KSIParser parser, Reader inFile, Object dat,
                                                                                 String reason, KSIDictionary Dictionary) throws WizardException,IOException;;
  public String  	promptValue	(KSICodeGen codeGen,KSIParser parser, Reader inFile, Object dat,
                                                                                 String reason, KSIDictionary Dictionary) throws WizardException,IOException;;
  public void  	setValue	(KSICodeGen codeGen,KSIParser parser, Reader inFile, Object dat,
                                                                                 String reason, KSIDictionary Dictionary) throws WizardException,IOException;;

  /**
   * Returns a String where beginLoop and beginConditional return an Object.
   */
  public String         beginInclude	(KSICodeGen core,KSIParser parser, Reader inFile, Object dat,
                                                                                 String reason,KSIDictionary Dictionary) throws WizardException,IOException;;
  public Object         endInclude	(KSICodeGen codeGen,KSIParser parser, Reader inFile, Object dat,
                                                                                 KSIDictionary Dictionary) throws WizardException,IOException;;
  /**
   * Needs only a dictionary name, with no Reader or data, and may throw only WizardException.
   */
  public String        	getDictionaryOutput	(KSICodeGen codeGen,KSIParser parser, String dictionaryName) throws WizardException;;
}  // End KSICodeGen interface
