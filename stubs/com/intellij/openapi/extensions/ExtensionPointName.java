// Stand-in for the host's extension point: one instance of each class that plugin.xml declares under its name.
package com.intellij.openapi.extensions;

import com.intellij.openapi.components.ComponentManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ExtensionPointName<T>
{
    private final String name;
    private List<T> extensions;

    private ExtensionPointName(@NotNull final String name)
    {
        this.name = name;
    }

    public static <T> @NotNull ExtensionPointName<T> create(@NotNull final String name)
    {
        return new ExtensionPointName<>(name);
    }

    @SuppressWarnings("unchecked")
    public @NotNull List<T> getExtensionList()
    {
        if (extensions == null)
        {
            extensions = ComponentManager.declared(name).stream()
                .map(className -> (T) ComponentManager.create(className, null))
                .toList();
        }
        return extensions;
    }
}
