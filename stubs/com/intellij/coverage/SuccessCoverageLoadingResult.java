// Stand-in for the host's result of a report that loaded.
package com.intellij.coverage;

import com.intellij.rt.coverage.data.ProjectData;

import org.jetbrains.annotations.NotNull;

public class SuccessCoverageLoadingResult extends CoverageLoadingResult
{
    public SuccessCoverageLoadingResult(@NotNull final ProjectData projectData)
    {
        super(projectData, null);
    }
}
