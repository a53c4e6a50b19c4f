// Stand-in for the host's access to the one application.
package com.intellij.openapi.application;

import org.jetbrains.annotations.NotNull;

public final class ApplicationManager
{
    private static final Application APPLICATION = new Application();

    public static @NotNull Application getApplication()
    {
        return APPLICATION;
    }
}
