// Stand-in for the host's coverage suite, one opened report.
package com.intellij.coverage;

public interface CoverageSuite
{
}
