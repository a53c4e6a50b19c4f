// Stand-in for the host's coverage runner, which loads a report into ProjectData.
package com.intellij.coverage;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CoverageRunner
{
    @NotNull
    public abstract CoverageLoadingResult loadCoverageData(@NotNull File sessionDataFile,
                                                           @Nullable CoverageSuite baseCoverageSuite,
                                                           @NotNull CoverageLoadErrorReporter reporter);

    public abstract @NotNull String getPresentableName();

    public abstract @NotNull String getId();

    public abstract @NotNull String getDataFileExtension();

    public String @NotNull [] getDataFileExtensions()
    {
        return new String[]{getDataFileExtension()};
    }

    public abstract boolean acceptsCoverageEngine(@NotNull CoverageEngine engine);
}
