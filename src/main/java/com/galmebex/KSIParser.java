/*
 * Template parsing over a Reader in three ways: scanning between a begin and an end tag, handling
 * one tag with arguments against a value dictionary, or reading values into that dictionary. Every
 * method also takes a KSIParser and a KSICodeGen, and the default tags come from the two getters.
 */
package com.galmebex;

import com.galmebex.tools.exceptions.WizardException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public interface KSIParser
{
    String getDefaultBeginTag();
    String getDefaultEndTag();
    String parseForTag( KSIParser parser, KSICodeGen codeGen, Reader reader, Writer writer, String beginTag, String endTag ) throws WizardException, IOException;
    Object parseTag( KSIParser parser, KSICodeGen codeGen, Reader reader, Writer writer, String tag, Object args, KSIDictionary values ) throws WizardException, IOException;
    void readValues( KSIParser parser, KSICodeGen codeGen, Reader reader, String tag, KSIDictionary values ) throws WizardException, IOException;
}
