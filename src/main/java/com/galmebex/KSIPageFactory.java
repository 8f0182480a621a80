/*
 * Builds wizard pages one at a time from the page number and the total page count.
 */
package com.galmebex;

public interface KSIPageFactory
{
    KSIPage createPage( KSIWizard wizard, int pageNumber, int pageCount );
    int numPages();
}
