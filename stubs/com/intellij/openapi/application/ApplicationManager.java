// Stand-in for the host API.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

public final class ApplicationManager
{
    private static final ComponentManager APPLICATION = new ComponentManager("com.intellij.applicationService");

    public static ComponentManager getApplication()
    {
        return APPLICATION;
    }
}
