/*
 * Pairs an application's AppInfo with one of its ServletInfo entries.
 */
package com.belrovio.server.servlet.servletrunner;

class InfoPair
{
    AppInfo ai;
    ServletInfo si;
    InfoPair(AppInfo ai, ServletInfo si)
    {
        this.ai = ai;
        this.si = si;
    }
}
