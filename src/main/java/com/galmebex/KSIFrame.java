/*
 * Exchange-component frame with modal control that broadcasts file events by integer id and file
 * name.
 */
package com.galmebex;

public interface KSIFrame extends KSIModalDisable, KSIExchangeComponent
{
    void broadcastFileEvent(int eventID, String fileName);
}
