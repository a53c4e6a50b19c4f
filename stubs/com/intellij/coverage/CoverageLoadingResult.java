// Stand-in for the host's result of loading a report: its data and, on failure, its message.
package com.intellij.coverage;

import com.intellij.rt.coverage.data.ProjectData;

import org.jetbrains.annotations.Nullable;

public abstract class CoverageLoadingResult
{
    private final ProjectData projectData;
    private final String errorMessage;

    CoverageLoadingResult(@Nullable final ProjectData projectData, @Nullable final String errorMessage)
    {
        this.projectData = projectData;
        this.errorMessage = errorMessage;
    }

    public @Nullable ProjectData getProjectData()
    {
        return projectData;
    }

    public @Nullable String getErrorMessage()
    {
        return errorMessage;
    }
}
