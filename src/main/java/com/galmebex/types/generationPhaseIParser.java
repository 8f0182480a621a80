package com.galmebex.types;

/**
 * Holder for the nine generated source file names of the generation phase.
 */
public final class generationPhaseIParser {
    public String str1;
    public String str2;
    public String str3;
    public String str4;
    public String str5;
    public String str6;
    public String str7;
    public String str8;
    public String str9;

    /**
     * All nine names stay null until set.
     */
    public generationPhaseIParser() {
    }
}
