// Stand-in for the host API; by default a reporter drops each problem.
package com.intellij.coverage;

public interface CoverageLoadErrorReporter
{
    default void reportError(final String message)
    {
    }

    default void reportError(final Exception e)
    {
    }

    default void reportWarning(final String message, final Exception e)
    {
    }
}
