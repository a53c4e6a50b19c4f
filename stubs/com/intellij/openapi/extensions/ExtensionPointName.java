// Stand-in for the host API: one instance of each class that plugin.xml declares.
package com.intellij.openapi.extensions;

import com.intellij.openapi.components.ComponentManager;

import java.util.List;

public final class ExtensionPointName<T>
{
    private final String name;

    private ExtensionPointName(final String name)
    {
        this.name = name;
    }

    public static <T> ExtensionPointName<T> create(final String name)
    {
        return new ExtensionPointName<>(name);
    }

    @SuppressWarnings("unchecked")
    public List<T> getExtensionList()
    {
        return (List<T>) ComponentManager.extensions(name);
    }
}
