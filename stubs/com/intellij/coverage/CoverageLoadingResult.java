// Stand-in for the host API.
package com.intellij.coverage;

import com.intellij.rt.coverage.data.ProjectData;

public abstract class CoverageLoadingResult
{
    public final ProjectData projectData;
    public final String message;

    CoverageLoadingResult(final ProjectData projectData, final String message)
    {
        this.projectData = projectData;
        this.message = message;
    }
}
