package com.galmebex.engine;

import com.galmebex.util.Debug;

import java.io.File;

/**
    Class loader for non-versioned application classes. Loaded classes are
    kept in a local cache keyed by class name.

    @see EngineClassLoader
 */

public class EngineClassLoaderNonVersionable
    extends EngineClassLoader
{
    EngineClassLoaderNonVersionable(EngineClassSpace eParentClassSpace, boolean isEngine)
    {
        super(eParentClassSpace, isEngine);
        Debug.out("! NVCL CREATED at: " + toString());
    }


    /**
        Get a class from the cache if present.
        @param classname, dot separated Java class name.
     */
    public Class cacheClassGet(String classname)
    {
        Class clazz = null;

        if(cSpaceLocal != null)
        {
            // Cache keys carry the ".ECL:" prefix; cacheClassPut and purgeClassFromCache must use
            // the same one.
            EngineClassLoaderEl elel = (EngineClassLoaderEl) cSpaceLocal.get(".ECL:" + classname);
            // An entry counts only if it has both a class and a class path.
            if(elel != null && elel.cl != null && elel.classPath != null)
                clazz = elel.cl;
        }

        return clazz;
    }


    /**
        Put a loaded class into the cache, provided its class path is a
        readable file.
    */
    public void cacheClassPut(Class clazz, String classname, String classpath)
    {
        // Any null argument makes this a silent no-op.
        if(clazz == null || classname == null || classpath == null)
            return;

        if(cSpaceLocal != null)
        {
            EngineClassLoaderEl elel = new EngineClassLoaderEl();
            if(elel != null)
            {
                File f = new File(classpath);
                // A path that is missing, a directory or unreadable leaves the cache unchanged.
                if(f != null && f.exists() && f.isFile() && f.canRead())
                {
                    // Size and modification time of the class file are kept with the entry.
                    elel.size = f.length();
                    elel.date = f.lastModified();
                    elel.cl = clazz;
                    elel.className = classname;
                    elel.classPath = classpath;
                    cSpaceLocal.put(".ECL:" + classname, elel);
                }
            }
        }
    }


    public Class loadClass(String name, String classpath, boolean resolve)
    {
        return loadClass(name, classpath, resolve, true);
    }


    /**
        Load a class, first from the class space, then from the local cache,
        then from the class path, falling back to the primordial loader.
        Array class names ("[...") are loaded through their component class.
        @return the class, or null if it could not be loaded.
     */
    public Class loadClass(String name, String classpath, boolean resolve, boolean cache)
    {
        boolean isArray = false;
        String fullName = name.trim();
        int dimensions = 0;
        String componentName = name.trim();

        if(componentName.startsWith("["))
        {
            isArray = true;
            dimensions = countArrayDimension(componentName);
            componentName = trimClassName(componentName, dimensions);
        }

        // The class space is checked before the local cache, and is keyed by the full name, so for
        // arrays it is the "[..." form.
        Class clazz = (Class) cSpace.get(fullName);
        if(clazz != null)
            return clazz;

        // Core classes skip the local cache and the class path and go straight to the primordial
        // loader.
        if(!isCore(componentName))
        {
            // The lock is per class name, so two threads asking for the same class do not both
            // define it.
            synchronized(cacheClassGetLock(fullName))
            {
                Class loaded = cacheClassGet(fullName);
                if(loaded != null)
                    return loaded;

                // For an array name the component class may already be cached even though the
                // array class is not.
                if(isArray)
                {
                    loaded = cacheClassGet(componentName);
                    if(loaded != null)
                        Debug.out("Component class cached " + componentName);
                }

                if(loaded == null)
                {
                    try
                    {
                        // The class path is resolved for the component name, and the resolved path
                        // is the one handed to cacheClassPut, which stores the class only if that
                        // path is a readable file.
                        classpath = findClassPath(componentName, classpath);
                        loaded = loadClass_PCODE(componentName, classpath);
                    }
                    catch(Exception e)
                    {
                        // A failed load is logged and turned into null, so the primordial loader
                        // below still gets a try.
                        log(null, "engine", "Non_versioned_app_classload_failed", 2, 1,
                            new Object[]{ componentName, classpath, e.toString() });
                        loaded = null;
                    }
                }

                if(loaded != null)
                {
                    if(resolve)
                        resolveClass(loaded);
                    if(cache)
                        cacheClassPut(loaded, componentName, classpath);
                    // The component class is cached under the component name, and the array class
                    // is built from it only after caching.
                    if(isArray)
                        loaded = substArrayClass(loaded, fullName, classpath, dimensions);
                    return loaded;
                }
            }
        }

        // The primordial fallback uses the full name, so array names reach it in their "[..."
        // form.
        String primordialName = fullName;
        Class primordial = loadClass_primordial(primordialName);
        if(primordial != null)
        {
            // Primordial classes go into the class space, so the next call returns them from the
            // first lookup.
            cSpace.put(primordialName, primordial);
            return primordial;
        }

        // Reached only when every loader failed; the null from the primordial loader is returned.
        log(null, "engine", "classload_failed", 2, 1, new Object[]{ primordialName });
        return primordial;
    }


    /**
        Remove a class from the local cache.
        @param classname, dot separated Java class name.
     */
    public void purgeClassFromCache(String classname)
    {
        // Unlike the other cache methods, this does not check cSpaceLocal for null first.
        cSpaceLocal.remove(".ECL:" + classname);
    }
} // end of EngineClassLoaderNonVersionable
