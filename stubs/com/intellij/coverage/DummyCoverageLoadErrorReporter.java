// Stand-in for the host's reporter that drops every problem.
package com.intellij.coverage;

public class DummyCoverageLoadErrorReporter implements CoverageLoadErrorReporter
{
    @Override
    public void reportError(final String message)
    {
    }

    @Override
    public void reportError(final Exception e)
    {
    }

    @Override
    public void reportWarning(final String message, final Exception e)
    {
    }
}
