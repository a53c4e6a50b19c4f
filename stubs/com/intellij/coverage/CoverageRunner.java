// Stand-in for the host API.
package com.intellij.coverage;

import java.io.File;

public abstract class CoverageRunner
{
    public abstract CoverageLoadingResult loadCoverageData(File sessionDataFile, CoverageSuite baseCoverageSuite,
                                                           CoverageLoadErrorReporter reporter);

    public abstract String getPresentableName();

    public abstract String getId();

    public abstract String getDataFileExtension();

    public String[] getDataFileExtensions()
    {
        return new String[]{getDataFileExtension()};
    }

    public abstract boolean acceptsCoverageEngine(CoverageEngine engine);
}
