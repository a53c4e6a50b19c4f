// Stand-in for the host API.
package com.intellij.coverage;

import com.intellij.rt.coverage.data.ProjectData;

public class FailedCoverageLoadingResult extends CoverageLoadingResult
{
    public FailedCoverageLoadingResult(final String message)
    {
        super(null, message);
    }

    public FailedCoverageLoadingResult(final String message, final Throwable cause, final ProjectData projectData)
    {
        super(projectData, message);
    }
}
