// Stand-in for the host's coverage data: the files of one report by name.
package com.intellij.rt.coverage.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProjectData
{
    private final Map<String, ClassData> classes = new LinkedHashMap<>();

    public ClassData getOrCreateClassData(final String name)
    {
        return classes.computeIfAbsent(name, key -> new ClassData());
    }

    public ClassData getClassData(final String name)
    {
        return classes.get(name);
    }

    public Map<String, ClassData> getClasses()
    {
        return classes;
    }
}
