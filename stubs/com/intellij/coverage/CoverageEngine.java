// Stand-in for the host's coverage engine, the kind of coverage that a runner serves.
package com.intellij.coverage;

public abstract class CoverageEngine
{
}
