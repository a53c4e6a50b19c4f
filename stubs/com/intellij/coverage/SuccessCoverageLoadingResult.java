// Stand-in for the host API.
package com.intellij.coverage;

import com.intellij.rt.coverage.data.ProjectData;

public class SuccessCoverageLoadingResult extends CoverageLoadingResult
{
    public SuccessCoverageLoadingResult(final ProjectData projectData)
    {
        super(projectData, null);
    }
}
