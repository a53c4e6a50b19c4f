// Stand-in for the host's result of a report that failed to load.
package com.intellij.coverage;

import com.intellij.rt.coverage.data.ProjectData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FailedCoverageLoadingResult extends CoverageLoadingResult
{
    public FailedCoverageLoadingResult(@NotNull final String message)
    {
        this(message, null, null);
    }

    public FailedCoverageLoadingResult(@NotNull final String message, @Nullable final Throwable cause,
                                       @Nullable final ProjectData projectData)
    {
        super(projectData, message);
    }
}
