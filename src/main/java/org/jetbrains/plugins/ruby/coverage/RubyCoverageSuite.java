/*
 * A coverage suite carrying only a working directory, which may be null; in the test, a relative
 * report path such as "a.rb" ends up under it.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.CoverageSuite;

import org.jetbrains.annotations.Nullable;

public class RubyCoverageSuite implements CoverageSuite
{
    private final String workingDirectory;

    public RubyCoverageSuite(@Nullable final String workingDirectory)
    {
        this.workingDirectory = workingDirectory;
    }

    @Nullable
    public String getWorkingDirectory()
    {
        return workingDirectory;
    }
}
