package org.jetbrains.plugins.ruby.coverage;

/**
 * A line's coverage as the report gives it, with the line status that the host shows for it.
 */
public enum RCovCoverageType
{
    COVERED(2),
    NOT_COVERED(0);

    public final int status;

    RCovCoverageType(final int status)
    {
        this.status = status;
    }
}
