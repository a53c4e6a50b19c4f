// Stand-in for the host API.
package com.intellij.coverage;

public class DummyCoverageLoadErrorReporter implements CoverageLoadErrorReporter
{
}
