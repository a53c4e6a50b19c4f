// Stand-in for the host API.
package com.intellij.rt.coverage.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProjectData
{
    public final Map<String, ClassData> classes = new LinkedHashMap<>();

    public ClassData getOrCreateClassData(final String name)
    {
        return classes.computeIfAbsent(name, key -> new ClassData());
    }

    public ClassData getClassData(final String name)
    {
        return classes.get(name);
    }
}
