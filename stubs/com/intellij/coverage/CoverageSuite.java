// Stand-in for the host API.
package com.intellij.coverage;

public interface CoverageSuite
{
}
