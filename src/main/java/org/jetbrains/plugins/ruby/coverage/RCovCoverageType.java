/*
 * Two coverage kinds, each carrying its status number: 2 when covered, 0 when not.
 */
package org.jetbrains.plugins.ruby.coverage;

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
