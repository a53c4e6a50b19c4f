// Stand-in for the host application, the holder of application services.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

public final class Application extends ComponentManager
{
    Application()
    {
        super("com.intellij.applicationService");
    }
}
