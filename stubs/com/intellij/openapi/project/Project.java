// Stand-in for the host API.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;

public class Project extends ComponentManager
{
    public Project()
    {
        super("com.intellij.projectService");
    }
}
