/*
 * Cache entry holding a loaded class, its name, file path, size and date.
 */
package com.galmebex.engine;

class EngineClassLoaderEl {
    long     life;
    long     size;
    long     date;
    Class    cl;

    String   className;
    String   classPath;
}
